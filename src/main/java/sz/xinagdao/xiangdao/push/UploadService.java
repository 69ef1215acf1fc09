/*
 * Uploads each album item to cloud storage, shows and broadcasts progress, and saves a house
 * record once every upload has settled. onStartCommand copies the upload token, key prefix, album
 * list, media lists, request map and cover URL from the Intent into fields, then starts every
 * upload at once. Each completion callback updates its album, recounts the finished albums and
 * updates the floating progress view and RxBus. When the count reaches the list size, the callback
 * builds three comma-separated URL lists, adds them and the cover to the map, and posts the map
 * through save_house. The service then stops itself whenever save_house posts a result message.
 */
package sz.xinagdao.xiangdao.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.animation.BounceInterpolator;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import sz.xinagdao.xiangdao.activity.video.floatUtil.FloatWindow;
import sz.xinagdao.xiangdao.activity.video.floatUtil.Util;
import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.Album;
import sz.xinagdao.xiangdao.model.JInt;
import sz.xinagdao.xiangdao.model.MediaEntity;
import sz.xinagdao.xiangdao.model.Msg;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.RxBus;
import sz.xinagdao.xiangdao.utils.ToastUtil;
import sz.xinagdao.xiangdao.view.CircularProgressView;

public class UploadService extends Service {
    /**
     * Media already attached before this upload. Its final paths go ahead of the new uploads in
     * the first list, with houseHas in the second and outdoorHas in the third.
     */
    List<MediaEntity> has = new ArrayList<>();
    List<MediaEntity> houseHas = new ArrayList<>();
    List<MediaEntity> outdoorHas = new ArrayList<>();
    /**
     * Items to upload. Completion callbacks rewrite each item's checked flag and URL in place, and
     * the progress count reads them back.
     */
    List<Album> alls = new ArrayList<>();
    /**
     * Request parameters from the Intent; the finished callback adds the photo lists and the cover
     * before saving.
     */
    Map<String, String> map;
    private String token;
    private String prefix = "";
    UploadManager uploadManager;
    CircularProgressView circularProgressView;
    /**
     * Cover URL from the Intent, replaced when an album with seq 11 uploads successfully or
     * reports status 614.
     */
    String infoCover;

