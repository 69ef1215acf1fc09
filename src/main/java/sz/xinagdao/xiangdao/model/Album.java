/*
 * Plain data holder. The server's JSON fills url, name, type and seq, while compressPath, data and
 * the three flags are set on the device. The class keeps no rule that links those flags to each
 * other or to the paths.
 */
package sz.xinagdao.xiangdao.model;

import java.util.List;

/**
 * A picture or video (type) by url. It is also the reply envelope of media lists (json), and a
 * local upload item (compressPath, data, checked, upload, old).
 */
public class Album extends BaseModel {
    /**
     * Used only on the envelope object. It is public and has no accessor, unlike each of the other
     * fields, which all have a getter and a setter.
     */
    public List<Album> json;
    private String url;
    private String name;
    private int type;
    private int seq;
    private String compressPath;
    private boolean checked;
    private boolean upload;
    private boolean old;
    /**
     * Raw file bytes held in memory, so a large picture or video stays alive for as long as this
     * Album is referenced.
     */
    private byte[] data;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isUpload() {
        return upload;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    public boolean isOld() {
        return old;
    }

    public void setOld(boolean old) {
        this.old = old;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
