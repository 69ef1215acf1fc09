/*
 * Lets the user view the certification images of one house, add new ones and save the result.
 * initView shows the images already stored on the house (number 99) in a three-column grid and
 * requests an upload token. Each pick from the album replaces the earlier pick, and the saved
 * images stay ahead of it. On save, each new file is decoded, merged with one of two bundled
 * drawables chosen by its orientation, compressed and uploaded. When every upload has reported,
 * the saved and new URLs are joined with commas and sent with the house id, and the returned id
 * goes back to the caller as the screen closes.
 */
package sz.xinagdao.xiangdao.activity.me.houseowner.certificate;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.housing.GroupAlbumActivity;
import sz.xinagdao.xiangdao.activity.file.showImg.ShowImgActivity;
import sz.xinagdao.xiangdao.adapter.MediaHousingAdapter;
import sz.xinagdao.xiangdao.model.Album;
import sz.xinagdao.xiangdao.model.Detail;
import sz.xinagdao.xiangdao.model.MediaEntity;
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.CustomUtil;
import sz.xinagdao.xiangdao.utils.GlideEngine;
import sz.xinagdao.xiangdao.utils.LogUtil;

public class CertificateActivity extends MVPBaseActivity<CertificateContract.View, CertificatePresenter> implements CertificateContract.View {

    /**
     * Set by the generated view binder. Shows the saved images first, then the new picks.
     */
    RecyclerView rv_qu_img;

    /**
     * Read from the launching intent in initView, defaulting to 0, and sent as the houseId
     * parameter on every save.
     */
    private int houseId;
    /**
     * Its data size drives both the nine-item limit in selectVideo and the empty check in tv_save.
     */
    MediaHousingAdapter quImgAdapter;

    List<MediaEntity> has = new ArrayList<>();//  已有的证明图片
    List<MediaEntity> selects = new ArrayList<>();//  新选择的图片或视频
    ArrayList<Photo> photos = new ArrayList<>();// 相册中预先选中的照片
    /**
     * Prepended to every upload key. Stays empty until backQiniuToken supplies a value.
     */
    private String prefix = "";
    /**
     * Upload token stored by backQiniuToken. Each upload uses whatever value is here when it
     * starts.
     */
    private String token;
    List<Album> alls = new ArrayList<>();//  待上传的文件
    String infoCover;// 最新的封面
    /**
     * One manager shared by every upload that uploadArray starts.
     */
    UploadManager uploadManager = new UploadManager();
    /**
     * House data from the launching intent. Only its comma-separated certificationImgs string is
     * read.
     */
    private Detail.JsonBean detail;
    /**
     * Request parameters created by tv_save before any upload starts. The last upload callback
     * adds certificationImgs to this same map and sends it.
     */
    Map<String, String> map;

