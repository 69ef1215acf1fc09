/*
 * Shows a full-screen bottom sheet for buying a holiday package, with one row for package one and
 * an optional row for package two. setData fills the labels and decides whether row two appears
 * and whether row one starts selected. Tapping a row records the choice in select and is_stay and
 * recolours both rows. The buy button then posts the is_stay value on RxBus. show_ dims the host
 * activity, and the dismiss listener restores it however the sheet is closed.
 */
package sz.xinagdao.xiangdao.view.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.HolidayDetail;
import sz.xinagdao.xiangdao.model.Msg;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.RxBus;
import sz.xinagdao.xiangdao.utils.ToastUtil;

public class PopVacationBuy extends PopupWindow {
    private Context context;

    TextView tv_old_price;

    LinearLayout ll_1;
    LinearLayout ll_2;
    View view_top;
    TextView tv_buy;
    ImageView iv_dismiss;
    TextView tv_money;
    TextView tv_totalPrice;
    /**
     * 0:默认未选择 1:套餐一 2：套餐二
     */
    private int select = 0;
    /**
     * This is the value posted on purchase: tapping row one sets it to 0 and tapping row two sets
     * it to 1. It starts at 0, and setData never changes it.
     */
    private int is_stay = 0;
    TextView tv_name_1;
    TextView tv_name_2;
    TextView tv_many;

    public PopVacationBuy(View view, Context context) {
        // The window is focusable and covers the whole screen, so outside taps never reach the
        // activity; view_top and iv_dismiss are the close targets instead.
        super(LayoutInflater.from(context).inflate(R.layout.pop_vacation_buy, null),
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, true);
        View view1 = getContentView();
        this.context = context;
        setAnimationStyle(R.style.dialogWindowAnim);
        setBackgroundDrawable(new BitmapDrawable());
        // Restoring alpha here means closing through view_top, iv_dismiss, the buy button or the
        // back key all undo the dimming done by show_.
        setOnDismissListener(new poponDismissListener());
        tv_old_price = view1.findViewById(R.id.tv_old_price);
        // The original price is drawn with a strike-through next to the current total.
        tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        view_top = view1.findViewById(R.id.view_top);
        tv_buy = view1.findViewById(R.id.tv_pop_buy);
        ll_1 = view1.findViewById(R.id.ll_1);
        ll_2 = view1.findViewById(R.id.ll_2);
        tv_buy.setBackgroundResource(R.drawable.bg_red_6);
        iv_dismiss = view1.findViewById(R.id.iv_dismiss);
        tv_money = view1.findViewById(R.id.tv_money);
        tv_totalPrice = view1.findViewById(R.id.tv_totalPrice);
        tv_name_1 = view1.findViewById(R.id.tv_name_1);
        tv_name_2 = view1.findViewById(R.id.tv_name_2);
        tv_many = view1.findViewById(R.id.tv_many);

        view_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        iv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Choosing package one highlights its frame, price and name and greys package two. It sets
        // select to 1 and is_stay to 0; the ll_2 listener mirrors this with 2 and 1.
        ll_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_1.setBackgroundResource(R.drawable.bg_red_9_line);
                ll_2.setBackgroundResource(R.drawable.bg_gray_9_line);
                tv_buy.setBackgroundResource(R.drawable.bg_red_6);
                select = 1;
                tv_money.setTextColor(Color.parseColor("#E24A4D"));
                tv_totalPrice.setTextColor(Color.parseColor("#E24A4D"));
                tv_name_1.setTextColor(Color.parseColor("#333333"));
                tv_name_2.setTextColor(Color.parseColor("#666666"));
                tv_many.setTextColor(Color.parseColor("#666666"));
                is_stay = 0;
            }
        });

        ll_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_1.setBackgroundResource(R.drawable.bg_gray_9_line);
                ll_2.setBackgroundResource(R.drawable.bg_red_9_line);
                tv_buy.setBackgroundResource(R.drawable.bg_red_6);
                select = 2;
                tv_money.setTextColor(Color.parseColor("#666666"));
                tv_totalPrice.setTextColor(Color.parseColor("#666666"));
                tv_name_1.setTextColor(Color.parseColor("#666666"));
                tv_name_2.setTextColor(Color.parseColor("#333333"));
                tv_many.setTextColor(Color.parseColor("#E24A4D"));
                is_stay = 1;
            }
        });

        // With select still 0 the button only shows a toast and the sheet stays open. Otherwise
        // the sheet closes first and then a Msg tagged "RILI" carrying is_stay goes to RxBus
        // subscribers.
        tv_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(select == 0){
                    ToastUtil.showToast(context,"请选择要购买的套餐");
                    return;
                }
                dismiss();
                RxBus.get().post(new Msg("RILI",is_stay));
            }
        });
    }

    /**
     * Both name labels get the same combo title, and prices are formatted by subZeroAndDot. Row
     * two is shown only when getIsStay() is 1. When it is 0, row one is preselected (select = 1)
     * so buying works at once; when it is 1, nothing is preselected and the user must tap a row. A
     * null item leaves the inflated views untouched.
     */
    public void setData(HolidayDetail.ComboListDTO comboItem) {
        if(comboItem != null){
            int isStay = comboItem.getIsStay();
            ll_2.setVisibility(isStay == 1 ? View.VISIBLE : View.GONE);
            tv_name_1.setText(comboItem.getComboTitle());
            tv_name_2.setText(comboItem.getComboTitle());
            tv_totalPrice.setText(CommonUtil.subZeroAndDot(comboItem.getPrice()));
            tv_old_price.setText(("¥" + CommonUtil.subZeroAndDot(comboItem.getOriginalPrice())));
            if(isStay == 0){
                ll_1.setBackgroundResource(R.drawable.bg_red_9_line);
                select = 1;
                tv_money.setTextColor(Color.parseColor("#E24A4D"));
                tv_totalPrice.setTextColor(Color.parseColor("#E24A4D"));
                tv_name_1.setTextColor(Color.parseColor("#333333"));
                tv_name_2.setTextColor(Color.parseColor("#666666"));
                tv_many.setTextColor(Color.parseColor("#666666"));
            }
        }
    }

    /**
     * This lowers the host window to 70% opacity, then anchors the sheet to the bottom of the
     * window that holds view.
     */
    public void show_(View view) {
        backgroundAlpha(0.7f);
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Casting context to Activity means the popup must be built with an Activity context, or this
     * throws ClassCastException.
     */
    private void backgroundAlpha(float v) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();//得到当前activity的布局信息
        lp.alpha = v; //0.0 完全透明，1.0完全不透明
        ((Activity) context).getWindow().setAttributes(lp);
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }
}
