/*
 * Builds a vertical list of tour summary sections from a TourDTO. Each section is a SummaryView
 * with a title and either a brief text or rows of AddrDetailView entries. setData clears the
 * container, then adds sections in a fixed order, skipping any whose text is empty or whose list
 * is null or empty. It hides the whole view when no section was added. Rows for scenic spots,
 * lodging and activities open SightSpotActivity, TourHotleActivity or TourAcActivity, passing the
 * related data as a Serializable extra.
 */
package sz.xinagdao.xiangdao.view.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.tour.detail.houtle.TourHotleActivity;
import sz.xinagdao.xiangdao.activity.detail.tour.sightSpot.SightSpotActivity;
import sz.xinagdao.xiangdao.activity.detail.tour.sightSpot.TourAcActivity;
import sz.xinagdao.xiangdao.model.TourDTO;

public class TravelSummary extends LinearLayout {
    private Context context;
    /**
     * Container the sections are added to. It is emptied at the start of every setData, so
     * repeated calls don't stack duplicate sections.
     */
    private LinearLayout ll_add_summary;

    public TravelSummary(Context context) {
        super(context);
        init(context);
    }

    public TravelSummary(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(final Context context) {
        this.context = context;
        inflate(context, R.layout.view_travel_summary, this);
        ll_add_summary = findViewById(R.id.ll_add_summary);
    }

    /**
     * tourDTO must be non-null. Text sections use TextUtils.isEmpty, so both null and empty text
     * skip a section. List sections need a non-null, non-empty list.
     */
    public void setData(TourDTO tourDTO) {
        ll_add_summary.removeAllViews();
        String s = tourDTO.getOverviewSubject();
        if (!TextUtils.isEmpty(s)) {
            SummaryView summaryView = new SummaryView(context);
            summaryView.setTitle("主题");
            summaryView.setBrief(s);
            ll_add_summary.addView(summaryView);
        }
        s = tourDTO.getOverviewCharacter();
        if (!TextUtils.isEmpty(s)) {
            SummaryView summaryView = new SummaryView(context);
            summaryView.setTitle("团队性质");
            summaryView.setBrief(s);
            ll_add_summary.addView(summaryView);
        }
        s = tourDTO.getOverviewDrive();
        if (!TextUtils.isEmpty(s)) {
            SummaryView summaryView = new SummaryView(context);
            summaryView.setTitle("交通");
            summaryView.setBrief(s);
            ll_add_summary.addView(summaryView);
        }
        List<TourDTO.Scenic> scenicList = tourDTO.getScenicList();
        if (scenicList != null && scenicList.size() > 0) {
            SummaryView summaryView = new SummaryView(context);
            summaryView.setTitle("游玩");
            // All scenic spots collapse into a single row labelled with their count; for example,
            // three spots give a label starting with 3. The id -1 marks this row, so a tap opens
            // the whole list rather than one spot.
            summaryView.setAddAddrDetail(scenicList.size() + "个景点", -1, scenicList);
            ll_add_summary.addView(summaryView);
        }
        List<TourDTO.House> houseList = tourDTO.getAccommodationHouseList();
        if (houseList != null && houseList.size() > 0) {
            SummaryView summaryView = new SummaryView(context);
            summaryView.setTitle("住宿");
            // List sections hide the brief text and show one tappable row per item. Activities and
            // inspected houses below are built the same way.
            summaryView.setNoBrief();
            for (TourDTO.House h : houseList) {
                summaryView.setAddAddrDetail(h);
            }
            ll_add_summary.addView(summaryView);
        }
        List<TourDTO.ActivityList> activityList = tourDTO.getActivityList();
        if (activityList != null && activityList.size() > 0) {
            SummaryView summaryView = new SummaryView(context);
            summaryView.setTitle("活动");
            summaryView.setNoBrief();
            for (TourDTO.ActivityList a : activityList) {
                summaryView.setAddAddrDetail(a);
            }
            ll_add_summary.addView(summaryView);
        }
        s = tourDTO.getOverviewRepast();
        if (!TextUtils.isEmpty(s)) {
            SummaryView summaryView = new SummaryView(context);
            summaryView.setTitle("餐食");
            summaryView.setBrief(s);
            ll_add_summary.addView(summaryView);
        }


        s = tourDTO.getOverviewServe();
        if (!TextUtils.isEmpty(s)) {
            SummaryView summaryView = new SummaryView(context);
            summaryView.setTitle("团队服务");
            summaryView.setBrief(s);
            ll_add_summary.addView(summaryView);
        }
        s = tourDTO.getOverviewLine();
        if (!TextUtils.isEmpty(s)) {
            SummaryView summaryView = new SummaryView(context);
            summaryView.setTitle("线路");
            summaryView.setBrief(s);
            ll_add_summary.addView(summaryView);
        }
        // Inspected houses reuse the House row, so a tap opens TourHotleActivity just as a lodging
        // row does.
        List<TourDTO.House> houseList2 = tourDTO.getInspectHouseLinkList();
        if (houseList2 != null && houseList2.size() > 0) {
            SummaryView summaryView = new SummaryView(context);
            summaryView.setTitle("考察房源");
              for (TourDTO.House h : houseList2) {
                summaryView.setAddAddrDetail(h);
            }
            summaryView.setNoBrief();
            ll_add_summary.addView(summaryView);
        }

        // Hides the whole summary when every source was empty or missing.
        if (ll_add_summary.getChildCount() == 0) {
            setVisibility(GONE);
        }
    }

    /**
     * One titled section holding a title, an optional brief and a container for rows. Its rows are
     * built with the outer view's context field.
     */
    class SummaryView extends LinearLayout {
        TextView tv_title;
        TextView tv_brief;
        LinearLayout ll_add_addr_detail;

        public SummaryView(Context context) {
            super(context);
            inflate(context, R.layout.view_summary, this);
            tv_title = findViewById(R.id.tv_title);
            tv_brief = findViewById(R.id.tv_brief);
            ll_add_addr_detail = findViewById(R.id.ll_add_addr_detail);
            // Clears the row container so that it holds only rows added through the
            // setAddAddrDetail methods.
            ll_add_addr_detail.removeAllViews();
        }

        public void setTitle(String s) {
            tv_title.setText(s);
        }

        public void setBrief(String s) {
            tv_brief.setText(s);
        }

        /**
         * Builds the scenic summary row from the label text, the id that routes its tap, and the
         * full list that is handed on to the next screen.
         */
        public void setAddAddrDetail(String d, int id, List<TourDTO.Scenic> scenicList) {
            AddrDetailView addrDetailView = new AddrDetailView(context);
            addrDetailView.setDetail(d, id);
            addrDetailView.setScenicList(scenicList);
            ll_add_addr_detail.addView(addrDetailView);
        }

        public void setAddAddrDetail(TourDTO.House h) {
            AddrDetailView addrDetailView = new AddrDetailView(context);
            addrDetailView.setDetail(h);
            ll_add_addr_detail.addView(addrDetailView);
        }

        public void setAddAddrDetail(TourDTO.ActivityList a) {
            AddrDetailView addrDetailView = new AddrDetailView(context);
            addrDetailView.setDetail(a);
            ll_add_addr_detail.addView(addrDetailView);
        }

        public void setNoBrief() {      tv_brief.setVisibility(GONE);
        }
    }




    /**
     * One tappable row whose tap target depends on which setter filled it. An id of -1 opens the
     * scenic list; otherwise, a stored house or activity opens its own screen.
     */
    class AddrDetailView extends LinearLayout {
        TextView tv_detail;
        ImageView iv_next;
        LinearLayout ll_addr_detail;
        private Context context;
        /**
         * Defaults to 0. Only the scenic row sets -1, so house and activity rows fall through to
         * the else branch.
         */
        private int id;
        List<TourDTO.Scenic> scenicList;
        TourDTO.ActivityList activityList;
        TourDTO.House accommodationHouse;

        public AddrDetailView(Context context) {
            super(context);
            init_(context);
        }

        public AddrDetailView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            init_(context);
        }

        private void init_(final Context context) {
            this.context = context;
            inflate(context, R.layout.view_addr_detail, this);
            tv_detail = findViewById(R.id.tv_detail);
            iv_next = findViewById(R.id.iv_next);
            ll_addr_detail = findViewById(R.id.ll_addr_detail);
            ll_addr_detail.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (id == -1) {
                        Intent intent = new Intent(context, SightSpotActivity.class);
                        Bundle bundle = new Bundle();
                        // The list is cast to Serializable, so the list given to setScenicList
                        // must be a Serializable implementation at runtime.
                        bundle.putSerializable("scenicList", (Serializable) scenicList);
                        intent.putExtras(bundle);
                        context.startActivity(intent);

                    } else {
                        // Each row sets only one of accommodationHouse and activityList, so at
                        // most one activity starts per tap. A row with neither does nothing.
                        if(accommodationHouse!=null){
                            //住宿跳转
                            Intent intent = new Intent(context, TourHotleActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("accommodationHouse", accommodationHouse);
                            intent.putExtras(bundle);
                            context.startActivity(intent);

                        }
                        if(activityList!=null){//活动直接跳转
                            Intent intent = new Intent(context, TourAcActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("activityList",activityList);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }

                    }
                }
            });
        }

        public void setDetail(String d, int id) {
            tv_detail.setText(d);
            this.id = id;
        }

        public void setScenicList(List<TourDTO.Scenic> scenicList) {
            this.scenicList = scenicList;
        }

        /**
         * house must be non-null; its bizName becomes the row label. The same holds for the
         * activity's title in the overload below.
         */
        public void setDetail(TourDTO.House house) {
             this.accommodationHouse=house;
            tv_detail.setText(house.getBizName());

        }

        public void setDetail(TourDTO.ActivityList activityList) {
            this.activityList=activityList;
            tv_detail.setText(activityList.getActivityTitle());

        }
    }
}