    @Override
    public int getLayoutId() {
        return R.layout.activity_certificate;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void initView() {
        initActionBar("房源资质", "", null);
        houseId = getIntent().getIntExtra("houseId", 0);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rv_qu_img.setHasFixedSize(true);
        rv_qu_img.setNestedScrollingEnabled(false);
        rv_qu_img.setLayoutManager(gridLayoutManager);
        // The add tile opens the album with request code 17, and onActivityResult only acts on
        // that code.
        quImgAdapter = new MediaHousingAdapter(new MediaHousingAdapter.OnAddMediaListener() {
            @Override
            public void onaddMedia() {
                selectVideo(17);
            }
        }, false);
        rv_qu_img.setAdapter(quImgAdapter);
        quImgAdapter.setOnItemClickListener(new MediaHousingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {

                MediaEntity mediaEntity = quImgAdapter.getData().get(position);
                String path = mediaEntity.getFinalPath();
                // Number 99 marks images already saved on the house, set in the loop below. New
                // local picks open in ShowImgActivity, saved ones open in the full-screen browser
                // launched from the grid.
                if (mediaEntity.getNumber() != 99) {
                    Intent intent = new Intent(CertificateActivity.this, ShowImgActivity.class);
                    intent.putExtra("picture", path);
                    startActivity(intent);
                } else {
                    showImags(path, rv_qu_img);
                }

            }
        });
        initQiniu();
        // The token arrives later through backQiniuToken. The number is passed through to the
        // presenter unchanged.
        mPresenter.qiniuToken(10111);
        // 获取intent 中传过来的房源数据
        detail = (Detail.JsonBean) this.getIntent().getSerializableExtra("detail");

        if (detail != null) {
            String certificationImgs = detail.getCertificationImgs();
            if (!TextUtils.isEmpty(certificationImgs)) {
                // The stored value is comma-joined, so "u1,u2" gives two entries. Each becomes a
                // checked entry with file type 2 and number 99, whose compress path is the remote
                // URL.
                String[] ava = certificationImgs.split(",");
                if (ava != null) {
                    for (int i = 0; i < ava.length; i++) {
                        String url = ava[i];
                        if (url != null) {
                            MediaEntity mediaEntity = new MediaEntity();
                            mediaEntity.setChecked(true);
                            mediaEntity.setFileType(2);
                            mediaEntity.setCompressPath(url);
                            mediaEntity.setNumber(99);
                            mediaEntity.setMimeType("image/png");
                            has.add(mediaEntity);
                        }
                    }
                }
            }
            // The adapter is only given data when at least one URL was parsed. The same has list
            // also goes to setHas.
            if (has.size() > 0) {
                quImgAdapter.setData(has);
                quImgAdapter.setHas(has);
            }


        }
    }

    /**
     * Opens one URL in a portrait-locked, full-screen browser with pull-down gestures on, loading
     * through the album screen's Glide engine and starting from the given view.
     */
    private void showImags(String url, View imageview) {
        MNImageBrowser.with(this)
                .setImageUrl(url)
                .setImageEngine(new GroupAlbumActivity.GlideImageEngine())
                .setIndicatorHide(false)
                .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                .setFullScreenMode(true)
                .setOpenPullDownGestureEffect(true)
                .show(imageview);
    }

    /**
     * Save handler bound by the view binder; at least one tile, saved or new, is required. When
     * there are no new picks, the saved URLs are sent at once. Otherwise the new files are
     * prepared as bytes, and the save request is sent from the callback of the last upload.
     */
    public void tv_save() {

        if (quImgAdapter.getData().size() <= 0) {
            showToast("请至少上传一张证明材料");
            return;
        }
        // Rebuilt from the current selects on every save, so the album indexes used by the upload
        // callbacks match this list.
        alls = new ArrayList<>();
        if (selects != null && selects.size() > 0) {
            for (MediaEntity mediaEntity1 : selects) {
                Album album1 = new Album();
                album1.setUrl(mediaEntity1.getFinalPath());
                // Media file type 1 (anything not a video) becomes album type 2, which
                // uploadImg2QiNiu stores under image/. Any other type becomes 1 and goes under
                // video/.
                album1.setType(mediaEntity1.getFileType() == 1 ? 2 : 1);
                alls.add(album1);
            }
        }

        // An off-screen ImageView is used only to decode each local URI into a drawable.
        ImageView imageView = new ImageView(this);
        for (Album album1 : alls) {
            imageView.setImageURI(Uri.parse(album1.getUrl()));
            Bitmap bitmap_ = drawableToBitamp(imageView.getDrawable());
            if (bitmap_ != null) {
                LogUtil.d("", "bitmap_ width = " + bitmap_.getWidth());
                Bitmap newBitmap;
                // Portrait test with a 100-pixel margin. At 600x900, 700 < 900, so shuixin is
                // merged. At 800x850, 900 >= 850, so shuiyin is merged.
                if (bitmap_.getWidth() + 100 < bitmap_.getHeight()) {
                    newBitmap = CustomUtil.mergeBitmap(bitmap_, BitmapFactory.decodeResource(getResources(), R.drawable.shuixin));
                } else {
                    newBitmap = CustomUtil.mergeBitmap(bitmap_, BitmapFactory.decodeResource(getResources(), R.drawable.shuiyin));
                }
                // These compressed bytes are what gets uploaded. The album URL still holds the
                // local path until its upload completes.
                byte[] data_ = CustomUtil.compressBitmapToData2(newBitmap);
                album1.setData(data_);
            } else {
                // A single file that does not decode to a bitmap aborts the whole save before
                // anything is uploaded.
                LogUtil.d("", "bitmap_ width = null");
                showToast("无法读取所选文件，请重新选择");
                return;
            }
        }
        imageView.setVisibility(View.GONE);

        // Built before uploadArray runs because the upload callbacks read and send this same map.
        map = new HashMap<>();
        map.put("houseId", String.valueOf(houseId));

        // With no new files, only the saved URLs are sent: "u1,u2," is trimmed of its final
        // character to "u1,u2".
        if (alls.size() == 0) {
            if (has.size() > 0) {
                StringBuilder stringBuilder = new StringBuilder();
                for (MediaEntity album : has) {
                    String url = album.getFinalPath();
                    if (url != null) {
                        stringBuilder.append(url);
                        stringBuilder.append(",");
                    }
                }
                String url = stringBuilder.toString();
                if (!TextUtils.isEmpty(url)) {
                    int len = url.length();
                    if (url.length() > 2) {
                        url = url.substring(0, len - 1);
                    }
                }
                if (!TextUtils.isEmpty(url)) {
                    map.put("certificationImgs", url);
                }
                mPresenter.save_certification(map);
            }
        } else {
            // With new files, saving waits for whichever upload callback sees every album
            // finished.
            uploadArray(true);
        }
    }

