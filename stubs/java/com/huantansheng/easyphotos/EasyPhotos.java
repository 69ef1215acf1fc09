// Stand-in for EasyPhotos (not served by any registry with this API): the album builder. start()
// opens EasyPhotosActivity, which lets the system picker choose and answers the caller's
// onActivityResult with the chosen files as Photo objects under RESULT_PHOTOS.
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.Intent;

import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import java.util.ArrayList;

public class EasyPhotos {
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";
    private final Activity activity;
    private int count = 1;
    private boolean withVideo;
    private ArrayList<Photo> selected = new ArrayList<>();

    private EasyPhotos(Activity activity) {
        this.activity = activity;
    }

    public static EasyPhotos createAlbum(Activity activity, boolean isShowCamera, boolean useWidth, ImageEngine imageEngine) {
        return new EasyPhotos(activity);
    }

    public EasyPhotos setFileProviderAuthority(String fileProviderAuthority) {
        return this;
    }

    public EasyPhotos setCount(int selectorMaxCount) {
        count = selectorMaxCount;
        return this;
    }

    public EasyPhotos setSelectedPhotos(ArrayList<Photo> selectedPhotos) {
        selected = selectedPhotos == null ? new ArrayList<>() : selectedPhotos;
        return this;
    }

    public EasyPhotos setPuzzleMenu(boolean shouldShow) {
        return this;
    }

    /** Images and videos; up to the larger count, less the items the caller already keeps. */
    public EasyPhotos complexSelector(boolean singleType, int videoCount, int pictureCount, int keptCount) {
        withVideo = true;
        count = Math.max(1, Math.max(videoCount, pictureCount) - keptCount);
        return this;
    }

    public void start(int requestCode) {
        Intent intent = new Intent(activity, EasyPhotosActivity.class)
                .putExtra(EasyPhotosActivity.EXTRA_COUNT, count)
                .putExtra(EasyPhotosActivity.EXTRA_VIDEO, withVideo)
                // a copy, as the album on a device gets one: the caller's list changes only by its result
                .putParcelableArrayListExtra(EasyPhotosActivity.EXTRA_SELECTED, new ArrayList<>(selected));
        activity.startActivityForResult(intent, requestCode);
    }
}
