/*
 * RecyclerView holder that looks up each child view by id once and keeps it in a SparseArray, with
 * chained setters for text and Glide images.
 */
package sz.xinagdao.xiangdao.view.recyclerView;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * Row holder of CommonAdapter; caches the views found by id.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        // A missing id is looked up again on each call, since a stored null reads back as absent.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolder setImagByGlide(int viewId, String url) {
        ImageView iv = getView(viewId);
        // Glide's into replaces any earlier request for this ImageView, so a recycled row does not
        // receive the previous item's image.
        Glide.with(iv.getContext()).load(url).into(iv);
        return this;
    }

    public ViewHolder setImagByGlideResouce(int viewId, int resId) {
        ImageView iv = getView(viewId);
        Glide.with(iv.getContext()).load(resId).into(iv);
        return this;
    }
}
