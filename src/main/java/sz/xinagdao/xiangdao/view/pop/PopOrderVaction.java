/*
 * Shows an order's price breakdown as a full-width popup whose height wraps its content. The
 * constructor inflates the layout, finds the price rows and wires three views to close it. setData
 * fills in the texts and sets whether the return row and the add-price row are visible. showUp
 * opens the popup and turns the given view to 90 degrees. When the popup closes, the dismiss
 * listener resets the Activity window's alpha and turns that same view to 270 degrees.
 */
package sz.xinagdao.xiangdao.view.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import sz.xinagdao.xiangdao.R;

public class PopOrderVaction extends PopupWindow {

    /**
     * This is cast to Activity when the popup closes, so it must be an Activity or dismissal
     * throws ClassCastException.
     */
    private Context context;
    TextView tv_original_price, tv_discont, tv_tao_price, tv_price, tv_return_price, tv_add_price;
    ImageView iv_dismiss;
    View view_top;
    LinearLayout ll_return, ll_add_price, ll_order_detail;
    public TextView tv_sum;
    View parentView;
    /**
     * Holds the view last passed to showUp so the close handler can rotate it back; it stays null
     * until showUp runs.
     */
    View v;
    int heghit ;

    public PopOrderVaction(View view, Context context) {
        parentView = View.inflate(context, R.layout.pop_order_vaction, null);
        setContentView(parentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context=context;
        heghit = context.getResources().getDimensionPixelOffset(R.dimen._58);
        setAnimationStyle(R.style.dialogWindowAnim);
        setOnDismissListener(new poponDismissListener());
        setBackgroundDrawable(new BitmapDrawable());
        iv_dismiss = parentView.findViewById(R.id.iv_dismiss);
        view_top = parentView.findViewById(R.id.view_top);
        tv_original_price = parentView.findViewById(R.id.tv_original_price);
        tv_discont = parentView.findViewById(R.id.tv_discont);
        tv_tao_price = parentView.findViewById(R.id.tv_tao_price);
        tv_price = parentView.findViewById(R.id.tv_price);
        tv_return_price = parentView.findViewById(R.id.tv_return_price);
        tv_add_price = parentView.findViewById(R.id.tv_add_price);
        ll_return = parentView.findViewById(R.id.ll_return);
        ll_add_price = parentView.findViewById(R.id.ll_add_price);
        tv_sum = parentView.findViewById(R.id.tv_sum);
        ll_order_detail = parentView.findViewById(R.id.ll_order_detail);
        // The close icon, the area above the panel and the order-detail row all just dismiss; the
        // dismiss listener then restores the window.
        iv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ll_order_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Records the view so dismissal can turn it back, then starts a 300 ms linear rotation to 90
     * degrees.
     */
    public void showUp(View v) {
        this.v=v;
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        v.getLocationOnScreen(location);
        v.animate().rotation(90f).setInterpolator(new LinearInterpolator()).setDuration(300).start();
        // Gravity 0 with offsets 0,0 places the popup at the top-left of the screen; v only
        // supplies the window token.
        showAtLocation(v,  0,0, 0);
    }


    /**
     * On API 24 and up, the height is set to the space below the anchor's visible bottom, so the
     * popup reaches the bottom edge of the screen. For example, a 1920 px display and an anchor
     * whose visible rect ends at 600 give a height of 1320. Below API 24, the WRAP_CONTENT height
     * from the constructor is kept.
     */
    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }



    /**
     * The visibility arguments are passed straight to the rows, so they must be View.VISIBLE,
     * INVISIBLE or GONE. Each price string is shown exactly as given, and payPrice goes into the
     * public tv_sum.
     */
    public void setData(String originalPrice, String returnPrice, String discount, String taoPrice, String addPrice, String payPrice, String price,int addPriceVisibility,int returnVisibility) {
        tv_original_price.setText(originalPrice);
        tv_return_price.setText(returnPrice);
        tv_discont.setText(discount);
        tv_tao_price.setText(taoPrice);
        tv_add_price.setText(addPrice);
        tv_sum.setText(payPrice);
        tv_price.setText(price);
        ll_add_price.setVisibility(addPriceVisibility);
        ll_return.setVisibility(returnVisibility);

    }

    /**
     * 设置添加屏幕的背景透明度
     */
    private void backgroundAlpha(float bgAlpha) {
        // This changes the alpha of the host Activity's whole window, not just the popup. When
        // showUp has recorded a view, it also rotates that view to 270 degrees over 300 ms on
        // every call, whatever the alpha.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) context).getWindow().setAttributes(lp);
        if(this.v!=null){
            v.animate().rotation(270f).setInterpolator(new LinearInterpolator()).setDuration(300).start();
        }
    }
    /**
     * Runs each time the popup closes and puts the window back to full opacity.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // 设置背景颜色变化
            backgroundAlpha(1f);
          
        }

    }
}
