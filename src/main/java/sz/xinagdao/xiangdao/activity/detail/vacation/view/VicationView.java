/*
 * Builds a seasonal holiday card. The constructor inflates the layout and asks AppUtil for the
 * current season index. That index sets the titles, the colours, the frame of the "more" button
 * and which of four background images is used. setData then shows at most four holidays in a
 * two-column grid. It sends item taps to the detail screen and the "more" button to the full list.
 * After the next layout pass it loads the background and sizes it to cover the whole card plus an
 * extra offset.
 */
package sz.xinagdao.xiangdao.activity.detail.vacation.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.vacation.VcationListActvity;
import sz.xinagdao.xiangdao.activity.detail.vacation.detail.VicationDetailActivity;
import sz.xinagdao.xiangdao.model.Holiday;
import sz.xinagdao.xiangdao.utils.AppUtil;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public class VicationView extends LinearLayout {

    private FrameLayout ctlayout;
    ImageView iv_bg;
    private RecyclerView rv_four;
    TextView tv_titele, tv_titele2;

    /**
     * Four background image addresses, indexed by season. Entry type - 1 is loaded in setData, so
     * the order must follow the season numbering 1 to 4 used by getFourSeasonStr.
     */
    List<String> bgs = new ArrayList<>();
    /**
     * Pixel size of the _32 dimension. It is subtracted from the screen width and added to the
     * card height when the background is sized.
     */
    float offset;
    Bitmap bitmap1;
    /**
     * Target background width in pixels: the display width minus offset, fixed at construction.
     */
    float wdith;
    /**
     * Season index from AppUtil.getFourSeason(). It selects the title text, colours, button frame
     * and background image, and it is passed on to the list screen.
     */
    int type = 1;


    TextView tv_more_2;

    public VicationView(Context context) {
        super(context);
        inflate(context, R.layout.view_vication, this);
        this.context = context;
        ctlayout = findViewById(R.id.ctlayout);
        iv_bg = findViewById(R.id.iv_bg);
        tv_titele = findViewById(R.id.tv_titele);
        tv_titele2 = findViewById(R.id.tv_titele2);
        offset = context.getResources().getDimensionPixelOffset(R.dimen._32);
        tv_more_2 = findViewById(R.id.tv_more_2);
        type = AppUtil.getFourSeason();
        // getFourSeasonStr ends each label with a space, so trim() keeps the space out of the
        // middle of this button text. An unknown index leaves only the fixed words.
        tv_more_2.setText("查看更多" + getFourSeasonStr(type).trim() + "康养度假");
        // Casting the context to Activity means this view must be created with an Activity
        // context.
        Display defaultDisplay = ((Activity) context).getWindowManager().getDefaultDisplay();
        wdith = defaultDisplay.getWidth() - offset;
        rv_four = findViewById(R.id.rv_four);
        bgs.add("https://resource.seasonal-stay.example/webApplets/9/1_38.png");
        bgs.add("https://resource.seasonal-stay.example/webApplets/9/1_41.png");
        bgs.add("https://resource.seasonal-stay.example/webApplets/9/1_40.png");
        bgs.add("https://resource.seasonal-stay.example/webApplets/9/1_39.png");
        tv_titele.setText(getFourSeasonStr(type));
        tv_titele.setTextColor(Color.parseColor(AppUtil.getFourSeasonColor(type)));
        tv_titele2.setTextColor(Color.parseColor(AppUtil.getFourSeasonColor(type)));
        tv_more_2.setTextColor(Color.parseColor(AppUtil.getFourSeasonColor(type)));
        // Each season 1 to 4 has its own frame drawable. Any other index keeps the layout's own
        // background.
        if (type == 1) {
            tv_more_2.setBackgroundResource(R.drawable.bg_kuang_vication_6);
        } else if (type == 2) {
            tv_more_2.setBackgroundResource(R.drawable.bg_kuang_vication_6_1);
        } else if (type == 3) {
            tv_more_2.setBackgroundResource(R.drawable.bg_kuang_vication_6_2);
        } else if (type == 4) {
            tv_more_2.setBackgroundResource(R.drawable.bg_kuang_vication_6_3);
        }
    }


    private Context context;

    /**
     * Must run on the main thread and json must not be null. Each call replaces the adapter and
     * the click handlers and registers another one-shot pre-draw listener.
     */
    public void setData(List<Holiday> json) {
        List<Holiday> filter = null;
        // With more than four items, the first four are copied and the "more" button is shown.
        // Example: 6 holidays give a grid of 4 plus the button, while 4 or fewer are shown as
        // passed with the button gone.
        if (json.size() > 4) {
            filter = new ArrayList<>();
            for (Holiday holiday : json) {
                if (filter.size() == 4) {
                    break;
                }
                filter.add(holiday);
            }
            tv_more_2.setVisibility(VISIBLE);
        } else {
            tv_more_2.setVisibility(GONE);
            filter = json;
        }
        // Two columns, so the four-item cap fills at most two rows.
        rv_four.setLayoutManager(new GridLayoutManager(context, 2));
        Adapter adapter = new Adapter(context, filter);
        rv_four.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener<Holiday>() {
            @Override
            public void onItemClick(Holiday o, int position) {
                Intent intent = new Intent(context, VicationDetailActivity.class);
                // The detail screen receives only the id of the tapped holiday.
                intent.putExtra("holidayId", o.getHolidayId());
                context.startActivity(intent);
            }
        });

        tv_more_2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VcationListActvity.class);
                // The full, unfiltered list is sent, so the list screen gets every holiday, not
                // just the four in the grid. The cast needs the runtime list to be Serializable.
                intent.putExtra("holidays", (Serializable) json);
                intent.putExtra("title", tv_titele.getText().toString());
                intent.putExtra("type", type);
                context.startActivity(intent);
            }
        });

        ViewTreeObserver vto = getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first makes the image load run once per registration.
                // Returning true below lets this frame draw as normal.
                getViewTreeObserver().removeOnPreDrawListener(this);
                // Glide skips its memory cache for this bitmap. The callback runs after layout, so
                // getHeight() gives the card's laid-out height.
                Glide.with(context).asBitmap().load(bgs.get(type - 1)).skipMemoryCache(true).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        bitmap1 = resource;
                        ViewGroup.LayoutParams layoutParams = ctlayout.getLayoutParams();
                        // The frame behind the card is made offset pixels taller than this view's
                        // current height.
                        layoutParams.height = (int) (getHeight()+offset);
                        float bt_width = bitmap1.getWidth();
                        float bt_hegiht = bitmap1.getHeight();
                        // This is the height that keeps the bitmap's aspect ratio at width wdith.
                        // Example: wdith 1000 and a 500 x 800 bitmap give 1000 / 500 * 800 = 1600.
                        float iv_height = wdith / bt_width * bt_hegiht;
                        LogUtil.d("", "width = " + wdith);
                        LogUtil.d("", "bt_width = " + bt_width);
                        LogUtil.d("", "bt_hegiht = " + bt_hegiht);
                        LogUtil.d("", "iv_height = " + iv_height);
                        LogUtil.d("", "getHeight = " + layoutParams.height);
                        /**
                         * 当图片太窄
                         * 当多于4个需要自适应
                         */
                        if (iv_height < layoutParams.height||json.size()>4) {
                            LogUtil.d("", "111111111111111111111 ");
                            // The image is never shorter than the frame, and with more than four
                            // holidays it is set to exactly the frame height. CENTER_CROP then
                            // fills that area without distortion. Example: a frame of 1700 and a
                            // computed 1600 give 1700.
                            iv_height = layoutParams.height;
                        }
                        iv_bg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // The frame gets its new height here, because layoutParams is the same
                        // object changed above.
                        ctlayout.setLayoutParams(layoutParams);
                        ViewGroup.LayoutParams layoutParams1 = iv_bg.getLayoutParams();
                        layoutParams1.width = (int) wdith;
                        layoutParams1.height = (int) iv_height;
                        iv_bg.setLayoutParams(layoutParams1);
                        iv_bg.setImageBitmap(bitmap1);
                    }
                });


                return true;
            }
        });


    }


    /**
     * Maps season index 1 to 4 to a label ending in a space. Any other value gives an empty
     * string.
     */
    private String getFourSeasonStr(int type) {
        switch (type) {
            case 1:
                return "踏青 ";
            case 2:
                return "避暑 ";
            case 3:
                return "秋游 ";
            case 4:
                return "过冬 ";
            default:
                return "";
        }
    }


    /**
     * Binds one holiday per grid cell using item_vication. The brief text takes its season colour
     * from the enclosing view's type.
     */
    class Adapter extends CommonAdapter<Holiday> {

        public Adapter(Context context, List<Holiday> data) {
            super(context, data, R.layout.item_vication);
        }

        @Override
        public void convert(ViewHolder holder, Holiday s, int position) {
            TextView tv_old_money = (TextView) holder.getView(R.id.tv_old_money);
            int min = s.getMinComboDay();
            int max = s.getMaxComboDay();
            // Brief examples: min 3 and max 5 give "3~5晚套餐". Min and max both 2 give "3天2晚套餐",
            // because max + 1 is added as numbers before the string join.
            int comboDay = min;
            String brief = comboDay + "~" + max + "晚套餐";
            if (min == max) {
                brief = max + 1 + "天" + comboDay + "晚套餐";
            }
            tv_old_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            tv_old_money.getPaint().setAntiAlias(true);
            holder.setImagByGlide(R.id.iv, (s.getHolidayCover()));
            // Both prices pass through CommonUtil.subZeroAndDot on their string form. The original
            // price is drawn struck through and anti-aliased.
            tv_old_money.setText("¥" + CommonUtil.subZeroAndDot(String.valueOf(s.getOriginalPrice())));
            holder.setText(R.id.tv_payAmount, CommonUtil.subZeroAndDot(String.valueOf(s.getPrice()))).setText(R.id.tv_brief, brief).setText(R.id.tv_note, "起/" + s.getComboDay() + "晚").setText(R.id.tv_name, s.getHolidayTitle());
            ((TextView) holder.getView(R.id.tv_brief)).setTextColor(Color.parseColor(AppUtil.getFourSeasonColor(type)));
        }
    }
}
