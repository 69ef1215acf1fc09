/*
 * Downloads an app update and hands it to the system installer. downloadForAutoInstall starts a
 * DownloadManager transfer. Its observer refreshes progress notification 1 at most once a second.
 * On completion it cancels that notification and calls installNormal on a file in the app's
 * external Downloads directory. installNormal builds the install intent for the running Android
 * version and shows a toast on any failure, and getInstance lazily creates one shared instance.
 */
package sz.xinagdao.xiangdao.utils.download;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.ToastUtil;

public class InstallApk {
    private static InstallApk instance;

    public static InstallApk getInstance() {
        if (instance == null) {
            instance = new InstallApk();
        }
        return instance;
    }

    public void downloadForAutoInstall(Context context, String url) {
        // Held in a one-element array so the anonymous observer can update the last-report time;
        // starting at now means the first notification appears only after a full second has
        // passed.
        final long[] time = {System.currentTimeMillis()};
        DownloadManager.getInstance().download(url, new DownLoadObserver() {
            @Override
            public void onNext(DownloadInfo downloadInfo) {
                super.onNext(downloadInfo);
                long currentTime = System.currentTimeMillis();
                // Percent of the total received, e.g. progress 512 of total 2048 gives 51200 /
                // 2048 = 25.
                int pro =(int) (downloadInfo.getProgress() * 100 / downloadInfo.getTotal());
                if (currentTime - time[0] > 1000) {
                    LogUtil.d("", "pro  = " + pro);
                    MyNotificationUtils.showNotificationProgress(context, "乡导", "下载中", 1, "1", pro, 100);
                    time[0] = currentTime;
                }

            }

            @Override
            public void onComplete() {


                if (downloadInfo != null) {
                    Toast.makeText(context, "下载完毕，准备安装", Toast.LENGTH_SHORT).show();
                    MyNotificationUtils.cancleNotification(context, 1);
                    ContextWrapper cw = new ContextWrapper(context);
                    // The file path is rebuilt from the app-specific Downloads directory and the
                    // fixed name xd.apk rather than read from downloadInfo.
                    String localPath = cw.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString();
                    File savefile = new File(localPath, "xd" + ".apk");
                    installNormal(context, savefile.getPath());
                } else {
                    MyNotificationUtils.cancleNotification(context, 1);
                }
            }
        });
    }

    /**
     * 安装应用的流程
     */
    public static void installNormal(Context context, String filePath) {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                File file = new File(filePath);
                // setFlags replaces every flag, so it has to run before addFlags or the read-URI
                // grant would be lost.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // From Android N a file URI handed to another app throws, so a FileProvider
                // content URI under this authority is used and the installer is granted read
                // access to it.
                Uri contentUri = FileProvider.getUriForFile(context, "sz.xinagdao.xiangdao.fileprovider", file);
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                i.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                i.setDataAndType(Uri.fromFile(new File(filePath)),
                        "application/vnd.android.package-archive");
            }
            context.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(context, "安装失败，请前往应用市场或官网下载");
        }

    }
}
