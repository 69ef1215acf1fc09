/*
 * Holds one listing detail record as plain fields read through getters: room, hotel and village
 * identity, location codes with their display names, validity and publish times, pricing and
 * booking text, and lists of nested beans for icon groups, albums, Q&A, FAQ, discounts, comments
 * and surroundings. Almost nothing is computed; only the two discount getters change a value on
 * the way out, replacing null with a default and passing it through CommonUtil.subZeroAndDot. Icon
 * groups nest three levels (HotelIconListBean, its ListBean, then List2), and comments nest two
 * (CommentListBean and its reply ListBean). Most fields have no setter, so outside this class they
 * can only be set reflectively.
 */
package sz.xinagdao.xiangdao.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import sz.xinagdao.xiangdao.utils.CommonUtil;

/**
 * Every field is private except json, discountRentList, discountEarlyList and
 * houseSurroundingsList, which are public and so can be read or reassigned without their getters.
 */
public class IndexDetail extends BaseModel {

    /**
     * Root comments, each carrying its own reply list; this same field is returned by both
     * getCommentList and getCommentListBean.
     */
    private List<CommentListBean> commentList;

    /**
     * Initialised to -1, so getRuleMaxLeastDay returns -1 rather than 0 unless a value is
     * assigned; code comparing day counts against it sees -1 for the unassigned case.
     */
    private int ruleMaxLeastDay = -1;
    private String ruleComboContent;
    private String content;

    private int roomId;
    private String roomTitle;
    /**
     * Both validity bounds are stored as raw long values and returned as-is by their getters; this
     * class never compares them with each other.
     */
    private long validBeginTime;
    private long validEndTime;
    private String roomCover;
    /**
     * Held as one String, unlike the list-typed image fields further down, so any splitting into
     * separate images is left to the caller.
     */
    private String briefImages;
    private int commentCount;
    private String roomTagName;
    private String roomBrief;
    private int foodCost;
    private String housePolicy;
    private String rulePriceRemark;
    /**
     * Each location level comes as a code field plus a matching Name field (province, city,
     * district, town), each with its own getter; locationDetailCut and locationDetail are likewise
     * two independent strings.
     */
    private String locationProvince;
    private String locationProvinceName;
    private String locationCity;
    private String locationCityName;
    private String locationDistrict;
    private String locationDistrictName;
    private String locationTown;
    private String locationTownName;
    private String locationDetailCut;
    private String locationDetail;
    private int leastDay;
    private long publishDate;
    private int liveNumber;
    private int aqCount;
    /**
     * A raw long like publishDate; no conversion is applied by its getter.
     */
    private long baseDecorationDate;

    private int myUserId;
    private String hotelIcon;
    private String hotelTitle;
    /**
     * A nested instance of this same type; getters on the outer object read only the outer fields,
     * so values stored in json are reached through json itself.
     */
    public IndexDetail json;
    private String hotelName;
    private String cover;
    private String video;
    private int hotelId;
    private String activityTagName;

    private String hotelTagName;

    private String comboContent;
    private String otherCost;

    private String pinBookingNotice;

    /**
     * Stored as a plain int with no range check; it is 0 when never assigned.
     */
    private int leastType;
    private long pinValidTimeSurplus;
    /**
     * Two String fields declared on one line; each has its own getter, getPinTuanTxt and
     * getPinLinkMedia.
     */
    private String pinTuanTxt,pinLinkMedia;
    private String bookingNotice;
    /**
     * hotelIconList, houseIconList and villageIconList all use HotelIconListBean, so the same
     * group, sub-group and item structure serves all three icon sets.
     */
    private List<HotelIconListBean> hotelIconList;
    /**
     * albumsList holds AlumsListBean category groups, while albumList further down holds flat
     * AblumListBean entries; they are separate fields with separate getters and are never merged.
     */
    private List<AlumsListBean> albumsList;
    private List<HotelIconListBean> houseIconList;
    private List<AqListBean> aqList;
    public List<DiscountRentList> discountRentList;
    private List<String> linkVideoList;
    /**
     * Declared as ArrayList rather than List, and getLinkImagesList returns that concrete type, so
     * callers can pass it where an ArrayList is required without copying.
     */
    private ArrayList<String> linkImagesList;
    public List<DiscountEarlyList> discountEarlyList;
    public List<HouseSurroundingsList> houseSurroundingsList;
    /**
     * Same -1 starting value as ruleMaxLeastDay; the two fields are independent and neither getter
     * falls back to the other.
     */
    private int maxLeastDay = -1;
    public String getRuleComboContent(){
        return ruleComboContent;
    }