    //Drawable转换成Bitmap
    private Bitmap drawableToBitamp(Drawable drawable) {
        // Only a BitmapDrawable from setImageURI can be converted; anything else yields null.
        if (!(drawable instanceof BitmapDrawable)) {
            return null;
        }
        BitmapDrawable bd = (BitmapDrawable) drawable;
        Bitmap bm = bd.getBitmap();
        return bm;
    }

    /**
     * Acts only on a successful return of request 17 from the album. Each result fully replaces
     * selects, and the grid is rebuilt as saved images followed by the new picks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 17) {
            ArrayList<Photo> result = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);

            selects.clear();
            if (result != null) {
                for (Photo photo : result) {
                    // 62914560 bytes is 60 × 1024 × 1024. One oversized file stops handling of the
                    // whole result, and the grid is not refreshed.
                    if (photo.size > 62914560L) {
                        showToast("上传的视频和图片不能大于60M");
                        return;
                    }
                    String mimeType = photo.type;
                    MediaEntity mediaEntity = new MediaEntity();
                    // Any MIME type containing "video" gets type 2, everything else 1. tv_save
                    // maps these values to the upload folders.
                    mediaEntity.setFileType(mimeType.contains("video") ? 2 : 1);
                    mediaEntity.setMimeType(mimeType);
                    mediaEntity.setLocalPath(photo.path);
                    mediaEntity.setDuration(photo.duration);
                    // The int cast cannot overflow, because sizes above 62914560 were rejected
                    // above.
                    mediaEntity.setSize((int) photo.size);
                    mediaEntity.setCreateTime(photo.time);
                    mediaEntity.setHeight(photo.height);
                    mediaEntity.setWidth(photo.width);
                    selects.add(mediaEntity);
                }
            }
            // The album is opened with a count of 9, and the result is checked against that limit
            // again before it reaches the grid.
            if (selects != null && selects.size() > 9) {
                showToast("图片最多能选择9个");
                return;
            }
            // New picks start unchecked and not uploaded, unlike the saved images, which initView
            // marks checked.
            for (MediaEntity mediaEntity : selects) {
                mediaEntity.setChecked(false);
                mediaEntity.setUploaded(false);
                mediaEntity.setCompressPath(mediaEntity.getFinalPath());
            }
            // Saved images go first, then the new picks. A new pick replaces the previous one
            // instead of adding to it.
            List<MediaEntity> mediaEntityList = quImgAdapter.getData();
            mediaEntityList.clear();
            if (has.size() > 0)
                mediaEntityList.addAll(has);
            mediaEntityList.addAll(selects);
            quImgAdapter.setSelects(selects);
            // Kept for the next pick, which opens with these ticked.
            photos = result == null ? new ArrayList<>() : result;
            quImgAdapter.setPhotos(result);
            quImgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens the EasyPhotos album for up to nine files, with the previous pick already ticked. The
     * result returns to onActivityResult under the given request code. The guard counts saved
     * images as well, so with nine saved images the album does not open.
     */
    private void selectVideo(int tag) {
        if (quImgAdapter.getData().size() >= 9) {
            showToast("图片最多能选择9个");
            return;
        }
        EasyPhotos.createAlbum(this, false, false, GlideEngine.getInstance())
                .setFileProviderAuthority("sz.xinagdao.xiangdao.fileprovider")
                .setCount(9)
                .setSelectedPhotos(photos)
                .start(tag);
    }


