/*
 * Custom title bar that inflates layout_actionbar into itself. Its initActionBar overloads set the
 * title, a left back area, and a right area shown as an icon or as text. Each overload rewrites
 * only the views it touches, so views it leaves alone keep whatever an earlier call set. When no
 * listener is given, the left area uses mlistener, which closes the hosting activity.
 */
package sz.xinagdao.xiangdao.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import sz.xinagdao.xiangdao.R;

public class ActionBarView extends LinearLayout{

    private ImageView iv_right;
    private ImageView iv_left;
    private TextView tv;

    private LinearLayout ll_left;
    private LinearLayout ll_right;

    /**
     * Kept so the default back action can cast it to Activity; the view must therefore be inflated
     * with an Activity context.
     */
    private Context context;

    private TextView tv_right;

    public ActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_actionbar, this);
        this.context = context;
        iv_right = findViewById(R.id.iv_right);
        iv_left = findViewById(R.id.iv_left);
        tv = findViewById(R.id.tv_title);
        ll_left = findViewById(R.id.ll_left);
        ll_right = findViewById(R.id.ll_right);
        tv_right = findViewById(R.id.tv_right);
        }

    // Default back action: close the hosting activity
    private OnClickListener mlistener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            ((Activity) context).finish();
        }
    };

    /**
     * One listener serves both sides, so a caller tells them apart by the clicked view. With
     * iconId 0 the right icon is cleared and its click removed; e.g. initActionBar("Title", 0,
     * null) gives a left area that finishes the activity and an inert right side.
     */
    public void initActionBar(String title, int iconId, OnClickListener onClickListener) {
        iv_right.setVisibility(View.VISIBLE);
        tv_right.setVisibility(GONE);
        tv.setText(title);
        if (onClickListener == null) {
            ll_left.setOnClickListener(mlistener);
        } else {
            ll_left.setOnClickListener(onClickListener);
        }

        if (iconId == 0) {
            ll_right.setOnClickListener(null);
            iv_right.setImageResource(0);
        } else {
            iv_right.setImageResource(iconId);
            ll_right.setOnClickListener(onClickListener);
        }

    }

    /**
     * An empty or null rightTitle shows the right icon with a transparent background and no click.
     * Otherwise the icon is hidden and the text is shown, with both sides sharing the listener.
     * The right icon image itself is not changed here.
     */
    public void initActionBar(String title, String rightTitle, OnClickListener onClickListener) {
        tv.setText(title);
        if (onClickListener == null) {
            ll_left.setOnClickListener(mlistener);
        } else {
            ll_left.setOnClickListener(onClickListener);
        }
        if (TextUtils.isEmpty(rightTitle)) {
            iv_right.setVisibility(VISIBLE);
            ll_right.setBackgroundColor(Color.parseColor("#00000000"));
            tv_right.setVisibility(GONE);

            ll_right.setOnClickListener(null);
        } else {
            iv_right.setVisibility(GONE);
            tv_right.setVisibility(VISIBLE);
            tv_right.setText(rightTitle);
            ll_right.setOnClickListener(onClickListener);
        }

    }

    public void initActionBar(String title, String rightTitle, OnClickListener onClickListener, boolean ss) {
        // When ss is true the right text takes the logo color state list; when false its existing
        // color is left as it was.
        if (ss) {
            ColorStateList csl = getResources().getColorStateList(R.color.logo);
            tv_right.setTextColor(csl);
        }
        tv.setText(title);
        if (onClickListener == null) {
            ll_left.setOnClickListener(mlistener);
        } else {
            ll_left.setOnClickListener(onClickListener);
        }
        if (TextUtils.isEmpty(rightTitle)) {
            iv_right.setVisibility(VISIBLE);
            ll_right.setBackgroundColor(Color.parseColor("#00000000"));
            tv_right.setVisibility(GONE);

            ll_right.setOnClickListener(null);
        } else {
            iv_right.setVisibility(GONE);
            tv_right.setVisibility(VISIBLE);
            tv_right.setText(rightTitle);
            ll_right.setOnClickListener(onClickListener);
        }
    }

    /**
     * Always shows the right side as a button: white text, the bt_red_45 background, the default
     * typeface and 40 px side margins. The right area gets the listener even when it is null, in
     * which case it does nothing on click.
     */
    public void initActionBar(String title, String rightTitle, boolean ss, OnClickListener onClickListener) {
        iv_right.setVisibility(GONE);
        tv_right.setVisibility(VISIBLE);
        tv.setText(title);
        if (onClickListener == null) {
            ll_left.setOnClickListener(mlistener);
        } else {
            ll_left.setOnClickListener(onClickListener);
        }
        ll_right.setOnClickListener(onClickListener);
        tv_right.setText(rightTitle);
        tv_right.setTextColor(Color. parseColor("#ffffff"));
        tv_right.setBackgroundResource(R.drawable.bt_red_45);
        tv_right.setTypeface(Typeface. defaultFromStyle(0));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)tv_right.getLayoutParams();
        layoutParams.setMargins(40,0,40,0);
    }

    /**
     * drawableId is passed to getColorStateList, so it must name a color resource; the left area
     * here always finishes the activity and the right icon is hidden.
     */
    public void initActionBar (String title, int drawableId) {
        ColorStateList csl = getResources().getColorStateList(drawableId);
        tv.setText(title);
        tv.setTextColor(csl);
        ll_left.setOnClickListener(mlistener);
        iv_right.setVisibility(View.GONE);
        iv_left.setImageResource(R.mipmap.back_white);
    }

    /**
     * Like the two-argument form, but the right icon is made visible with rightDrawableId and
     * wired to the listener.
     */
    public void initActionBar (String title, int drawableId, int rightDrawableId, OnClickListener onClickListener) {
        ColorStateList csl = getResources().getColorStateList(drawableId);
        tv.setText(title);
        tv.setTextColor(csl);
        ll_left.setOnClickListener(mlistener);
        ll_right.setOnClickListener(onClickListener);
        iv_right.setVisibility(View.VISIBLE);
        iv_left.setImageResource(R.mipmap.back_white);
        iv_right.setImageResource(rightDrawableId);
    }

}