    public String getComboContent(){
        return comboContent;
    }
    public int getRuleMaxLeastDay(){
        return ruleMaxLeastDay;
    }

    public int getMaxLeastDay() {
        return maxLeastDay;
    }

    public int getLeastType() {
        return leastType;
    }
    public String getPinTuanTxt() {
        return pinTuanTxt;
    }
    public long getPinValidTimeSurplus() {
        return pinValidTimeSurplus;
    }
    public String getPinBookingNotice() {
        return pinBookingNotice;
    }

    public String getactivityTagName() {
        return activityTagName;
    }
    public String getPinLinkMedia() {
        return pinLinkMedia;
    }
    public List<String> getLinkVideoList(){
        return linkVideoList;
    }
    public ArrayList<String> getLinkImagesList(){
        return linkImagesList;
    }

    public String getEarlyDiscountTxt() {
        return earlyDiscountTxt;
    }

    public String getEarlyDiscountRemark() {
        return earlyDiscountRemark;
    }

    private String earlyDiscountRemark;
    private String earlyDiscountTxt;
    public List<AlumsListBean> getAlbumsList(){
        return albumsList;
    }

    public String getRulePriceRemark() {
        return rulePriceRemark;
    }

    /**
     * Each rule-prefixed value (ruleOtherCost, ruleComboContent, rulePriceRemark, ruleMaxLeastDay)
     * is a separate field from its unprefixed counterpart; when one is null its getter still
     * returns null rather than the other value.
     */
    public String getRuleOtherCost() {
        return ruleOtherCost;
    }

    public String getOtherCost() {
        return otherCost;
    }

    private String ruleOtherCost;

    public String getPriceRemark() {
        return priceRemark;
    }

    private String priceRemark;

    public long getBaseDecorationDate() {
        return baseDecorationDate;
    }

    /**
     * Each FaqListBean carries a seq and createTime, but this list is returned in stored order;
     * nothing here sorts it.
     */
    private List<FaqListBean> faqList;

    public List<FaqListBean> getFaqList() {
        return faqList;
    }

    public String getBedType() {
        return bedType;
    }

    private String bedType;
    private String roomArea;

    public String getRoomArea() {
        return roomArea;
    }

    private String roomNoticeItem;

    public String getRoomNoticeItem() {
        return roomNoticeItem;
    }

    /**
     * Village fields mirror the hotel and room fields (id, name, title, icon, tag name, icon list)
     * and are read independently of them.
     */
    private int villageId;
    private String villageName;
    private String villageTitle;
    private String villageIcon;
    private String villageTagName;

    public int getVillageId() {
        return villageId;
    }

    public String getVillageName() {
        return villageName;
    }

    public String getVillageTitle() {
        return villageTitle;
    }

    public String getVillageIcon() {
        return villageIcon;
    }

    public String getVillageTagName() {
        return villageTagName;
    }

    public List<HotelIconListBean> getVillageIconList() {
        return villageIconList;
    }

    /**
     * Uses the same HotelIconListBean tree as hotelIconList and houseIconList.
     */
    private List<HotelIconListBean> villageIconList;

    public List<AblumListBean> getAlbumList() {
        return albumList;
    }

    private List<AblumListBean> albumList;

    public int getRoomId() {
        return roomId;
    }

    public String getHouseType() {
        return houseType;
    }

    private String houseType;

    public int getLiveNumber() {
        return liveNumber;
    }

