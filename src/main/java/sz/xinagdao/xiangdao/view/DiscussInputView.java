/*
 * A comment bar that collects text and picked images, then hands the finished comment to the host
 * through DiscussInputListener as a map of request fields. A text-only comment is submitted
 * straight from tv_submit. With images, the path runs tv_submit, compress, uploadArray, then one
 * uploadImg2QiNiu per image. The last upload callback to see every Album checked builds the map
 * and calls submit_comment. The list field is shared by these steps and is replaced on each
 * submit. The host sets the token, prefix and ids, passes picked photos to setImgs, and calls
 * setSubmitOk after a successful post to clear the input.
 */
package sz.xinagdao.xiangdao.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.guoxiaoxing.phoenix.compress.picture.internal.PictureCompressor;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.adapter.DiscussAdapter;
import sz.xinagdao.xiangdao.model.Album;
import sz.xinagdao.xiangdao.model.MediaEntity;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.FileUtil;
import sz.xinagdao.xiangdao.utils.GlideEngine;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.utils.ToastUtil;

public class DiscussInputView extends LinearLayout {
    int parentId;    //父评论id,直接评论宿评论为0
    int rootId; // 顶级评论id,直接评论宿评论为0
    String bizId; // 业务表id
    /**
     * Used as bizId whenever bizId is empty, and copied into bizId by setNewComment.
     */
    private int id; // 业务资源id
    private
    Context context;
    private String token;
    private int bizType = 5; // 业务类型
    /**
     * Albums for the current submit, one per image in imgs order. tv_submit rebuilds it, then
     * compress and every upload callback read it, and the callbacks index into it by position.
     */
    List<Album> list = new ArrayList<>();

    private String prefix = "";  //上传前缀
    RecyclerView rv_img;
    LinearLayout ll_discuass;
    EditText ed_discuss;
    TextView tv_submit;
    LinearLayout ll_input;
    ImageView iv_add;
    DiscussAdapter discussAdapter;
    ArrayList<Photo> photos;  //刷选的文件 需要存储 这样才能避免重复选择同一张
    /**
     * Media shown in rv_img. The adapter receives this same list object, so it is cleared and
     * refilled in place rather than reassigned.
     */
    List<MediaEntity> imgs;

