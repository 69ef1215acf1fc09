/*
 * Shows an avatar and a follow button and forwards taps to a FlowTvListener: the avatar goes to
 * toPerson and the button goes to OnClick. setFollow restyles the button for the followed or
 * unfollowed state, and setNoFollow hides it. userId is only stored.
 */
package sz.xinagdao.xiangdao.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import sz.xinagdao.xiangdao.R;

public class HeadView extends LinearLayout {
    ImageView iv;
    TextView tv;
    private Context context;
    private int userId;
    public FlowTvListener flowTvListener;

    public void setFlowTvListener(FlowTvListener flowTvListener) {
        this.flowTvListener = flowTvListener;
    }

    /**
     * 0 shows the unfollowed style; any other value shows the followed style.
     */
    public void setFollow(int isFollow) {
        if (isFollow == 0) {
            tv.setText("关注");
            tv.setBackgroundResource(R.drawable.bg_tag_pre_20);
            tv.setTextColor(Color.parseColor("#ffffff"));
        } else {
            tv.setText("已关注");
            tv.setBackgroundResource(R.drawable.bg_white_16);
            tv.setTextColor(Color.parseColor("#666666"));
        }

    }

    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.head_view, this);
        this.context = context;
        iv = this.findViewById(R.id.iv);
        tv = this.findViewById(R.id.tv);
        // Taps are ignored while no listener is set.
        iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flowTvListener != null) {
                    flowTvListener.toPerson();
                }
            }
        });
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flowTvListener != null) {
                    flowTvListener.OnClick();
                }
            }
        });
    }

    public void setNoFollow() {
        if (tv != null) {
            tv.setVisibility(GONE);
        }
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * The context must be an Activity for the cast; no image is loaded once that Activity is
     * finishing.
     */
    public void setHead(String img) {
        if (!((Activity) context).isFinishing()) {
            Glide.with(context)
                    .load(img)
                    .into(iv);
        }
    }


    public interface FlowTvListener {
        void toPerson();

        void OnClick();
    }

}
