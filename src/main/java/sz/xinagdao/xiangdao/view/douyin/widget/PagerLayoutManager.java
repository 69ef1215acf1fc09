package sz.xinagdao.xiangdao.view.douyin.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical one-page-at-a-time layout: a PagerSnapHelper snaps each swipe to a page and the
 * listener hears when the first page is laid out, when a page settles and when one leaves. A
 * page that scrollToPosition jumps to is reported as selected once it is laid out, when it was
 * not laid out at the call.
 */
public class PagerLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private OnPageChangedListener mOnPageChangedListener;
    private RecyclerView mRecyclerView;
    private boolean mInitComplete;
    private int mDrift;
    private int mPendingPosition = RecyclerView.NO_POSITION;

    public PagerLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    public void setOnPageChangedListener(OnPageChangedListener listener) {
        mOnPageChangedListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // onAttachedToWindow can run again for the same RecyclerView, so this guard registers the
        // snap helper and child listener only once per view.
        if (mRecyclerView != view) {
            mRecyclerView = view;
            mSnapHelper.attachToRecyclerView(view);
            view.addOnChildAttachStateChangeListener(this);
        }
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // This is reported once, on the first layout that produced a child. An empty first layout
        // waits for a later one.
        if (!mInitComplete && getChildCount() > 0 && mRecyclerView != null) {
            mInitComplete = true;
            // reported after this layout pass, so the listener may add views to the page
            mRecyclerView.post(() -> {
                if (mOnPageChangedListener != null) {
                    mOnPageChangedListener.onPageInitComplete();
                }
            });
        }
        if (mPendingPosition != RecyclerView.NO_POSITION && mRecyclerView != null
                && findViewByPosition(mPendingPosition) != null) {
            // The field is cleared before posting so that a further layout pass cannot report the
            // same page twice.
            final int position = mPendingPosition;
            mPendingPosition = RecyclerView.NO_POSITION;
            // after this layout pass, like the first page's report
            mRecyclerView.post(() -> {
                if (mOnPageChangedListener != null) {
                    // isBottom is true only for the last adapter item.
                    mOnPageChangedListener.onPageSelected(position, position == getItemCount() - 1);
                }
            });
        }
    }

    @Override
    public void scrollToPosition(int position) {
        // a page already laid out is there for the caller now; another one only after the layout
        if (findViewByPosition(position) == null) {
            // Only one pending page is kept, so a later call for another page not yet laid out
            // replaces it.
            mPendingPosition = position;
        }
        super.scrollToPosition(position);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Keeps the sign of the last scroll step for onChildViewDetachedFromWindow. A dy of 0 or
        // more reports the leaving page with isNext true.
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Reports the page the snap helper settled on at every idle, which can repeat a page after
        // a swipe that snapped back.
        if (state == RecyclerView.SCROLL_STATE_IDLE && mOnPageChangedListener != null) {
            View snapView = mSnapHelper.findSnapView(this);
            if (snapView != null) {
                int position = getPosition(snapView);
                mOnPageChangedListener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        if (mOnPageChangedListener != null) {
            mOnPageChangedListener.onPageRelease(getPosition(view), mDrift >= 0);
        }
    }

    public interface OnPageChangedListener {
        void onPageInitComplete();

        /**
         * isNext is true when the last scroll step was 0 or downward (dy of 0 or more).
         */
        void onPageRelease(int position, boolean isNext);

        void onPageSelected(int position, boolean isBottom);
    }
}
