/*
 * Shows picked media as RecyclerView tiles, followed by one extra "add" tile. Items live in
 * mMediaList, and getItemCount reports one slot more than the list holds for that tile. The add
 * tile picks its image from the video and isPingzheng flags and calls the add listener when
 * tapped. Each media tile loads its image through Glide and may show a duration label. Its delete
 * control tells the remove listener first, then prunes matching entries from the caller-supplied
 * albums, has, selects and photos lists, and finally removes the entry from mMediaList.
 */
package sz.xinagdao.xiangdao.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.Album;
import sz.xinagdao.xiangdao.model.MediaEntity;
import sz.xinagdao.xiangdao.model.MimeType;
import sz.xinagdao.xiangdao.utils.DateUtils;
import sz.xinagdao.xiangdao.utils.StringUtils;

public class MediaHousingAdapter extends RecyclerView.Adapter<MediaHousingAdapter.ViewHolder> {


    /**
     * The adapter owns this list: setData and setDataAll copy entries into it, and getData hands
     * out this same instance.
     */
    private List<MediaEntity> mMediaList = new ArrayList<>();

    /**
     * Stays null until setDataAll runs. Delete removes from it by the same index as mMediaList, so
     * it is expected to line up with the media list.
     */
    private List<Album> albums;

    private static final int TYPE_ADD = 1;
    private static final int TYPE_MEDIA = 2;

    /**
     * Both lists keep the caller's reference, so paths removed on delete also vanish from the
     * caller's own lists.
     */
    private List<MediaEntity> has = new ArrayList<>();
    private List<MediaEntity> selects = new ArrayList<>();


    public void setHas(List<MediaEntity> has) {
        this.has = has;
    }

    public void setSelects(List<MediaEntity> selects) {
        this.selects = selects;
    }

    /**
     * Affects only the add-tile image, and only when the video flag is false.
     */
    private boolean isPingzheng = false;

    public void setPingzheng(boolean pingzheng) {
        isPingzheng = pingzheng;
    }

    private boolean video = false;

    /**
     * Held by reference and pruned on delete by comparing Photo.path with the deleted entry's
     * final path.
     */
    private List<Photo> photos = new ArrayList<>();

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    public interface OnAddMediaListener {
        void onaddMedia();
    }

    private OnAddMediaListener mOnAddMediaListener;

    public MediaHousingAdapter(OnAddMediaListener onAddMediaListener) {
        this.mOnAddMediaListener = onAddMediaListener;
    }

    /**
     * When isvideo is true, the add tile uses the video image whatever isPingzheng says.
     */
    public MediaHousingAdapter(OnAddMediaListener onAddMediaListener,boolean isvideo) {
        this.mOnAddMediaListener = onAddMediaListener;
        this.video = isvideo;
    }

    /**
     * A null list leaves the current items and skips the notify, but albums is still replaced. A
     * null list1 becomes an empty list, so albums is never null after this call.
     */
    public void setDataAll(List<MediaEntity> list, List<Album> list1) {
        if (list != null) {
            mMediaList.clear();
            mMediaList.addAll(list);
            notifyDataSetChanged();
        }

        albums = list1;

        if (list1 == null) {
            albums = new ArrayList<>();
        }

    }

    /**
     * Returns the live internal list, so changes made through it skip any adapter notification.
     */
    public List<MediaEntity> getData() {
        return mMediaList;
    }

