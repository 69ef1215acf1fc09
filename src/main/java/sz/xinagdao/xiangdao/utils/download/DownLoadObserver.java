package sz.xinagdao.xiangdao.utils.download;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Receives download progress on the main thread; downloadInfo is the latest progress and stays
 * null if nothing was received.
 */
public abstract class DownLoadObserver implements Observer<DownloadInfo> {
    /**
     * Disposing d makes DownloadManager stop reading and end the download.
     */
    protected Disposable d;
    protected DownloadInfo downloadInfo;

    @Override
    public void onSubscribe(Disposable d) {
        this.d = d;
    }

    @Override
    public void onNext(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    @Override
    public void onError(Throwable e) {
        // Errors are only printed unless a subclass overrides this.
        e.printStackTrace();
    }
}
