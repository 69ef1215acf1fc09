/*
 * Holds a response envelope made of a status code, a message and one JsonBean payload, with no
 * behaviour beyond storing and handing back values. JsonBean carries the listing, village, owner,
 * pricing-rule, media and social-count fields of one record, plus nested lists typed from
 * IndexDetail and a list of ListBean summaries. Nothing in these classes assigns most private
 * fields, so they get values only from code that fills them reflectively, or else keep Java
 * defaults or the few initializers written here. Some getters turn null into an empty string,
 * several return another field under a second name, and a small set of setters lets callers change
 * a few fields after filling.
 */
package sz.xinagdao.xiangdao.model;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of a Detail also walks into json and its lists, so it only succeeds if every
 * object reached that way is Serializable too. status and msg are public with no accessors, so
 * callers read them directly.
 */
public class Detail implements Serializable{

    /**
     * Reads as 0 when never assigned, so a missing status cannot be told apart from an explicit 0.
     */
    public int status;
    public String msg;
    /**
     * Stays null if never filled, so any caller that reaches into the payload must check it first.
     */
    public JsonBean json;

    /**
     * Unfilled primitive fields read as 0 and unfilled references as null, except where an
     * initializer below or a null-safe getter gives another value.
     */
    public static class JsonBean implements Serializable {

        private String ruleComboContent;//平台优惠套餐
        private String currentType;
        private String bookingNotice;
        private String homesteadArea;
        private String homesteadLocation;
        /**
         * The long date fields are plain numbers with no unit fixed by this class; a missing one
         * reads as 0.
         */
        private long decorationDate;
        private String noiseRefer;
        private String indoorScenery;
        private String rentYearCostRemark;
        private String rentMonthCostRemark;
        private long createTime;
        private long updateTime;
        /**
         * Prices are kept as text, so any arithmetic on them needs parsing first, and a null or
         * non-numeric value has to be handled by whoever parses it.
         */
        private String rentMonthPrice;
        private int rentMonthDuration;
        private String rentMonthPayment;
        private String rentYearPrice;
        private int rentYearDuration;
        private String rentYearPayment;
        /**
         * These flags are ints, not booleans, so an unset one reads as 0 and this class attaches
         * no meaning to any value it holds.
         */
        private int isRentMonth;
        private int isRentYear;
        private long validBeginTime;
        private long validEndTime;
        private String courtyardArea;
        private String indoorArea;
        private int liveNumber;
        private int rentType;
        /**
         * Each photo field is one String rather than a list, so if several images share a value,
         * splitting them is left to the caller.
         */
        private String indoorPhotos;
        private String facadePhotos;
        private String houseFloor;
        private String houseOrientation;
        private String houseType;
        private String houseTagName;
        private String certificationImgs;
        private String rentUsername;
        private String rentPhone;
        private String cover;
        private String villageCover;
        private String villagePhotos;
        private String villageBrief;
        private String villageMatters;
        private String villageName;
        private String villageVideo;
        private String villageBriefImages;
        private String bedType;
        private String locationDistrictName;
        private String villageTagName;
        private int faqCount;
        private String lastFaqAvatar;
        private String lastFaqNickName;
        private String lastFaqTitle;
        private String lastFaqUrl;
        /**
         * The list getters hand back this same List instance, not a copy, so a caller that edits a
         * returned list changes this object's state.
         */
        private List<IndexDetail.FaqListBean> faqList;
        private List<IndexDetail.HotelIconListBean> houseIconList;
        private long publishDate;
        private List<IndexDetail.AblumListBean> albumList;
        private String userAvatar;
        /**
         * Unset it is 0.0, and a double division by it gives Infinity or NaN rather than an
         * exception. It also has a setter, so it can change after filling.
         */
        private double videoRatio;
        private String video;
        private int fansCount;
        private int isFollow;
        private int isDefaultFollow;
        private String locationTownName;
        private String locationCityName;
        private int videoCount;

