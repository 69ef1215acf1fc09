/*
 * Holds a response envelope: a message, an integer status and a list of JsonBean records, each
 * carrying the listing, owner, location, rental-rule and FAQ-summary values of one entry. The
 * outer fields are public and read directly, while JsonBean exposes its values through getters.
 * Within JsonBean only select and isStore have setters, so those two are the only values callers
 * can change through methods after an instance is filled. Both classes implement Serializable, so
 * an instance and its list can go through Java serialization as one object graph.
 */
package sz.xinagdao.xiangdao.model;

import java.io.Serializable;
import java.util.List;

/**
 * Callers read msg, status and json directly because there are no getters; json stays null until
 * something assigns it, so iterate it only after a null check.
 */
public class Details implements Serializable {

    public String msg;
    public int status;
    public List<JsonBean> json;

    /**
     * Flat, mostly read-only record of one entry. A few getters return fields under other names,
     * so check the field each getter returns before renaming either side.
     */
    public static class JsonBean implements Serializable {

        private int id;
        private String cover;
        private String title;
        private String name;
        private int foodType;
        private int leastDay;
        private String infoCover;
        private String avatar;
        private String profileStr;
        private int ownerIsFacAuthentication;
        private String houseNo;
        private int isStore;
        private int faqCount;
        private String lastFaqAvatar;
        private String lastFaqNickName;
        private String lastFaqTitle;
        private String lastFaqUrl;
        private String ownerNickName;
        private String ownerAvatar;
        private String ownerBrief;
        private int status;
        private String rulePhone;
        private String ruleWx;
        private String baseCourtyardArea;
        /**
         * Kept as a raw long and handed back unchanged by getBaseEstablishDate; no unit or
         * time-zone conversion happens in this class, and the same holds for createTime and
         * updateTime.
         */
        private long baseEstablishDate;
        private String baseHireContract;
        private String baseHouseProve;
        private String profileHouseType;
        private String baseIndoorArea;
        private String baseLandPapers;
        private String baseOrientation;
        private int baseStructure;
        private long createTime;
        private int delFlag;
        private int houseId;
        private String infoBrief;
        private String infoCircum;
        private String infoTitle;
        private String locationDetail;
        private String locationDistrict;
        private String locationHouseNumber;
        /**
         * Latitude and longitude default to 0.0 when nothing assigns them, so a 0.0 pair cannot be
         * told apart from a real point at the origin using these fields alone.
         */
        private double locationLatitude;
        private double locationLongitude;
        private String profileFacilityJson;
        private int profileHousingType;
        private int profileIsReside;
        /**
         * The four rule*Money strings start as "0" instead of null, so getRuleDayMoney,
         * getRuleMonthMoney, getRuleWeekMoney and getRuleYearMoney return "0" when no value was
         * assigned; explicitly assigning null replaces this default, and the getter then returns
         * null.
         */
        private String ruleDayMoney="0";
        private String ruleMonthMoney="0";
        private String ruleOtherMoneyDesc;
        private String rulePeriodJson;
        private int ruleRentType;
        private String ruleRequireJson;
        private String ruleWeekMoney="0";
        private String ruleYearMoney="0";
        private int type;
        private long updateTime;
        private int userId;
        private String baseOwnerFileJson;
        /**
         * Package-private, like monthReferPrice and leastType, so classes in this package can read
         * or write it directly and bypass the getter.
         */
        String reserveType;//预定方式
        private String earlyDiscountTxt;
        String monthReferPrice;
        /**
         * Starts at 0 and, with isStore, is one of only two fields here with a setter; a change
         * made through setSelect is seen by every holder of the same JsonBean instance, for
         * example an item shared between a list and a detail view.
         */
        private int select=0;
        /**
         * Defaults to 1, not 0, so getLeastType returns 1 when no value was assigned.
         */
        int leastType=1;
        private String dayReferPrice;
        private String maxEarlyPrice;

        public String getActivityTagName() {
            return activityTagName;
        }

        private String activityTagName;

        public String getDayReferPrice() {
            return dayReferPrice;
        }

        public String getMaxEarlyPrice() {
            return maxEarlyPrice;
        }

        public String getEarlyDiscountTxt() {
            return earlyDiscountTxt;
        }

        public int getId() {
            return id;
        }

        public String getCover() {
            return cover;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public int getFoodType() {
            return foodType;
        }

        public int getLeastDay() {
            return leastDay;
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
         * Writes straight into the shared instance; no range check is made, so any int is stored.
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
         * Lets the store flag change in place on an instance that is already held, for example
         * flipping 0 to 1 on the element already in the json list, without building a new record.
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

        public String getBaseHouseProve() {
            return baseHouseProve;
        }

        /**
         * Returns profileHouseType; there is no field named baseHouseType.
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

        public int getBaseStructure() {
            return baseStructure;
        }

        /**
         * Returns createTime; getUpdateDate likewise returns updateTime.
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

        public String getProfileFacilityJson() {
            return profileFacilityJson;
        }

        public int getProfileHousingType() {
            return profileHousingType;
        }

        public int getProfileIsReside() {
            return profileIsReside;
        }

        /**
         * Returns ruleRentType, not a field named profileRentMode.
         */
        public int getProfileRentMode() {
            return ruleRentType;
        }

        /**
         * Returns the stored text unparsed, "0" if never assigned; callers that turn it into a
         * number must handle non-numeric or empty text themselves.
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
         * Same value that package classes can read or write directly through the package-private
         * field.
         */
        public String getReserveType() {
            return reserveType;
        }

        public String getMonthReferPrice() {
            return monthReferPrice;
        }


        /**
         * Returns 1 unless something assigned another value, because of the field's initialiser.
         */
        public int getLeastType() {
            return leastType;
        }
    }
}
