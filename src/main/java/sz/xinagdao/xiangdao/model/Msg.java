/*
 * Carries a message string plus an optional id, title, content, counter and business reference,
 * and implements Serializable. Each constructor sets only its own arguments; the other fields stay
 * null or 0.
 */
package sz.xinagdao.xiangdao.model;

import java.io.Serializable;

public class Msg implements Serializable {
    private String msg;
    private String id;
    private String title;
    private String content;
    private int num;
    private int bizId;
    private int bizType;

    public void setBizId(int bizId) {
        this.bizId = bizId;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public int getBizId() {

        return bizId;
    }

    public int getBizType() {
        return bizType;
    }

    public String getTitle() {

        return title;
    }

    public String getContent() {
        return content;
    }

    public String getMsg() {
        return msg;
    }

    public Msg(String msg) {
        this.msg = msg;

    }

    public String getId() {
        return id;
    }

    public int getNum() {
        return num;
    }

    /**
     * Apart from bizId and bizType, num is the only field that can change after construction.
     */
    public void setNum(int num) {
        this.num = num;
    }

    public Msg(String msg, String id) {
        this.msg = msg;
        this.id = id;
    }

    /**
     * The overload is chosen by the second argument's type. Msg("open", 5) sets bizId to 5, while
     * Msg("open", "5") sets id to "5" and leaves bizId at 0.
     */
    public Msg(String msg, int bizId) {
        this.msg = msg;
        this.bizId = bizId;
    }

    public Msg(String msg, String title, String content) {
        this.msg = msg;
        this.title = title;
        this.content = content;
    }

    public Msg(String msg, int bizId, int bizType) {
        this.msg = msg;
        this.bizId = bizId;
        this.bizType = bizType;
    }
}
