/*
 * Binds one surroundings entry per row: its title and brief, a divider hidden on the last row, and
 * a horizontal media list parsed from the item's linkMedia string. Each comma-separated entry of
 * the form type-url becomes an Album. Type 1 entries go only into the album list; other types also
 * go into a separate url list. Both lists, together with the shared SwitchVideo2 player, go to a
 * new HouseVideoAdapter, and the inner list is hidden when there is no usable media string.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.video.switchplay.SwitchVideo2;
import sz.xinagdao.xiangdao.model.Album;
import sz.xinagdao.xiangdao.model.IndexDetail;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public class ZhouDetailAdapter extends CommonAdapter<IndexDetail.HouseSurroundingsList> {

    List<IndexDetail.HouseSurroundingsList> mDatas;

    private Context context;
    /**
     * Supplied by the caller and shared by the media adapters of all rows.
     */
    private SwitchVideo2 detailPlayer;

    public ZhouDetailAdapter(Context context, List<IndexDetail.HouseSurroundingsList> mDatas, SwitchVideo2 detailPlayer) {
        super(context, mDatas, R.layout.item_zhou_detail);
        this.context = context;
        this.detailPlayer = detailPlayer;
        this.mDatas = mDatas;
    }

    @Override
    public void convert(ViewHolder holder, IndexDetail.HouseSurroundingsList item, int position) {

        holder.setText(R.id.tv_title,item.getTitle()).setText(R.id.tv_brief,item.getBrief());

        View view_line = holder.getView(R.id.view_line);
        // Only the last row, where position equals size minus one, hides its divider.
        if(mDatas.size() -1 == position){
            view_line.setVisibility(View.GONE);
        }else{
            view_line.setVisibility(View.VISIBLE);
        }
        RecyclerView recycle = (RecyclerView) holder.getView(R.id.rv);
        // A new layout manager and adapter are made for the inner list on every bind.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recycle.setLayoutManager(manager);
        ArrayList<Album> albumList = new ArrayList<>();
        ArrayList<String> urlList = new ArrayList<>();
        String linkMedia = item.getLinkMedia();
        if (!TextUtils.isEmpty(linkMedia)) {
            String[] mediaTemp = linkMedia.split(",");
            if (mediaTemp != null && mediaTemp.length > 0) {
                for (String str : mediaTemp) {
                    if (!TextUtils.isEmpty(str)) {
                        // Only entries that split into exactly two parts are kept, so a url
                        // containing "-" is skipped. The first part must be an integer, or
                        // parseInt throws NumberFormatException. Example: "1-a.jpg,2-b.mp4" yields
                        // two albums and the url list ["b.mp4"].
                        String[] urlTypes = str.split("-");
                        if (urlTypes != null && urlTypes.length == 2) {
                            Album album = new Album();
                            int type = Integer.parseInt(urlTypes[0]);
                            if (type == 1) {
                                album.setType(type);
                                album.setUrl(urlTypes[1]);
                                albumList.add(album);
                            } else {
                                urlList.add(urlTypes[1]);
                                album.setType(type);
                                album.setUrl(urlTypes[1]);
                                albumList.add(album);
                            }
                        }
                    }
                }

                // The inner adapter also receives the item's biz type and title.
                HouseVideoAdapter adapter = new HouseVideoAdapter(context, albumList, urlList,  detailPlayer);
                adapter.setNeedMaidian(true);
                adapter.setType(item.getBizType());
                adapter.setTitle(item.getTitle());
                recycle.setAdapter(adapter);
                recycle.setVisibility(View.VISIBLE);

            } else {
                // The RecyclerView is hidden here and made visible again above when a recycled
                // row is bound to an item that has media.
                recycle.setVisibility(View.GONE);
            }
        } else {
            // Hides the list for a null or empty linkMedia, so a recycled row does not show an
            // earlier item's media.
            recycle.setVisibility(View.GONE);
        }
    }


}
