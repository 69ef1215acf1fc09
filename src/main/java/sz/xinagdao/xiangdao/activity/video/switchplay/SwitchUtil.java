package sz.xinagdao.xiangdao.activity.video.switchplay;

/**
 * Carries a playing SwitchVideo from a list to the detail screen: savePlayState keeps a clone of
 * its parameters, clonePlayState copies them into the detail player.
 */
public class SwitchUtil {

    /**
     * Holds one saved state at a time. Each savePlayState replaces it and release clears it.
     */
    private static SwitchVideo sSwitchVideo;

    public static void optionPlayer(SwitchVideo player, String url, boolean cache, String title) {
        player.setSwitchUrl(url);
        player.setSwitchCache(cache);
        player.setSwitchTitle(title);
    }

    public static void savePlayState(SwitchVideo switchVideo) {
        sSwitchVideo = switchVideo.saveState();
    }

    /**
     * Meant to follow savePlayState; after release, null is passed on.
     */
    public static void clonePlayState(SwitchVideo switchVideo) {
        switchVideo.cloneState(sSwitchVideo);
    }

    public static void release() {
        sSwitchVideo = null;
    }
}
