/*
 * Models one article or itinerary response. BaseModel supplies msg and status, and the nested json
 * field of the same type carries the body, so callers read the data from json rather than from the
 * outer object. The fields cover location names, counters, timestamps, HTML content and media
 * strings. Two nested classes model the lists it holds, one for comments and one for house
 * listings. None of the three classes has setters, so their values are written by reflection, as
 * Gson does when it builds the object from JSON.
 */
package sz.xinagdao.xiangdao.model;

import java.util.List;

public class Active extends BaseModel {
    /**
     * Response body; the top-level instance carries msg and status from BaseModel, and this object
     * carries the article fields.
     */
    public Active json;
    private int villageId;//行程id
    private String villageName;//行程名称
    private String  locationProvinceName;
    private String locationCityName;
    private String locationDistrictName;
    private String locationTownName;
    private int lookNumber;//浏览次数
    private String locationDetailCut;//逆向起点描述
    //点赞数量
    private int likeCount;
    //文章是否点赞
    private int isLike;
    //文章评论数量
    private int commentCount;
    //文章的创建时间
    private long createTime;
    //文章更新时间
    private long updateTime;
    //展示时间
    private long publishDate;
    //文章内容Html
    private String content;
    private String locationTown;
    /**
     * Returned by getVideoIcon; the class has no field of its own for a video icon.
     */
    private String villageIcon;//行程图标
    //文章Id
    private int articleId;
    //文章标题
    private String title;
    //文章链接
    private String url;
    //文章封面海报
    private String cover;
    //文章详情页封面海报
    private String detailsCover;
    //逆向地址
    private String locationDetail;
    //计划者
    private String planner;
    private String address;
    /**
     * dateBegin and dateEnd are raw long values that the getters return unchanged, with no
     * conversion here.
     */
    private long dateBegin;
    private long dateEnd;

    public String getLocationProvinceName() {
        return locationProvinceName;
    }

    public String getLocationCityName() {
        return locationCityName;
    }

    public String getLocationDistrictName() {
        return locationDistrictName;
    }

    public String getLocationTownName() {
        return locationTownName;
    }

    /**
     * villageTitle is declared further down; field order in Java does not affect this getter.
     */
    public String getVillageTitle() {
        return villageTitle;
    }

    public int getVillageId() {
        return villageId;
    }

    //副标题
    private String villageTitle;

    private String brief;
    //行程描述
    private String houseLocationDesc;
    private String briefImages;

    public String getLocationDetailCut() {
        return locationDetailCut;
    }

    public int getLookNumber() {
        return lookNumber;
    }

    public String getVillageName() {
        return villageName;
    }

    public String getCover() {
        return cover;
    }

    /**
     * imgs, urlImages and briefImages are kept as raw strings, and this class does no parsing of
     * them.
     */
    private String imgs;

    private String urlImages;

    public String getUrlImages() {
        return urlImages;
    }

    public String getHouseLocationDesc() {
        return houseLocationDesc;
    }

    public String getVideo() {
        return video;
    }

    private String video;


    public String getImgs() {
        return imgs;
    }

    public String getDetailsCover() {
        return detailsCover;
    }

    /**
     * Reads villageIcon, so the getter name differs from the JSON field name it depends on.
     */
    public String getVideoIcon() {
        return villageIcon;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public String getAddress() {
        return address;
    }

    public String getBriefImages() {
        return briefImages;
    }

    public String getBrief() {
        return brief;
    }
    //评论列表
    private List<CommentBean> commentList;
    /**
     * Null when the JSON has no list key, because Gson leaves absent fields unset; callers should
     * check before iterating.
     */
    public List<ListBean> getList() {
        return list;
    }
    //房源列表
    private List<ListBean> list;


    public int getCommentCount() {
        return commentCount;
    }

    public String getContent() {
        return content;
    }

    /**
     * Getter names here do not always match field names: getCreateDate reads createTime,
     * getUpdateDate reads updateTime and getId reads articleId. Renaming a field changes the JSON
     * key Gson looks for.
     */
    public long getCreateDate() {
        return createTime;
    }

    public long getDateBegin() {
        return dateBegin;
    }

    public long getDateEnd() {
        return dateEnd;
    }

    /**
     * Returns articleId, not villageId; use getVillageId for the itinerary id.
     */
    public int getId() {
        return articleId;
    }

    public int getIsLike() {
        return isLike;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getLocationTown() {
        return locationTown;
    }

    public String getPlanner() {
        return planner;
    }

    public long getPublishDate() {
        return publishDate;
    }

    public String getTitle() {
        return title;
    }

    public long getUpdateDate() {
        return updateTime;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Like list, this is null when the response omits the key.
     */
    public List<CommentBean> getCommentList() {
        return commentList;
    }

    /**
     * One comment entry. Here likeCount is a String, while Active's likeCount is an int, so it
     * cannot be compared or summed with that count without parsing.
     */
    public static class CommentBean {
        /**
         * nickName ： 评论人的昵称
         * commentId : 评论的Id
         * avatar : 评论人的头像
         * content : 评论的内容
         * likeCount : 评论的点赞数量
         * createTime : 创建评论的时间
         * images : 图片的显示
         */
        private int childCommentCount;
        private String nickName;
        private int commentId;
        private String avatar;
        private String content;
        private int isLike;
        private String likeCount;
        private long createTime;
        private String images;

        /**
         * childCommentCount is read from the JSON even though the field notes above do not list
         * it.
         */
        public int getChildCommentCount() {
            return childCommentCount;
        }
        public String getAvatar() {
            return avatar;
        }

        public int getCommentId() {
            return commentId;
        }

        public String getContent() {
            return content;
        }

        public int getIsLike() {
            return isLike;
        }

        public String getLikeCount() {
            return likeCount;
        }

        public String getNickName() {
            return nickName;
        }

        public String getImages() {
            return images;
        }

        public long getCreateDate() {
            return createTime;
        }

    }

    /**
     * One house listing inside list. monthReferPrice stays a String as received. Flags such as
     * isStore, ruleRentType and ownerIsFacAuthentication are plain ints whose meanings are not
     * defined in this class.
     */
    public static class ListBean {
        private long publishDate;
        private String profileStr;
        private int houseId;
        private String infoCover;
        private String monthReferPrice;
        private String ruleReserveTypeStr;
        private int userId;
        private String ownerAvatar;
        private String infoTitle;
        private String houseNo;
        private String infoBrief;
        private int ruleRentType;
        private int isStore;
        private int aqCount;
        private String ownerNickName;
        private int commentCount;
        private int ownerIsFacAuthentication;

        public String getRuleReserveTypeStr() {
            return ruleReserveTypeStr;
        }



        public String getMonthReferPrice() {
            return monthReferPrice;
        }

        public int getHouseId() {
            return houseId;
        }

        public int getUserId() {
            return userId;
        }

        public String getOwnerAvatar() {
            return ownerAvatar;
        }

        public String getOwnerNickName() {
            return ownerNickName;
        }

        public int getOwnerIsFacAuthentication() {
            return ownerIsFacAuthentication;
        }

        public String getHouseNo() {
            return houseNo;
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

        public int getIsStore() {
            return isStore;
        }

        public long getPublishDate() {
            return publishDate;
        }

        public int getAqCount() {
            return aqCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public int getRuleRentType() {
            return ruleRentType;
        }
    }


}