    /**
     * Copies the entries rather than keeping the argument. Passing null is ignored.
     */
    public void setData(List<MediaEntity> list) {
        if (list != null) {
            mMediaList.clear();
            mMediaList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Adds one position for the add tile. For example, 3 items give 4 positions (0–2 media, 3
        // add), and an empty list gives 1.
        return mMediaList.size() != 0 ? mMediaList.size() + 1 : 1;
    }


    @Override
    public int getItemViewType(int position) {
        // The add tile is always the last position. The empty-list check also makes the lone
        // position 0 an add tile.
        return position == mMediaList.size() || mMediaList.size() == 0
                ? TYPE_ADD
                : TYPE_MEDIA;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPicture;
        LinearLayout llDelete;
        TextView tvDuration;

        ViewHolder(View view) {
            super(view);
            ivPicture = view.findViewById(R.id.ivPicture);
            llDelete = view.findViewById(R.id.llDelete);
            tvDuration = view.findViewById(R.id.tvDuration);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Both view types inflate the same layout. The add tile reuses ivPicture and hides
        // llDelete.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_media2, parent, false);
        return new ViewHolder(view);
    }


    protected OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            if (video) {
                viewHolder.ivPicture.setImageResource(R.drawable.add_vidio);
            } else if (isPingzheng) {
                viewHolder.ivPicture.setImageResource(R.drawable.add_pingzheng);
            } else {
                viewHolder.ivPicture.setImageResource(R.drawable.add_img);
            }
            viewHolder.ivPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddMediaListener.onaddMedia();
                }
            });
            // INVISIBLE keeps the delete area's space in the layout, so add and media tiles stay
            // the same size.
            viewHolder.llDelete.setVisibility(View.INVISIBLE);
        } else {
            // Holders are recycled across both types, so visibility must be set again here after
            // an add tile hid it.
            viewHolder.llDelete.setVisibility(View.VISIBLE);
            viewHolder.llDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time, because the bound position goes stale once
                    // earlier tiles are deleted. NO_POSITION means the holder is already being
                    // removed.
                    int currentPosition = viewHolder.getAdapterPosition();
                    if (currentPosition != RecyclerView.NO_POSITION) {

                        MediaEntity workFlow = mMediaList.get(currentPosition);
                        // Removes the album at the same index only when one exists.
                        if (albums != null && currentPosition < albums.size()) {

                            albums.remove(currentPosition);
                        }

                        // Called before any list changes, so the listener still sees the entity
                        // inside mMediaList.
                        if (onRemoveListener != null) {
                            onRemoveListener.onRemove(workFlow);
                        }

                        // Pruned only for entries whose getNumber() is 99. Every entry with an
                        // equal final path is dropped, and removal goes through the iterator so
                        // the loop can modify the list.
                        if (has != null && workFlow.getNumber() == 99) {

                            Iterator<MediaEntity> t = has.iterator();
                            while (t.hasNext()) {
                                if (t.next().getFinalPath().equals(workFlow.getFinalPath())) {
                                    t.remove();
                                }
                            }
                        }

                        if (selects != null) {

                            Iterator<MediaEntity> t = selects.iterator();
                            while (t.hasNext()) {
                                if (t.next().getFinalPath().equals(workFlow.getFinalPath())) {
                                    t.remove();
                                }
                            }
                        }

                        if (photos != null) {

                            Iterator<Photo> t = photos.iterator();
                            while (t.hasNext()) {
                                if (t.next().path.equals(workFlow.getFinalPath())) {
                                    t.remove();
                                }
                            }
                        }


                        // notifyItemRangeChanged makes the shifted tiles rebind. Example: deleting
                        // index 1 of 4 leaves 3 items, so positions 1–3 are refreshed, including
                        // the add tile, which is now at 3.
                        mMediaList.remove(currentPosition);
                        notifyItemRemoved(currentPosition);
                        notifyItemRangeChanged(currentPosition, mMediaList.size());
                    }
                }
            });

            MediaEntity entity = mMediaList.get(position);
            String path = entity.getFinalPath();

            // With no MIME type, the duration label is simply hidden.
            if (TextUtils.isEmpty(entity.getMimeType())) {
                viewHolder.tvDuration.setVisibility(View.GONE);
            } else {
                int mimeType = MimeType.getFileType(entity.getMimeType());
                long duration = entity.getDuration();
                // The label is visible when the file type is 2, but its icon and text are set only
                // when the type equals MimeType.ofVideo().
                viewHolder.tvDuration.setVisibility(mimeType == 2 ? View.VISIBLE : View.GONE);
                if (mimeType == MimeType.ofVideo()) {
                    Drawable videoIcon = ContextCompat.getDrawable(viewHolder.ivPicture.getContext(), R.drawable.phoenix_video_icon);
                    StringUtils.INSTANCE.modifyTextViewDrawable(viewHolder.tvDuration, videoIcon, 0);
                    // A zero duration shows an empty label instead of a formatted time.
                    if (duration == 0) {
                        viewHolder.tvDuration.setText("");
                    } else {
                        viewHolder.tvDuration.setText(DateUtils.INSTANCE.timeParse(duration));
                    }
                }
            }

            // centerCrop fills the square tile, and the color placeholder shows while Glide loads
            // the path.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.color.color_f6)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(viewHolder.itemView.getContext())
                    .load(path)
                    .apply(options)
                    .into(viewHolder.ivPicture);

            // The click handler is attached only if a listener was registered before this bind.
            // Tiles bound earlier get it on their next rebind.
            if (mItemClickListener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int currentPosition = viewHolder.getAdapterPosition();
                        mItemClickListener.onItemClick(currentPosition, v);
                    }
                });
            }
        }
    }


    /**
     * Optional. Delete works without it.
     */
    private OnRemoveListener onRemoveListener;

    public interface OnRemoveListener {
        void onRemove(MediaEntity entity);
    }

    public void setOnRemoveListener(OnRemoveListener onRemoveListener) {
        this.onRemoveListener = onRemoveListener;
    }
}
