/*
 * Holds one page of results as pageNo, pageSize, totalCount and totalPages plus a list of
 * ResultBean entries, all read through getters. ResultBean is a wide record of user, title, media,
 * location and counter fields; it nests ListBean items, Ad items, and further ResultBean objects
 * in beans and jsonX, so the structure can repeat inside itself. A few values on ResultBean have
 * setters (title, isFollow, isLike, likeCount, commentCount, height, TanType, beans, ads), which
 * let callers update an entry in place. The keys status, json and msg are mapped by
 * @SerializedName onto differently named fields.
 */
package sz.xinagdao.xiangdao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * This class and its nested classes implement Serializable; Java serialization of a page still
 * succeeds only if every object it references, including list elements, is serializable too.
 */
public class LookHouse extends BaseModel implements Serializable {

    private int pageNo;
    private int pageSize;
    private int totalCount;
    private int totalPages;
    /**
     * Entries of this page; getResult returns the stored list itself, not a copy.
     */
    private List<ResultBean> result;

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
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
     * A public nested instance of the same type; its page fields are independent of the outer
     * object's.
     */
    public LookHouse json;

    /**
     * One entry in a page; its setters are the only way, besides reflection, that an entry changes
     * after it is read.
     */
    public static class ResultBean implements Serializable {


        /**
         * A ResultBean can hold other ResultBean objects here, so an entry can act as a group of
         * entries; getBeans returns the stored list and setBeans replaces it.
         */
        private List<ResultBean> beans;

        public int getType() {
            return type;
        }

        private int type;

        public List<ResultBean> getBeans() {
            return beans;
        }

        public void setBeans(List<ResultBean> beans){
            this.beans = beans;
        }

        public List<Ad> getAds() {
            return ads;
        }

        public void setAds(List<Ad> ads){
            this.ads = ads;
        }

        /**
         * Ad items attached to this entry, replaced as a whole by setAds.
         */
        private List<Ad> ads;

        private int visitId;
        private int userId;
        private int taleId;

        public void setHeight(int height) {
            this.height = height;
        }

        public int getHeight() {
            return height;
        }

        /**
         * Starts at 0 and changes only through setHeight; nothing else in the class reads or
         * derives it.
         */
        private int height = 0;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Public as well as exposed through getList, so callers can replace the list directly.
         */
        public List<ListBean> list;

        private String userNickName;
        private String userAvatar;
        private String title;
        /**
         * isFollow can be set while isDefaultFollow is read-only, so changing isFollow leaves
         * isDefaultFollow as it was.
         */
        private int isFollow;
        private int isDefaultFollow;

