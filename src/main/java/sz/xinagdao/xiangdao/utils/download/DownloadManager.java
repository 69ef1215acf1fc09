/*
 * A lazy singleton around one OkHttpClient. download builds an Observable whose body runs a
 * blocking request on the io scheduler and streams the response to a fixed file. It emits the same
 * DownloadInfo each time the whole-number percent changes. Errors, including a non-success status,
 * reach the observer's onError.
 */
package sz.xinagdao.xiangdao.utils.download;

import android.os.Environment;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import sz.xinagdao.xiangdao.app.App;

/**
 * Downloads the app update to <external files>/Download/xd.apk (where InstallApk installs it
 * from), reporting progress to the observer on the main thread.
 */
public class DownloadManager {
    private static DownloadManager instance;
    private final OkHttpClient client = new OkHttpClient();

    /**
     * synchronized so two threads cannot each create an instance with its own client.
     */
    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public void download(final String url, DownLoadObserver observer) {
        Observable.create(new ObservableOnSubscribe<DownloadInfo>() {
            @Override
            public void subscribe(ObservableEmitter<DownloadInfo> emitter) throws Exception {
                File dir = App.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                // Fixed file name: every download writes over the previous file.
                File file = new File(dir, "xd.apk");
                DownloadInfo info = new DownloadInfo(url);
                // execute blocks, which subscribeOn(Schedulers.io()) keeps off the main thread.
                Response response = client.newCall(new Request.Builder().url(url).build()).execute();
                try {
                    ResponseBody body = response.body();
                    // A failed status or missing body becomes an exception, so the observer's
                    // onError runs and no file is written.
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("download failed: HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length; total then stays
                    // non-positive and no progress is emitted, only completion.
                    info.setTotal(body.contentLength());
                    InputStream in = body.byteStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        int len;
                        long lastPercent = -1;
                        // Disposing the subscription stops the loop at the next chunk; the partial
                        // file stays on disk.
                        while (!emitter.isDisposed() && (len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            info.setProgress(info.getProgress() + len);
                            if (info.getTotal() > 0) {
                                // For example, 4,500,000 of 9,000,000 bytes gives 50. Repeats of
                                // the same percent are dropped, so at most 101 updates go out.
                                long percent = info.getProgress() * 100 / info.getTotal();
                                if (percent != lastPercent) {
                                    lastPercent = percent;
                                    // The same DownloadInfo object is emitted every time and keeps
                                    // changing on the io thread while the main thread reads it.
                                    emitter.onNext(info);
                                }
                            }
                        }
                    } finally {
                        out.close();
                    }
                } finally {
                    // Closing the response releases the connection even when reading or writing
                    // throws.
                    response.close();
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