    /**
     * Returns the same albumList field as getAlbumList, so both getters hand back one shared list.
     */
    public List<AblumListBean> getAblumList() {
        return albumList;
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    public String getRoomCover() {
        return roomCover;
    }

    public String getRoomTagName() {
        return roomTagName;
    }

    public String getRoomBrief() {
        return roomBrief;
    }

    public List<HotelIconListBean> getHouseIconList() {
        return houseIconList;
    }

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public int getMyUserId() {
        return myUserId;
    }

    public int getHotelId() {
        return hotelId;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getHotelTitle() {
        return hotelTitle;
    }

    public String getCover() {
        return cover;
    }

    public String getVideo() {
        return video;
    }

    /**
     * The only setter on the top-level class; other top-level fields change only through the four
     * public fields or reflectively.
     */
    public void setVideo(String video) {
        this.video = video;
    }

    public String getHotelIcon() {
        return hotelIcon;
    }

    public String getContent() {
        return content;
    }

    public String getHotelTagName() {
        return hotelTagName;
    }

    public long getValidBeginTime() {
        return validBeginTime;
    }

    public long getValidEndTime() {
        return validEndTime;
    }

    public int getFoodCost() {
        return foodCost;
    }

    public int getLeastDay() {
        return leastDay;
    }

    /**
     * A plain int with no range check here; it is 0 when never assigned.
     */
    private int payRatio;

    public int getPayRatio() {
        return payRatio;
    }

    public String getBookingNotice() {
        return bookingNotice;
    }

    public String getHousePolicy() {
        return housePolicy;
    }

    public String getLocationProvince() {
        return locationProvince;
    }

    public String getLocationProvinceName() {
        return locationProvinceName;
    }

    public String getLocationCity() {
        return locationCity;
    }

    public String getLocationCityName() {
        return locationCityName;
    }

    public String getLocationDistrict() {
        return locationDistrict;
    }

    public String getLocationDistrictName() {
        return locationDistrictName;
    }

    public String getLocationTown() {
        return locationTown;
    }

    public String getLocationTownName() {
        return locationTownName;
    }

    public String getLocationDetailCut() {
        return locationDetailCut;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public long getPublishDate() {
        return publishDate;
    }

    public int getAqCount() {
        return aqCount;
    }

    public String getBriefImages() {
        return briefImages;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public List<HouseSurroundingsList> getHouseSurroundingsList(){
        return houseSurroundingsList;
    }

    public List<HotelIconListBean> getHotelIconList() {
        return hotelIconList;
    }

    /**
     * Kept as a raw int rather than a boolean, so deciding which values count as set is up to the
     * caller.
     */
    public int getIsStore() {
        return isStore;
    }

    private int isStore;

    public List<AqListBean> getAqList() {
        return aqList;
    }

    public List<DiscountRentList> getDiscountRentList() {
        return discountRentList;
    }

    public List<DiscountEarlyList> getDiscountEarlyList() {
        return discountEarlyList;
    }

    /**
     * Returns the same commentList field as getCommentList.
     */
    public List<CommentListBean> getCommentListBean() {
        return commentList;
    }

    /**
     * Top of the three-level icon tree: a group with no, name, url and a list of ListBean
     * sub-groups, each holding List2 items; only name and list have setters, so a group's no and
     * url stay as stored.
     */
    public static class HotelIconListBean implements Serializable {
        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        private String url;
        private String name;
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        private List<ListBean> list;

        public int getNo() {
            return no;
        }

        /**
         * Has a getter but no setter, unlike name and list.
         */
        private int no;

        /**
         * Second level of the icon tree: a sub-group identified by subNo and subName, holding
         * List2 entries; it has getters only.
         */
        public static class ListBean implements Serializable {

            public int getSubNo() {
                return subNo;
            }

            public String getSubName() {
                return subName;
            }

            public List<List2> getList() {
                return list;
            }

            private int subNo;
            private String subName;
            private List<List2> list;

            /**
             * Leaf icon entry; iconNo, iconName and select are writable, while iconUrl, iconValue,
             * photos and freeType can only be read.
             */
            public static class List2 implements Serializable{
                private int iconNo;

                public String getPhotos() {
                    return photos;
                }

                private String iconName;

                public int getFreeType() {
                    return freeType;
                }

                private int freeType;
                private String iconUrl;
                private String iconValue;
                private String photos;

                public void setIconNo(int iconNo) {
                    this.iconNo = iconNo;
                }

                public void setIconName(String iconName) {
                    this.iconName = iconName;
                }

                /**
                 * Starts at 0 and changes only through setSelect; any int is accepted, nothing
                 * limits it to 0 or 1.
                 */
                private int select = 0;

                public void setSelect(int select){
                    this.select = select;
                }

                public int getSelect(){
                    return select;
                }

                public String getIconName() {
                    return iconName;
                }

                public int getIconNo() {
                    return iconNo;
                }

                public String getIconUrl() {
                    return iconUrl;
                }

                public String getIconValue() {
                    return iconValue;
                }
            }
        }
    }

    /**
     * An album category: categoryName plus a list of ListBean entries, each a type code paired
     * with a url.
     */
    public static class AlumsListBean implements Serializable {

        private String categoryName;

        public static class ListBean implements Serializable {

            private int type;

            /**
             * Declaring this constructor removes the implicit no-argument one, so code building a
             * ListBean must supply both type and url; there are no setters to change them
             * afterwards.
             */
            public ListBean(int type, String url) {
                this.type = type;
                this.url = url;
            }

            private String url;

            public int getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }
        }

        public String getCategoryName() {
            return categoryName;
        }

        public List<ListBean> getList() {
            return list;
        }

        private List<ListBean> list;

    }

    /**
     * Read-only Q&A summary entry with a title, reply count and id.
     */
    public static class AqListBean implements Serializable {

        private String title;
        private int replyCount;
        private int aqId;

        public String getTitle() {
            return title;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public int getAqId() {
            return aqId;
        }
    }

    /**
     * Read-only FAQ entry; seq and createTime are carried as data and not used for ordering inside
     * this class.
     */
    public static class FaqListBean implements Serializable {

        private String issue;
        private String reply;
        private int seq;
        private long createTime;

        public String getIssue() {
            return issue;
        }

        public String getReply() {
            return reply;
        }

        public int getSeq() {
            return seq;
        }

        public long getCreateTime() {
            return createTime;
        }
    }

    /**
     * Early-booking discount entry pairing a day count with a price String.
     */
    public static class DiscountEarlyList implements Serializable {

        private int day;
        private String price;

        public int getDay() {
            return day;
        }

        /**
         * Copies the field into a local, substitutes "0" when it is null, and returns
         * CommonUtil.subZeroAndDot of that string, so the helper never receives null; for example,
         * a null price reaches it as "0".
         */
        public String getPrice() {
            String price = this.price;
            return CommonUtil.subZeroAndDot(price == null ? "0" : price);
        }
    }

    public static class DiscountRentList implements Serializable {

        private int day;
        private String discount;

        public int getDay() {
            return day;
        }

        /**
         * Same pattern as DiscountEarlyList.getPrice but the null default is "100", so a missing
         * discount reaches CommonUtil.subZeroAndDot as "100" while a missing early price reaches
         * it as "0".
         */
        public String getDiscount() {
            String discount = this.discount;
            return CommonUtil.subZeroAndDot(discount == null ? "100" : discount);
        }
    }

    /**
     * Flat album entry with id, seq, name, type, url, houseId, roomId and updateTime, all
     * read-only through getters.
     */
    public static class AblumListBean implements Serializable {

        private int id;
        private int seq;
        private String name;
        private int type;
        private String url;
        private int houseId;
        private int roomId;
        private long updateTime;


        public int getHouseId() {
            return houseId;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getRoomId() {
            return roomId;
        }

        public int getSeq() {
            return seq;
        }

        public int getType() {
            return type;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * A root comment; flag-like values such as isLike, isMy and isAuthor are ints, and replies
     * hang off list as ListBean objects. The root has no setters, so its own likeCount and isLike
     * cannot be updated in place, while each reply's can.
     */
    public static class CommentListBean implements Serializable {

        private String images;
        private int authorId;
        private String parentNickName;
        private String bizId;
        private int isLike;
        private String content;
        private int bizType;
        private int userId;
        private int parentId;
        private int parentUserId;
        private String avatar;
        private int rootId;
        private int isMy;
        private String nickName;
        private int commentId;
        /**
         * A stored count, not derived from list.size(), so the two can differ.
         */
        private int childCommentCount;
        private long createTime;
        private int likeCount;
        private int isAuthor;

        public int getParentUserId() {
            return parentUserId;
        }

        public int getParentId() {
            return parentId;
        }

        public int getAuthorId() {
            return authorId;
        }

        public String getParentNickName() {
            return parentNickName;
        }

        public int getRootId() {
            return rootId;
        }

        public int getCommentId() {
            return commentId;
        }

        public String getImages() {
            return images;
        }

        public int getBizType() {
            return bizType;
        }

        public String getBizId() {
            return bizId;
        }

        public String getContent() {
            return content;
        }


        public int getUserId() {
            return userId;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickName() {
            return nickName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getLikeCount() {
            return likeCount;
        }


        public int getIsLike() {
            return isLike;
        }

        public int getIsAuthor() {
            return isAuthor;
        }

        public int getIsMy() {
            return isMy;
        }

        public int getChildCommentCount() {
            return childCommentCount;
        }

        /**
         * Replies of this root comment; getList returns the stored list itself, so changes to its
         * elements are visible through the root.
         */
        private List<ListBean> list;



        public List<ListBean> getList() {
            return list;
        }

        /**
         * A reply under a root comment. Like CommentListBean it is Serializable, so it can
         * travel inside a serialized CommentListBean.
         */
        public static class ListBean implements Serializable {

            /**
             * Starts false and is touched only by isZhan() and setZhan within this class.
             */
            private boolean isZhan = false;

            /**
             * Unlike the root comment, a reply has setters for most fields, so code can build or
             * update a reply field by field.
             */
            public void setRootId(int rootId) {
                this.rootId = rootId;
            }

            public void setParentId(int parentId) {
                this.parentId = parentId;
            }

            public void setParentUserId(int parentUserId) {
                this.parentUserId = parentUserId;
            }

            public int getParentUserId() {
                return parentUserId;
            }

            public int getRootId() {
                return rootId;
            }

            public int getParentId() {
                return parentId;
            }

            public boolean isZhan(){
                return isZhan;
            }

            public void setZhan(boolean b){
                this.isZhan = b;
            }

            private int authorId;
            private String bizId;
            private int isLike;
            private String content;
            private int bizType;
            private int userId;
            private int parentId;
            private int parentUserId;
            private String avatar;
            private int rootId;
            private String nickName;
            private int commentId;
            private long createTime;
            private int isAuthor;
            private String parentNickName;
            private String images;
            private int likeCount;

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setAuthorId(int authorId) {
                this.authorId = authorId;
            }

            public int getAuthorId() {
                return authorId;
            }

            public int getUserId() {
                return userId;
            }

            public void setBizId(String bizId) {
                this.bizId = bizId;
            }

            public void setBizType(int bizType) {
                this.bizType = bizType;
            }

            public void setCommentId(int commentId) {
                this.commentId = commentId;
            }

            /**
             * Writes the createTime field; the matching getter is getCreateDate, whereas
             * CommentListBean exposes the same kind of value as getCreateTime.
             */
            public void setCreateDate(long createTime) {
                this.createTime = createTime;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setIsAuthor(int isAuthor) {
                this.isAuthor = isAuthor;
            }

            public void setImages(String images) {
                this.images = images;
            }

            public void setParentNickName(String parentNickName) {
                this.parentNickName = parentNickName;
            }

            public String getParentNickName() {
                return parentNickName;
            }

            public int getIsAuthor() {
                return isAuthor;
            }

            public long getCreateDate() {
                return createTime;
            }

            public String getAvatar() {
                return avatar;
            }


            public String getBizId() {
                return bizId;
            }

            public int getBizType() {
                return bizType;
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

            /**
             * isLike and likeCount have separate setters; setting one never changes the other, so
             * a caller updating one must update the other itself.
             */
            public void setIsLike(int isLike){
                this.isLike = isLike;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount){
                this.likeCount = likeCount;
            }

            public String getNickName() {
                return nickName;
            }


            public String getImages() {
                return images;
            }
        }
    }

    /**
     * Read-only surroundings entry, reachable through the public houseSurroundingsList field as
     * well as its getter.
     */
    public static class HouseSurroundingsList{

        private int bizId;

        public int getId() {
            return id;
        }

        public int getBizType() {
            return bizType;
        }

        public int getBizId() {
            return bizId;
        }

        public String getTitle() {
            return title;
        }

        public String getBrief() {
            return brief;
        }

        public String getLinkMedia() {
            return linkMedia;
        }

        private int bizType;
        private int id;
        private String title;
        private String brief;
        private String linkMedia;

    }
}
