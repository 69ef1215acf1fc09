package sz.xinagdao.xiangdao.utils.download;

/**
 * Progress of one download: bytes received so far out of the total.
 */
public class DownloadInfo {
    private final String url;
    /**
     * -1 when the server sends no length, which is OkHttp's value for unknown; DownloadManager
     * then reports no progress.
     */
    private long total;
    private long progress;

    public DownloadInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }
}
