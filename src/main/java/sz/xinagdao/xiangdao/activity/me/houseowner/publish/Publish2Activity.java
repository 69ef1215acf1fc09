/*
 * A form screen where a house owner enters a location, phone, name and description and attaches up
 * to nine photos or videos, then submits them as a house application. Saving validates the form,
 * copies the picked media into Album entries, compresses each one in turn, uploads every file with
 * the token fetched at start-up, and only when every upload callback has fired joins the returned
 * URLs and calls submit_house_apply. The shared list of Albums carries state across these steps:
 * compressPath marks compression done, checked marks an upload finished, and a null url marks a
 * failed upload. The place picker pop fills ed_loc, and the presenter's callbacks (backQiniuToken,
 * backZhen, backSubmitok) feed results back into the screen.
 */
package sz.xinagdao.xiangdao.activity.me.houseowner.publish;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.guoxiaoxing.phoenix.compress.picture.internal.PictureCompressor;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.maning.imagebrowserlibrary.ImageEngine;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;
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
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.adapter.MediaHousingAdapter;
import sz.xinagdao.xiangdao.model.Album;
import sz.xinagdao.xiangdao.model.Detail;
import sz.xinagdao.xiangdao.model.MediaEntity;
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.model.Zhen;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.FileUtil;
import sz.xinagdao.xiangdao.utils.GlideEngine;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.PermissUtil;
import sz.xinagdao.xiangdao.view.dialog.ConfrimDialog;
import sz.xinagdao.xiangdao.view.dialog.ExitDialog;
import sz.xinagdao.xiangdao.view.pick_3D.entity.CityBean;
import sz.xinagdao.xiangdao.view.pick_3D.entity.DistrictBean;
import sz.xinagdao.xiangdao.view.pick_3D.entity.ProvinceBean;
import sz.xinagdao.xiangdao.view.pick_3D.utils.CityParseHelper;
import sz.xinagdao.xiangdao.view.pop.PopPlaceLoc;

public class Publish2Activity extends MVPBaseActivity<PublishContract.View, PublishPresenter> implements PublishContract.View {

    RecyclerView rv_img;
    TextView ed_loc;
    EditText ed_detail;
    EditText ed_phone;
    EditText ed_houseName;
    EditText ed_content;
    /**
     * Upload token from backQiniuToken; tv_save refuses to upload media while it is empty.
     */
    private String token;
    /**
     * Filled from imgs anew on each save.
     */
    private List<Album> list = new ArrayList<Album>();
    /**
     * Media chosen in the picker, shown by the adapter; tv_save builds list from it.
     */
    private List<MediaEntity> imgs = new ArrayList<>();
    CityParseHelper parseHelper;
    /**
     * The three option lists are nested by index: a province's cities sit at the same index in
     * options2Items, and their districts one level deeper in options3Items.
     */
    private ArrayList<ProvinceBean> options1Items = new ArrayList<ProvinceBean>();
    private ArrayList<ArrayList<CityBean>> options2Items = new ArrayList<ArrayList<CityBean>>();
    private ArrayList<ArrayList<ArrayList<DistrictBean>>> options3Items = new ArrayList<ArrayList<ArrayList<DistrictBean>>>();
    PopPlaceLoc pop;
    /**
     * Put in front of every upload key; set together with token.
     */
    private String prefix = "";
    private ConfrimDialog confrimDialog;
    /**
     * Kept so the places are still held if they arrive before pop exists.
     */
    List<Zhen> zhens;
    MediaHousingAdapter adapter;
    /**
     * Folder that compressed files are written to. It is emptied before its path is read, so files
     * left from an earlier visit are removed.
     */
    String imageFilePath;

    @Override
    public void backDetail(Detail.JsonBean bean) {

    }

    @Override
    public void initView() {
        initActionBar("发布新房源", "",null);

        initQiniu();
        // Request code 1234 only logs the outcome; the photo picker is opened under code 123
        // instead.
        initPermission(1234);
        // The token arrives later in backQiniuToken; a save attempted before that is rejected in
        // tv_save.
        mPresenter.qiniuToken(10042);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rv_img.setHasFixedSize(true);
        rv_img.setNestedScrollingEnabled(false);
        rv_img.setLayoutManager(gridLayoutManager);
        setImgs();
        init();

        FileUtil.delImageFilePath();
        imageFilePath = FileUtil.getImageFilePath();
    }