    public DiscussInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_discuss_input, this);
        this.context = context;
        rv_img = findViewById(R.id.rv_img);
        ll_discuass = findViewById(R.id.ll_discuass);
        ed_discuss = findViewById(R.id.ed_discuss);
        tv_submit = findViewById(R.id.tv_submit);
        ll_input = findViewById(R.id.ll_input);
        iv_add = findViewById(R.id.iv_add);

        tv_submit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_submit();
            }
        });
        iv_add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker with the current photos preselected, capped at nine, under
                // request code IMG. The context must be an Activity, or the cast throws.
                EasyPhotos.createAlbum((Activity) context, false, false, GlideEngine.getInstance())
                        .setFileProviderAuthority("sz.xinagdao.xiangdao.fileprovider")
                        .setCount(9)
                        .setSelectedPhotos(photos)
                        .start(IMG);

            }
        });

        // Runs once per construction, before imageFilePath is read; compress writes its compressed
        // copies to that path.
        FileUtil.delImageFilePath();
        imageFilePath = FileUtil.getImageFilePath();


        LinearLayoutManager llm_album = new LinearLayoutManager(context);
        llm_album.setOrientation(LinearLayoutManager.HORIZONTAL);
        llm_album.setSmoothScrollbarEnabled(true);
        llm_album.setAutoMeasureEnabled(true);
        rv_img.setNestedScrollingEnabled(false);
        rv_img.setLayoutManager(llm_album);
        imgs = new ArrayList<>();
        photos = new ArrayList<>();
        // A grey background means there is nothing to send: the text is empty and there are no
        // images. Anything else gets the active background, and onTextChanged applies the same
        // rule.
        discussAdapter = new DiscussAdapter(context, imgs) {
            @Override
            public void backClearImgs() {
                //数据更新  刷新评论按钮
                String trim = ed_discuss.getText().toString();
                if (null == trim || (trim.length() == 0 && imgs.size() == 0)) {
                    tv_submit.setBackgroundResource(R.drawable.bg_gray_6_3);
                } else {
                    tv_submit.setBackgroundResource(R.drawable.bg_tag_pre);
                }
            }
        };
        rv_img.setAdapter(discussAdapter);

        ed_discuss.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (null != s && (s.length() != 0 || imgs.size() != 0)) {
                    tv_submit.setBackgroundResource(R.drawable.bg_tag_pre);
                } else {
                    tv_submit.setBackgroundResource(R.drawable.bg_gray_6_3);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ll_input.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_input();
            }
        });

    }

    /**
     * Opens the text box and keyboard only for a stored non-zero userId. A userId of 0 asks the
     * host to show login instead and leaves the box hidden.
     */
    public void ll_input() {
        int anInt = SharedPreferencesUtil.getSpUtil().getInt("userId", 0);
        if (0 == anInt) {
            if (null != discussInputListener) {
                discussInputListener.onShowLogin();
            }
            return;
        }
        ll_discuass.setVisibility(VISIBLE);
        showSoftInputFromWindow((Activity) context, ed_discuss);

    }


    /**
     * Host callbacks. Each call site checks for null, so the view works without a listener but
     * then never submits.
     */
    private DiscussInputListener discussInputListener;

    public interface DiscussInputListener {
        public void submit_comment(Map<String, String> map);

        public void setContent(String msg);

        public void showProDialog();

        public void onShowLogin();

    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    /**
     * Overrides View.setId without calling super, so the framework view id is not set here. The
     * value becomes the fallback bizId.
     */
    @Override
    public void setId(int id) {
        this.id = id;
    }

    public void setInputGone() {
        if (null != ll_discuass) {
            ll_discuass.setVisibility(GONE);
        }

    }

    public void setBizType(int type) {
        this.bizType = type;
    }

    /**
     * Checks in this order: there is text or an image, the text is at most 120 characters, and for
     * images a token is set. The text is not trimmed despite the variable name, so spaces count
     * toward the limit and as content. Example: 121 characters are rejected before any upload
     * starts.
     */
    public void tv_submit() {
        String trim = ed_discuss.getText().toString();
        if (!TextUtils.isEmpty(trim) || imgs.size() != 0) {
            if (!TextUtils.isEmpty(trim) && trim.length() > 120) {
                showToast("评论字数不能超过120个");
                return;
            }
            // A fresh list on each attempt, so albums from an earlier attempt are not mixed in.
            // Each Album starts from the image's final path.
            list = new ArrayList<>();
            if (imgs.size() != 0) {
                for (int i = 0; i < imgs.size(); i++) {
                    Album album = new Album();
                    album.setUrl(imgs.get(i).getFinalPath());
                    list.add(album);
                }
                // Checked after list is rebuilt but before compress, so a missing token stops the
                // submit with no progress dialog and no upload.
                if (TextUtils.isEmpty(token)) {
                    showToast("token 没有获取到 请重新进入该页面");
                    return;
                }
                compress(list);
            } else {
                Map<String, String> map = new HashMap<>();

                map.put("bizType", String.valueOf(bizType));

                LogUtil.d("", "bizId = " + bizId);
                LogUtil.d("", "id = " + id);
                LogUtil.d("", "sum = " + (TextUtils.isEmpty(bizId) ? String.valueOf(id) : bizId));

                // A non-empty bizId wins; otherwise the numeric id is sent as text. rootId and
                // parentId are left out when they are 0.
                map.put("bizId", TextUtils.isEmpty(bizId) ? String.valueOf(id) : bizId);
                if (!TextUtils.isEmpty(trim)) {
                    map.put("content", trim);
                }

                if (0 != rootId) {
                    map.put("rootId", String.valueOf(rootId));
                }
                if (0 != parentId) {
                    map.put("parentId", String.valueOf(parentId));
                }
                if (null != discussInputListener) {
                    discussInputListener.submit_comment(map);
                }

            }
        } else {
            showToast("请评论文字或图片");
        }
    }

    public void setSubmitOk() {
        if (null != ed_discuss) {
            ed_discuss.setText("");
        }
        // Clears imgs and photos together, so the next picker opening starts with no preselection.
        // list is left as is and replaced on the next submit.
        if (null != discussAdapter && null != imgs) {
            imgs.clear();
            photos.clear();
            discussAdapter.notifyDataSetChanged();
        }
    }

    public void setDiscussListener(DiscussInputListener discussListener) {
        this.discussInputListener = discussListener;

    }


    /**
     * Shows the collapsed input row and hides the full box.
     */
    public void setInputShow() {
        ll_input.setVisibility(VISIBLE);
        ll_discuass.setVisibility(GONE);
    }

    /**
     * Compresses each album's file in turn; get() returns the file to this loop. A non-null result
     * replaces the album's url with the compressed path, and a null result keeps the original
     * path. compressPath serves as a done marker: once every album has one, uploadArray starts,
     * and before that the host is shown a percentage. Example: with 3 images, finishing the first
     * shows 1*100/3 = 33.
     */
    private void compress(List<Album> photos) {
        if (null != discussInputListener) {
            discussInputListener.showProDialog();
        }
        int size = photos.size();
        for (int i = 0; i < size; i++) {
            final Album photo = photos.get(i);
            String finalPath = photo.getUrl();


            String picPath = null;
            if (finalPath.contains("/")) {
                picPath = finalPath.substring(finalPath.lastIndexOf("/") + 1);
            } else {
                picPath = System.currentTimeMillis() + "";
            }
            LogUtil.d("", "finalPath " + finalPath);
            LogUtil.d("", "compressPath" + photo.getUrl());

            File targetFile = new File(photo.getUrl());

            try {
                File file = PictureCompressor.with(context).savePath(imageFilePath).load(targetFile).get();
                if (null != file) {
                    String path = file.getPath();
                    LogUtil.d("", "compressPath " + path);
                    photo.setCompressPath(path);
                    photo.setUrl(path);
                } else {
                    LogUtil.d("", "compressPath  null");
                    photo.setCompressPath(photo.getUrl());
                }
                // Counts across all albums, not just this one, so the completion test does not
                // depend on the loop position.
                int j = 0;
                for (Album x : photos) {
                    if (!TextUtils.isEmpty(x.getCompressPath())) {
                        j++;
                    }
                }

                if (j == size) {
                    // 图片压缩完成 对图片进行上传

                    uploadArray();
                } else {
                    int yes = j * 100 / size;
                    if (null != discussInputListener) {
                        discussInputListener.setContent("处理中..." + yes + "%");
                    }

                }
            } catch (IOException e) {
                e.printStackTrace();
                // A file the compressor can't read goes up as it is, as on a null result; the last
                // one starts the upload that the others left to it.
                photo.setCompressPath(photo.getUrl());
                if (i == size - 1) {
                    uploadArray();
                }
            }
        }
    }

    /**
     * Starts one upload per album from its url, which is by now the compressed path whenever
     * compression produced one. The uploads are independent and their callbacks may arrive in any
     * order.
     */
    public void uploadArray() {
        for (int i = 0; i < list.size(); i++) {
            uploadImg2QiNiu(list.get(i).getUrl(), i, list.size());
        }
    }

    /**
     * Counts the albums already checked to form a base percentage, and each progress tick adds
     * percent*100/size to it. Example: with 4 images, 1 done and the current one at 50%, yes = 25
     * and pr = 12, so 37 is shown.
     */
    private void uploadImg2QiNiu(final String picPath, final int index, final int size) {
        final UploadManager uploadManager = new UploadManager();
        int j2 = 0;
        for (Album x : list) {
            if (x.isChecked()) {
                j2++;
            }
        }
        final int yes = j2 * 100 / size;
        LogUtil.d("", "yes " + yes);
        // Key is prefix, then image/, then a UUID with its dashes removed, then /images_compress.
        // Example: prefix "a/" gives a/image/<32 hex chars>/images_compress.
        String name = prefix + "image/" + UUID.randomUUID().toString().replace("-", "") + "/images_compress";
        LogUtil.d("", "picPath: " + picPath);
        uploadManager.put(picPath, name, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // Runs once per finished upload and looks up its Album by the index passed in, so
                // list must not be replaced while uploads are pending.
                Album album = list.get(index);
                String path = null;
                // Every outcome marks the album checked, so the count reaches size once all
                // callbacks arrive. On success or status 614 the url becomes the public address
                // built from key. Other failures set url to null, which leaves that image out of
                // images.
                if (info.isOK()) {
                    //图片上传成功后
                    LogUtil.d("", " " + info.statusCode);
                    path = "https://images.example/" + key;
                    Log.i("", "complete-- " + path);
                    LogUtil.d("", "is ok");
                    album.setChecked(true);
                    album.setUrl(path);
                } else {
                    LogUtil.d("", "is fail " + info.error);
                    //614 文件存在
                    path = "https://images.example/" + key;
                    if (info.statusCode == 614) {
                        album.setChecked(true);
                        album.setUrl(path);
                    } else {
                        album.setChecked(true);
                        album.setUrl(null);
                    }

                }
                //判断所有图片是否处理完毕
                int j = 0;
                for (Album x : list) {
                    if (x.isChecked()) {
                        j++;
                    }
                }


                int yes = j * 100 / size;
                LogUtil.d("", "j = " + j + " size-1 " + (size - 1));
                // Only the callback that finds all albums checked builds and submits the map; the
                // earlier callbacks end here.
                if (j == size) {

                    if (null != discussInputListener) {
                        discussInputListener.setContent("请稍后...");
                    }

                    String images = "";

                    //收集所有照片路径
                    for (int i = 0; i < list.size(); i++) {
                        // Null urls are skipped while the others are joined with commas. Example:
                        // a, null, c gives "a,c".
                        String url = list.get(i).getUrl();
                        if (null == url) {
                            continue;
                        }
                        if (i != list.size() - 1) {  //保证最后一张之间不要有一个,
                            images += url + ",";
                        } else {
                            images += url;
                        }

                    }

                    Map<String, String> map = new HashMap<>();

                    map.put("bizType", String.valueOf(bizType));

                    LogUtil.d("", "bizId = " + bizId);
                    LogUtil.d("", "id = " + id);
                    LogUtil.d("", "sum = " + (TextUtils.isEmpty(bizId) ? String.valueOf(id) : bizId));

                    map.put("bizId", TextUtils.isEmpty(bizId) ? String.valueOf(id) : bizId);
                    if (!TextUtils.isEmpty(images)) {
                        map.put("images", images);
                    }

                    if (0 != parentId) {
                        map.put("parentId", String.valueOf(parentId));
                    }
                    if (0 != rootId) {
                        map.put("rootId", String.valueOf(rootId));
                    }
                    // Content is read from the box when the last callback runs, so text edited
                    // during the upload is what gets sent.
                    if (!TextUtils.isEmpty(ed_discuss.getText().toString())) {
                        map.put("content", ed_discuss.getText().toString());
                    }

                    if (null != discussInputListener) {
                        discussInputListener.submit_comment(map);
                    }
                }

            }
        }, new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {

                // Each image's progress is scaled down to its share of the whole. Example: 0.8 of
                // one image out of 2 gives 80/2 = 40.
                int pr = (int) ((percent * 100) / size);
                LogUtil.d("qiniu", "qiniu " + pr + ": " + percent);
                LogUtil.d("qiniu", "qiniu " + yes + pr);
                if (null != discussInputListener) {
                    discussInputListener.setContent("上传中..." + (yes + pr));

                }
            }
        }, null));
    }


    /**
     * Request code given to the picker's start call.
     */
    private final int IMG = 1;
    String imageFilePath;

    /**
     * 显示键盘
     *
     * @param activity
     * @param editText
     */
    public void showSoftInputFromWindow(Activity activity, EditText editText) {
        // The focusable flags are restored first because hideSoftInputFromWindow turns them off;
        // requestFocus fails on a view that is not focusable.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }

    /**
     * 隐藏键盘
     */
    public void hideSoftInputFromWindow() {
        // Turns off focus, hides the keyboard and collapses the box. It returns early if the
        // layout lookups have not run.
        if (ed_discuss == null) {
            return;
        }
        ed_discuss.setFocusable(false);
        ed_discuss.setFocusableInTouchMode(false);
        CommonUtil.hideSoftInput(context, ed_discuss);
        ll_discuass.setVisibility(GONE);
    }

    /**
     * Opens the box as a reply but leaves parentId, rootId and bizId unchanged, so callers set
     * them with setId(int, int, String) to target the reply.
     */
    public void setHuifu(String name) {
        ll_discuass.setVisibility(VISIBLE);
        showSoftInputFromWindow((Activity) context, ed_discuss);
        ed_discuss.setHint("回复：" + name);
    }

    /**
     * Resets the target to a top-level comment on id: both parent ids become 0 and bizId is set
     * from id, so the image path also sends that id.
     */
    public void setNewComment() {

        ll_discuass.setVisibility(VISIBLE);
        showSoftInputFromWindow((Activity) context, ed_discuss);
        ed_discuss.setHint("请输入评论：");
        this.parentId = 0;
        this.bizId = String.valueOf(id);
        this.rootId = 0;
    }

    public void setId(int parentId, int rootId, String bizId) {
        this.parentId = parentId;
        this.rootId = rootId;
        this.bizId = bizId;
    }

    /**
     * Converts picker photos to MediaEntity, with type 2 for video mime types and 1 otherwise. A
     * single file over 60 MB (62914560 bytes) aborts the whole call with a toast, leaving the
     * previous selection and photos untouched.
     */
    public void setImgs(List<Photo> photos) {
        List<MediaEntity> mediaEntities = new ArrayList<>();
        if (null != photos) {
            for (Photo x : photos) {
                if (x.size > 60 * 1024 * 1024) {
                    showToast("上传的视频和图片不能大于60M");
                    return;
                }
                MediaEntity entity = new MediaEntity();
                entity.setFileType(x.type.contains("video") ? 2 : 1);
                entity.setMimeType(x.type);
                entity.setLocalPath(x.path);
                entity.setDuration(x.duration);
                entity.setSize((int) x.size);
                entity.setCreateTime(x.time);
                entity.setHeight(x.height);
                entity.setWidth(x.width);

                mediaEntities.add(entity);
            }

        }
        // Replaces the earlier selection rather than adding to it, in line with the picker being
        // given the photos list, which keeps this selection for the next pick.
        imgs.clear();
        imgs.addAll(mediaEntities);
        this.photos = photos == null ? new ArrayList<>() : new ArrayList<>(photos);
        discussAdapter.notifyDataSetChanged();
        tv_submit.setBackgroundResource(R.drawable.bg_tag_pre);
    }

    public void showToast(String msg) {
        ToastUtil.showToast(getContext(), msg);
    }
}
