/*
 * Lets the user post text with up to nine pictures or videos, as a question (type 1), a comment
 * (type 3) or an answer (other types, with the question shown). initView asks the presenter for an
 * upload token, which arrives in backQiniuToken and is kept in token and prefix. On submit, plain
 * text goes straight to submit_comment or submit_faq. With media, compress rewrites each file into
 * list, uploadArray starts one upload per entry, and the callback that sees every entry done joins
 * the URLs and submits. backSubmitOK and backCommentok both set RESULT_OK and finish.
 */
package sz.xinagdao.xiangdao.activity.housing.QorA;

import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.guoxiaoxing.phoenix.compress.picture.internal.PictureCompressor;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.adapter.MediaHousingAdapter;
import sz.xinagdao.xiangdao.model.Album;
import sz.xinagdao.xiangdao.model.MediaEntity;
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.FileUtil;
import sz.xinagdao.xiangdao.utils.GlideEngine;
import sz.xinagdao.xiangdao.utils.LogUtil;

public class QorAActivity extends MVPBaseActivity<QorAContract.View, QorAPresenter> implements QorAContract.View{

    LinearLayout ll_answer;
    RecyclerView rv;
    EditText ed_content;
    TextView tv_num;
    TextView tv_question;
    /**
     * Folder the compressor writes into, set once in initView.
     */
    String imageFilePath;
    /**
     * Rebuilt on every submit with one Album per attached file, in adapter order. compress and the
     * upload callbacks update these entries in place, and the upload index points into this list.
     */
    List<Album> list =new ArrayList<>();
    /**
     * 1 means ask and 3 means comment; any other value means answer. It is read from the intent
     * and checked again in tv_submit and in the upload callback to choose the endpoint.
     */
    private int type = 1;
    private String token;
    private String prefix = ""; //前缀，获取的token会返回
    int bizId;
    int bizType;
    MediaHousingAdapter adapter;
    ArrayList<Photo> photos = new ArrayList<>();
    /**
     * Entities built from the latest picker result; cleared at the start of each result and then
     * handed to the adapter.
     */
    List<MediaEntity> selects = new ArrayList<>();
    @Override
    public void initView() {
        initQiniu();
        // The token comes back asynchronously. Each upload reads this.token at the moment it
        // starts.
        mPresenter.qiniuToken(10071); //获取token
        // Missing extras give type 1, and 0 for both bizId and bizType.
        type = getIntent().getIntExtra("type", 1);
        bizId = getIntent().getIntExtra("id", 0);
        bizType = getIntent().getIntExtra("bizType", 0);
        LogUtil.d("","type "+type);
        LogUtil.d("","bizType "+bizType);
        LogUtil.d("","bizId "+bizId);
        imageFilePath = FileUtil.getImageFilePath();
        // Types 1 and 3 hide the ll_answer block. Any other value shows it and fills tv_question
        // from the "question" extra.
        switch (type){
            case 1://提问
                initActionBar("提问","",null);
                ll_answer.setVisibility(View.GONE);
                break;
                case 3://评论
                    initActionBar("评论","",null);
                    ll_answer.setVisibility(View.GONE);
                    break;
            default:
                initActionBar("回答","",null);
                ll_answer.setVisibility(View.VISIBLE);
                String question = getIntent().getStringExtra("question");
                tv_question.setText(question);
                break;
        }

        //多张图片
        GridLayoutManager layoutManager = new GridLayoutManager(this,4, RecyclerView.VERTICAL,false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        rv.setHasFixedSize(true);
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(layoutManager);
        // The adapter's add tile calls onaddMedia, which opens the picker; the picks come back in
        // onActivityResult.
        adapter = new MediaHousingAdapter(new MediaHousingAdapter.OnAddMediaListener() {
            @Override
            public void onaddMedia() {
                selectImg();
            }
        });
        rv.setAdapter(adapter);

        // A weight of 2 per character against 200 limits the field to 100 characters; see
        // myTextWatcher.
        ed_content.addTextChangedListener(new myTextWatcher(ed_content,200));
    }

    public void tv_submit(){
        String content = ed_content.getText().toString();
        // Empty text is refused with a toast before the media are looked at, so media alone cannot
        // be sent.
        if (TextUtils.isEmpty(content)){
            showToast("请输入内容");
            return;
        }

        if (content.length() > 120){
            showToast("评论字数不能超过120个");
            return;
        }

        List<MediaEntity> data1 = adapter.getData();
       list = new ArrayList<>();
       // No attachments, so the text is sent at once. Types 3 and 2 send it as content through
       // submit_comment; every other type sends it as title through submit_faq.
       if (data1.size() == 0){
           if (type ==3){
               Map<String,String > param = new HashMap<>();
               param.put("bizType",String.valueOf(bizType));
               param.put("bizId",String.valueOf(bizId));
               param.put("content",content);
               mPresenter.submit_comment(param);
           }else if (type == 2){
               Map<String,String > param = new HashMap<>();
               param.put("bizType",String.valueOf(bizType));
               param.put("bizId",String.valueOf(bizId));
               param.put("content",content);
               mPresenter.submit_comment(param);
           }else {
               Map<String,String > param = new HashMap<>();
               param.put("bizType",String.valueOf(bizType));
               param.put("bizId",String.valueOf(bizId));
               param.put("title",content);
               mPresenter.submit_faq(param);
           }
           return;
       }
        // With attachments, each entity's getFinalPath becomes an Album url and compress takes
        // over. The submit then ends in the upload callbacks.
        for (int i = 0;i< data1.size() ;i++){
            Album e = new Album();
            e.setUrl(data1.get(i).getFinalPath());
            list.add(e);
        }
        compress(list);
    }

    /**
     * Opens the album with at most 9 items and the previous selection ticked. The result returns
     * to onActivityResult with request code 1.
     */
    private void selectImg(){

        EasyPhotos.createAlbum(this, false, false, GlideEngine.getInstance())
                .setFileProviderAuthority("sz.xinagdao.xiangdao.fileprovider")
                .setCount(9)
                .setSelectedPhotos(photos)
                .start(1);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_q_or_a;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void backQiniuToken(Token token) {
        // A null token leaves the earlier token and prefix in place.
        if (token != null){
            this.token = token.getToken();
            prefix = token.getPrefix();
        }
    }
    /**
     * Set only before a comment submit that carries images; it chooses which toast backSubmitOK
     * shows.
     */
    private boolean hasImags = false;
    @Override
    public void backSubmitOK() {
        if (hasImags)
        showToast("审核中...");
        else
            showToast("提交成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void backCommentok() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK is handled as a picker result; requestCode is not checked.
        if (resultCode == RESULT_OK){
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
            selects.clear();
            if (null != resultPhotos) {
                for (Photo photo : resultPhotos) {
                    // The limit is 60*1024*1024 = 62,914,560 bytes. One oversized item stops the
                    // whole result, so neither photos nor the adapter is updated.
                    if (photo.size > 60*1024*1024){
                        showToast("上传的视频和图片不能大于60M");
                        return;
                    }
                    MediaEntity mediaEntity = new MediaEntity();
                    // Mime types containing "video" get file type 2 and all others get 1. The int
                    // cast keeps every size under the 60 MiB limit exact.
                    mediaEntity.setFileType(photo.type.contains("video") ? 2 : 1);
                    mediaEntity.setMimeType(photo.type);
                    mediaEntity.setLocalPath(photo.path);
                    mediaEntity.setDuration(photo.duration);
                    mediaEntity.setSize((int) photo.size);
                    mediaEntity.setCreateTime(photo.time);
                    mediaEntity.setHeight(photo.height);
                    mediaEntity.setWidth(photo.width);
                    selects.add(mediaEntity);
                }
            }
            // This count check runs after the entities are built. With more than 9 items, the
            // adapter and photos keep their earlier values.
            if (resultPhotos.size() > 9){
                showToast("最多选择9个图片");
                return;
            }
            // Kept for the next pick, which opens with these ticked.
            photos = resultPhotos;
            if (adapter != null){
                adapter.setPhotos(resultPhotos);
                adapter.setData(selects);
            }
        }
    }


    /**
     * Caps the text by giving each character a weight of 2 against mAsciiLength, and shows the
     * current length in tv_num.
     */
    class myTextWatcher implements TextWatcher {
        private EditText myEditText;
        //最大的数值
        private int mAsciiLength;

        public myTextWatcher(EditText editText, int length) {
            myEditText = editText;
            mAsciiLength = length;
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            LogUtil.d("",";;beforeTextChanged  s:" + s + "start:" + start + "after:" + after + "count:"+ count);
        }

        /**
         * 计算长度的方法
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            LogUtil.d("",";;onTextChanged  s:" + s + "start:" + start + "before:" + before + "count:"+ count);
            if(myEditText == null){
                return;
            }
            if(mAsciiLength <= 0){
                return;
            }
            // The counter is shown before any trimming. On the 101st character it shows (101/100)
            // at first; the setText below runs this method again, and that pass replaces it with
            // (100/100).
            tv_num.setText("(" + s.length()+"/100)");
            Editable editable = myEditText.getText();
            // 新字符串
            String newStr = editable.toString();
            int len = newStr.length();
            // A long paste is first cut to mAsciiLength - 1 characters, e.g. 250 down to 199, and
            // the loop below trims it further.
            if(len > mAsciiLength){
                int newLen = mAsciiLength - 1;
                newStr = newStr.substring(0,newLen);
            }
            // 获取光标所在位置
            int selEndIndex = Selection.getSelectionEnd(editable);

            // ASCII码的长度
            int asciiLen = 0;
            // Each character adds 2, so the limit is passed at index mAsciiLength/2. With 200, a
            // 101-character string is cut to 100. The setText call triggers this watcher again,
            // which then finds 100 characters within the limit and stops.
            for (int i = 0; i < newStr.length() ; i++) {
                asciiLen += 2;
                if(asciiLen > mAsciiLength){
                    // 当前的字符的位置
                    newStr = newStr.substring(0,i);
                    myEditText.setText(newStr);
                    editable = myEditText.getText();

                    // 新字符串的长度
                    int newLen = editable.length();
                    // 旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    // 设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);
                    break;
                }
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            LogUtil.d("",";;afterTextChanged  s:" + s);
                s.toString().trim().length();
        }

    }
    /**
     * Compresses each file in turn, waiting on each get(), while the presenter's dialog shows
     * progress. Every Album ends with a compressPath, and its url becomes the compressed file
     * whenever one is produced.
     */
    private void compress(List<Album> list) {
        mPresenter.showProDialog();
        int size = list.size();
        for (int i =0;i<size;i++){
            Album album = list.get(i);
            File compressFile = new File(album.getUrl());
            try {
                File file = PictureCompressor.with(this).savePath(imageFilePath).load(compressFile).get();
                // A null result keeps the original file: compressPath takes the url and the url is
                // left unchanged.
                if (file == null){
                    LogUtil.d("", "compressPath  null");
                    album.setCompressPath(album.getUrl());
                }else {
                    String path = file.getPath();
                    LogUtil.d("", "compressPath " + path);
                    album.setCompressPath(path);
                    album.setUrl(path);
                }
                // Counting every album with a compress path makes the last file the one that
                // starts uploadArray.
                int j = 0;
                for (Album a : list){
                    if (!TextUtils.isEmpty(a.getCompressPath())){
                        j++;
                    }
                }
                if (j == size) {//全部处理完，开始上传
                    uploadArray();
                } else {
                    // Percent of files done so far; 2 of 4 shows 50%.
                    int i2 = j * 100 / size;
                    mPresenter.setContent("处理中..." + i2 + "%");
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A file the compressor can't read goes up as it is, as on a null result; the last
                // one starts the upload that the others left to it.
                album.setCompressPath(album.getUrl());
                if (i == size - 1) {
                    uploadArray();
                }
            }
        }
    }
    /**
     * Starts one asynchronous upload per Album. The index lets each callback write back to its own
     * entry, and size sets the count that the callbacks must reach.
     */
    public void uploadArray(){

        for (int i = 0; i < list.size(); i++) {
            //上传文件
            uploadImg2QiNiu(list.get(i).getUrl(), i,list.size());
        }
    }

    private void uploadImg2QiNiu(String picPath,final int index,final int size) {
        UploadManager uploadManager = new UploadManager();
        int j = 0;
        for (Album a : list) {//已上传的数量
            if (a.isChecked()) {
                j++;
            }
        }
        // Percent of files already marked done when this upload starts; it is the base for this
        // file's progress text.
        final int yes = j * 100 / size;
        LogUtil.d("","yes "+yes);
        // The key is the token's prefix, then "image/", then a UUID without dashes (32 hex
        // characters), then "/images_compress". The random part keeps the keys of different files
        // apart.
        final String key = prefix+"image/"+ UUID.randomUUID().toString().replace("-","")+"/images_compress";
        LogUtil.d("", "picPath: "+picPath);
        uploadManager.put(picPath, key, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
                        // s is the key the upload used, and the public URL is the fixed base
                        // followed by that key.
                        Album album = list.get(index);
                        final String path = "https://resource.media-cdn.example/"+s;
                        String mediaUrl ="";
                        if (responseInfo.isOK()) {
                            LogUtil.d("", " " + responseInfo.statusCode);
                            Log.i("", "complete-- " + path);
                            LogUtil.d("", "is ok");
                            album.setChecked(true);
                            album.setUrl(path);
                        } else {
                            LogUtil.d("", "is fail " + responseInfo.error);
                            // Status 614 is handled like success, and the file keeps its URL.
                            if (responseInfo.statusCode == 614) {//文件已存在
                                album.setChecked(true);
                                album.setUrl(path);
                            } else {//上传错误，
                                // A failed file is still marked checked so the count can reach
                                // size; its null URL stops the submit and the user is told.
                                album.setChecked(true);
                                album.setUrl(null);
                            }
                        }
                        // The entries are counted again after each callback; the callback that
                        // finds every entry checked goes on to submit.
                        int j = 0;
                        for (Album a : list) {//经过上传的序列
                            if (a.isChecked()) {
                                j++;
                            }
                        }
                        int p = j * 100 / size;
                        LogUtil.d("", "j = " + j + " size-1 " + (size - 1));
                        if (j == size) {//所有文件已上传完
                            mPresenter.setContent( "请稍后...");
                            // Any failed upload stops the submit: the dialog closes, the user is
                            // asked to retry, and nothing is sent.
                            for (Album failed : list) {
                                if (failed.getUrl() == null) {
                                    mPresenter.dismiss();
                                    showToast("上传失败，请重试");
                                    return;
                                }
                            }
                            // Joins the URLs in list order with commas and no trailing comma;
                            // three files give "u1,u2,u3".
                            for (int i =0;i<list.size();i++){
                                if (i != list.size()-1){
                                    mediaUrl += list.get(i).getUrl() +",";
                                }else {
                                    mediaUrl += list.get(i).getUrl();
                                }
                            }
                            // Types 3 and 2 send the text as content with the URLs under images;
                            // other types send it as title with the URLs under url. bizType and
                            // bizId are read again from the intent, and the text is taken from
                            // ed_content now, after the uploads.
                            if (type == 3 || type ==2){
                                Map<String,String > param = new HashMap<>();
                                param.put("bizType",String.valueOf(getIntent().getIntExtra("bizType",0)));
                                param.put("bizId",String.valueOf(getIntent().getIntExtra("id",0)));
                                param.put("content",ed_content.getText().toString());
                                param.put("images",mediaUrl);
                                hasImags = true;
                                mPresenter.submit_comment(param);
                            }else {
                                Map<String,String > param = new HashMap<>();
                                param.put("bizType",String.valueOf(getIntent().getIntExtra("bizType",0)));
                                param.put("bizId",String.valueOf(getIntent().getIntExtra("id",0)));
                                param.put("title",ed_content.getText().toString());
                                param.put("url",mediaUrl);
                                mPresenter.submit_faq(param);
                            }

                        }

                    }
                }, new UploadOptions(null, null, false, new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                        // This file's progress is scaled by 1/size and added to yes. With size 4,
                        // yes 25 and percent 0.5, j is 12 and the text shows 37.
                        int j = (int) ((percent * 100) / size);
                        LogUtil.d("qiniu","qiniu "+j + ": " + percent);
                        LogUtil.d("qiniu","qiniu "+yes+j);
                        mPresenter.setContent("上传中..." +(yes+j));
                    }
                }, null));
    }

    private void initQiniu() {
        //构造一个带指定 Zone 对象的配置类
        new Configuration.Builder()
                .connectTimeout(10)           // 链接超时
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(60)          // 服务器响应超时
                .recorder(null)           // recorder分片上传时，已上传片记录器
                .zone(FixedZone.zone2)        // 设置区域
                .build();
    }
}
