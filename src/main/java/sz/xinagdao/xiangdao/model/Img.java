/*
 * A titled url with a changeable list of MediaEntity items and a must flag; url stays as given to
 * the constructor.
 */
package sz.xinagdao.xiangdao.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Img implements Serializable {
    private String title;
    private String url;
    /**
     * Starts true; only setMust changes it.
     */
    private boolean must = true;
    /**
     * Starts as an empty list, so getImgs returns non-null unless setImgs is given null.
     */
    private List<MediaEntity> imgs = new ArrayList<>();

    public Img(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public List<MediaEntity> getImgs() {
        return imgs;
    }

    public void setImgs(List<MediaEntity> imgs) {
        this.imgs = imgs;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMust(boolean must) {
        this.must = must;
    }

    public boolean isMust() {
        return must;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
