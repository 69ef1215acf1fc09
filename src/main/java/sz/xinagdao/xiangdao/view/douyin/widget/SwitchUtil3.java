package sz.xinagdao.xiangdao.view.douyin.widget;

/**
 * Sets the url, cache flag and title of the shared SwitchVideo3.
 */
public class SwitchUtil3 {

    public static void optionPlayer(SwitchVideo3 player, String url, boolean cache, String title) {
        // player must not be null; it is used at once.
        player.setSwitchUrl(url);
        player.setSwitchCache(cache);
        player.setSwitchTitle(title);
    }
}
