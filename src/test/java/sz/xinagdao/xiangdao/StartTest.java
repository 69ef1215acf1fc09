package sz.xinagdao.xiangdao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import sz.xinagdao.xiangdao.run.Driver;

/** The start: the launcher shows the home tab with the listings that the backend stand-in serves. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void homeTabShowsTheMonthListings() throws Exception {
        Driver app = Driver.start();
        assertTrue(app.top() instanceof MainActivity);
        // the seed has six listings for monthly stays (leastType 1)
        assertEquals(6, app.items("rv"));
        assertTrue(app.screen().contains("三亚海棠湾椰林民宿"));
    }

    /** Back on the home screen asks for a second back, which (within 2 s) leaves the app. */
    @Test
    public void backTwiceLeavesTheApp() throws Exception {
        // The first back only warns.
        Driver app = Driver.start().apply("back");
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // After only the warning, the home screen must not be closing.
        assertFalse(app.top().isFinishing());
        // The second back follows at once, well within the 2 s window, so the activity finishes.
        assertTrue(app.apply("back").top().isFinishing());
    }
}
