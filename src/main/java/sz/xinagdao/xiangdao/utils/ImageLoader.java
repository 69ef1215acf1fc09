package sz.xinagdao.xiangdao.utils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;

import com.youth.banner.loader.ImageLoaderInterface;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.Album2;
import sz.xinagdao.xiangdao.view.MedioView2;

/**
 * Banner pages for the detail headers. Each item is an Album2: type 1 is a video (a frame as
 * thumbnail plus a play button), anything else an image. Play taps go to the activity when it
 * is a MedioView2.BoFaListener.
 */
public class ImageLoader implements ImageLoaderInterface<MedioView2> {
    private final Activity activity;

    public ImageLoader(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void displayImage(Context context, Object path, MedioView2 view) {
        // Every banner item must be an Album2; anything else throws ClassCastException.
        Album2 item = (Album2) path;
        view.setMedio(item.getType(), item.getUrl());
        // Otherwise no listener is set by this loader.
        if (activity instanceof MedioView2.BoFaListener) {
            view.setBoFaListener((MedioView2.BoFaListener) activity);
        }
    }

    @Override
    public MedioView2 createImageView(Context context) {
        // The root of detail_video must be a MedioView2. With a null parent its layout_ attributes
        // are not applied.
        return (MedioView2) LayoutInflater.from(context).inflate(R.layout.detail_video, null);
    }
}
