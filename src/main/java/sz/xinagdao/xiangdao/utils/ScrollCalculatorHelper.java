/*
 * Keeps the visible position range reported by onScroll. Each time onScrollStateChanged sees the
 * list settle, it scans those rows for the first player inside the screen band. Before the first
 * onScroll both bounds are 0, so only row 0 is checked.
 */
package sz.xinagdao.xiangdao.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

/**
 * Autoplay for a list of players: when scrolling stops, the first visible player (view id
 * playId) whose centre lies between rangeTop and rangeBottom on screen starts; a playing row
 * that scrolls out of the visible rows is released.
 */
public class ScrollCalculatorHelper {

    private final int playId;
    private final int rangeTop;
    private final int rangeBottom;
    /**
     * Adapter positions last reported to onScroll, inclusive at both ends.
     */
    private int firstVisible;
    private int lastVisible;

    public ScrollCalculatorHelper(int playId, int rangeTop, int rangeBottom) {
        this.playId = playId;
        this.rangeTop = rangeTop;
        this.rangeBottom = rangeBottom;
    }

    public void onScrollStateChanged(RecyclerView view, int scrollState) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            playVideo(view);
        }
    }

    public void onScroll(RecyclerView view, int firstVisibleItem, int lastVisibleItem, int visibleItemCount) {
        firstVisible = firstVisibleItem;
        lastVisible = lastVisibleItem;
        int playing = GSYVideoManager.instance().getPlayPosition();
        // Only a non-negative play position counts. Release happens as soon as that position
        // leaves the visible range, while the list may still be moving.
        if (playing >= 0 && (playing < firstVisibleItem || playing > lastVisibleItem)) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    private void playVideo(RecyclerView view) {
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        for (int i = firstVisible; i <= lastVisible; i++) {
            View item = layoutManager.findViewByPosition(i);
            // Rows that are not laid out, or that lack a view with playId, are skipped.
            View player = item == null ? null : item.findViewById(playId);
            if (!(player instanceof GSYVideoView)) {
                continue;
            }
            int[] location = new int[2];
            player.getLocationOnScreen(location);
            // Uses the player's vertical centre in screen coordinates: a 200 px tall player at y =
            // 500 has centre 600, which plays when rangeTop <= 600 <= rangeBottom.
            int center = location[1] + player.getHeight() / 2;
            if (center >= rangeTop && center <= rangeBottom) {
                GSYVideoView video = (GSYVideoView) player;
                int state = video.getCurrentState();
                // Only an idle or failed player is started; a player in any other state, such as
                // one already playing, is left alone.
                if (state == GSYVideoView.CURRENT_STATE_NORMAL || state == GSYVideoView.CURRENT_STATE_ERROR) {
                    video.startPlayLogic();
                }
                // Returns on the first row whose centre is in the band even when it was not
                // started, so at most one player is considered per settle.
                return;
            }
        }
    }
}
