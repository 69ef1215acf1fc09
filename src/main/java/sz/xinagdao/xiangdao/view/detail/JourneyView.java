/*
 * Shows a tour itinerary as a collapsible two-level list. setData puts a list of day steps into
 * rv_journey through FristJourneyAdapter, with the first step expanded. Each step row fills its
 * own inner list through SecondJourneyAdapter. That adapter builds one ViewTour card per linked
 * scenic spot, house or activity, and each card opens its detail screen when tapped. Tapping a
 * step flips its shared show flag, records the row in the adapter's pos field and rebinds every
 * row, so only the tapped row's arrow animates.
 */
package sz.xinagdao.xiangdao.view.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.tour.detail.houtle.TourHotleActivity;
import sz.xinagdao.xiangdao.activity.detail.tour.sightSpot.SightSpotDetiatlActivity;
import sz.xinagdao.xiangdao.activity.detail.tour.sightSpot.TourAcActivity;
import sz.xinagdao.xiangdao.model.TourDTO;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public class JourneyView extends LinearLayout{

    /**
     * Top-level list of steps. Each non-empty setData call gives it a new FristJourneyAdapter.
     */
    RecyclerView rv_journey;

    private Context context;

    public JourneyView(Context context) {
        super(context);
        init(context);
    }

    public JourneyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The layout must be inflated into this view before findViewById can find rv_journey.
     */
    private void init(Context context) {
        inflate(context, R.layout.view_journey2, this);
        this.context = context;
        rv_journey = findViewById(R.id.rv_journey);
        final  LinearLayoutManager layoutManager= new LinearLayoutManager(context);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        // Nested scrolling is off and auto-measure is on, so the list takes the height of all its
        // rows and scrolls with an enclosing scroll container instead of scrolling by itself.
        rv_journey.setNestedScrollingEnabled(false);
        rv_journey.setLayoutManager(layoutManager);



    }


    /**
     * Needs a non-null, non-empty list to show anything. Otherwise the whole view is hidden. The
     * step objects are changed in place because their show flag is the expand state.
     */
    public void setData(List<TourDTO.StepList> stepList){
        if (stepList!=null&&stepList.size()>0){
            if (stepList!=null&&stepList.size()>0){
                // The first step starts expanded. Every other step keeps the show flag it already
                // had.
                stepList.get(0).setShow(true);
            }
            final FristJourneyAdapter fristJourneyAdapter = new FristJourneyAdapter(context, stepList);
            rv_journey.setAdapter(fristJourneyAdapter);
            fristJourneyAdapter.setOnItemClickListener(new OnItemClickListener<TourDTO.StepList>() {
                @Override
                public void onItemClick(TourDTO.StepList stepList, int position) {
                    // The flag is flipped on the clicked item itself, and convert reads it back on
                    // the rebind to show or hide that step's inner list.
                    stepList.setShow(!stepList.isShow());
                    // The position is recorded before the full rebind, so convert can tell the
                    // clicked row, which animates its arrow, from the others, which snap.
                    fristJourneyAdapter.setPos(position);
                    fristJourneyAdapter.notifyDataSetChanged();
                }
            });
        }else {
            setVisibility(GONE);
        }
    }

    /**
     * Maps node types 1 to 8 to their icons. Any other type returns 0, which is not a valid
     * resource id.
     */
    private int getType(int type) {
        switch (type){
            case 1:return R.drawable.tour_1;
            case 2:return R.drawable.tour_2;
            case 3:return R.drawable.tour_3;
            case 4:return R.drawable.tour_4;
            case 5:return R.drawable.tour_5;
            case 6:return R.drawable.tour_6;
            case 7:return R.drawable.tour_7;
            case 8:return R.drawable.tour_8;
            default:return 0;
        }
    }

    /**
     * Binds one node of a step. The row shows its title, description and type icon, plus a stack
     * of ViewTour cards for everything linked to the node.
     */
    class SecondJourneyAdapter extends CommonAdapter<TourDTO.StepList.NodeListDTO>{

        public SecondJourneyAdapter(Context context, List<TourDTO.StepList.NodeListDTO> stepList) {
            super(context,stepList,R.layout.item_second_journey);
        }

        @Override
        public void convert(ViewHolder holder, TourDTO.StepList.NodeListDTO nodeListDTO,
                int position) {
            holder.setText(R.id.tv_depart_note,nodeListDTO.getNodeTitle())
                    .setText(R.id.tv_nodeDesc,nodeListDTO.getNodeDesc());
            ImageView view = holder.getView(R.id.iv_type);
            view.setImageResource(getType(nodeListDTO.getType()));
            LinearLayout add = holder.getView(R.id.ll_add);
            // Bound rows are reused, so cards added by an earlier bind are removed first. Without
            // this, cards from different nodes would pile up.
            add.removeAllViews();

             // Cards are added in a fixed order: scenic spots, then accommodation houses, then
             // inspect houses, then activities. A null or empty list adds no cards.
             List<TourDTO.Scenic> scenicLink = nodeListDTO.getScenicLinkList();
            if (scenicLink!=null&&scenicLink.size()>0){
                for (final TourDTO.Scenic item:scenicLink) {
                    ViewTour viewDetailOrder = new ViewTour(context);
                    viewDetailOrder.setData(item);
                    viewDetailOrder.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, SightSpotDetiatlActivity.class);
                            Bundle bundle = new Bundle();
                            // The detail screen reads the spot back under the key "scenic", so
                            // both sides must use the same key.
                            bundle.putSerializable("scenic", item);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    });
                    add.addView(viewDetailOrder);
                }

            }



            List<TourDTO.House> accommodation = nodeListDTO.getAccommodationHouseLinkList();
            if (accommodation!=null&&accommodation.size()>0){
                for (final TourDTO.House house:accommodation) {
                    ViewTour viewDetailOrder = new ViewTour(context);
                    viewDetailOrder.setData(house);
                    viewDetailOrder.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context,TourHotleActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("accommodationHouse", house);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    });
                    add.addView(viewDetailOrder);

                }

            }

            // Inspect houses open the same hotel screen, under the same "accommodationHouse" key,
            // as accommodation houses.
            List<TourDTO.House> inspect = nodeListDTO.getInspectHouseLinkList();
            if (inspect!=null&&inspect.size()>0){
                for (final TourDTO.House house:inspect) {
                    ViewTour viewDetailOrder = new ViewTour(context);
                    viewDetailOrder.setData(house);
                    viewDetailOrder.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context,TourHotleActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("accommodationHouse", house);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    });
                    add.addView(viewDetailOrder);

                }

            }

            List<TourDTO.ActivityList> activitie = nodeListDTO.getActivityLinkList();
            if (activitie!=null&&activitie.size()>0){
                for (final TourDTO.ActivityList ac:activitie) {
                    ViewTour viewDetailOrder = new ViewTour(context);
                    // Activities use setDate, the ViewTour setter that hides the address and time
                    // lines.
                    viewDetailOrder.setDate(ac);
                    viewDetailOrder.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context,TourAcActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("activityList", ac);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    });
                    add.addView(viewDetailOrder);
                }

            }






        }
    }




    /**
     * Card for one linked item, built from item_tour. Each setter shows or hides fields to fit its
     * item kind. A new card is made for every item, so visibility changes never carry over from
     * one item kind to another.
     */
    class ViewTour extends LinearLayout{
        TextView tv_hotle_name,tv_journey_name,tv_addr,tv_time;

        ImageView iv;

        private Context context;private LinearLayout ll_text;

        public ViewTour(Context context) {
            super(context);
            this.context = context;
            inflate(context, R.layout.item_tour, this);
            tv_hotle_name = findViewById(R.id.tv_hotle_name);
            tv_journey_name = findViewById(R.id.tv_journey_name);
            tv_addr = findViewById(R.id.tv_addr);
            tv_time = findViewById(R.id.tv_time);
            iv = findViewById(R.id.iv);
            ll_text = findViewById(R.id.ll_text);
        }

        /**
         * A null spot leaves the card as inflated. Otherwise the card shows the name, address,
         * opening time and cover image.
         */
        public void setData(TourDTO.Scenic scenic) {
            if (scenic!=null){
                tv_hotle_name.setVisibility(GONE);
                tv_journey_name.setVisibility(VISIBLE);
                tv_time.setVisibility(VISIBLE);
                tv_journey_name.setText(scenic.getScenicName());
                tv_addr.setText("地址："+scenic.getLocationDetail());
                tv_time.setText("开放时间："+scenic.getOpenTime());
                Glide.with(context).load(scenic.getCover()).into(iv);
            }

        }

        /**
         * Shows the business name, address and cover image, and hides the journey-name and time
         * lines. The house must not be null.
         */
        public void setData(TourDTO.House house) {
            tv_hotle_name.setVisibility(VISIBLE);
            tv_journey_name.setVisibility(GONE);
            tv_time.setVisibility(GONE);
            tv_hotle_name.setText(house.getBizName());
            tv_addr.setText("地址："+house.getBizLocationDetail());
            Glide.with(context).load(house.getBizCover()).into(iv);
        }

        /**
         * Keeps only the title and cover. The margins on the title are cleared and ll_text centers
         * its content vertically, so the single line sits in the middle of the image height.
         */
        public void setDate(TourDTO.ActivityList list) {
            ll_text.setGravity(Gravity.CENTER_VERTICAL);
            tv_hotle_name.setVisibility(GONE);
            tv_journey_name.setVisibility(VISIBLE);
            tv_time.setVisibility(GONE);
            tv_addr.setVisibility(GONE);
            tv_journey_name.setText(list.getActivityTitle());
            // The cast holds only while the title's parent in item_tour is a LinearLayout.
            LinearLayout.LayoutParams params = (LayoutParams) tv_journey_name.getLayoutParams();
            params.setMargins(0,0,0,0);
            tv_journey_name.setLayoutParams(params);
            Glide.with(context).load(list.getActivityCover()).into(iv);

        }

    }














    /**
     * Binds one day step: day number, name, brief and an inner list of its nodes, whose visibility
     * follows the step's show flag.
     */
    class FristJourneyAdapter extends CommonAdapter<TourDTO.StepList> {

        private Context context;
        /**
         * Index of the row tapped last. The start value -1 matches no row, so on the first binding
         * every arrow snaps to its state without animating.
         */
        private int pos=-1;

        public FristJourneyAdapter(Context context, List<TourDTO.StepList> list) {
            super(context, list, R.layout.item_frist_journey);
            this.context = context;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        @Override
        public void convert(ViewHolder holder, final TourDTO.StepList stepList, int position) {
            holder.setText(R.id.tv_step_day, String.valueOf(stepList.getStepDay()))
                    .setText(R.id.tv_stepName, stepList.getStepName())
                    .setText(R.id.tv_stepBrief, stepList.getStepBrief());


            final  List<TourDTO.StepList.NodeListDTO> nodeListDTOS = stepList.getNodeList();

            RecyclerView rv_step = holder.getView(R.id.rv_step);
            ImageView imageView = holder.getView(R.id.iv_arrow);
            LinearLayout ll_top_layout = holder.getView(R.id.ll_top_journey);
            if (nodeListDTOS!=null&&nodeListDTOS.size()>0){
                // Each bind gives the inner list a new layout manager and a new
                // SecondJourneyAdapter over this step's nodes.
                final  LinearLayoutManager layoutManager= new LinearLayoutManager(context);
                layoutManager.setSmoothScrollbarEnabled(true);
                layoutManager.setAutoMeasureEnabled(true);
                rv_step.setNestedScrollingEnabled(false);
                rv_step.setLayoutManager(layoutManager);
                rv_step.setAdapter(new SecondJourneyAdapter(context,nodeListDTOS));
                if (stepList.isShow()){

                    rv_step.setVisibility(VISIBLE);

                }else {
                    rv_step.setVisibility(GONE);
                }

                // only the clicked item animates its arrow; the others snap to their state
                if (position==pos){
                    // An expanded step turns its arrow to 0 degrees over 300 ms. A collapsed step
                    // turns it to 180 degrees over 200 ms. Both use an overshoot.
                    if (stepList.isShow()){
                        imageView.animate().rotation(0).setDuration(300).setInterpolator(new OvershootInterpolator()).start();
                    }else {
                        imageView.animate().rotation(180).setDuration(200).setInterpolator(new OvershootInterpolator()).start();
                    }
                }else if (stepList.isShow()){
                    imageView.setRotation(0);
                }else{
                    imageView.setRotation(180);
                }








            }else {
                // A step with no nodes hides its inner list, and its arrow rotation is left as it
                // was.
                rv_step.setVisibility(GONE);

            }




        }
    }




}
