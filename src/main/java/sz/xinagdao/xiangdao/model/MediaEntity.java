/*
 * Holds one media item as it goes through picking, compressing and uploading. Fields are set one
 * by one, and getFinalPath chooses from whatever paths are set at the moment it is called. size,
 * createTime, width, height, checked, uploaded and seq have setters but no getters, and
 * compressPath has only a setter.
 */
package sz.xinagdao.xiangdao.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A picked or already uploaded picture/video. fileType 1 is a picture, 2 a video; number 99 marks
 * an item that is already on the server. The path to show and upload is the compressed one when
 * set, else the local one.
 */
public class MediaEntity implements Serializable {
    private int fileType;
    private String mimeType;
    private String localPath;
    private String compressPath;
    /**
     * duration is a long, and the class does not fix its unit.
     */
    private long duration;
    /**
     * size is an int while width and height are longs, so a file larger than Integer.MAX_VALUE
     * bytes cannot be recorded here.
     */
    private int size;
    private long createTime;
    private long width;
    private long height;
    private boolean checked;
    private boolean uploaded;
    private int number;
    private int seq;

    /**
     * An empty string counts as unset just as null does, so compressPath "" falls back to
     * localPath. With both unset the result is localPath, which may be null.
     */
    public String getFinalPath() {
        return TextUtils.isEmpty(compressPath) ? localPath : compressPath;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setWidth(long width) {
        this.width = width;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }
}
