/*
 * Posts or updates an ongoing progress notification under id, and removes it again by the same id.
 */
package sz.xinagdao.xiangdao.utils.download;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * The download progress notification.
 */
public class MyNotificationUtils {

    public static void showNotificationProgress(Context context, String title, String content, int id,
                                                String channelId, int progress, int max) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists only updates its name, so this can run on
            // every progress tick; the title is the channel's visible name.
            manager.createNotificationChannel(new NotificationChannel(channelId, title, NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(title)
                .setContentText(content)
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setProgress(max, progress, false);
        manager.notify(id, builder.build());
    }

    public static void cancleNotification(Context context, int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(id);
    }
}
