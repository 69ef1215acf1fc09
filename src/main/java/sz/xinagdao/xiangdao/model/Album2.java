/*
 * Serializable, so items can travel in an Intent or Bundle between screens. Every field is a bean
 * property with a getter and a setter and no checks.
 */
package sz.xinagdao.xiangdao.model;

import java.io.Serializable;

/**
 * One gallery item: a picture or video url with its type, name, cover and business type.
 */
public class Album2 implements Serializable {
    private String url;
    private int type;
    private String name;
    /**
     * bizType is a code separate from type, and the class gives neither value a meaning.
     */
    private int bizType;
    private String cover;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
