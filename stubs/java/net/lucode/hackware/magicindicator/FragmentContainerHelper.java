// Stand-in for hackware1993 MagicIndicator (not served by any registry): drives the indicator for
// screens that switch pages themselves, animating the scroll from the old to the new index.
package net.lucode.hackware.magicindicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

public class FragmentContainerHelper {
    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_SETTLING = 2;
    /**
     * This stub drives only this one indicator, unlike the library's helper, which keeps a list of
     * indicators and can have more attached.
     */
    private final MagicIndicator indicator;
    private int lastIndex;
    private int duration = 150;
    private Interpolator interpolator;
    private ValueAnimator animator;

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        indicator = magicIndicator;
    }

    public void handlePageSelected(int selectedIndex) {
        if (selectedIndex == lastIndex) return;
        if (animator != null) animator.cancel();
        int from = lastIndex;
        lastIndex = selectedIndex;
        indicator.onPageScrollStateChanged(SCROLL_STATE_SETTLING);
        indicator.onPageSelected(selectedIndex);
        animator = ValueAnimator.ofFloat(from, selectedIndex);
        animator.setDuration(duration);
        if (interpolator != null) animator.setInterpolator(interpolator);
        animator.addUpdateListener(a -> {
            float v = (float) a.getAnimatedValue();
            int pos = (int) Math.floor(v);
            indicator.onPageScrolled(pos, v - pos, 0);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                indicator.onPageScrollStateChanged(SCROLL_STATE_IDLE);
            }
        });
        animator.start();
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }
}
