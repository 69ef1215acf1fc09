/*
 * Shows a horizontal strip of tour selling points. It merges lodging houses, activities, inspected
 * houses and scenic spots into one list of TourDTO.House items tagged by type. setData wraps
 * activities and scenic spots in new House objects, so a single adapter can show a cover, title
 * and name for all of them. The type tag picks both the label on each card and the screen a tap
 * opens. When the merged list is empty, the view hides itself.
 */
package sz.xinagdao.xiangdao.view.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.tour.detail.houtle.TourHotleActivity;
import sz.xinagdao.xiangdao.activity.detail.tour.sightSpot.SightSpotDetiatlActivity;
import sz.xinagdao.xiangdao.activity.detail.tour.sightSpot.TourAcActivity;
import sz.xinagdao.xiangdao.model.TourDTO;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public class USPView extends LinearLayout {
    RecyclerView rv_journey;
    TextView tv_titel;
    private Context context;

    public USPView(Context context) {
        super(context);
        init(context);
    }

    public USPView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(final Context context) {
        inflate(context, R.layout.view_journey, this);
        this.context = context;
        rv_journey = findViewById(R.id.rv_journey);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rv_journey.setNestedScrollingEnabled(false);
        rv_journey.setLayoutManager(linearLayoutManager);

        tv_titel = findViewById(R.id.tv_titel);
        // The section title is fixed here rather than passed in by callers.
        tv_titel.setText("行程卖点");


    }

    /**
     * The strip is ordered lodging, activities, inspected houses, then scenic spots. Type tags are
     * 2 for lodging, 3 for an inspected house, 4 for a scenic spot and 5 for an activity.
     */
    public void setData(TourDTO tourDTO) {
        List<TourDTO.House> housesList = new ArrayList<>();
        //住宿
        List<TourDTO.House> houseList = tourDTO.getAccommodationHouseList();
        if (houseList != null && houseList.size() > 0) {
            for (TourDTO.House h : houseList) {
                // The tag is written onto the House objects held by tourDTO itself, so they keep
                // it after this call. A house that appears in both the lodging and inspected lists
                // ends up tagged 3, because that loop runs later.
                h.setType(2);//住宿
            }
            housesList.addAll(houseList);
        }
        //活动
        List<TourDTO.ActivityList> activityList = tourDTO.getActivityList();
        if (activityList != null) {
            for (TourDTO.ActivityList a : activityList) {
                // Activity fields are mapped onto House fields: cover to bizCover, title to
                // bizTitle and brief to bizName. The original activity is kept for the tap
                // handler.
                TourDTO.House h = new TourDTO.House();
                h.setType(5);//活动
                h.setBizCover(a.getActivityCover());
                h.setBizTitle(a.getActivityTitle());
                h.setBizName(a.getActivityBrief());
                h.setActivityList(a);
                housesList.add(h);
            }
        }
        //房源
        List<TourDTO.House> inspectHouseLinkList = tourDTO.getInspectHouseLinkList();
        if (inspectHouseLinkList != null && inspectHouseLinkList.size() > 0) {
            for (TourDTO.House h : inspectHouseLinkList) {
                h.setType(3);//考察房源
            }
            housesList.addAll(inspectHouseLinkList);
        }
        //景点
        List<TourDTO.Scenic> scenicList = tourDTO.getScenicList();
        if (scenicList != null) {
            for (TourDTO.Scenic s : scenicList) {
                // Scenic spots are wrapped the same way: cover, name and brief map to bizCover,
                // bizTitle and bizName, and the original spot is kept for the tap handler.
                TourDTO.House h = new TourDTO.House();
                h.setType(4);//景点
                h.setBizCover(s.getCover());
                h.setBizTitle(s.getScenicName());
                h.setBizName(s.getBrief());
                h.setScenic(s);
                housesList.add(h);
            }
        }
        // Every call sets a new adapter and listener, replacing the previous ones.
        USPAdapter uspAdapter = new USPAdapter(context, housesList);
        rv_journey.setAdapter(uspAdapter);
        uspAdapter.setOnItemClickListener(new OnItemClickListener<TourDTO.House>() {
            @Override
            public void onItemClick(TourDTO.House item, int position) {
                // Types 4 and 5 open their own screens with the wrapped original. Any other type,
                // 2 and 3 here, sends the House itself to TourHotleActivity.
                if (item.getType() == 4) {
                    Intent intent = new Intent(context, SightSpotDetiatlActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("scenic", item.getScenic());
                    intent.putExtras(bundle);
                    context.startActivity(intent);

                } else if (item.getType() == 5) {
                    Intent intent = new Intent(context, TourAcActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("activityList", item.getActivityList());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else {//跳住宿
                    Intent intent = new Intent(context, TourHotleActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("accommodationHouse", item);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }


            }
        });
        // The strip is hidden only when all four sources added nothing.
        if (housesList.size() == 0) {
            this.setVisibility(GONE);
        }
    }

    /**
     * Binds each House card: the image comes from bizCover, bizName goes into tv_locationDetailCut
     * and bizTitle into tv_brief. For an activity, this puts the brief in the first field and the
     * title in the second.
     */
    class USPAdapter extends CommonAdapter<TourDTO.House> {


        public USPAdapter(Context context, List<TourDTO.House> datas) {
            super(context, datas, R.layout.item_usp);

        }

        @Override
        public void convert(ViewHolder holder, TourDTO.House house, int index) {
            holder.setImagByGlide(R.id.iv_usp, house.getBizCover());
            holder
                    .setText(R.id.tv_locationDetailCut, house.getBizName())
                    .setText(R.id.tv_brief, house.getBizTitle());
            TextView tv_type;
            tv_type = holder.getView(R.id.tv_type);
            tv_type.setText(getType(house.getType()));
        }
    }

    /**
     * Maps a type tag to the card label. Tags 2 to 5 have their own labels, and any other value
     * falls back to the default house label.
     */
    private String getType(int type) {
        String type_ = "房源";
        switch (type) {
            case 2:
                type_ = "入住房源";
                break;
            case 3:
                type_ = "考察房源";
                break;
            case 4:
                type_ = "景区";
                break;
            case 5:
                type_ = "活动";
                break;
            default:
                type_ = "房源";
                break;
        }
        return type_;
    }
}
