/*
 * Holds at most one floating view, kept in sFloatWindow. with() gives a B that collects the view,
 * size, position and move settings, and build() makes the window. get().show() adds it to the
 * WindowManager, and destroy() removes it and drops the instance. The layout params are filled
 * once from B when the window is built, so later size or position changes on B do not reach it. A
 * DragListener moves the view by raw finger deltas and, on release, may start the slide back to an
 * edge.
 */
package sz.xinagdao.xiangdao.activity.video.floatUtil;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

/**
 * One floating view over all apps. Sizes and positions are ratios of the screen width (type 0)
 * or height (type 1). It can be dragged; with move type 3 it slides back to the nearest side
 * edge when let go, using the move style's duration and interpolator.
 */
public class FloatWindow {

    /**
     * The only move type with extra behavior; any other value just drags.
     */
    private static final int MOVE_SLIDE = 3;
    private static FloatWindow sFloatWindow;

    private final B b;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    /**
     * Guards addView and removeView, since WindowManager fails when a view is added twice or when
     * a view that was never added is removed.
     */
    private boolean shown;

    private FloatWindow(B b) {
        this.b = b;
        windowManager = (WindowManager) b.context.getSystemService(Context.WINDOW_SERVICE);
        // Apps cannot use TYPE_PHONE on Android 8.0 and later, which need TYPE_APPLICATION_OVERLAY
        // instead; both types need the draw-over-other-apps permission.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // Not focusable, so key input and focus stay with the window below.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.format = PixelFormat.RGBA_8888;
        // Top-start gravity makes x and y plain offsets from the screen's top-left corner, and the
        // drag code changes them directly.
        params.gravity = Gravity.TOP | Gravity.START;
        params.width = b.width;
        params.height = b.height;
        params.x = b.x;
        params.y = b.y;
        // B.setView must have been called before build(), because the touch listener is set on
        // that view here.
        b.view.setOnTouchListener(new DragListener());
    }

    public static B with(Context context) {
        return new B(context);
    }

    public static FloatWindow get() {
        return sFloatWindow;
    }

    public static void destroy() {
        if (sFloatWindow != null) {
            if (sFloatWindow.shown) {
                sFloatWindow.windowManager.removeView(sFloatWindow.b.view);
                sFloatWindow.shown = false;
            }
            // After this, get() returns null until build() runs again.
            sFloatWindow = null;
        }
    }

    public void show() {
        if (!shown) {
            windowManager.addView(b.view, params);
            shown = true;
        }
    }

    private class DragListener implements View.OnTouchListener {
        private float lastX, lastY;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw screen coordinates are used, because coordinates relative to the view
                    // would shift as the view moves under the finger.
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Moves by the change since the last event. A finger going from x 100 to 130
                    // adds 30, and lastX is reset so that the next move adds only its own change.
                    params.x += (int) (event.getRawX() - lastX);
                    params.y += (int) (event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    windowManager.updateViewLayout(b.view, params);
                    break;
                case MotionEvent.ACTION_UP:
                    if (b.moveType == MOVE_SLIDE) {
                        slideToEdge();
                    }
                    break;
            }
            // Consumes every event, so the view's own touch handling, clicks included, does not
            // run.
            return true;
        }
    }

    private void slideToEdge() {
        int screenWidth = b.context.getResources().getDisplayMetrics().widthPixels;
        // Snaps by the view's center. On a screen 1080 pixels wide, a 200-pixel view at x 500 has
        // its center at 600, past 540, so it slides to x 880. Only x is animated.
        int endX = params.x + b.view.getWidth() / 2 < screenWidth / 2 ? 0 : screenWidth - b.view.getWidth();
        ValueAnimator animator = ValueAnimator.ofInt(params.x, endX);
        // duration is 0 unless setMoveStyle was called, and then the view jumps straight to the
        // edge.
        animator.setDuration(b.duration);
        if (b.interpolator != null) {
            animator.setInterpolator(b.interpolator);
        }
        animator.addUpdateListener(a -> {
            params.x = (int) a.getAnimatedValue();
            // Skips layout updates once destroy() has removed the view.
            if (shown) {
                windowManager.updateViewLayout(b.view, params);
            }
        });
        animator.start();
    }

    public static class B {
        private final Context context;
        private View view;
        /**
         * WRAP_CONTENT unless setWidth or setHeight gives a screen ratio.
         */
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        private int x, y, moveType;
        private long duration;
        private TimeInterpolator interpolator;

        private B(Context context) {
            this.context = context;
        }

        /**
         * screenType 0 scales the screen width and any other value the height. The product is cut
         * to an int, so 0.3 of 1080 gives 324.
         */
        private int size(int screenType, float ratio) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            return (int) ((screenType == 0 ? dm.widthPixels : dm.heightPixels) * ratio);
        }

        public B setView(View view) {
            this.view = view;
            return this;
        }

        public B setWidth(int screenType, float ratio) {
            width = size(screenType, ratio);
            return this;
        }

        public B setHeight(int screenType, float ratio) {
            height = size(screenType, ratio);
            return this;
        }

        public B setX(int screenType, float ratio) {
            x = size(screenType, ratio);
            return this;
        }

        public B setY(int screenType, float ratio) {
            y = size(screenType, ratio);
            return this;
        }

        public B setMoveType(int moveType) {
            this.moveType = moveType;
            return this;
        }

        /** Whether only some activities show the window; this one shows it everywhere. */
        public B setFilter(boolean filter) {
            return this;
        }

        public B setMoveStyle(long duration, TimeInterpolator interpolator) {
            this.duration = duration;
            this.interpolator = interpolator;
            return this;
        }

        /**
         * Only creates the window and replaces any earlier instance; get().show() puts it on
         * screen.
         */
        public void build() {
            sFloatWindow = new FloatWindow(this);
        }
    }
}