        /**
         * Each of the three biz fields has a setter and a getter, so callers can write them after
         * the object is filled and read them back.
         */
        private int bizType;
        private String bizId;
        private String bizContent;
        private int houseId;
        private String title;
        private String infoCover;
        private String locationProvince;
        private String locationProvinceName;
        private String locationCity;

        private String locationTown;
        private String locationDistrict;

        private String locationDetail;
        private String locationDetailCut;
        private String locationHouseNumber;
        /**
         * A missing coordinate reads as 0.0, which is itself a valid position, so absence cannot
         * be detected from the value alone.
         */
        private double locationLongitude;
        private double locationLatitude;
        private String brief;
        private String videoDuration;
        private int userId;
        private long baseEstablishDate;
        private int baseLiveNumber;
        private int baseStructure;
        private String baseLandPapers;
        private String baseHouseProve;
        private String baseHouseOwner;
        private String baseHireContract;
        private int baseOwnerRelation;
        private String baseOrientation;
        private String baseCourtyardArea;
        private String baseIndoorArea;
        private String baseIndoorScenery;
        private String baseNoise;
        private String baseBedType;
        private String baseOwnerBrief;
        /**
         * Kept as an unparsed String; nothing in this class decodes it, and the same holds for the
         * other fields with Json in their names.
         */
        private String baseOwnerFileJson;
        private int isAppointment;
        private String auditReason;
        /**
         * Separate from the outer Detail.status; getStatus in this class returns this inner value.
         */
        private int status;
        private int delFlag;
        private int villageId;
        private int profileIsReside;
        private int profileHousingType;
        private String profileHouseType;
        private String profileHouseIcon;
        private String profileVillageIcon;
        private int ruleRentType;
        private String ruleRequireJson;
        private String rulePeriodJson;
        private long ruleValidBeginTime;
        private long ruleValidEndTime;
        private String ruleOtherMoneyDesc;
        private double rulePayRatio;
        private String ruleOtherCost;
        private int ruleLeastDay;
        private String rulePriceRemark;
        private String ruleBookingNotice;
        private String ruleWx;
        private String rulePhone;
        private int leastType;// 起订类型（0低于入住时间起租，1大于单位时间起租）
        private String dayReferPrice;
        private String monthReferPrice;
        /**
         * Although the codes are numeric, the value is held as a String, so comparisons must be
         * made against text such as "1" and "2".
         */
        private String ruleReserveTypeStr;// 预订方式（1非即时，2即时）
        private long baseDecorationDate;
        private String profileHouseTypeFloor;
        /**
         * Public as well as returned by getDiscountEarlyList, so outside code can replace it
         * without a setter, while discountRentList stays private.
         */
        public List<IndexDetail.DiscountEarlyList> discountEarlyList;
        private List<IndexDetail.DiscountRentList> discountRentList;
        private String tagName;
        private List<IndexDetail.HotelIconListBean> profileHouseIconList;
        private String ruleEarlyDiscountRemark;
        private String content;
        private int lookNumber;
        private int commentCount;
        private int likeCount;
        private int isLike;
        private String ownerNickName;
        private String ownerAvatar;
        private String ownerBrief;
        private int ownerIsFacAuthentication;
        private String houseNo;
        private int isStore;
        /**
         * Each rule money field starts as "0", so if nothing writes it the getter returns "0"
         * rather than null. A null written in by the filling code still replaces it, since the
         * getters do no null check.
         */
        private String ruleDayMoney = "0";
        private String ruleMonthMoney = "0";
        private String ruleNewYearMoney = "0";
        private String ruleWeekMoney = "0";
        private String ruleYearMoney = "0";
        private int aqCount;
        private int profileOwnerMode;
        private String userNickName;
        private String avatar;// 用户头像
        private String infoBrief;
        private String infoCircum;
        private String infoTitle;
        /**
         * Starts at 4, so an object whose type is never written reports 4 from getType, not 0;
         * setType can change it.
         */
        private int type = 4;
        private String profileStr;
        /**
         * Starts at 0 and has a setter, so it can hold a value set by callers after filling,
         * separate from the received data.
         */
        private int select = 0;
        /**
         * Has no access modifier, so classes in the same package can read and write it directly.
         * getProfileHouseTypeNumber and getBaseHouseTypeNumber both return it.
         */
        int profileHouseTypeNumber;

