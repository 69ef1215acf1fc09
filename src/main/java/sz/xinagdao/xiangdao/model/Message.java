/*
 * Describes one notice for the current user. At creation it is stamped with that user's id and the
 * current time. Through the auto-increment key on field i, it is marked for storage by the LiteOrm
 * library. Besides title and content, the remaining fields start at their defaults and are filled
 * afterwards through setters. It implements Serializable, so it can be written whole with Java
 * serialization.
 */
package sz.xinagdao.xiangdao.model;

import com.litesuits.orm.db.annotation.PrimaryKey;

import java.io.Serializable;

import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;

public class Message implements Serializable {

    private String detailId;
    private String detailImgs;
    private String detailNickName;
    private String detailTitle;
    private int detailUserId;
    private String bizCover;
    private int bizId;
    private int bizType;
    private String detailAvatar;
    /**
     * detailType and type are separate ints with their own accessors; setting one leaves the other
     * untouched.
     */
    private int detailType;
    /**
     * LiteOrm assigns this key itself on insert, so it stays 0 on a new object; no accessor in
     * this class exposes it.
     */
    @PrimaryKey(PrimaryKey.AssignType.AUTO_INCREMENT)
    private int i;
    private String title;
    private String msg;
    private String content;
    private long time;
    private int userId;
    private int type;
    /**
     * Starts at 0 until setIsCheck changes it; it is an int, not a boolean, so any value may be
     * stored.
     */
    private int isCheck=0;
    private String bizTitle;


    /**
     * Reads the stored "userId" preference with 0 as the fallback, so a message built when no id
     * is saved gets userId 0. time records the moment of construction in epoch milliseconds, not
     * the time of any event the message describes; setTime and setUserId can override both
     * afterwards.
     */
    public Message(String title, String content) {
        this.title = title;
        this.content = content;
        userId = SharedPreferencesUtil.getSpUtil().getInt("userId",0);
        time = System.currentTimeMillis();
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getContent() {
        return content;
    }

    public void setDetailType(int detailType) {
        this.detailType = detailType;
    }

    public int getDetailType() {
        return detailType;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    public int getBizId() {
        return bizId;
    }

    public void setBizId(int bizId) {
        this.bizId = bizId;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getBizCover() {
        return bizCover;
    }

    public void setBizCover(String bizCover) {
        this.bizCover = bizCover;
    }

    public String getBizTitle() {
        return bizTitle;
    }

    public void setBizTitle(String bizTitle) {
        this.bizTitle = bizTitle;
    }

    public String getDetailAvatar() {
        return detailAvatar;
    }

    public void setDetailAvatar(String detailAvatar) {
        this.detailAvatar = detailAvatar;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public String getDetailImgs() {
        return detailImgs;
    }

    public void setDetailImgs(String detailImgs) {
        this.detailImgs = detailImgs;
    }

    public String getDetailNickName() {
        return detailNickName;
    }

    public void setDetailNickName(String detailNickName) {
        this.detailNickName = detailNickName;
    }

    public String getDetailTitle() {
        return detailTitle;
    }

    public void setDetailTitle(String detailTitle) {
        this.detailTitle = detailTitle;
    }

    public int getDetailUserId() {
        return detailUserId;
    }

    public void setDetailUserId(int detailUserId) {
        this.detailUserId = detailUserId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
