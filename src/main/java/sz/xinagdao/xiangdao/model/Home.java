/*
 * Maps one page of a paged list response. The outer object holds paging counters and a result list
 * of ResultBean items, and it can nest another Home in json. ResultBean is a flat record with
 * fields for many item shapes: ids for articles, activities, villages, houses and tales, plus
 * video data, rent prices, location and author info. Only the fields a payload supplies are set;
 * the rest keep Java defaults or the initial values written here. Most fields have no setter, so
 * they are filled by code that writes private fields directly, such as reflective deserialization.
 * A few setters let callers change the like, follow, store, position and type state of an item in
 * place.
 */
package sz.xinagdao.xiangdao.model;

import com.litesuits.orm.db.annotation.PrimaryKey;

import java.io.Serializable;
import java.util.List;

public class Home extends BaseModel {

    /**
     * Paging counters copied from the response. Nothing here derives or cross-checks them, so
     * totalPages is not recomputed from totalCount and pageSize, and next or prev are whatever the
     * payload sent, or 0 when absent.
     */
    private int pageNo;
    private int pageSize;
    private int totalCount;
    private int limit;
    private int offset;
    private int length;
    private int next;
    private int prev;
    private int totalPages;
    private String funcName;
    /**
     * Null when the payload has no result. getResult hands back this same list reference with no
     * empty-list substitute, so callers test for null before iterating.
     */
    private List<ResultBean> result;

    public String getFuncName() {
        return funcName;
    }

    public int getLength() {
        return length;
    }

    public int getLimit() {
        return limit;
    }

    public int getNext() {
        return next;
    }