    private void initQiniu() {

        Configuration config = new Configuration.Builder()
                .connectTimeout(10)           // 链接超时
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(60)          // 服务器响应超时
                .recorder(null)           // 分片上传时的已上传片记录器
                .zone(FixedZone.zone2)
                .build();
    }

    @Override
    public void backZhen(List<Zhen> zhens) {
        // Stored even when pop is null, and handed to pop as soon as it exists.
        this.zhens = zhens;
        if (pop!=null){
            pop.setZhen(zhens);
        }
    }

    @Override
    public void backQiniuToken(Token qiniu_token) {
        if (qiniu_token != null) {
            token = qiniu_token.getToken();
            prefix = qiniu_token.getPrefix();
        }
    }

    @Override
    public void backSubmitok() {
        showEixtDialog();
    }

    private void setImgs() {
        adapter = new MediaHousingAdapter(new MediaHousingAdapter.OnAddMediaListener() {
            @Override
            public void onaddMedia() {
                // Adding media first checks permissions; code 123 opens the picker once they are
                // all granted.
                initPermission(123);
            }
        });
        rv_img.setAdapter(adapter);
        adapter.setData(imgs);
        adapter.setOnItemClickListener(new MediaHousingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Positions at or past imgs.size() are ignored, so only real media entries open
                // the preview.
                if (position < imgs.size()) {
                    String finalPath = imgs.get(position).getFinalPath();
                    showImags(finalPath, rv_img);
                }
            }
        });
        adapter.setOnRemoveListener(new MediaHousingAdapter.OnRemoveListener() {
            @Override
            public void onRemove(MediaEntity item) {
                // Removing from imgs here is what keeps the removed file out of the next save.
                if (imgs.contains(item)) {
                    imgs.remove(item);
                }
            }
        });
    }

    public void init() {


        parseHelper = new CityParseHelper();
        // The parse helper loads its data only when its province list is empty, so a filled helper
        // is reused.
        if (parseHelper.getProvinceBeanArrayList().isEmpty()) {
            parseHelper.initData(this);
        }

        //选项1
        options1Items = parseHelper.getProvinceBeanArrayList();
        //选项2
        options2Items = parseHelper.getCityBeanArrayList();
        //选项3
        options3Items = parseHelper.getDistrictBeanArrayList();


        // The picker's reset clears both location fields, and its backCode lets the presenter look
        // up places for the chosen code.
        pop = new PopPlaceLoc(null, this) {
            @Override
            public void reset() {
                ed_loc.setText("");
                ed_detail.setText("");
            }

            @Override
            public void backCode(String code) {
                mPresenter.location(code);
            }

            @Override
            public void backSelect(List<Loc> locs, boolean four_level, boolean simple) {
                // Joins the names of the first three levels, or the first four when four_level is
                // set and simple is not, and skips the completion entry. For example, locs of [A,
                // B, C, 选择完成] in non-simple three-level mode gives "ABC". Later levels are
                // dropped, and any change also clears ed_detail.
                String mPrivoce = "";
                if (!simple) {
                    for (int i = 0; i < locs.size(); i++) {
                        if (locs.get(i).getName().equals("选择完成")) {

                        } else {
                            if (i == 0) {
                                mPrivoce = mPrivoce + locs.get(i).getName();
                            }
                            if (four_level) {
                                if (i == 1) {
                                    mPrivoce = mPrivoce + locs.get(i).getName();
                                }
                                if (i == 2) {
                                    mPrivoce = mPrivoce + locs.get(i).getName();
                                }
                                if (i == 3) {
                                    mPrivoce = mPrivoce + locs.get(i).getName();
                                }
                            } else {
                                if (i == 1) {
                                    mPrivoce = mPrivoce + locs.get(i).getName();
                                }
                                if (i == 2) {
                                    mPrivoce = mPrivoce + locs.get(i).getName();
                                }
                            }
                        }
                    }
                } else {
                    for (int i = 0; i < locs.size(); i++) {
                        if (locs.get(i).getName().equals("选择完成")) {

                        } else {
                            if (i == 0) {
                                mPrivoce = mPrivoce + locs.get(i).getName();
                            }
                            if (i == 1) {
                                mPrivoce = mPrivoce + locs.get(i).getName();
                            }
                            if (i == 2) {
                                mPrivoce = mPrivoce + locs.get(i).getName();
                            }
                        }
                    }
                }

                // The street prompt can appear as a level name; it is stripped so it never lands
                // in the location text.
                if (mPrivoce.contains("请在下方选择街道、开发区、乡、镇")) {
                    mPrivoce = mPrivoce.replace("请在下方选择街道、开发区、乡、镇", "");
                }
                ed_loc.setText(mPrivoce);
                ed_detail.setText("");
            }
        };
        pop.setDate(options1Items, options2Items, options3Items);
        pop.setSelect();
    }

    /**
     * Checks run in this order: location, phone present, phone format, description. The detail and
     * house name fields are optional. With media attached, list is rebuilt and compression starts.
     * With none, the save stops with a toast asking for at least one photo.
     */
    public void tv_save() {
        String loc = ed_loc.getText().toString();
        if (TextUtils.isEmpty(loc)) {
            showToast("请选择地区");
            return;
        }

        String detail = ed_detail.getText().toString();
        String mobile = ed_phone.getText().toString();
        if (TextUtils.isEmpty(mobile)){
            showToast("请输入手机号");
            return;
        }

        if (!CommonUtil.isMobileNO(mobile)) {
            showToast("手机号格式不正确");
            return;
        }
        String houseName = ed_houseName.getText().toString();
        String content = ed_content.getText().toString();
        if (TextUtils.isEmpty(content)){
            showToast("请输入房源介绍");
            return;
        }
        if (imgs.size() != 0) {
            // Fresh Album objects are built each time, so no upload state from a failed attempt
            // carries over.
            list.clear();
            for (int i = 0; i < imgs.size(); i++) {
                Album album = new Album();
                album.setUrl(imgs.get(i).getFinalPath());
                list.add(album);
            }
            // The token is checked after list is rebuilt but before any compression or upload
            // begins.
            if (TextUtils.isEmpty(token)) {
                showToast("token 没有获取到 请重新进入该页面");
                return;
            }
            compress(list);
        }else {
            Map<String, String> params = new HashMap<String, String>();
            params.put("location", loc);
            if (detail != null) {
                params.put("locationDetailCut", detail);
            }
            params.put("phone", mobile);
            if (!TextUtils.isEmpty(houseName)) {
                params.put("houseName", houseName);
            }
            if (!TextUtils.isEmpty(content)) {
                params.put("brief", content);
            }
            showToast("请至少上传一张照片");
        }



    }

    /**
     * Collects whichever of storage read, storage write and camera are not yet granted and
     * requests only those under the given code. With nothing missing, only code 123 continues
     * straight to the picker.
     */
    private void initPermission(int code) {
        String permissions[] = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        List<String> mPermissionList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
                Log.e("--------->", "没有权限");
            } else {
                Log.d("--------->", "已经被授权 03");
            }
        }

        String permiss[] = new String[mPermissionList.size()];
        if (!mPermissionList.isEmpty()) {
            ActivityCompat.requestPermissions(this, mPermissionList.toArray(permiss), code);
        } else if (code == 123) {
            // 所有权限都已授予时只打开一次相册
            selectImags();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result decides, which is the first permission that was still
        // missing when the request was made.
        switch (requestCode) {
            case 123:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtil.d("", "已经被授权 04");
                    selectImags();
                } else {
                    showToast("授权请求被拒绝");
                    LogUtil.d("-------->", "授权请求被拒绝");
                    // A refusal offers a dialog whose yes button leads to the system permission
                    // settings.
                    showConfrimDialog();
                }
                break;
            case 1234:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtil.d("", "已经被授权 04");
                } else {
                    LogUtil.d("-------->", "授权请求被拒绝");
                }
                break;
            default:
                break;
        }
    }

    private void showConfrimDialog() {
        // The dialog is built once and reused on later refusals.
        if (confrimDialog == null) {
            confrimDialog = new ConfrimDialog(this) {
                @Override
                public void clickYes() {
                    getPermiss();
                }
            };
        }
        confrimDialog.show();
        confrimDialog.setContent("授权请求被拒绝,如果再次点击不能授权，请手动开启");
    }

    private void getPermiss() {
        // Chooses a permission settings screen by the lower-cased device brand string; unknown
        // brands get the app's detail settings page.
        String brand = Build.BRAND;
        if (TextUtils.equals(brand.toLowerCase(), "redmi") || TextUtils.equals(brand.toLowerCase(), "xiaomi")) {
            PermissUtil.gotoMiuiPermission(this);
        } else if (TextUtils.equals(brand.toLowerCase(), "meizu")) {
            PermissUtil.gotoMeizuPermission();
        } else if (TextUtils.equals(brand.toLowerCase(), "huawei") || TextUtils.equals(brand.toLowerCase(), "honor")) {
            PermissUtil.gotoHuaweiPermission();
        } else {
            startActivity(PermissUtil.getAppDetailSettingIntent());
        }
    }

    public void tv_select() {
        if (pop != null) {
            // The picker is anchored to rv_img.
            pop.show_(rv_img);
        } else {
            showToast("请开启定位后再重新进入该界面");
        }
    }

    /**
     * The last picker result, passed back into the picker so the earlier selection stays ticked.
     */
    ArrayList<Photo> photos=new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 102 matches the one used in selectImags.
        if (resultCode == RESULT_OK && requestCode == 102) {
            // The picker returns the whole current selection, including the photos passed back in,
            // so imgs is rebuilt from it.
            photos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
            if (photos==null){
                photos=new ArrayList<>();
            }
            imgs.clear();
            if (photos!=null){
                for (Photo p : photos) {
                    // The limit is 60 MiB (62,914,560 bytes), which fits in an int, so the cast in
                    // setSize below cannot overflow. An oversize file stops the loop and returns
                    // before the adapter is refreshed.
                    if (p.size > 1024 * 1024 * 60) {
                        showToast("上传的视频和图片不能大于60M");
                        return;
                    }

                    MediaEntity mediaEntity = new MediaEntity();
                    mediaEntity.setFileType(p.type.contains("video") ? 2 : 1);
                    mediaEntity.setMimeType(p.type);
                    mediaEntity.setLocalPath(p.path);
                    mediaEntity.setDuration(p.duration);
                    mediaEntity.setSize((int) p.size);
                    mediaEntity.setCreateTime(p.time);
                    mediaEntity.setHeight(p.height);
                    mediaEntity.setWidth(p.width);
                    imgs.add(mediaEntity);
                }
            }
            // The count check comes after imgs is refilled, so an over-limit selection is already
            // in imgs when the toast shows.
            if (photos.size()>9){
                showToast("最多能上传9张图片");
                return;
            }
            LogUtil.d("","result size "+imgs.size());

            // New entries start unchecked and not uploaded, with the compress path set to the
            // local path.
            for (MediaEntity e:imgs){
                e.setChecked(false);
                e.setUploaded(false);
                e.setCompressPath(e.getLocalPath());
            }
            adapter.setSelects(imgs);
            adapter.setPhotos(photos);
            adapter.setData(imgs);

        }
    }

    private void selectImags() {
        // Allows at most nine items; the result comes back to onActivityResult under request code
        // 102.
        EasyPhotos.createAlbum(this, false,false, GlideEngine.getInstance())
                .setFileProviderAuthority("sz.xinagdao.xiangdao.fileprovider")
                .setCount(9)//参数说明：最大可选择数
                .setSelectedPhotos(photos)
                .start(102);
    }

    /**
     * 加载图片Engine
     */
    public class GlideImageEngine implements ImageEngine {
        //加载图片
        @Override
        public void loadImage(Context context, String imageUrl, ImageView imageView, View lab, View tv_progress) {
            LogUtil.d("", "url = " + imageUrl);
            Glide.with(context).load(imageUrl).into(imageView);
        }
    }

    /**
     * Opens a full-screen portrait preview of one file, loaded through GlideImageEngine and
     * animated from view v.
     */
    private void showImags(String path,View v) {

        //预览图片
        MNImageBrowser.with(this)
                //当前显示的图片
                .setImageUrl(path)
                .setImageEngine(new GlideImageEngine())
                //不隐藏指示器
                .setIndicatorHide(false)
                //屏幕方向设置为竖屏
                .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                //全屏显示
                .setFullScreenMode(true)
                //打开下拉手势效果
                .setOpenPullDownGestureEffect(true)
                //显示
                .show(v);
    }

    /**
     * Compresses each file synchronously on the calling thread. Upload starts once every album has
     * a compress path.
     */
    private void compress(List<Album> list) {

        // The progress dialog stays up through compression and upload, and is dismissed only on
        // the upload-failure path or by the presenter.
        mPresenter.showProDialog();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            Album album = list.get(i);
            String finalPath = album.getUrl();
            String name = "";
            String url_name;
            // The name is the part after the last slash. A path with no slash gets a millisecond
            // timestamp plus ".mp4".
            if (finalPath.contains("/")) {
                url_name = finalPath.substring(finalPath.lastIndexOf("/") + 1);
            } else {
                url_name = System.currentTimeMillis() + ".mp4";
            }
            name = url_name;

            LogUtil.d("", "finalPath " + finalPath);
            LogUtil.d("", "compressPath" + album.getUrl());

            File mediaFile = new File(imageFilePath + name);
            File mFile = new File(album.getUrl());
            try {
                File file = PictureCompressor.with(this)
                        //压缩后图片的保存路径
                        .savePath(imageFilePath)
                        //需要压缩的图片
                        .load(mFile)
                        //同步压缩
                        .get();

                // On success both compressPath and url point to the compressed file, so
                // uploadArray sends the compressed copy; with a null result the original url is
                // kept.
                String mCompressPath = null;
                if (file != null) {
                    mCompressPath = file.getPath();
                    LogUtil.d("", "compressPath " + mCompressPath);
                    album.setCompressPath(mCompressPath);
                    album.setUrl(mCompressPath);
                } else {
                    LogUtil.d("", "compressPath  null");
                    album.setCompressPath(album.getUrl());
                }
                // Counts albums that have a compress path. When all of them do, the upload starts;
                // since compression runs in order, that happens on the last album.
                int j = 0;
                for (Album a : list) {
                    if (!TextUtils.isEmpty(a.getCompressPath())) {
                        j++;
                    }
                }
                if (j == size) {
                    uploadArray();
                } else {
                    // Progress in percent, rounded down: with 3 albums, after the first one j = 1
                    // gives 1 * 100 / 3 = 33, shown as "处理中...33%".
                    int yes = j * 100 / size;
                    mPresenter.setContent("处理中..." + yes + "%");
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

    public void uploadArray() {

        // Starts one upload per album and passes its index, so each callback writes its result
        // back into the matching Album.
        for (int i = 0; i < list.size(); i++) {
            uploadImg2QiNiu(list.get(i).getUrl(), i, list.size());
        }
    }

    /**
     * 上传图片到七牛
     * picPath 图片路径
     * index 图片位置
     * count 图片总数
     */
    private void uploadImg2QiNiu(String picPath, final int index, int count) {
        UploadManager uploadManager = new UploadManager();
        int j = 0;
        for (Album a : list) {
            if (a.isChecked()) {
                j++;
            }
        }
        // The share of albums already checked when this upload starts, in percent; the progress
        // handler adds this file's own share to it.
        int yes = j * 100 / count;
        LogUtil.d("", "yes " + yes);
        // The key is prefix + "image" + the 32 hex digits of a random UUID with the dashes
        // removed, so each upload gets a distinct key.
        String key = prefix + "image" + UUID.randomUUID().toString().replace("-", "");
        LogUtil.d("", "picPath: " + picPath);
        final int finalCount = count;
        uploadManager.put(picPath, key, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        // Runs once per file, and each run recounts every album in list.
                        // Completion order does not matter, because the count rather than the
                        // index decides when the batch is done.
                        Album album = list.get(index);
                        String path = "https://media.example/" + key;
                        if (info.isOK()) {
                            LogUtil.d("", " " + info.statusCode);
                            Log.i("", "complete-- " + path);
                            LogUtil.d("", "is ok");
                            album.setChecked(true);
                            album.setUrl(path);

                        } else {
                            LogUtil.d("", "is fail " + info.error);
                            // Status 614 is treated like success and keeps the URL. Any other
                            // failure is marked done with a null URL, so the batch can finish; the
                            // null URL stops the submit and the user is told.
                            if (info.statusCode == 614) {
                                album.setChecked(true);
                                album.setUrl(path);
                            } else {
                                album.setChecked(true);
                                album.setUrl(null);
                            }

                        }

                        // j counts finished uploads; the batch is done when j equals the count
                        // passed in.
                        int j = 0;
                        for (Album a : list) {
                            if (a.isChecked()) {
                                j++;
                            }
                        }
                        int yes = j * 100 / finalCount;
                        LogUtil.d("", "j = " + j + " size-1 " + (finalCount - 1));
                        if (j != finalCount) {
                            mPresenter.setContent("上传中..." + yes);
                        } else {
                            mPresenter.setContent("请稍后...");
                            // A failed file keeps the user on this form; list is cleared so the
                            // next save rebuilds it from imgs and uploads every file again.
                            for (Album failed : list) {
                                if (failed.getUrl() == null) {
                                    mPresenter.dismiss();
                                    list.clear();
                                    showToast("上传失败，请重试");
                                    return;
                                }
                            }
                            // Joins the URLs with commas and no trailing comma, e.g. "u1,u2,u3".
                            // The null check above has already left the method if any URL was
                            // null.
                            String urls = "";

                            for (int i = 0; i < list.size(); i++) {
                                String url = list.get(i).getUrl();
                                if (url != null) {
                                    if (i == list.size() - 1) {
                                        urls = urls + url;
                                    } else {
                                        urls = urls + url + ",";
                                    }
                                }
                            }
                            // The form is checked again because its fields can change while files
                            // upload; a failed check returns without dismissing the progress
                            // dialog.
                            String loc = ed_loc.getText().toString();

                            if (TextUtils.isEmpty(loc)) {
                                showToast("请选择地区");
                                return;
                            }

                            String detail = ed_detail.getText().toString();
                            String mobile = ed_phone.getText().toString();
                            if (TextUtils.isEmpty(mobile)){
                                showToast("请输入手机号");
                                return;
                            }

                            if (!CommonUtil.isMobileNO(mobile)) {
                                showToast("手机号格式不正确");
                                return;
                            }
                            String houseName = ed_houseName.getText().toString();
                            String content = ed_content.getText().toString();
                            if (TextUtils.isEmpty(content)){
                                showToast("请输入房源介绍");
                                return;
                            }
                            // Optional fields are sent only when non-empty; url holds the joined
                            // upload URLs.
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("location", loc);
                            if (!TextUtils.isEmpty(detail)) {
                                params.put("locationDetailCut", detail);
                            }
                            params.put("phone", mobile);
                            if (!TextUtils.isEmpty(houseName)) {
                                params.put("houseName", houseName);
                            }
                            if (!TextUtils.isEmpty(content)) {
                                params.put("brief", content);
                            }
                            if (!TextUtils.isEmpty(urls)) {
                                params.put("url", urls);
                            }
                            // A successful submit comes back through backSubmitok, which shows the
                            // thank-you screen and closes this one.
                            mPresenter.submit_house_apply(params);


                        }
                    }
                },
                new UploadOptions(null, null, false,
                        //上传进度
                        new UpProgressHandler() {
                            @Override
                            public void progress(String key, double percent) {
                                // Scales this file's progress to its share of the batch: with 3
                                // files and percent 0.5, i = (int)(0.5 * 100 / 3) = 16, added to
                                // yes.
                                int i = (int) (percent * 100 / finalCount);
                                LogUtil.d("qiniu", "qiniu " + i + ": " + percent);
                                LogUtil.d("qiniu", "qiniu " + yes + i);
                                mPresenter.setContent("上传中..." + (yes + i));
                            }
                        }
                        , null));
    }

    /**
     * Opens the confirmation screen with needExit set to false, then finishes this activity so the
     * back button does not return to the form.
     */
    private void showEixtDialog() {

        Intent intent = new Intent(this, ExitDialog.class);
        intent.putExtra("needExit", false);
        intent.putExtra("msg", "您提交的房源信息我方已收到。\n会有禾居客服尽快与您联系，请保持电话畅通，谢谢。");
        startActivity(intent);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish2;
    }

    @Override
    public String getTitleText() {
        return null;
    }
}
