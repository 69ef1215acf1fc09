/*
 * Filters the given permissions down to those the activity does not hold yet, then asks for all of
 * them in one system request.
 */
package sz.xinagdao.xiangdao.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    /** Requests those of permissions not granted yet; the answer arrives with requestCode. */
    public static void checkAndRequestPermissions(Activity activity, int requestCode, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        // With nothing missing, no dialog is shown and no permission result arrives for this call,
        // so callers must not wait for one.
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }
}