    public UploadService() {
        // A single UploadManager per service instance carries every upload started by uploadArray.
        uploadManager = new UploadManager();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.d("", "onCreate onCreate");
        // The floating progress view is built only with this permission; otherwise
        // circularProgressView stays null, which is why the completion callback checks both again
        // before calling addProgress.
        if (Util.hasPermission(getApplicationContext())) {
            circularProgressView = new CircularProgressView(getApplicationContext());
            circularProgressView.setProgress(0);
            circularProgressView.setText(circularProgressView.getProgress() + "%");
            // Must run after the view is created, because addProgress dereferences
            // circularProgressView without a null check.
            addProgress(0);

            FloatWindow
                    .with(getApplicationContext())
                    .setView(circularProgressView)
                    .setWidth(0, 0.15f)                               //设置悬浮控件宽高
                    .setHeight(0, 0.15f)
                    .setX(0, 0.8f)                                   //设置控件初始位置
                    .setY(1, 0.1f)
                    .setMoveType(3)
                    .setFilter(false)
                    .setMoveStyle(500, new BounceInterpolator())
                    .build();
            FloatWindow.get().show();
        }
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        LogUtil.d("", "onStartCommand onStartCommand");
        // A null Intent means there is nothing to read, so no upload starts.
        if (intent != null) {
            token = intent.getStringExtra("token");
            prefix = intent.getStringExtra("prefix");
            // These extras replace the initial empty lists. A missing extra leaves the field null.
            alls = (List<Album>) intent.getSerializableExtra("alls");
            houseHas = (List<MediaEntity>) intent.getSerializableExtra("houseHas");
            has = (List<MediaEntity>) intent.getSerializableExtra("has");
            map = (Map<String, String>) intent.getSerializableExtra("map");
            outdoorHas = (List<MediaEntity>) intent.getSerializableExtra("outdoorHas");
            infoCover = intent.getStringExtra("infoCover");
            // Passing true makes the last completion callback assemble the lists and call
            // save_house.
            uploadArray(true);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void addProgress(int pro) {
        // Clamps to 100; values below 100, including negatives, pass through unchanged.
        if (pro >= 100) {
            pro = 100;
        }
        circularProgressView.setProgress(pro);
        circularProgressView.setText(circularProgressView.getProgress() + "%");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the check in onCreate, so the window is torn down only when it could have been
        // shown.
        if (Util.hasPermission(getApplicationContext())) {
            FloatWindow.destroy();
        }
    }

    /**
     * The parameter hides the field of the same name and only becomes saveWhenDone for each
     * upload. Each call passes its loop index so its callback can find its own album.
     */
    public void uploadArray(boolean has) {
        for (int i = 0; i < alls.size(); i++) {
            uploadImg2QiNiu(alls.get(i).getUrl(), alls.get(i).getType(), i, alls.size(), has);
        }
    }

    private void uploadImg2QiNiu(String filePath, final int type, final int i, final int size, final boolean saveWhenDone) {
        String key;
        // Type 2 gets an image key ending in "/images_compress"; every other type gets a video
        // key. Removing the dashes from a UUID leaves 32 hex characters, so keys stay unique
        // across uploads.
        if (type == 2) {
            key = prefix + "image/" + UUID.randomUUID().toString().replace("-", "") + "/images_compress";
        } else {
            key = prefix + "video/" + UUID.randomUUID().toString().replace("-", "");
        }

        UpCompletionHandler upCompletionHandler = new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                String url = null;
                // The index captured at call time selects the album this callback updates.
                Album album = alls.get(i);
                url = "https://resource.uploads.example/" + key;
                if (info.isOK()) {
                    album.setChecked(true);
                    album.setUrl(url);
                    if (album.getSeq() == 11) {
                        infoCover = url;
                    }
                } else {
                    LogUtil.d("", "is fail " + info.error);
                    // Status 614 is handled like success, so the album keeps the URL built from
                    // the key.
                    if (info.statusCode == 614) {
                        //文件已存在
                        album.setChecked(true);
                        album.setUrl(url);
                        if (album.getSeq() == 11) {
                            infoCover = url;
                        }
                    } else {
                        // A failed upload is still marked checked so the finished count can reach
                        // size, but its null URL keeps it out of every list below.
                        album.setChecked(true);
                        album.setUrl(null);
                    }
                }

                // Counts settled albums rather than successful ones. With size 4 and three albums
                // checked, pro is 3 * 100 / 4 = 75.
                int j = 0;
                for (Album a : alls) {
                    if (a.isChecked()) {
                        j++;
                    }
                }
                int pro = j * 100 / size;
                RxBus.get().post(new Msg("pro", pro));
                if (Util.hasPermission(getApplicationContext()) && circularProgressView != null) {
                    addProgress(pro);
                }
                // Only the callback that finds every album checked goes on to save, and only when
                // saveWhenDone is true.
                if (j == size && saveWhenDone) {
                    //最后一个完成
                    StringBuilder urls1 = new StringBuilder();
                    StringBuilder urls2 = new StringBuilder();
                    StringBuilder urls3 = new StringBuilder();
                    if (has.size() > 0) {
                        for (MediaEntity mediaEntity : has) {
                            // A media fileType of 1 is written as 2 and any other value as 1,
                            // giving entries such as "2-path,".
                            int fileType = mediaEntity.getFileType() == 1 ? 2 : 1;
                            String path = mediaEntity.getFinalPath();
                            if (path != null) {
                                urls1.append(String.valueOf(fileType)).append("-").append(path).append(",");
                            }
                        }
                    }

                    if (houseHas.size() > 0) {
                        for (MediaEntity mediaEntity : houseHas) {
                            int fileType2 = mediaEntity.getFileType() == 1 ? 2 : 1;
                            String path = mediaEntity.getFinalPath();
                            if (path != null) {
                                urls2.append(String.valueOf(fileType2)).append("-").append(path).append(",");
                            }
                        }
                    }

                    if (outdoorHas.size() > 0) {
                        for (MediaEntity mediaEntity : outdoorHas) {
                            int fileType3 = mediaEntity.getFileType() == 1 ? 2 : 1;
                            String path = mediaEntity.getFinalPath();
                            if (path != null) {
                                urls3.append(String.valueOf(fileType3)).append("-").append(path).append(",");
                            }
                        }
                    }

                    // The seq 11 album feeds only infoCover. Seq 1, 2 and 3 append to the village,
                    // indoor and facade lists, and any other seq is dropped.
                    for (Album a : alls) {
                        if (a.getSeq() == 11) {
                            continue;
                        }
                        if (a.isChecked()) {
                            int type2 = a.getType();
                            String u = a.getUrl();
                            if (u != null) {
                                if (a.getSeq() == 1) {
                                    urls1.append(String.valueOf(type2)).append("-").append(u).append(",");
                                } else if (a.getSeq() == 2) {
                                    urls2.append(String.valueOf(type2)).append("-").append(u).append(",");
                                } else if (a.getSeq() == 3) {
                                    urls3.append(String.valueOf(type2)).append("-").append(u).append(",");
                                }
                            }
                        }
                    }
                    String urls = urls1.toString();
                    if (!TextUtils.isEmpty(urls)) {
                        // Drops the single trailing comma, so "1-a,2-b," becomes "1-a,2-b". A
                        // string of two characters or fewer keeps it.
                        if (urls.length() > 2 && urls.substring(urls.length() - 1).equals(",")) {
                            urls = urls.substring(0, urls.length() - 1);
                        }
                        LogUtil.d("", "urls1 = " + urls);
                        // The key is set only when the list is non-empty, so an empty list leaves
                        // any value from the Intent in place.
                        map.put("villagePhotos", urls);
                    }
                    String houseUrls = urls2.toString();
                    if (!TextUtils.isEmpty(houseUrls)) {
                        if (houseUrls.length() > 2 && houseUrls.substring(houseUrls.length() - 1).equals(",")) {
                            houseUrls = houseUrls.substring(0, houseUrls.length() - 1);
                        }
                        LogUtil.d("", "urls2 = " + houseUrls);
                        map.put("indoorPhotos", houseUrls);
                    }
                    String outDoorUrls = urls3.toString();
                    if (!TextUtils.isEmpty(outDoorUrls)) {
                        if (outDoorUrls.length() > 2 && outDoorUrls.substring(outDoorUrls.length() - 1).equals(",")) {
                            outDoorUrls = outDoorUrls.substring(0, outDoorUrls.length() - 1);
                        }
                        LogUtil.d("", "urls3 = " + outDoorUrls);
                        map.put("facadePhotos", outDoorUrls);
                    }

                    // Cover is always written, even when no cover was uploaded and infoCover is
                    // still the Intent value or null.
                    map.put("cover", infoCover);
                    save_house(map);
                }
            }
        };

        uploadManager.put(filePath, key, token, upCompletionHandler, new UploadOptions(null, null, false,
                new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                        // Per-file percent is divided by the total count, so 0.5 with size 4 logs
                        // 12. The value is only logged and never reaches the progress view.
                        int pro = (int) (percent * 100 / size);
                        LogUtil.d("qiniu", "qiniu " + pro + ": " + percent);
                    }
                }, null));
    }

    public void save_house(Map<String, String> map) {
        // Gson turns the JSON response into a JInt. The request runs on the io scheduler and the
        // result arrives on the main thread, where toasts and stopSelf are called.
        HttpUtil.save_house(map).map(new Function<JsonObject, JInt>() {
            @Override
            public JInt apply(JsonObject string) throws Exception {
                return new Gson().fromJson(string, JInt.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JInt>() {
            @Override
            public void accept(JInt s) throws Exception {
                // Status 0 posts upload_ok and stops the service.
                if (s.status == 0) {
                    RxBus.get().post(new Msg("upload_ok"));
                    stopSelf();
                } else {
                    // A non-zero status posts upload_fail, shows the message and stops the service
                    // only when msg is non-empty; otherwise nothing happens and the service keeps
                    // running.
                    if (!TextUtils.isEmpty(s.msg)) {
                        RxBus.get().post(new Msg("upload_fail"));
                        ToastUtil.showToast(UploadService.this, s.msg);
                        stopSelf();
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A network or parsing error always posts upload_fail, shows a fixed toast and
                // stops the service.
                LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                ToastUtil.showToast(UploadService.this, "保存房源地址失败");
                RxBus.get().post(new Msg("upload_fail"));
                stopSelf();
            }
        });

    }
}