    /**
     * Stores the upload token and key prefix. A null reply keeps the previous values.
     */
    @Override
    public void backQiniuToken(Token data) {
        if (data != null) {
            token = data.getToken();
            prefix = data.getPrefix();
        }
    }

    /**
     * Called by the presenter after a successful save. It returns the id under the "id" extra with
     * RESULT_OK and closes the screen.
     */
    @Override
    public void backId(int id) {
        Intent intent = new Intent();
        intent.putExtra("id", id);
        setResult(RESULT_OK, intent);
        finish();
    }

    // 逐个上传待上传的文件
    public void uploadArray(boolean isSave) {
        // Starts one upload per prepared album and passes its index, so each callback updates its
        // own album. isSave tells the callbacks whether the last one to finish should send the
        // save request.
        for (int i = 0; i < alls.size(); i++) {
            int type = alls.get(i).getType();
            byte[] data = alls.get(i).getData();
            LogUtil.d("", "d length = " + data.length);
            uploadImg2QiNiu(data, type, i, alls.size(), isSave);
        }
    }

    //上传图片
    private void uploadImg2QiNiu(byte[] data, int type, int index, int len, boolean isSave) {
        // Counts the albums that have already reported, which gives this file's starting
        // percentage: with 4 files and 1 done, yes is 1 * 100 / 4 = 25.
        int j = 0;
        for (Album a : alls) {
            if (a.isChecked()) {
                j++;
            }
        }
        int yes = j * 100 / len;
        LogUtil.d("", "yes " + yes);
        String key;
        // Image keys are prefix + "image/" + a 32-character hex UUID + "/images_compress". Other
        // keys go under "video/" with no suffix.
        if (type == 2) {
            key = prefix + "image/" + UUID.randomUUID().toString().replace("-", "") + "/images_compress";
        } else {
            key = prefix + "video/" + UUID.randomUUID().toString().replace("-", "");
        }
        LogUtil.d("", "token set = " + !TextUtils.isEmpty(token));
        //data数据   key    token 上传token    上传结束后的动作 info为返回结果    上传进度
        uploadManager.put(data, key, token, new UpCompletionHandler() {

                    @Override
                    public void complete(String keys, ResponseInfo info, JSONObject res) {
                        // index refers to the alls list as it was when the upload started, so alls
                        // must not be replaced while uploads are running.
                        Album album = alls.get(index);
                        // The public URL is a fixed host followed by the key returned by the
                        // upload.
                        String path = "https://media.example/" + keys;
                        if (info.isOK()) {
                            LogUtil.d("", " " + info.statusCode);
                            Log.i("", "complete-- " + path);
                            LogUtil.d("", "is ok");
                            album.setChecked(true);
                            album.setUrl(path);
                            // An album with seq 11 records its URL in infoCover, and the join
                            // below leaves it out of certificationImgs.
                            if (album.getSeq() == 11) {

                                infoCover = path;
                            }

                        } else {
                            LogUtil.d("", "is fail " + info.error);

                            // Status 614 is handled exactly like success: the album is marked done
                            // and given its URL.
                            if (info.statusCode == 614) {
                                album.setChecked(true);
                                album.setUrl(path);
                                if (album.getSeq() == 11) {
                                    infoCover = path;
                                }
                            } else {
                                // A failed file is still counted as done so the batch can finish;
                                // its null URL stops the save and the user is told.
                                album.setChecked(true);

                                album.setUrl(null);
                            }
                        }
                        // Recount after this result. The batch is complete when every album is
                        // checked, whether its upload succeeded or failed.
                        int j = 0;
                        for (Album a : alls) {
                            if (a.isChecked()) {
                                j++;
                            }
                        }
                        int yes = j * 100 / len;
                        LogUtil.d("", "j = " + j + " size-1 " + (len - 1));
                        // While some uploads are still running, the finished-file percentage is
                        // shown: 2 of 4 done gives 50.
                        if (j != len) {
                            mPresenter.setContent("上传中..." + yes);
                        } else {
                            mPresenter.setContent("请稍后...");

                            // Only a save batch goes on to check the results and send them.
                            if (isSave) {
                                for (Album failed : alls) {
                                    if (failed.getUrl() == null) {
                                        showToast("上传失败，请重试");
                                        return;
                                    }
                                }
                                // The saved URLs come first, then each uploaded URL in the order
                                // the files were picked, each followed by a comma.
                                StringBuilder stringBuilder = new StringBuilder();
                                for (MediaEntity entity : has) {
                                    String url = entity.getFinalPath();
                                    if (url != null) {
                                        stringBuilder.append(url);
                                        stringBuilder.append(",");
                                    }
                                }
                                for (Album album1 : alls) {
                                    if (album1.getSeq() == 11 || !album1.isChecked()) {

                                    } else {
                                        String url = album1.getUrl();
                                        if (url != null) {
                                            stringBuilder.append(url);
                                            stringBuilder.append(",");
                                        }
                                    }
                                }

                                String url = stringBuilder.toString();
                                if (!TextUtils.isEmpty(url)) {
                                    int len = url.length();
                                    if (url.length() > 2) {
                                        // Only a final comma is removed, so "u1,u2,u3," becomes
                                        // "u1,u2,u3".
                                        if (url.substring(url.length() - 1).equals(","))
                                            url = url.substring(0, len - 1);
                                    }
                                }
                                if (!TextUtils.isEmpty(url)) {
                                    map.put("certificationImgs", url);
                                }

                                // Sends houseId and the joined list. The presenter shows its
                                // dialog and calls backId on success.
                                mPresenter.save_certification(map);
                            }
                        }
                    }
                }, new UploadOptions(null, null, false
                        , new UpProgressHandler() {
                    public void progress(String key, double percent) {

                        // This file's share of the whole batch: with 4 files and percent 0.5, 0.5
                        // * 100 / 4 gives 12 after the int cast. That is added to yes, so 25 + 12
                        // shows 37%.
                        int plocess = (int) (percent * 100 / len);
                        LogUtil.d("qiniu", "qiniu " + plocess + ": " + percent);
                        LogUtil.d("qiniu", "qiniu " + yes + plocess);
                        mPresenter.setContent("上传中..." + (yes + plocess) + "%");
                    }
                }, null));
    }


    private void initQiniu() {
        new Configuration.Builder()
                .connectTimeout(10) // 连接超时（秒）
                .useHttps(false)               // 是否使用https上传域名
                .responseTimeout(60)           // 服务器响应超时（秒）
                .recorder(null)
                .zone(FixedZone.zone2)
                .build();
    }
}
