/*
 * Builder collects the activity and three views, and the constructor fixes the camera distance
 * once. transform runs a first rotationY animator, swaps the faces in its end listener, then
 * starts a second animator from -90 back to 0. The two halves run one after the other.
 */
package sz.xinagdao.xiangdao.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;

/**
 * Card flip about the vertical axis: the parent turns edge-on (0 to 90 degrees), the positive and
 * negative faces swap visibility (when they are different views), and it turns back face-on.
 * One flip takes about 480 ms.
 */
public class Rotate3D {
    /**
     * Duration in ms of each half of the flip.
     */
    private static final long HALF = 240;
    private final View parentView, positiveView, negativeView;

    private Rotate3D(Builder builder) {
        parentView = builder.parentView;
        positiveView = builder.positiveView;
        negativeView = builder.negativeView;
        // 8000 dp of camera distance, scaled to pixels by density, keeps the perspective mild so
        // the view is not stretched badly near 90 degrees.
        float distance = 8000 * builder.activity.getResources().getDisplayMetrics().density;
        // Only the parent is rotated, so only it needs the distance. The builder's activity and
        // parentView must be set, or this throws NullPointerException.
        parentView.setCameraDistance(distance);
    }

    public void transform() {
        ObjectAnimator out = ObjectAnimator.ofFloat(parentView, "rotationY", 0f, 90f).setDuration(HALF);
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // When the same view is given as both faces, the swap is skipped and the flip
                // becomes a plain spin.
                if (positiveView != negativeView) {
                    boolean positiveShown = positiveView.getVisibility() == View.VISIBLE;
                    positiveView.setVisibility(positiveShown ? View.GONE : View.VISIBLE);
                    negativeView.setVisibility(positiveShown ? View.VISIBLE : View.GONE);
                }
                // Starting at -90 rather than 90 makes the second half keep turning in the same
                // direction instead of swinging back.
                ObjectAnimator.ofFloat(parentView, "rotationY", -90f, 0f).setDuration(HALF).start();
            }
        });
        out.start();
    }

    public static class Builder {
        private final Activity activity;
        private View parentView, positiveView, negativeView;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setParentView(View view) {
            parentView = view;
            return this;
        }

        public Builder setPositiveView(View view) {
            positiveView = view;
            return this;
        }

        public Builder setNegativeView(View view) {
            negativeView = view;
            return this;
        }

        /**
         * Views are not checked here; a missing parent fails in the constructor.
         */
        public Rotate3D create() {
            return new Rotate3D(this);
        }
    }
}