        public void setTitle(String title) {
            this.title = title;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public String getInfoTitle() {
            return infoTitle;
        }

        public String getInfoCover() {
            return infoCover;
        }


        private String infoTitle;
        private String infoCover;
        private String content;
        private String cover;
        private String video;
        private String videoDuration;
        private String videoSize;
        private String tagName;
        private String locationProvince;
        private String locationProvinceName;
        private String locationCity;
        private String locationCityName;
        private String locationDistrict;
        private String locationTown;
        private String locationDetailCut;
        private String locationDetail;
        private String relationIds;
        /**
         * Gson reads and writes this field under the key status, so the Java name statusX can
         * change without changing the JSON key; callers read it through getStatusX.
         */
        @SerializedName("status")
        private int statusX;
        private long publishDate;
        /**
         * Kept as a String, so no numeric parsing or formatting happens here.
         */
        private String referPrice;
        private int likeCount;
        private int isLike;
        private int commentCount;
        private int lookNumber;
        /**
         * Defaults to 0.0 when not assigned, so a caller dividing by it must handle the zero case.
         */
        private float videoRatio;
        public int getIsDefaultFollow() {
            return isDefaultFollow;
        }
        public String getLocationProvinceName() {
            return locationProvinceName;
        }

        public String getLocationCityName() {
            return locationCityName;
        }

        public String getContent() {
            return content;
        }

        public int getTaleId() {
            return taleId;
        }

        public int getVisitId() {
            return visitId;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getVideo() {
            return video;
        }

        public String getVideoDuration() {
            return videoDuration;
        }

        public String getVideoSize() {
            return videoSize;
        }

        public String getTagName() {
            return tagName;
        }

        public String getLocationProvince() {
            return locationProvince;
        }

        public String getLocationCity() {
            return locationCity;
        }

        public String getLocationDistrict() {
            return locationDistrict;
        }

        public String getLocationTown() {
            return locationTown;
        }

        public String getLocationDetailCut() {
            return locationDetailCut;
        }

        public String getLocationDetail() {
            return locationDetail;
        }

        public String getRelationIds() {
            return relationIds;
        }

        public int getStatusX() {
            return statusX;
        }

        public long getPublishDate() {
            return publishDate;
        }

        public String getReferPrice() {
            return referPrice;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public int getIsLike() {
            return isLike;
        }

        public int getCommentCount() {
            return commentCount;
        }

        /**
         * Lets a caller adjust the comment count locally; it is a plain assignment with no check
         * against negative values.
         */
        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public int getLookNumber() {
            return lookNumber;
        }
        /**
         * isLike and likeCount are set independently; neither setter changes the other field.
         */
        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }
        public void setLikeCount(int likeCount) {
            this.likeCount= likeCount;
        }

        /**
         * A house item inside a ResultBean; read-only except for houseNo, and its money fields
         * ruleYearMoney and ruleMonthMoney are Strings rather than numbers.
         */
        public static class ListBean implements Serializable {
            private int houseId;
            private String houseNo;
            private String infoTitle;
            private String infoCover;
            private String infoBrief;
            private String ownerAvatar;
            public String getOwnerAvatar() {
                return ownerAvatar;
            }

            public String getOwnerNickName() {
                return ownerNickName;
            }

            private String ownerNickName;

            public int getOwnerIsFacAuthentication() {
                return ownerIsFacAuthentication;
            }

            private int ownerIsFacAuthentication;
            private String ruleYearMoney;
            private String ruleMonthMoney;
            private String profileStr;
            private int isStore;
            private int faqCount;

            public int getHouseId() {
                return houseId;
            }

            public int getUserId() {
                return userId;
            }

            private int userId;

            public String getHouseNo() {
                return houseNo;
            }

            public void setHouseNo(String houseNo) {
                this.houseNo = houseNo;
            }

            public String getInfoTitle() {
                return infoTitle;
            }

            public String getInfoCover() {
                return infoCover;
            }

            public String getProfileStr() {
                return profileStr;
            }

            public String getInfoBrief() {
                return infoBrief;
            }

            public String getRuleYearMoney() {
                return ruleYearMoney;
            }

            public String getRuleMonthMoney() {
                return ruleMonthMoney;
            }

            public int getIsStore() {
                return isStore;
            }

            public long getPublishDate() {
                return publishDate;
            }

            /**
             * ListBean's own publishDate, separate from the publishDate on its enclosing
             * ResultBean.
             */
            private long publishDate;

            public int getFaqCount() {
                return faqCount;
            }
        }

        public int getTanType() {
            return TanType;
        }

        public void setTanType(int i){
            TanType = i;
        }

        /**
         * Starts at 1, not 0, so unless setTanType changes it every ResultBean reports 1 from
         * getTanType.
         */
        private int TanType = 1;
        public float getVideoRatio(){
            return videoRatio;
        }

        /**
         * Mapped from the key json; it holds another ResultBean, so an entry can contain one
         * nested ResultBean here besides those in beans.
         */
        @SerializedName("json")
        public ResultBean jsonX;

        /**
         * Mapped from the key msg and read directly, since there is no getter for it.
         */
        @SerializedName("msg")
        public String msgX;
    }
}
