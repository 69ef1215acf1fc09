package sz.xinagdao.xiangdao.run;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the backend stand-in and the manifest's launcher activity, prints the screen, then
 * applies the actions given to {@link AppMain} one by one, printing the screen after each.
 * Not a test: run by AppMain only (the name does not match surefire's includes). The screen is
 * a phone's, 360x640 dp (mdpi), measured and drawn with native graphics as the screenshots are.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    static final String ACTIONS_PROPERTY = "app.actions";

    @Test
    public void launch() throws Exception {
        // An absent or blank property means no actions, so only the first screen is printed.
        String spec = System.getProperty(ACTIONS_PROPERTY, "").trim();
        Driver app = Driver.start();
        System.out.println(app.screen());
        // The spec splits on runs of whitespace. An empty spec gives no actions, since splitting
        // "" would give one empty action.
        for (String action : spec.isEmpty() ? new String[0] : spec.split("\\s+")) {
            try {
                app.apply(action);
            } catch (IllegalArgumentException e) {
                // an action that the screen doesn't offer: said, and the screen stays
                System.out.println("refused " + action + ": " + e.getMessage());
                // A refused action prints no screen because the screen did not change.
                continue;
            }
            System.out.println("after " + action + ":");
            System.out.println(app.screen());
        }
    }
}
