package sz.xinagdao.xiangdao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
