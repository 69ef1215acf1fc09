package sz.xinagdao.xiangdao.run;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start: runs {@link LaunchApp} (a Robolectric-run class) through JUnitCore outside surefire.
 * Arguments are user actions, see {@link Driver#apply}; exec:exec may pass them as one argument.
 */
public final class AppMain {
    private AppMain() {}

    public static void main(String[] args) {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        // LaunchApp runs in Robolectric's sandbox class loader: hand the actions over in a property
        System.setProperty(LaunchApp.ACTIONS_PROPERTY, String.join(" ", args).trim());
        Result result = new JUnitCore().run(Request.method(LaunchApp.class, "launch"));
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
