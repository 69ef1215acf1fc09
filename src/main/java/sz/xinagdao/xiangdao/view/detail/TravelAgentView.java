/*
 * Shows a travel bureau's logo, name and brief from a TourDTO.BureauDto. Tapping the detail row
 * opens a bottom popup with the bureau's business license image, name and brief. setData stores
 * the DTO and fills the card. The click handler builds the PopTravel popup once, refills it from
 * whatever DTO was last stored, and shows it anchored to the brief text. While the popup is open,
 * the host activity's window is dimmed to 0.7 alpha, and the popup's dismiss listener restores it
 * to 1.
 */
package sz.xinagdao.xiangdao.view.detail;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.TourDTO;

public class TravelAgentView extends LinearLayout {
    private Context context;
    ImageView iv_travel;
    TextView tv_travel_title;
    TextView tv_travel_brief;
    LinearLayout ll_travel_detail;
    TourDTO.BureauDto bureauDto;
    /**
     * Created lazily on the first tap and reused afterward, so later taps only refresh its
     * content.
     */
    PopTravel popTravel;

    public TravelAgentView(Context context) {
        super(context);
        init(context);
    }

    public TravelAgentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(final Context context) {

        inflate(context, R.layout.view_travel_agent, this);
        this.context = context;
        iv_travel = findViewById(R.id.iv_travel);
        tv_travel_brief = findViewById(R.id.tv_travel_brief);
        tv_travel_title = findViewById(R.id.tv_travel_title);
        ll_travel_detail = findViewById(R.id.ll_travel_detail);
        ll_travel_detail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popTravel == null) {
                    popTravel = new PopTravel(null, context);
                }
                // The DTO is read at tap time, so a setData made after the popup was built still
                // shows the latest bureau. A null DTO leaves the popup's previous content in
                // place.
                popTravel.setData(bureauDto);
                popTravel.show_(tv_travel_brief);
            }
        });


    }

    /**
     * The DTO is kept even when null, but the card is only updated for a non-null one, so a null
     * leaves the old logo and text showing.
     */
    public void setData(TourDTO.BureauDto bureauDto) {
        this.bureauDto = bureauDto;
        if (bureauDto != null) {
            Glide.with(context).load(bureauDto.getLogo()).into(iv_travel);
            tv_travel_title.setText(bureauDto.getBureauName());
            tv_travel_brief.setText(bureauDto.getBrief());
        }
    }

    class PopTravel extends PopupWindow {
        private Context context;
        ImageView iv_bureau_license;
        TextView tv_title_bureau;
        ImageView iv_dismiss;
        TextView tv_pop_brief_bureau;

        public PopTravel(View contentView, Context context) {
            // Inflates its own layout at full width and wrap-content height. The final true makes
            // the popup focusable, so it receives Back and outside touches.
            super(LayoutInflater.from(context).inflate(R.layout.pop_travel_bureau, null), ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            this.context = context;
            setAnimationStyle(R.style.dialogWindowAnim);
            tv_title_bureau = getContentView().findViewById(R.id.tv_title_bureau);
            iv_bureau_license = getContentView().findViewById(R.id.iv_bureau_license);
            tv_pop_brief_bureau = getContentView().findViewById(R.id.tv_pop_brief_bureau);
            // An empty background drawable is set because older platform versions need a
            // background before outside touches or Back can dismiss a popup.
            setBackgroundDrawable(new BitmapDrawable());
            setOnDismissListener(new poponDismissListener());
            iv_dismiss = getContentView().findViewById(R.id.iv_dismiss);
            // The close icon goes through dismiss, so the dismiss listener restores the window
            // alpha just as an outside touch does.
            iv_dismiss.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        public void setData(TourDTO.BureauDto bureauDto) {
            if (bureauDto != null) {
                Glide.with(context).load(bureauDto.getBusinessLicense()).into(iv_bureau_license);
                tv_title_bureau.setText(bureauDto.getBureauName());
                tv_pop_brief_bureau.setText(bureauDto.getBrief());
            }
        }

        public void show_(View view) {
            // Dims first and then shows; the dim is undone only by the dismiss listener.
            backgroundAlpha(0.7f);
            showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }

        private void backgroundAlpha(float bgAlpha) {
            // Casts the context to Activity, so the view must be created with an Activity context.
            // The alpha applies to the whole window; for example, 0.7 darkens the page behind the
            // popup.
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = bgAlpha;
            ((Activity) context).getWindow().setAttributes(lp);
        }

        class poponDismissListener implements OnDismissListener {
            @Override
            public void onDismiss() {
                //隐藏弹窗时让背景变亮
                backgroundAlpha(1f);
            }
        }

    }
}
