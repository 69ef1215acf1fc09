package sz.xinagdao.xiangdao.run;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;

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
        // Only set when absent, so a value given with -D on the command line wins.
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        // Autoflush on; the filter below passes bytes on only once a line is complete.
        System.setErr(new PrintStream(withoutInvalidIds(System.err), true));
        // LaunchApp runs in Robolectric's sandbox class loader: hand the actions over in a property
        System.setProperty(LaunchApp.ACTIONS_PROPERTY, String.join(" ", args).trim());
        Result result = new JUnitCore().run(Request.method(LaunchApp.class, "launch"));
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        // Exit status 0 only if the launch test passed, else 1; the exit also ends any threads the
        // app left running.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Stderr by whole lines, so that a line doesn't break into a printed screen, without the
     * "Invalid ID 0x00000000." that Robolectric logs (in pieces) each time it loads a drawable
     * that is no resource, such as a layout's literal colour: it says nothing of the app.
     */
    private static OutputStream withoutInvalidIds(PrintStream err) {
        return new OutputStream() {
            private final ByteArrayOutputStream line = new ByteArrayOutputStream();

            @Override
            public synchronized void write(int b) {
                // Bytes are held until '\n'; only a line ended by '\n' is ever passed on.
                line.write(b);
                if (b == '\n') {
                    // Pieces written one at a time are compared only as a whole line, and
                    // synchronized keeps writes from threads out of each other's line.
                    if (!line.toString().startsWith("Invalid ID 0x00000000.")) {
                        err.write(line.toByteArray(), 0, line.size());
                    }
                    line.reset();
                }
            }
        };
    }
}
