package sz.xinagdao.xiangdao.activity.video.switchplay;

/**
 * SwitchUtil for SwitchVideo2: keeps a clone of the playing player's parameters.
 */
public class SwitchUtil2 {

    /**
     * Replaced by each savePlayState call.
     */
    private static SwitchVideo2 sSwitchVideo;

    public static void savePlayState(SwitchVideo2 switchVideo) {
        sSwitchVideo = switchVideo.saveState();
    }
}
