/*
 * Describes one ad or banner entry from the server, which can also be stored in a local database
 * through the litesuits ORM. type chooses the jump target, as listed in the field comments, and
 * bizType classifies activities. Setters for id, type, url and the biz fields let entries be built
 * or edited in code. The json list lets the same class wrap a response whose body is a list of
 * ads.
 */
package sz.xinagdao.xiangdao.model;

import com.litesuits.orm.db.annotation.PrimaryKey;

import java.util.List;

public class Ad extends BaseModel {
    //本地数据库自增主键
    @PrimaryKey(PrimaryKey.AssignType.AUTO_INCREMENT)
    private int i;
    /**
     * 跳转类型(0：无内容 1：h5链接 2：空间相关 3：会员相关)
     */
    private int type;

    /**
     * 跳转链接
     */
    private String url;

    /**
     * 标题
     */
    private String title;

    /**
     * 图片路径
     */
    private String images;

    /**
     * 活动ID（如图片路径存在则显示）
     */
    private String bizId;

    /**
     * 活动内容（活动要显示的提示内容）
     */
    private String bizContent;

    /**
     * 活动类型(1：自定义活动 2：推荐房源 3：推荐小区)只有活动类型有用，其它类型无用，只有日志有用
     */
    private int bizType;

    private int seq;

    /**
     * Server-side id, separate from the local auto-increment key i that the ORM assigns.
     */
    private int id;

    private long createTime;

    public String getBizContent() {
        return bizContent;
    }

    public int getBizType() {
        return bizType;
    }

    public String getBizId() {
        return bizId;
    }

    public long getCreateDate() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    /**
     * Response body; the outer Ad carries msg and status, and the entries sit in this list.
     */
    public List<Ad> json;

    public String getImages() {
        return images;
    }

    public int getSeq() {
        return seq;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setBizContent(String bizContent) {
        this.bizContent = bizContent;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }
}
