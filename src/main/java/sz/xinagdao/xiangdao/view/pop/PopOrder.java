/*
 * Shows a full-screen bottom popup that summarizes a pay order. The constructor only looks up
 * views. setData writes the header texts and date line, appends generated OderMsgView rows to
 * ll_add, fills the fixed deposit row, and only then wires the two close targets. show_ dims the
 * host Activity, and dismissal restores full opacity. The context must be an Activity.
 */
package sz.xinagdao.xiangdao.view.pop;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.PayOrderDetail;
import sz.xinagdao.xiangdao.utils.AppUtil;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.view.OderMsgView;

public class PopOrder extends PopupWindow {
    private TextView tv_villageName;
    private TextView tv_date;
    private TextView tv_phone;
    /**
     * The deposit row comes from the layout itself, while the other rows are inflated in setData.
     */
    private OderMsgView oderMsgView2;
    private TextView tv_infoTitle;
    /**
     * Container that receives the rows setData inflates. Nothing here ever clears it.
     */
    private LinearLayout ll_add;

    private ImageView iv_dismiss;

    private Context context;
    private View v_top;

    /**
     * No click listeners are set here, so iv_dismiss and v_top do nothing until setData runs.
     */
    public PopOrder(View mView, Context context) {
        super(inflateContent(context), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        View contentView = getContentView();
        this.context = context;
        setAnimationStyle(R.style.dialogWindowAnim);
        setOnDismissListener(new poponDismissListener());
        ll_add = (LinearLayout) contentView.findViewById(R.id.ll_add);
        //留出空间，点击消失
        v_top = contentView.findViewById(R.id.v_top);
        iv_dismiss = (ImageView) contentView.findViewById(R.id.iv_dismiss);
        oderMsgView2 = (OderMsgView) contentView.findViewById(R.id.oderMsgView);
        tv_villageName = (TextView) contentView.findViewById(R.id.tv_villageName);
        tv_infoTitle = (TextView) contentView.findViewById(R.id.tv_infoTitle);
        tv_date = (TextView) contentView.findViewById(R.id.tv_date);
        tv_phone = (TextView) contentView.findViewById(R.id.tv_phone);
    }

    class poponDismissListener implements OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }


    private static View inflateContent(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.pop_order, null);
    }

    public void show_(View mView) {
        backgroundAlpha(0.7f);
        showAtLocation(mView, Gravity.BOTTOM, 0, 0);
    }

    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * A journeyId above 0 picks the journey brief and title; otherwise the business name and title
     * are used. For example, journeyId 0 shows getBizName.
     */
    public void setData(PayOrderDetail.JsonBean jsonBean) {
        if (jsonBean.getJourneyId() > 0) {
            tv_villageName.setText(jsonBean.getJourneyBrief());
            tv_infoTitle.setText(jsonBean.getJourneyTitle());
        } else {
            tv_villageName.setText(jsonBean.getBizName());
            tv_infoTitle.setText(jsonBean.getTitle());
        }
        long rentBeginTime = jsonBean.getRentBeginTime();
        long rentEndTime = jsonBean.getRentEndTime();
        // Both rent times are formatted by CommonUtil.getTimeNoYear and joined with the night
        // count from getDay.
        tv_date.setText(CommonUtil.getTimeNoYear(rentBeginTime) + "入住~" + CommonUtil.getTimeNoYear(rentEndTime) + "离店 共" + jsonBean.getDay() + "晚");
        tv_phone.setText("联系手机：" + jsonBean.getPhone());

        LayoutInflater inflater = LayoutInflater.from(context);
        // Each row is inflated from order_view with no parent and appended. A second setData call
        // therefore adds another set of rows beneath the first.
        OderMsgView oderMsgView1 = (OderMsgView) inflater.inflate(R.layout.order_view, null);
        oderMsgView1.setData("到店支付", "¥" + CommonUtil.subZeroAndDot(jsonBean.getOfflineAmount()));
        ll_add.addView(oderMsgView1);

        String reserveType = jsonBean.getReserveType();
        // The guest-count row appears only for reserve type "10". Putting the null check first
        // avoids calling equals on null. With "10" there are three generated rows; with any other
        // value there are two.
        if (reserveType != null && reserveType.equals("10")) {
            OderMsgView oderMsgView5 = (OderMsgView) inflater.inflate(R.layout.order_view, null);
            oderMsgView5.setData("入住人数(人)", String.valueOf(jsonBean.getReserveNumber()));
            ll_add.addView(oderMsgView5);
        }

        OderMsgView oderMsgView3 = (OderMsgView) inflater.inflate(R.layout.order_view, null);
        // reserveType is passed through unchecked, so it may be null here.
        oderMsgView3.setData("预订房型", AppUtil.getReserveType(reserveType));
        ll_add.addView(oderMsgView3);

        double payRatio = jsonBean.getPayRatio();
        // The pay amount is shown as returned, while payRatio is first turned into text. For
        // example, 30.0 becomes "30.0" before subZeroAndDot processes it.
        oderMsgView2.setData("在线支付保证金", "¥" + jsonBean.getPayAmount());
        oderMsgView2.setShowTitle2("(房费的" + CommonUtil.subZeroAndDot(String.valueOf(payRatio)) + "%，可用于抵扣房费)");
        oderMsgView2.setTitleColor("#333333");
        oderMsgView2.setContentColor("#F24B4B");

        // Both the close icon and the blank top area dismiss the popup, which also removes the
        // dim.
        iv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        v_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
