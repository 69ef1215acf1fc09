package sz.xinagdao.xiangdao.activity.video.switchplay;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Base for cover-style players; subclasses give the layout and the UI hooks.
 */
public abstract class SampleCoverVideo extends StandardGSYVideoPlayer {

    public SampleCoverVideo(Context context) {
        super(context);
    }

    /**
     * Used when the player is inflated from an XML layout; the one-argument form is for players
     * built in code.
     */
    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
