/*
 * Holds one dynamically registered BroadcastReceiver on the application context. begin sets the
 * listener and registers the receiver once; unregister removes both. The receiver forwards each of
 * the three actions to whichever listener is current, and a second begin replaces the previous
 * listener.
 */
package sz.xinagdao.xiangdao.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.PowerManager;

/**
 * Reports screen on, screen off and unlock (user present) to one listener.
 */
public class ScreenListener {
    /**
     * The application context keeps the registration from holding on to the activity.
     */
    private final Context context;
    private ScreenStateListener listener;
    /**
     * Prevents registering twice when begin is called again, and prevents unregistering a receiver
     * that was never registered, which would throw IllegalArgumentException.
     */
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A broadcast that arrives after unregister has cleared the listener is ignored.
            if (listener == null || action == null) return;
            if (Intent.ACTION_SCREEN_ON.equals(action)) listener.onScreenOn();
            else if (Intent.ACTION_SCREEN_OFF.equals(action)) listener.onScreenOff();
            else if (Intent.ACTION_USER_PRESENT.equals(action)) listener.onUserPresent();
        }
    };

    public ScreenListener(Activity activity) {
        this.context = activity.getApplicationContext();
    }

    /**
     * Starts listening and reports the current state once at once.
     */
    public void begin(ScreenStateListener listener) {
        this.listener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        if (!registered) {
            // Only system broadcasts are listened for, so the receiver need not be exported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            else context.registerReceiver(receiver, filter);
            registered = true;
        }
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager counts as screen on; isInteractive reports whether the device is
        // awake for the user.
        if (pm == null || pm.isInteractive()) listener.onScreenOn();
        else listener.onScreenOff();
    }

    /**
     * Stops listening and drops the listener.
     */
    public void unregister() {
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
        listener = null;
    }

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }
}
