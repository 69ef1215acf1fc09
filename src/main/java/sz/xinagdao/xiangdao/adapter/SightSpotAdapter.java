/*
 * Binds scenic spots into rows with a cover image, a name and a brief, with a top spacer above the
 * first row only.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.TourDTO;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public class SightSpotAdapter extends CommonAdapter<TourDTO.Scenic> {

    public SightSpotAdapter(Context context, List<TourDTO.Scenic> mDatas) {
        super(context, mDatas, R.layout.item_sight_spot);
    }

    @Override
    public void convert(ViewHolder holder, TourDTO.Scenic entity, int position) {

        // Set both ways so a recycled holder moved away from position 0 hides the spacer again.
        holder.getView(R.id.view_top).setVisibility(position == 0 ? View.VISIBLE:View.GONE);

        holder.setImagByGlide(R.id.iv, entity.getCover());
        holder.setText(R.id.tv_name, entity.getScenicName())
                .setText(R.id.tv_brief, entity.getBrief());

    }


}
