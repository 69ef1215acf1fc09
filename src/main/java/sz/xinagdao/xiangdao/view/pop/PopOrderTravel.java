/*
 * Bottom popup on the tour booking screen that shows the price breakdown with a pay button. The
 * constructor inflates its own content view and wires the close, detail and pay clicks. The pay
 * click calls back into TourOrderActivity, so the popup must be built with that activity as
 * context. setData fills the breakdown and the public tv_sum. showUp remembers the anchor and
 * rotates it to 90 degrees. On dismiss, backgroundAlpha resets the window alpha to 1 and rotates
 * that anchor to 270.
 */
package sz.xinagdao.xiangdao.view.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.tour.order.TourOrderActivity;
import sz.xinagdao.xiangdao.utils.CommonUtil;

public class PopOrderTravel extends PopupWindow {
    private Context context;

    View parentView;
    ImageView iv_dismiss;
    View view_top;
    TextView tv_1;
    TextView tv_2;
    TextView tv_diff_one;
    TextView tv_3;
    TextView tv_price;
    TextView tv_diff;
    TextView tv_chlid;
    TextView tv_all;
    LinearLayout ll_diff;
    LinearLayout ll_chlid;
    int heghit;
    public TextView tv_sum;
    TextView tv_pay;
    LinearLayout ll_order_detail;

    /**
     * Anchor view remembered by showUp so the dismiss path can rotate it; stays null if the popup
     * is only shown with showAsDropDown.
     */
    View v;

    public PopOrderTravel(View parentView, Context context) {
        // The parentView argument is replaced by the inflated layout, so the parentView field
        // below holds the popup's own content, not the caller's view.
        parentView = View.inflate(context, R.layout.pop_order_travel, null);
        setContentView(parentView);
        // Height starts as WRAP_CONTENT but showAsDropDown overrides it on API 24 and later.
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);


        this.parentView = parentView;
        this.context = context;
        heghit = context.getResources().getDimensionPixelOffset(R.dimen._58);

        setAnimationStyle(R.style.dialogWindowAnim);
        setOnDismissListener(new poponDismissListener());
        // A non-null background is set because on older Android versions a PopupWindow needs one
        // for outside touches and the back key to dismiss it.
        setBackgroundDrawable(new BitmapDrawable());

        iv_dismiss = parentView.findViewById(R.id.iv_dismiss);
        view_top = parentView.findViewById(R.id.view_top);
        tv_1 = parentView.findViewById(R.id.tv_1);
        tv_2 = parentView.findViewById(R.id.tv_2);
        tv_diff_one = parentView.findViewById(R.id.tv_diff_one);
        tv_3 = parentView.findViewById(R.id.tv_3);
        tv_price = parentView.findViewById(R.id.tv_price);
        tv_diff = parentView.findViewById(R.id.tv_diff);
        tv_chlid = parentView.findViewById(R.id.tv_chlid);
        tv_all = parentView.findViewById(R.id.tv_all);
        ll_diff = parentView.findViewById(R.id.ll_diff);
        ll_chlid = parentView.findViewById(R.id.ll_chlid);
        tv_sum = parentView.findViewById(R.id.tv_sum);
        tv_pay = parentView.findViewById(R.id.tv_pay);
        ll_order_detail = parentView.findViewById(R.id.ll_order_detail);

        iv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopOrderTravel.this.dismiss();
            }
        });
        view_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopOrderTravel.this.dismiss();
            }
        });
        // The clicked view's context is the context used to inflate the layout, so the cast only
        // works when the popup was created with a TourOrderActivity.
        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view != null) {
                    ((TourOrderActivity) view.getContext()).tv_pay();
                }
            }
        });
        // Tapping the order detail area closes the popup.
        ll_order_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopOrderTravel.this.dismiss();
            }
        });

    }

    public void showUp(View parentView) {// pop向上弹出的 窗口
        v = parentView;
        int[] location = new int[2];
        parentView.getLocationOnScreen(location);
        parentView.getLocationOnScreen(location);
        // Rotation is absolute: showing sets the anchor to 90 and dismissing sets it to 270, so
        // each show animates from 270 back to 90 over 300 ms.
        parentView.animate().rotation(90.0f).setInterpolator(new LinearInterpolator()).setDuration(300).start();
        // Gravity 0 with offsets 0,0 places the window using the default gravity, unlike show_ in
        // the order popups, which uses BOTTOM.
        showAtLocation(parentView, 0, 0, 0);
    }

    @Override
    public void showAsDropDown(View anchor) { // pop位于按钮下方的窗口
        // On API 24 and later the height becomes the space from the anchor's visible bottom to the
        // screen bottom. For example, a 1920-pixel screen and an anchor bottom at 400 give 1520,
        // so the popup fills the rest of the screen below the anchor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }

        super.showAsDropDown(anchor);
    }

    /**
     * Same row logic as the order popup, where zero room-difference or child counts hide those
     * rows. It also writes the room price unformatted into tv_diff_one and the bare sum without
     * "¥" into tv_sum, which is public so callers can read or change it.
     */
    public void setData(int count, int count_diff, int count_chlid,
                        String old, String room, String child, String allPrice, String roomPrice, String childPrice,
                        String sum) {

        tv_1.setText("(" + count + " x ¥" + CommonUtil.subZeroAndDot(old) + ")");
        tv_2.setText("(" + count_diff + " x ¥" + CommonUtil.subZeroAndDot(room) + ")");
        tv_3.setText("(" + count_chlid + " x ¥" + CommonUtil.subZeroAndDot(child) + ")");

        ll_diff.setVisibility(count_diff == 0 ? View.GONE : View.VISIBLE);
        ll_chlid.setVisibility(count_chlid == 0 ? View.GONE : View.VISIBLE);

        tv_price.setText("¥" + CommonUtil.subZeroAndDot(allPrice));
        tv_diff.setText("¥" + CommonUtil.subZeroAndDot(roomPrice));
        tv_diff_one.setText("(一人入住一间房补差价" + room + ")");
        tv_chlid.setText("¥" + CommonUtil.subZeroAndDot(childPrice));
        tv_all.setText("¥" + CommonUtil.subZeroAndDot(sum));

        tv_sum.setText(CommonUtil.subZeroAndDot(sum));
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }

    /**
     * Only called with 1 from the dismiss listener, so it undims the window and rotates the
     * remembered anchor to 270; nothing is rotated when showUp was never used.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) context).getWindow().setAttributes(lp);
        if (v != null)
            v.animate().rotation(270.0f).setInterpolator(new LinearInterpolator()).setDuration(300).start();
    }
}