    public int getOffset() {
        return offset;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPrev() {
        return prev;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Typed as Home itself, so a response can wrap the page in a nested object. The getters above
     * read only this instance's fields, so reaching the nested page means calling them on json,
     * which is null when absent.
     */
    public Home json;

    /**
     * One entry of the page. Being Serializable, it can be passed through Java serialization,
     * which also requires the Ad and Follow.ResultBean objects in ads and follows to be
     * Serializable, or writing fails with NotSerializableException.
     */
    public static class ResultBean implements Serializable {

        /**
         * Timestamps are kept as long and left at 0 when the payload omits them; the class does no
         * conversion or range check.
         */
        private long publishDate;
        private long publishDateBegin;
        private long publishDateEnd;
        /**
         * Boxed Integer, and it stays null when never set. getMyUserId unboxes it to int, and
         * returns 0 on null.
         */
        private Integer myUserId;
        /**
         * Boxed Long with no default, so getSeqDate can return null; unlike top and myUserId, it
         * has no null-to-0 step.
         */
        private Long seqDate;
        /**
         * Boxed Integer, and it stays null when never set. getTop unboxes it to int, and returns
         * 0 on null.
         */
        private Integer top;
        /**
         * Item id from the data, separate from the ORM key i; setId lets callers overwrite it.
         */
        private int id;
        public void setAds(List<Ad> ads) {
            this.ads = ads;
        }

        public List<Ad> getAds() {
            return ads;
        }

        /**
         * Null until set from the data or through setAds. getAds returns the same list reference,
         * so changes made to that list show up in this item.
         */
        private List<Ad> ads;

        private int visitId;//浏览id


        private int userId;

        /**
         * Kept as text: referPrice and the rule money amounts are returned exactly as received,
         * with no parsing, rounding or currency handling, and are null when absent.
         */
        private String bizId, videoDuration, subject, userAvatar, video, referPrice, ruleDayMoney,
                ruleWeekMoney, ruleMonthMoney, ruleYearMoney;
        private int ruleRentType;//出租类型 profileRentMode

        private String userNickName;
        private String tagName;//标签
        private String brief;//简介
        private int commentCount;//评论数量
        private int articleId;//文章ID
        private int activityId;//活动id
        private int lookNumber;//浏览数量
        private String title;//标题
        /**
         * Starts at 1, so an item whose payload has no type reads as 1, not 0; setType can change
         * it after loading.
         */
        private int type = 1;
        private String cover;//封面
        private int villageId;//民宿id
        private String locationProvinceName;
        private String locationDetail;// 省份、市、区、详细地址
        private String locationDetailCut;//详细地址
        private String locationCityName;//城市
        private String nickName;//用户昵称
        private String avatar;//用户头像
        private int pos;//点击item的position
        /**
         * Starts at 0. setIsStore updates it in place, for example from 0 to 1, and nothing else
         * on the item changes with it.
         */
        private int isStore = 0;//是否收藏
        private long createTime;//创建时间
        private long dateBegin;//活动开始时间
        private long dateEnd;//活动结束时间
        /**
         * A double that stays 0.0 when absent; the getter and setter pass it through unchanged.
         */
        private double videoRatio;//视频占比
        private int isFollow;

        private String villageName;

        private String url;
        private String urlImages;
        private String urlShort;
        private String profileStr;

        /**
         * A list of Follow.ResultBean entries, null unless set; setFollows replaces the whole
         * reference.
         */
        private List<Follow.ResultBean> follows;

        /**
         * Read-only here: with no setter, only the loaded data sets isDefaultFollow, while
         * isFollow can be changed with setIsFollow.
         */
        public int getIsDefaultFollow() {
            return isDefaultFollow;
        }

        private int isDefaultFollow;

        public int getUserId() {
            return userId;
        }



        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public List<Follow.ResultBean> getFollows() {
            return follows;
        }

        public void setFollows(List<Follow.ResultBean> follows) {
            this.follows = follows;
        }

        public int getVisitId() {
            return visitId;
        }

        public String getBizContent() {
            return bizContent;
        }

        public void setBizContent(String bizContent) {
            this.bizContent = bizContent;
        }

        private String bizContent;

        public int getBizType() {
            return bizType;
        }

        public void setBizType(int bizType) {
            this.bizType = bizType;
        }

        private int bizType;

        public String getBizId() {
            return bizId;
        }

        public String getVideoDuration() {
            return videoDuration;
        }

        public String getUserAvatar() {
            return userAvatar;
        }


        public int getTaleId() {
            return taleId;
        }

        private int taleId;

        public String getUserNickName() {
            return userNickName;
        }

        /**
         * isLike and likeCount have separate setters and no link between them. Toggling a like
         * means setting both, for example isLike from 0 to 1 and likeCount from 5 to 6.
         */
        private int isLike;
        private int likeCount;

        public int getIsLike() {
            return isLike;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public String getLocationProvinceName() {
            return locationProvinceName;
        }

        public String getLocationDetailCut() {
            return locationDetailCut;
        }

        public String getVillageTitle() {
            return villageTitle;
        }

        public int getFaqCount() {
            return faqCount;
        }

        private int faqCount;
        private String villageTitle;//答疑标题


        public int getLookNumber() {
            return lookNumber;
        }

        public void setLookNumber(int lookNumber) {
            this.lookNumber = lookNumber;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public double getVideoRatio() {
            return videoRatio;
        }

        public void setVideoRatio(double videoRatio) {
            this.videoRatio = videoRatio;
        }

        public String getCover() {
            return cover;
        }



        /**
         * Returns cover, the same field as getCover; a distinct cover value is only available
         * through getInfoCover, which reads infoCover.
         */
        public String getListCover() {
            return cover;
        }

        public String getInfoCover() {
            return infoCover;
        }

        private String infoCover;//详情封面
        private String infoTitle;//详情标题



        public int getVillageId() {
            return villageId;
        }

        public int getArticleId() {
            return articleId;
        }

        public int getActivityId() {
            return activityId;
        }

        /**
         * Also returns cover, since no separate field backs this getter, so it yields the same
         * string as getCover.
         */
        public String getVideoGif() {
            return cover;
        }

        public String getVillageName() {
            return villageName;
        }

        public String getInfoTitle() {
            return infoTitle;
        }

        public String getSubject() {
            return subject;
        }

        public String getInfoBrief() {
            return infoBrief;
        }

        private String infoBrief;//详情简介

        public String getLocationDetail() {
            return locationDetail;
        }

        public String getTagName() {
            return tagName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickName() {
            return nickName;
        }



        /**
         * Unboxes top and returns 0 when it is null.
         */
        public int getTop() {
            return top == null ? 0 : top;
        }

        /**
         * Returns the boxed value as is. A caller that unboxes it, for example by assigning it to
         * a long, throws NullPointerException when seqDate is null.
         */
        public Long getSeqDate() {
            return seqDate;
        }

        private int houseId;

        public int getHouseId() {
            return houseId;
        }

        /**
         * Unboxes myUserId and returns 0 when it is null.
         */
        public int getMyUserId() {
            return myUserId == null ? 0 : myUserId;
        }

        public long getPublishDateBegin() {
            return publishDateBegin;
        }

        public long getPublishDateEnd() {
            return publishDateEnd;
        }

        public String getUrlImages() {
            return urlImages;
        }



        public String getUrlShort() {
            return urlShort;
        }

        public String getProfileStr() {
            return profileStr;
        }

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        public int getIsStore() {
            return isStore;
        }

        public void setIsStore(int isStore) {
            this.isStore = isStore;
        }

        public long getDateBegin() {
            return dateBegin;
        }

        public long getDateEnd() {
            return dateEnd;
        }

        public String getBrief() {
            return brief;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public String getContent() {
            return content;
        }


        /**
         * Reads createTime; the getter name and the field name differ.
         */
        public long getCreateDate() {
            return createTime;
        }

        private String content;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getPublishDate() {
            return publishDate;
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

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Reads updateTime, which is declared further down.
         */
        public long getUpdateDate() {
            return updateTime;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Key column for the LiteOrm database. The ORM fills i on insert, and no getter or setter
         * here exposes it, so it is separate from id.
         */
        @PrimaryKey(PrimaryKey.AssignType.AUTO_INCREMENT)//设置 i 为主键，且自动进行逐一增长
        private int i;

        public void setBizId(String bizId) {
            this.bizId = bizId;
        }

        private int seq;

        private long updateTime;

        public String getRuleYearMoney() {
            return ruleYearMoney;
        }

        public String getRuleMonthMoney() {
            return ruleMonthMoney;
        }

        public String getRuleWeekMoney() {
            return ruleWeekMoney;
        }

        public String getRuleDayMoney() {
            return ruleDayMoney;
        }

        /**
         * Named after a profile rent mode but returns ruleRentType, so search for both names when
         * changing it.
         */
        public int getProfileRentMode() {
            return ruleRentType;
        }

        public String getReferPrice() {
            return referPrice;
        }

        public String getLocationCityName() {
            return locationCityName;
        }

    }

}
