/*
 * Shows one holiday package's details in a full-screen bottom popup, with rows for room type and
 * area, a bed strip, a stay brief, four section titles, a horizontal album of videos and photos,
 * grouped amenity icon panels that collapse and expand, and cards for food, health and play nodes.
 * The constructor inflates the layout and wires the close, toggle and order handlers; setData then
 * rebuilds every section from one ComboListDTO, and show_ anchors the window at the bottom. The
 * order button reads both comboListDTO and activityView, so setData and show_ must run before it
 * does anything. The amenity toggle shares two layout measurements, height and top, which are
 * filled in by posted runnables after layout.
 */
package sz.xinagdao.xiangdao.view.pop;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.adapter.DetailBedAdapter;
import sz.xinagdao.xiangdao.model.Album;
import sz.xinagdao.xiangdao.model.DetailBed;
import sz.xinagdao.xiangdao.model.HolidayDetail;
import sz.xinagdao.xiangdao.model.IndexDetail;
import sz.xinagdao.xiangdao.model.Msg;
import sz.xinagdao.xiangdao.utils.AppUtil;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.RxBus;
import sz.xinagdao.xiangdao.view.DeviceView2;
import sz.xinagdao.xiangdao.view.HousingView;
import sz.xinagdao.xiangdao.view.detail.MealTitleView;
import sz.xinagdao.xiangdao.view.douyin.Dou2Activity;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public class PopSerMeal extends PopupWindow{
    private final String TAG = "PopSerMeal";
    private Context context;
    private MealTitleView meal_1;
    private MealTitleView meal_4;
    private MealTitleView meal_3;
    private MealTitleView meal_2;
    private RecyclerView rv_meal_1;
    private LinearLayout ll_bottom;
    private ImageView iv_dismiss;
    private TextView tv_order;
    private RecyclerView rv_bed;
    private LinearLayout ll_type;
    private LinearLayout ll_add_icom;
    /**
     * The package last passed to setData, kept even when it is null; the order button reads it on
     * each tap.
     */
    public HolidayDetail.ComboListDTO comboListDTO;
    /**
     * Amenity panels built by the latest setData; its size and each panel's getSize decide whether
     * the expand toggle appears.
     */
    private List<DeviceView2> deviceViews = new ArrayList<>();
    private LinearLayout ll_food;
    private LinearLayout ll_mastery;
    private LinearLayout ll_play;
    private TextView tv_more_device;
    private float alpha;
    /**
     * Anchor recorded by show_; the order button returns early while this is null.
     */
    private View activityView;
    /**
     * Full height of ll_add_icom measured after setData's layout, before any clamping; it is 0
     * until that post runs, and the expand branch applies it as is.
     */
    int height;

    private NestedScrollView ns;
    /**
     * Offset of ll_add_icom inside its parent, read after the first layout; collapsing scrolls ns
     * back to it.
     */
    private int top = 0;
    private View view_top;
    private LinearLayout ll_dwellBrief;
    private TextView tv_dwellBrief;

    public PopSerMeal(View view, Context context) {
        // The root is inflated with no parent, so the window size is given here instead: match
        // parent both ways, and focusable so the popup takes key and touch input.
        super(LayoutInflater.from(context).inflate(R.layout.pop_set_meal,null),
                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,true);
        View contentView = getContentView();
        this.context = context;
        setAnimationStyle(R.style.dialogWindowAnim);
        setOnDismissListener(new poponDismissListener());
        // A non-null background is what lets PopupWindow handle outside touches and the back key
        // on older platform versions.
        setBackgroundDrawable(new BitmapDrawable());


        view_top= contentView.findViewById(R.id.view_top);
        ns= contentView.findViewById(R.id.ns);
        meal_1= contentView.findViewById(R.id.meal_1);
        meal_3= contentView.findViewById(R.id.meal_3);
        meal_4= contentView.findViewById(R.id.meal_4);
        ll_type= contentView.findViewById(R.id.ll_type);
        rv_meal_1= contentView.findViewById(R.id.rv_meal_1);
        ll_bottom= contentView.findViewById(R.id.ll_bottom);
        rv_bed= contentView.findViewById(R.id.rv_bed);
        meal_2= contentView.findViewById(R.id.meal_2);
        ll_food= contentView.findViewById(R.id.ll_food);
        ll_mastery= contentView.findViewById(R.id.ll_mastery);
        ll_play= contentView.findViewById(R.id.ll_play);
        iv_dismiss= contentView.findViewById(R.id.iv_dismiss);
        tv_order= contentView.findViewById(R.id.tv_order);
        ll_add_icom= contentView.findViewById(R.id.ll_add_icom);
        tv_more_device= contentView.findViewById(R.id.tv_more_device);
        tv_dwellBrief= contentView.findViewById(R.id.tv_dwellBrief);
        ll_dwellBrief= contentView.findViewById(R.id.ll_dwellBrief);

        // Tapping the top area or the close icon both dismiss the window.
        view_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        iv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv_meal_1.setLayoutManager(linearLayoutManager);

        LinearLayoutManager linearLayoutManagerBed = new LinearLayoutManager(context);
        linearLayoutManagerBed.setOrientation(RecyclerView.HORIZONTAL);
        // The bed strip does not take part in nested scrolling, so horizontal drags on it are not
        // passed to the outer NestedScrollView.
        linearLayoutManagerBed.setSmoothScrollbarEnabled(true);
        rv_bed.setNestedScrollingEnabled(false);
        rv_bed.setLayoutManager(linearLayoutManagerBed);

        tv_more_device.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text itself is the toggle state; only an exact match with the expand
                // label expands, and any other text, including the collapse label, collapses.
                String trim = tv_more_device.getText().toString();
                if(trim.equals("查看全部")){
                    tv_more_device.setText("收起");
                    ViewGroup.LayoutParams layoutParams1 = ll_add_icom.getLayoutParams();
                    // Expands to the natural height recorded after setData; if no setData has laid
                    // out yet, height is still 0.
                    layoutParams1.height = height;
                    layoutParams1.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    ll_add_icom.setLayoutParams(layoutParams1);
                }else {
                    tv_more_device.setText("查看全部");
                    ViewGroup.LayoutParams layoutParams1 = ll_add_icom.getLayoutParams();
                    // Collapsed height uses the same _240 dimension as the clamp applied after
                    // setData.
                    layoutParams1.height = context.getResources().getDimensionPixelOffset(R.dimen._240);
                    layoutParams1.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    ll_add_icom.setLayoutParams(layoutParams1);
                    // The scroll is posted so it runs after the shorter layout is applied,
                    // returning the view to the top of the icon block instead of leaving it past
                    // the shrunken content.
                    tv_more_device.post(new Runnable() {
                        @Override
                        public void run() {
                            ns.smoothScrollTo(0,top);
                        }
                    });
                }
            }
        });

        // Measured once, after the first layout pass; later setData calls do not measure it again.
        tv_more_device.post(new Runnable() {
            @Override
            public void run() {
                top = ll_add_icom.getTop();
                LogUtil.d(TAG,"TOP=="+top);
            }
        });
        tv_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d("","comboid = "+comboListDTO.getComboId());
                // The buy popup is created once on the first tap and reused after that.
                if(popVacationBuy == null){
                    popVacationBuy = new PopVacationBuy(null,context);
                }
                if(activityView == null || comboListDTO == null){
                    return;
                }

                // A stay flag of 0 only posts a "RILI" message with 0 on RxBus for other
                // subscribers; any other value fills the buy popup with this package and shows it
                // over the same anchor.
                switch (comboListDTO.getIsStay()) {
                    case 0:
                        RxBus.get().post(new Msg("RILI",0));
                        break;
                    default:
                       popVacationBuy.setData(comboListDTO);
                        popVacationBuy.show_(activityView);
                        break;
                }

            }
        });
    }
    /**
     * Builds the bed list through AppUtil, replaces the adapter on each call, and hides the strip
     * when the list is empty.
     */
    private void setBeds(String liveType, String bedType,  int liveNumber, String livenumberchoose) {

        List<DetailBed> detailBeds = AppUtil.setBeds(liveType, bedType, liveNumber, livenumberchoose);
        DetailBedAdapter detailBedAdapter = new DetailBedAdapter(context,detailBeds);
        rv_bed.setAdapter(detailBedAdapter);

        rv_bed.setVisibility((detailBeds.size()==0)?View.GONE:View.VISIBLE);
    }


    /**
     * Saves the anchor and its alpha, then shows the popup in the anchor's window at bottom
     * gravity with no offset.
     */
    public void show_(LinearLayout activityView){
        this.activityView = activityView;
        alpha = activityView.getAlpha();
        this.showAtLocation(activityView, Gravity.BOTTOM, 0, 0);
    }

    private PopVacationBuy popVacationBuy;

    /**
     * The package is stored before the null check, so a null call clears it for the order button
     * but leaves the views from the previous package in place.
     */
    public void setData(HolidayDetail.ComboListDTO comboListDTO) {
        this.comboListDTO = comboListDTO;
        if(comboListDTO == null){
            return;
        }
        // Builds the room text from the first comma entry only, by removing a "1-" prefix and
        // appending 室; for example "1-3,100044-1" gives "3室", while "1-0" gives "0室", which is
        // dropped and leaves the text empty.
        String text_shi = "";
        String houseType = comboListDTO.getHouseType();
        if(!TextUtils.isEmpty(houseType)){
            String[] split = houseType.split(",");
            if(split != null && split.length>0){
                String substring = split[0];
                substring = substring.replace("1-", "");
                substring+="室";
                if(!substring.equals("0室")){
                    text_shi = substring;
                }
            }
        }

        LogUtil.d("","shi = "+text_shi);

        ll_type.removeAllViews();
        //全部居住类型
        LayoutInflater inflater = LayoutInflater.from(context);
        String houseTypes = comboListDTO.getHouseType();
        if (!TextUtils.isEmpty(houseTypes)) {
            String[] split = houseTypes.split(",");
            StringBuilder stringBuilder = new StringBuilder();

            // Each entry is id-count; entries with no dash, or with a count of "0", are skipped,
            // and a non-numeric id makes Integer.parseInt throw NumberFormatException.
            for (int i = 0; i < split.length; i++) {
                String s = split[i];//100044-1

                if(s.contains("-")){
                    LogUtil.d("","s "+s);
                    String housetype = s.substring(0, s.indexOf("-"));
                    String num = s.substring(s.indexOf("-") + 1);
                    if(num != null && num.equals("0")){
                        continue;
                    }
                    String houseType2 = AppUtil.getHouseType(Integer.parseInt(housetype));
                    LogUtil.d("","houseType = "+houseType2);
                    // Entries labelled 层 are dropped, entries labelled 卧 always get a trailing
                    // slash, and other labels get a slash except at the last index; for example
                    // "5-2,6-1" with labels X and Y gives "2X/1Y".
                    if(houseType2.equals("层") || houseType2.equals("卧")){
                        if(houseType2.equals("卧")){
                            stringBuilder.append(num+houseType2);
                            stringBuilder.append("/");
                        }
                    }else {
                        if (i == split.length - 1) {
                           stringBuilder.append(num+houseType2);
                        } else {
                            stringBuilder.append(num+houseType2);
                            stringBuilder.append("/");
                        }
                    }
                }
            }
            // A skipped last entry or a 卧 entry can still leave a trailing slash, so one trailing
            // "/" is removed here.
            String houseTypeString = stringBuilder.toString();
            if(!TextUtils.isEmpty(houseTypeString) && houseTypeString.substring(houseTypeString.length()-1).equals("/")){
                houseTypeString = houseTypeString.substring(0,houseTypeString.length()-1);
            }
            ll_type.removeAllViews();
            // Each row is inflated without attaching and then added, so ll_type's layout params
            // apply to it.
            HousingView housingView = (HousingView) inflater.inflate(R.layout.housing_view, ll_type, false);

            housingView.setText("房       型",houseTypeString);
            housingView.setVisible();
            ll_type.addView(housingView);

            //面积
            String area = comboListDTO.getRoomArea();
            // The area row is built only inside the non-empty house type branch, so a package with
            // no house type shows no area even when one is set.
            if ((!TextUtils.isEmpty(area))) {
                HousingView housingView1 = (HousingView) inflater.inflate(R.layout.housing_view, ll_type, false);
                housingView1.setText("面       积",area + "m²");
                ll_type.addView(housingView1);
            }
        }

        setBeds(TextUtils.isEmpty(text_shi)?"":text_shi,
                comboListDTO.getBedType(),
                comboListDTO.getLiveNumber(),
                null);

        //入住简介
        String dwellBrief = comboListDTO.getDwellBrief();
        tv_dwellBrief.setText(dwellBrief);
        // The brief section is hidden when the text is null or empty.
        ll_dwellBrief.setVisibility(TextUtils.isEmpty(dwellBrief)?View.GONE:View.VISIBLE);

        // Section numbers 2, 3 and 4 line up with the node types that are bucketed into food,
        // health and play below.
        meal_1.setLiveType(1);
        meal_1.setLiveName(comboListDTO.getDwellTitle());
        meal_2.setLiveType(2);
        meal_2.setLiveName(comboListDTO.getMealsTitle());
        meal_3.setLiveType(3);
        meal_3.setLiveName(comboListDTO.getHealthTitle());
        meal_4.setLiveType(4);
        meal_4.setLiveName(comboListDTO.getPlayTitle());

        // Photos arrive as comma-separated type-url pairs, for example "1-a.mp4,2-b.jpg"; a pair
        // must split on "-" into exactly two parts, so any URL that contains a dash is dropped.
        String dwellPhotos = comboListDTO.getDwellPhotos();

        List<Album> list = new ArrayList<>();
        ArrayList<String> imageUrls = new ArrayList<>();
        if (!TextUtils.isEmpty(dwellPhotos)) {
            String[] split = dwellPhotos.split(",");
            if(split != null && split.length>0){
                for (String s : split) {
                    if(TextUtils.isEmpty(s)){
                        continue;
                    }
                    String[] split1 = s.split("-");
                    if(split1 != null && split1.length == 2){
                        // Type 1 marks a video, and type 2 marks a photo that is also collected
                        // into imageUrls for the viewer; any other prefix is ignored.
                        if(split1[0].equals("1")){
                            Album album = new Album();
                            album.setType(1);
                            album.setUrl(split1[1]);
                            list.add(album);
                        }else if(split1[0].equals("2")){
                            Album album = new Album();
                            album.setType(2);
                            album.setUrl(split1[1]);
                            list.add(album);
                            imageUrls.add(split1[1]);
                        }

                    }
                }
            }
        }
        LogUtil.d("","albums size = "+list.size());
        Meal1Adapter meal1Adapter = new Meal1Adapter(context,list);
        rv_meal_1.setAdapter(meal1Adapter);

        meal1Adapter.setOnItemClickListener(new OnItemClickListener<Album>() {
            @Override
            public void onItemClick(Album object, int position) {
                int type = object.getType();
                String url = object.getUrl();
                // Videos open the player; photos open the viewer at the first index of that URL in
                // imageUrls, so a repeated URL always opens at its first copy.
                if(type == 1){
                    bofan(url);
                }else {
                    AppUtil.showImags(imageUrls.indexOf(url),imageUrls,context, tv_more_device);
                }
            }
        });


        // Nodes are grouped by node type 2, 3 and 4; null nodes and any other type are left out.
        List<HolidayDetail.ComboListDTO.NodeList> nodeList = comboListDTO.getNodeList();
        List<HolidayDetail.ComboListDTO.NodeList> foods = new ArrayList<>();//食
        List<HolidayDetail.ComboListDTO.NodeList> masterys = new ArrayList<>();//健
        List<HolidayDetail.ComboListDTO.NodeList> plays = new ArrayList<>();//玩

        //设置对应的娱乐生活
        if(nodeList != null){
            for (HolidayDetail.ComboListDTO.NodeList nodeList1 : nodeList) {
                if(nodeList1!=null){
                    int nodeType = nodeList1.getNodeType();
                    if(nodeType == 2){
                        foods.add(nodeList1);
                    }else  if(nodeType == 3){
                        masterys.add(nodeList1);
                    }else  if(nodeType == 4){
                        plays.add(nodeList1);
                    }
                }
            }
        }


        //设置房间介绍
        deviceViews = new ArrayList<>();
        List<IndexDetail.HotelIconListBean> iconBizList = comboListDTO.getIconBizList();
        ll_add_icom.removeAllViews();
        if (iconBizList != null && iconBizList.size() > 0) {
            for (IndexDetail.HotelIconListBean hotelIconListBean : iconBizList) {
                List<IndexDetail.HotelIconListBean.ListBean> hotelIconList = hotelIconListBean.getList();
                List<IndexDetail.HotelIconListBean.ListBean.List2> hotelIconList2 = new ArrayList<>();
                if (hotelIconList != null) {
                    for (IndexDetail.HotelIconListBean.ListBean listBean : hotelIconList) {
                        hotelIconList2.addAll(listBean.getList());
                    }
                }

                if (hotelIconList2.size() > 0) {
                    DeviceView2 deviceView = new DeviceView2(context);
                    deviceView.setData2(hotelIconList2,hotelIconListBean.getName());
                    deviceViews.add(deviceView);
                }
            }
        }
        // Every panel is added in both branches; more than two panels always shows the toggle,
        // while one or two panels show it only when a panel's getSize is above 6.
        if(deviceViews.size()>2){
            tv_more_device.setVisibility(View.VISIBLE);
            for (int i = 0 ; i < deviceViews.size() ; i++) {
                ll_add_icom.addView(deviceViews.get(i));
            }
        }else {

            tv_more_device.setVisibility(View.GONE);

            for (int i = 0 ; i < deviceViews.size() ; i++) {
                ll_add_icom.addView(deviceViews.get(i));
            }
            if(deviceViews.size() == 1 && deviceViews.get(0).getSize()>6){
                tv_more_device.setVisibility(View.VISIBLE);
            }else if(deviceViews.size() == 2 && (deviceViews.get(0).getSize() > 6 || deviceViews.get(1).getSize()>6)){
                tv_more_device.setVisibility(View.VISIBLE);
            }
        }
        // Runs after layout so the full height can be recorded before the block is clamped to
        // _240, and the clamp applies only when the toggle is visible.
        ll_add_icom.post(new Runnable() {
            @Override
            public void run() {
                height = ll_add_icom.getHeight();
              if(tv_more_device.getVisibility() == View.VISIBLE){
                  ViewGroup.LayoutParams layoutParams1 = ll_add_icom.getLayoutParams();
                  layoutParams1.height = context.getResources().getDimensionPixelOffset(R.dimen._240);
                  layoutParams1.width = LinearLayout.LayoutParams.MATCH_PARENT;
                  ll_add_icom.setLayoutParams(layoutParams1);
              }
            }
        });

        //设置食
        ll_food.removeAllViews();
        if(foods.size()>0){
            for (HolidayDetail.ComboListDTO.NodeList food : foods) {
                FoodView foodView= new FoodView(context);
                foodView.setData(food);
                ll_food.addView(foodView);
            }
        }
        //设置健
        ll_mastery.removeAllViews();
        if(masterys.size()>0){
            for (HolidayDetail.ComboListDTO.NodeList mastery : masterys) {
                PalyView palyView= new PalyView(context);
                palyView.setData(mastery);
                ll_mastery.addView(palyView);
            }
        }
        //设置娱
        ll_play.removeAllViews();
        if(plays.size()>0){
            for (HolidayDetail.ComboListDTO.NodeList mastery : plays) {
                PalyView palyView= new PalyView(context);
                palyView.setData(mastery);
                ll_play.addView(palyView);
            }
        }

    }

    /**
     * Opens Dou2Activity with a one-item album list under "homeVideo", starting at position 0 with
     * page number 1 and the flags set below.
     */
    public void bofan(String url) {
        Intent intent = new Intent(context, Dou2Activity.class);

        Bundle bundle = new Bundle();
        List<Album> list = new ArrayList<>();
        Album album = new Album();
        album.setUrl(url);
        list.add(album);

        intent.putExtra("positonTack", true);

        intent.putExtra("position", 0);
        intent.putExtra("last", false);

        bundle.putSerializable("homeVideo", (Serializable) list);
        intent.putExtra("pageNo", 1);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Hides the bottom bar that holds the order button.
     */
    public void setNoBottom() {
        ll_bottom.setVisibility(View.GONE);
    }

    class poponDismissListener implements PopupWindow.OnDismissListener{

        @Override
        public void onDismiss() {
        }
    }

    /**
     * Renders album items; only the first item shows the left spacer, and only videos show the
     * play badge.
     */
    class Meal1Adapter extends CommonAdapter<Album> {

        public Meal1Adapter(Context context, List<Album> datas) {
            super(context, datas, R.layout.item_meal_1);
        }

        @Override
        public void convert(ViewHolder holder, Album album, int position) {
            holder.getView(R.id.v_left).setVisibility(position == 0?View.VISIBLE:View.GONE);
            ImageView iv_bo = (ImageView) holder.getView(R.id.iv_bo);

            int type = album.getType();
            iv_bo.setVisibility(type == 1 ? View.VISIBLE : View.GONE);

            String url = album.getUrl();
            if(type == 1){
                // Video items load their URL with a fixed query suffix appended, while photos load
                // the URL directly.
                holder.setImagByGlide(R.id.iv,url+"?vframe/jpg/offset/1");
            }else {
                holder.setImagByGlide(R.id.iv,url);
            }

        }
    }

    /**
     * Card for a health or play node: a title in brackets, a description that collapses and
     * expands, and either one photo or a horizontal strip of photos.
     */
    class  PalyView extends CoordinatorLayout{
        ImageView iv_play;
        RecyclerView rv_play;
        private TextView tv_play_content;
        private TextView tv_more_play;
        private TextView tv_play_type;

        public PalyView(Context context) {
            super(context);
            inflate(context, R.layout.play_view,this);
            rv_play = findViewById(R.id.rv_play);
            tv_play_content = findViewById(R.id.tv_play_content);
            tv_more_play = findViewById(R.id.tv_more_play);
            tv_play_type= findViewById(R.id.tv_play_type);
            iv_play= findViewById(R.id.iv_play);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            rv_play.setLayoutManager(linearLayoutManager);

            // The first check shows the toggle when the text runs past 4 lines; setData posts a
            // later check based on ellipsis that replaces this result.
            tv_play_content.post(new Runnable() {
                @Override
                public void run() {
                    tv_more_play.setVisibility(tv_play_content.getLineCount()>4?View.VISIBLE:View.GONE);
                }
            });
            tv_more_play.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // As with the amenity toggle, the label text is the state; collapsing goes
                    // back to 4 lines, and expanding sets a max line count large enough to show
                    // the whole text.
                    String trim = tv_more_play.getText().toString();
                    if(trim.equals("收起")){
                        tv_more_play.setText("查看全部");
                        tv_play_content.setMaxLines(4);
                    }else {
                        tv_more_play.setText("收起");
                        tv_play_content.setMaxLines(99999);
                    }


                }
            });
        }
        public void setData(HolidayDetail.ComboListDTO.NodeList mastery) {
            if(mastery != null){
                tv_play_type.setText("【"+mastery.getNodeTitle()+"】");
                tv_play_content.setText(mastery.getNodeDesc());
                // Posted so the text has a Layout; the toggle is shown only when the last laid-out
                // line reports ellipsized characters, and a null layout leaves it unchanged.
                tv_play_content.post(new Runnable() {
                    @Override
                    public void run() {
                        Layout layout = tv_play_content.getLayout();
                        if (layout != null) {
                            int lines = layout.getLineCount();
                            if (lines > 0) {
                                int ellipsisCount = layout.getEllipsisCount(lines-1);
                                if (ellipsisCount > 0) {
                                    LogUtil.d(TAG,"Text is ellipsized");
                                    tv_more_play.setVisibility(VISIBLE);
                                } else {
                                    LogUtil.d(TAG,"Text is not ellipsized");
                                    tv_more_play.setVisibility(GONE);
                                }
                            }
                        } else {
                            LogUtil.d(TAG,"Layout is null");
                        }
                    }
                });

              String nodePhotos =  mastery.getNodePhotos();
               if(!TextUtils.isEmpty(nodePhotos)){
                   String[] split = nodePhotos.split(",");
                   if(split != null && split.length>0){
                       // A single photo goes to iv_play through Glide, and tapping it passes the
                       // whole photo string to the viewer; several photos go to an ImagAdapter
                       // instead.
                       if(split.length == 1){
                           rv_play.setVisibility(View.GONE);
                           iv_play.setVisibility(View.VISIBLE);
                           Context context = PopSerMeal.this.context;
                           String nodePhotos1 = mastery.getNodePhotos();
                           Glide.with(context).load(nodePhotos1).into(iv_play);
                           iv_play.setOnClickListener(new OnClickListener() {
                               @Override
                               public void onClick(View v) {
                                    AppUtil.showImags(mastery.getNodePhotos(),iv_play,context);
                               }
                           });
                       }else {
                           iv_play.setVisibility(View.VISIBLE);
                           iv_play.setVisibility(View.GONE);

                           ImagAdapter imagAdapter = new ImagAdapter(context, Arrays.asList(split));
                           rv_play.setAdapter(imagAdapter);
                       }
                   }
               }

            }
        }
         }
    /**
     * Photo strip adapter; it keeps its own copy of the URLs so a tap can open the viewer on the
     * full list.
     */
    class ImagAdapter extends CommonAdapter<String> {
        private ArrayList<String> imgs = new ArrayList<>();
        public ImagAdapter(Context context, List<String> datas) {
            super(context, datas, R.layout.item_food_img);
            imgs = new ArrayList<>();
            if (datas != null) {
                for (String data : datas) {
                    imgs.add(data);
                }
            }
        }

        @Override
        public void convert(ViewHolder holder, String s, int position) throws ParseException {

            holder.getView(R.id.v_left).setVisibility(position==0?View.VISIBLE:View.GONE);
           ImageView iv =  (ImageView) holder.getView(R.id.iv);
            holder.setImagByGlide(R.id.iv,s);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the one captured when this item was bound.
                    AppUtil.showImags(position,imgs,PopSerMeal.this.context,iv);
                }
            });

        }
    }
    /**
     * Card for a food node, laid out like PalyView but with no description toggle.
     */
    class FoodView extends CoordinatorLayout {
        private TextView tv_food_type;
        private ImageView iv_food;
        private TextView tv_food_content;
        private RecyclerView rv_food;
        public FoodView(Context context) {
            super(context);
            inflate(context, R.layout.food_view,this);
            tv_food_type= findViewById(R.id.tv_food_type);
            iv_food= findViewById(R.id.iv_food);
            tv_food_content= findViewById(R.id.tv_food_content);
            rv_food = findViewById(R.id.rv_food);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            rv_food.setLayoutManager(linearLayoutManager);
        }

        /**
         * food must not be null, because its title is read with no check; the photo handling
         * matches PalyView, except that several photos show the strip and hide the single image.
         */
        public void setData(HolidayDetail.ComboListDTO.NodeList food) {
            tv_food_type.setText("【"+food.getNodeTitle()+"】");
            tv_food_content.setText(food.getNodeDesc());
            String nodePhotos1 =  food.getNodePhotos();
            if(!TextUtils.isEmpty(nodePhotos1)){
                String[] split = nodePhotos1.split(",");
                if(split != null && split.length>0){
                    if(split.length == 1){
                        rv_food.setVisibility(View.GONE);
                        iv_food.setVisibility(View.VISIBLE);
                        Context context = PopSerMeal.this.context;
                        String nodePhotos = food.getNodePhotos();
                        Glide.with(context).load(nodePhotos).into(iv_food);
                        iv_food.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppUtil.showImags(food.getNodePhotos(),iv_food,context);
                            }
                        });
                    }else {
                        rv_food.setVisibility(View.VISIBLE);
                        iv_food.setVisibility(View.GONE);

                        ImagAdapter imagAdapter = new ImagAdapter(context,Arrays.asList(split));
                        rv_food.setAdapter(imagAdapter);
                    }
                }
            }
        }
    }

}
