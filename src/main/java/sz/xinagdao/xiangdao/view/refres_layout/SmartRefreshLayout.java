/*
 * FrameLayout that turns vertical drags on its first child into refresh and load-more requests.
 * onInterceptTouchEvent decides from the drag direction and from whether the child can still
 * scroll. onTouchEvent then moves the child by half the finger distance and, on release past the
 * trigger, starts a refresh or a load. mRefreshing and mLoading block any new request of either
 * kind until the matching finish call or closeHeaderOrFooter clears them.
 */
package sz.xinagdao.xiangdao.view.refres_layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import sz.xinagdao.xiangdao.view.refres_layout.api.RefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnLoadMoreListener;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh / load-more container around one content view (no header or footer views).
 * Pulling down at the top refreshes; pulling up at the bottom, or a list scrolling to its end,
 * loads more. A refresh or load stays in progress until finishRefresh / finishLoadMore /
 * closeHeaderOrFooter. As in SmartRefreshLayout, setting a load-more listener turns load-more on
 * unless setEnableLoadMore was called.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    /**
     * Set once setEnableLoadMore is called, after which a new load-more listener no longer
     * switches load-more on.
     */
    private boolean mManualLoadMore = false;
    private boolean mRefreshing;
    private boolean mLoading;
    private final int mTouchSlop;
    /**
     * Distance the content must move to trigger, 60 dp in pixels; with the half-speed drag the
     * finger travels twice this, e.g. 240 px at density 2.
     */
    private final float mTrigger;
    private float mDownY;
    private int mDragging; // 1 pulling down, -1 pulling up, 0 none

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTrigger = 60 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only a RecyclerView added as the first child gets this listener; it asks for more as
        // soon as a downward scroll reaches the end, without any pull.
        if (child == getContent() && child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                    if (dy > 0 && !rv.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (content == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                // Each gesture starts undecided, and the direction is fixed on the first move past
                // the touch slop.
                mDragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // Pulling down counts only when the content is already at its top, pulling up only
                // when it is at its bottom, and neither counts while a refresh or load is running.
                if (dy > mTouchSlop && mEnableRefresh && !mRefreshing && !mLoading && !content.canScrollVertically(-1)) {
                    mDragging = 1;
                } else if (dy < -mTouchSlop && mEnableLoadMore && !mRefreshing && !mLoading && !content.canScrollVertically(1)) {
                    mDragging = -1;
                }
                break;
        }
        // Returning true takes the rest of the gesture from the child and sends it to
        // onTouchEvent.
        return mDragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (mDragging == 0 || content == null) {
            return super.onTouchEvent(ev);
        }
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The offset follows only the pull direction and is halved, e.g. a 100 px pull
                // down moves the content 50 px; going back past the start point leaves it at 0.
                content.setTranslationY(mDragging > 0 ? Math.max(0, dy) / 2 : Math.min(0, dy) / 2);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                content.setTranslationY(0);
                // Only a lift, not a cancel, can trigger, and only when the halved distance
                // reaches mTrigger.
                boolean pulled = ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) / 2 >= mTrigger;
                int dragging = mDragging;
                mDragging = 0;
                if (pulled && dragging > 0) {
                    startRefresh();
                } else if (pulled) {
                    startLoadMore();
                }
                break;
        }
        return true;
    }

    private void startRefresh() {
        if (mEnableRefresh && !mRefreshing && !mLoading) {
            mRefreshing = true;
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            }
        }
    }

    private void startLoadMore() {
        if (mEnableLoadMore && !mRefreshing && !mLoading) {
            mLoading = true;
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore(this);
            }
        }
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        // A listener switches load-more on only while setEnableLoadMore has never been called, and
        // a null listener never turns it off; e.g. calling setEnableLoadMore(false) first keeps it
        // off whatever listener follows.
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        if (delayed <= 0) {
            mRefreshing = false;
        } else {
            // Until the delay passes, a new refresh is still refused.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRefreshing = false;
                }
            }, delayed);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        if (delayed <= 0) {
            mLoading = false;
        } else {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    mLoading = false;
                }
            }, delayed);
        }
        return this;
    }

    @Override
    public RefreshLayout closeHeaderOrFooter() {
        // Clears both in-progress flags at once and puts the content back at its resting place.
        mRefreshing = false;
        mLoading = false;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(0);
        }
        return this;
    }
}