        /**
         * Both lists are public as well as returned by getters, so they can be read or replaced
         * without going through an accessor.
         */
        public List<IndexDetail.AqListBean> aqList;
        public List<ListBean> list;

        public String getRuleComboContent() {
            return ruleComboContent;
        }

        public String getCurrentType() {
            return currentType;
        }

        public String getBookingNotice() {
            return bookingNotice;
        }

        public String getHomesteadArea() {
            return homesteadArea;
        }

        public String getHomesteadLocation() {
            return homesteadLocation;
        }

        /**
         * Writes only this object's houseId; each ListBean keeps its own houseId that this call
         * does not touch.
         */
        public void setHouseId(int houseId) {
            this.houseId = houseId;
        }

        public List<IndexDetail.FaqListBean> getFaqList() {
            return faqList;
        }

        public String getVillageTagName() {
            return villageTagName;
        }

        public long getDecorationDate() {
            return decorationDate;
        }

        public String getNoiseRefer() {
            return noiseRefer;
        }

        public String getIndoorScenery() {
            return indoorScenery;
        }

        public String getRentYearCostRemark() {
            return rentYearCostRemark;
        }

        public String getRentMonthCostRemark() {
            return rentMonthCostRemark;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getRentMonthPrice() {
            return rentMonthPrice;
        }

        public int getRentMonthDuration() {
            return rentMonthDuration;
        }

        public String getIndoorPhotos() {
            return indoorPhotos;
        }

        public String getFacadePhotos() {
            return facadePhotos;
        }

        public String getRentMonthPayment() {
            return rentMonthPayment;
        }

        public String getRentYearPrice() {
            return rentYearPrice;
        }

        public int getRentYearDuration() {
            return rentYearDuration;
        }

        public String getRentYearPayment() {
            return rentYearPayment;
        }

        public int getIsRentMonth() {
            return isRentMonth;
        }

        public int getIsRentYear() {
            return isRentYear;
        }

        public long getValidBeginTime() {
            return validBeginTime;
        }

        public long getValidEndTime() {
            return validEndTime;
        }

        public String getCourtyardArea() {
            return courtyardArea;
        }

        public String getIndoorArea() {
            return indoorArea;
        }

        public int getLiveNumber() {
            return liveNumber;
        }

        public int getRentType() {
            return rentType;
        }

        /**
         * Returns "" instead of null, so building a label does not show the text "null": with
         * houseFloor unset, "Floor: " + getHouseFloor() yields "Floor: ".
         */
        public String getHouseFloor() {
            return houseFloor==null?"":houseFloor;
        }

        public String getHouseOrientation() {
            return houseOrientation;
        }

        public String getHouseType() {
            return houseType;
        }

        public String getCertificationImgs() {
            return certificationImgs;
        }

        public String getRentUsername() {
            return rentUsername;
        }

        public String getRentPhone() {
            return rentPhone;
        }

        public String getVillageCover() {
            return villageCover;
        }

        public String getVillagePhotos() {
            return villagePhotos;
        }

        public String getBedType() {
            return bedType;
        }

        /**
         * Follows the same null-to-empty rule as getHouseFloor, as do the province, city and town
         * name getters, while code fields such as getLocationDistrict still return null.
         */
        public String getLocationDistrictName() {
            return locationDistrictName==null?"":locationDistrictName;
        }

        public List<IndexDetail.HotelIconListBean> getHouseIconList() {
            return houseIconList;
        }

        public String getProfileHouseType() {
            return profileHouseType;
        }

        public int getProfileHouseTypeNumber() {
            return profileHouseTypeNumber;
        }

        public String getVillageBrief() {
            return villageBrief;
        }

        public String getVillageMatters() {
            return villageMatters;
        }

        public String getDayReferPrice() {
            return dayReferPrice;
        }

        public int getLeastType() {
            return leastType;
        }

        public String getCover() {
            return cover;
        }

        public String getRuleEarlyDiscountRemark() {
            return ruleEarlyDiscountRemark;
        }

        public String getMonthReferPrice() {
            return monthReferPrice;
        }

        public String getRuleReserveTypeStr() {
            return ruleReserveTypeStr;
        }

        public String getRuleOtherCost() {
            return ruleOtherCost;
        }

        public String getRulePriceRemark() {
            return rulePriceRemark;
        }

        public String getRuleBookingNotice() {
            return ruleBookingNotice;
        }

        public long getBaseDecorationDate() {
            return baseDecorationDate;
        }

        public String getProfileHouseTypeFloor() {
            return profileHouseTypeFloor;
        }

        /**
         * Returns the public field, so its result matches whatever outside code last assigned to
         * discountEarlyList directly.
         */
        public List<IndexDetail.DiscountEarlyList> getDiscountEarlyList() {
            return discountEarlyList;
        }

        public List<IndexDetail.DiscountRentList> getDiscountRentList() {
            return discountRentList;
        }

        public long getRuleValidBeginTime() {
            return ruleValidBeginTime;
        }

        public long getRuleValidEndTime() {
            return ruleValidEndTime;
        }

        public int getRuleLeastDay() {
            return ruleLeastDay;
        }

        public String getHouseTagName() {
            return houseTagName;
        }

        public List<IndexDetail.HotelIconListBean> getProfileHouseIconList() {
            return profileHouseIconList;
        }

        public List<IndexDetail.AblumListBean> getAlbumList() {
            return albumList;
        }

        public double getVideoRatio() {
            return videoRatio;
        }

        /**
         * Overwrites the stored ratio with no range check, so a 0 or negative value passes through
         * unchanged.
         */
        public void setVideoRatio(double videoRatio) {
            this.videoRatio = videoRatio;
        }

        public int getIsDefaultFollow() {
            return isDefaultFollow;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        /**
         * Nothing here ties fansCount to isFollow; each setter changes only its own field, so
         * keeping the two in step is up to the caller.
         */
        public void setFansCount(int fansCount) {
            this.fansCount = fansCount;
        }

        public int getFansCount() {
            return fansCount;
        }

        public int getVideoCount() {
            return videoCount;
        }

        /**
         * Stores the flag as given, with no check on its range.
         */
        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public int getIsFollow() {
            return isFollow;
        }


        public String getUserNickName() {
            return userNickName;
        }

        public String getLocationProvinceName() {
            return locationProvinceName==null?"":locationProvinceName;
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

        public String getBizId() {
            return bizId;
        }

        public String getBizContent() {
            return bizContent;
        }

        public int getBizType() {
            return bizType;
        }


        public String getVideo() {
            return video;
        }


        public String getLocationCityName() {
            return locationCityName==null?"":locationCityName;
        }

        public String getLocationTownName() {
            return locationTownName==null?"":locationTownName;
        }

        public int getIsLike() {
            return isLike;
        }

        public String getContent() {
            return content;
        }

        public int getLookNumber() {
            return lookNumber;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public long getPublishDate() {
            return publishDate;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public String getVideoDuration() {
            return videoDuration;
        }

        public String getTagName() {
            return tagName;
        }

        public String getTitle() {
            return title;
        }

        public String getBrief() {
            // Turns a null brief into "", like the other null-safe getters, while infoBrief and
            // ownerBrief are returned as stored.
            return brief==null?"":brief;
        }

        /**
         * Returns profileHouseTypeNumber, the same value as getProfileHouseTypeNumber; no separate
         * field stands behind this name.
         */
        public int getBaseHouseTypeNumber() {
            return profileHouseTypeNumber;
        }

        public int getVillageId() {
            return villageId;
        }

        public String getLocationProvince() {
            return locationProvince;
        }

        public String getLocationCity() {
            return locationCity;
        }

        /**
         * Replaces the default of 4; any int is accepted.
         */
        public void setType(int type) {
            this.type = type;
        }

        /**
         * infoCover is separate from cover and villageCover, so setting it leaves the other two
         * unchanged.
         */
        public void setInfoCover(String infoCover) {
            this.infoCover = infoCover;
        }

        public String getVillageName() {
            return villageName;
        }

        public String getVillageVideo() {
            return villageVideo;
        }

        public String getVillageBriefImages() {
            return villageBriefImages;
        }

        public String getBaseIndoorScenery() {
            return baseIndoorScenery;
        }

        public String getBaseNoise() {
            return baseNoise;
        }

        public String getLocationDetailCut() {
            return locationDetailCut;
        }

        public String getBaseOwnerBrief() {
            return baseOwnerBrief;
        }

        public String getRuleNewYearMoney() {
            return ruleNewYearMoney;
        }

        public String getProfileHouseIcon() {
            // Null becomes "", unlike getProfileVillageIcon below, which returns null when unset.
            return profileHouseIcon==null?"":profileHouseIcon;
        }

        public String getProfileVillageIcon() {
            return profileVillageIcon;
        }

        public int getBaseLiveNumber() {
            return baseLiveNumber;
        }

        public String getBaseBedType() {
            return baseBedType;
        }

        public String getAuditReason() {
            return auditReason;
        }

        public String getLocationTown() {
            return locationTown;
        }

        public int getIsAppointment() {
            return isAppointment;
        }

        public String getInfoCover() {
            return infoCover;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getProfileStr() {
            return profileStr;
        }

        public int getSelect() {
            return select;
        }

        /**
         * The only way to change select through a method; the field is private.
         */
        public void setSelect(int select) {
            this.select = select;
        }

        public int getOwnerIsFacAuthentication() {
            return ownerIsFacAuthentication;
        }

        public String getHouseNo() {
            return houseNo;
        }

        public int getIsStore() {
            return isStore;
        }

        /**
         * Changes only the stored flag on this JsonBean; each ListBean entry keeps its own
         * isStore.
         */
        public void setIsStore(int isStore) {
            this.isStore = isStore;
        }

        public int getFaqCount() {
            return faqCount;
        }

        public String getLastFaqAvatar() {
            return lastFaqAvatar;
        }

        public String getLastFaqNickName() {
            return lastFaqNickName;
        }

        public String getLastFaqTitle() {
            return lastFaqTitle;
        }

        public String getLastFaqUrl() {
            return lastFaqUrl;
        }

        public String getOwnerNickName() {
            return ownerNickName;
        }

        public String getOwnerAvatar() {
            return ownerAvatar;
        }

        public String getOwnerBrief() {
            return ownerBrief;
        }

        /**
         * Reads the inner status of the payload, not Detail.status, so the two can differ.
         */
        public int getStatus() {
            return status;
        }

        public String getRulePhone() {
            return rulePhone;
        }

        public String getRuleWx() {
            return ruleWx;
        }

        public String getBaseCourtyardArea() {
            return baseCourtyardArea;
        }

        public long getBaseEstablishDate() {
            return baseEstablishDate;
        }

        public String getBaseHireContract() {
            return baseHireContract;
        }

        public String getBaseHouseOwner() {
            return baseHouseOwner;
        }

        public String getBaseHouseProve() {
            return baseHouseProve;
        }

        /**
         * Returns profileHouseType, the same value as getProfileHouseType; no field under this
         * name exists.
         */
        public String getBaseHouseType() {
            return profileHouseType;
        }

        public String getBaseIndoorArea() {
            return baseIndoorArea;
        }

        public String getBaseLandPapers() {
            return baseLandPapers;
        }

        public String getBaseOrientation() {
            return baseOrientation;
        }

        public int getBaseOwnerRelation() {
            return baseOwnerRelation;
        }

        public int getBaseStructure() {
            return baseStructure;
        }

        /**
         * Returns createTime, so it always matches getCreateTime.
         */
        public long getCreateDate() {
            return createTime;
        }

        public int getDelFlag() {
            return delFlag;
        }

        public int getHouseId() {
            return houseId;
        }

        public String getInfoBrief() {
            return infoBrief;
        }

        public String getInfoCircum() {
            return infoCircum;
        }

        public String getInfoTitle() {
            return infoTitle;
        }

        public String getLocationDetail() {
            return locationDetail;
        }

        public String getLocationDistrict() {
            return locationDistrict;
        }

        public String getLocationHouseNumber() {
            return locationHouseNumber;
        }

        public double getLocationLatitude() {
            return locationLatitude;
        }

        public double getLocationLongitude() {
            return locationLongitude;
        }

        public int getProfileHousingType() {
            return profileHousingType;
        }

        public int getProfileIsReside() {
            return profileIsReside;
        }

        /**
         * Returns ruleRentType; this class has no field under the profile name, and no other
         * getter exposes ruleRentType.
         */
        public int getProfileRentMode() {
            return ruleRentType;
        }

        /**
         * Returns "0" when the field was never written, because of its initializer.
         */
        public String getRuleDayMoney() {
            return ruleDayMoney;
        }

        public String getRuleMonthMoney() {
            return ruleMonthMoney;
        }

        public String getRuleOtherMoneyDesc() {
            return ruleOtherMoneyDesc;
        }

        public String getRulePeriodJson() {
            return rulePeriodJson;
        }

        public String getRuleRequireJson() {
            return ruleRequireJson;
        }

        public String getRuleWeekMoney() {
            return ruleWeekMoney;
        }

        public String getRuleYearMoney() {
            return ruleYearMoney;
        }

        public int getType() {
            return type;
        }

        /**
         * Returns updateTime, which has no other getter in this class.
         */
        public long getUpdateDate() {
            return updateTime;
        }

        public int getUserId() {
            return userId;
        }

        public String getBaseOwnerFileJson() {
            return baseOwnerFileJson;
        }

        /**
         * Returns the public list field itself, which is null when unfilled.
         */
        public List<ListBean> getList() {
            return list;
        }

        public List<IndexDetail.AqListBean> getAqList() {
            return aqList;
        }

        public int getAqCount() {
            return aqCount;
        }

        public int getProfileOwnerMode() {
            return profileOwnerMode;
        }

        public double getRulePayRatio() {
            return rulePayRatio;
        }

        /**
         * ListBean implements Serializable, so a JsonBean whose list holds entries can be
         * serialized as long as every field here stays serializable.
         */
        public static class ListBean implements Serializable {

            /**
             * Repeats a subset of JsonBean's fields for each summary entry; with getters only and
             * no setters, the entries cannot be changed through this class's methods.
             */
            private int houseId;
            private int aqCount;
            private int userId;
            private String ownerAvatar;
            private String ownerNickName;
            private int ownerIsFacAuthentication;
            private String houseNo;
            private String infoTitle;
            private String infoCover;
            private String profileStr;
            private String infoBrief;
            private int isStore;
            private long publishDate;
            private int commentCount;
            /**
             * Unset it reads as 0, like the other int fields here.
             */
            private int ruleRentType;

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

            /**
             * Unlike JsonBean, which exposes its ruleRentType through getProfileRentMode, ListBean
             * returns it under its own name.
             */
            public int getRuleRentType() {
                return ruleRentType;
            }
        }
    }
}
