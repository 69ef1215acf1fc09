/*
 * Shows bookable dates with prices in a horizontal list and opens the order screen for a chosen
 * date. setDetail stores the journey title and id and sets the heading. setData turns Sku records
 * into Ku items and binds them, and show() or a tap on ll_more opens a date popup over the same
 * items. The four group/child fields are shared: the popup starts from them, its callback
 * overwrites them, and every order intent carries them. Both order paths first check a stored
 * userId and, when it is 0, ask the host to show login. This requires the context to be an
 * MVPBaseActivity.
 */
package sz.xinagdao.xiangdao.view.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltavel.datepickerlibrary.DatePopupWindow2;
import com.daltavel.datepickerlibrary.DayInfo;
import com.daltavel.datepickerlibrary.Ku;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.tour.order.TourOrderActivity;
import sz.xinagdao.xiangdao.model.Sku;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.utils.ToastUtil;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

/**
 * 详情日期和价格
 */
public class DataPriceView extends LinearLayout {
    private Context context;
    RecyclerView rv_date;
    LinearLayout ll_more;
    TextView tv_date_title;
    List<Ku> kus = new ArrayList<>();
    /**
     * Selection indices handed to DatePopupWindow2.setInitSelect and updated from its callback, so
     * reopening the popup restores the last pick. They are also forwarded to TourOrderActivity.
     */
    private int startGroup = -1, endGroup = 30, startChild = -1, endChild = -1;
    DatePopupWindow2 datePopupWindow;
    String journeyTitle;
    int journeyId;
    private int pageNo = 1;
    public DataPriceView(Context context) {
        super(context);
        init(context);
    }
    public DataPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    private void init(Context context) {
        inflate(context, R.layout.view_date_price, this);
        this.context = context;
        rv_date = findViewById(R.id.rv_date);
        ll_more = findViewById(R.id.ll_more);
        tv_date_title = findViewById(R.id.tv_date_title);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        rv_date.setNestedScrollingEnabled(false);
        rv_date.setLayoutManager(layoutManager);
        ll_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setPopDate();
            }
        });
    }

    public void setDetail(String journeyTitle, int journeyId, String cityName){
        this.journeyTitle = journeyTitle;
        this.journeyId = journeyId;
        // Removes every "市" character from the city name before adding the heading suffix. A null
        // or empty name leaves the heading text unchanged.
        if (!TextUtils.isEmpty(cityName)){
            tv_date_title.setText(cityName.replace("市","")+ "参团日期和价格");
        }
    }

    public void setData(List<Sku> datas){
        // kus is replaced before the empty check. After a null or empty list, show() therefore
        // reports that no dates were found instead of reusing earlier items.
        kus = new ArrayList<>();
        if (datas == null || datas.size() == 0){
            setVisibility(GONE);
            return;
        }else {
            setVisibility(VISIBLE);
            for (Sku sku : datas){
                // Each Ku keeps the Sku date and the price string from CommonUtil.subZeroAndDot,
                // plus the room difference and child prices.
                Ku ku = new Ku(sku.getDayDate(), CommonUtil.subZeroAndDot(sku.getPrice()));
                ku.setRoomDifferencePrice(sku.getRoomDifferencePrice());
                ku.setChildPrice(sku.getChildPrice());
                kus.add(ku);
            }
        }
        PriceAdapter adapter = new PriceAdapter(context,kus);
        rv_date.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener<Ku>() {
            @Override
            public void onItemClick(Ku o, int position) {
                // A stored userId of 0 counts as not logged in. The tap then only opens the login
                // prompt and no order screen starts.
                if (SharedPreferencesUtil.getSpUtil().getInt("userId", 0) == 0){
                    ((MVPBaseActivity)context).showLogin();
                    return;
                }
                Intent intent2 = new Intent(context, TourOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("ku", o);
                // The full date list goes along with the tapped item. The Serializable cast works
                // because kus is always an ArrayList, both from its initializer and from setData.
                bundle.putSerializable("kus", (Serializable) kus);
                intent2.putExtras(bundle);

                // The stored indices are sent as they are. A tap in the list carries whatever the
                // popup last selected, or the initial values if the popup was never used.
                intent2.putExtra("startGroup",startGroup);
                intent2.putExtra("startChild",startChild);
                intent2.putExtra("endGroup",endGroup);
                intent2.putExtra("endChild",endChild);
                intent2.putExtra("journeyTitle",journeyTitle);
                intent2.putExtra("journeyId",journeyId);

                context.startActivity(intent2);
            }
        });
    }

    /**
     * Public entry for the date popup. Unlike the ll_more click, it refuses an empty list and
     * shows a toast instead.
     */
    public void show(){
        if (kus == null || kus.size() == 0){
            ToastUtil.showToast(context,"未获取到预定日期");
            return;
        }
        setPopDate();
    }

    private void setPopDate(){
        LogUtil.d("","startGroup = "+startGroup+ " startChild = "+startChild + " endGroup = "+endGroup + " endChild = "+endChild);
        // The popup range starts today, or at the first item's date when that lies later. It ends
        // at the last item's date. For example, items on day 5 and day 20 seen on day 1 give a
        // range from day 5 to day 20.
        long timeToday = System.currentTimeMillis();
        if (kus.size() > 0 && kus.get(0).getDayDate() > timeToday)
            timeToday = kus.get(0).getDayDate();
        datePopupWindow = new DatePopupWindow2.Builder((MVPBaseActivity)context, CommonUtil.getTimeEN(timeToday)
        ,kus.size()==0?"2022-12-30":CommonUtil.getTime(kus.get(kus.size()-1).getDayDate()),null, rv_date)
                .setInitSelect(startGroup,startChild,endGroup,endChild).setInitDay(false).setKus(kus).setDateOnClickListener(new DatePopupWindow2.DateOnClickListener() {
            @Override
            public void getDate(String startDate, String endDate,int startGroup,int startChild,int endGroup,int endChild, DayInfo info) {
                // The callback's parameters shadow the fields, so the writes go through
                // DataPriceView.this to keep the pick for the next opening.
                DataPriceView.this.startGroup = startGroup;
                DataPriceView.this.startChild = startChild;
                DataPriceView.this.endGroup = endGroup;
                DataPriceView.this.endChild = endChild;
                // The popup closes and the selection is stored before the login check, so a user
                // sent to log in keeps the chosen dates.
                datePopupWindow.dismiss();
                if (SharedPreferencesUtil.getSpUtil().getInt("userId", 0) == 0){
                    ((MVPBaseActivity)context).showLogin();
                    return;
                }

                Intent intent2 = new Intent(context, TourOrderActivity.class);
                Bundle bundle = new Bundle();
                // Unlike the list tap, the chosen Ku comes from the DayInfo the popup returns.
                bundle.putSerializable("ku", info.getKu());
                bundle.putSerializable("kus", (Serializable) kus);
                intent2.putExtras(bundle);

                intent2.putExtra("startGroup",DataPriceView.this.startGroup);
                intent2.putExtra("startChild",DataPriceView.this.startChild);
                intent2.putExtra("endGroup",DataPriceView.this.endGroup);
                intent2.putExtra("endChild",DataPriceView.this.endChild);
                intent2.putExtra("journeyTitle",journeyTitle);
                intent2.putExtra("journeyId",journeyId);

                context.startActivity(intent2);
                LogUtil.d("","startDate_ ="+startDate);
            }
        }).builder();
        datePopupWindow.showAsDropDown(rv_date);
    }

    class PriceAdapter extends CommonAdapter<Ku> {
        /**
         * The item count is captured at construction. setData builds a new adapter each time, so
         * the count matches the bound list.
         */
        private int size = 0;
        public PriceAdapter(Context context, List<Ku> mDatas) {
            super(context, mDatas, R.layout.item_price_date);
            if (mDatas != null)
                this.size = mDatas.size();
        }
        @Override
        public void convert(ViewHolder holder, Ku ku, int position) {
            holder.setText(R.id.tv_price,"¥"+ku.getPrice())
                    .setText(R.id.tv_week, CommonUtil.getWeek(CommonUtil.getTime(ku.getDayDate())))
                    .setText(R.id.tv_day,CommonUtil.getTimeDate3(ku.getDayDate()));
            View view = holder.getView(R.id.view);
            // The extra view appears only on the last item and only when there are at least two.
            // With three items it shows at position 2; with one item it stays hidden.
            if (size > 1 && (position == size-1) ){
                   view.setVisibility(VISIBLE);
            }else {
                view.setVisibility(GONE);
            }
        }
    }
}
