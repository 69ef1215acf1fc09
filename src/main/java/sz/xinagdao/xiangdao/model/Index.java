/*
 * Maps one page of a paged list response, with paging counters, a result list of ResultBean items
 * and a nested Index in json. ResultBean's fields include ids, titles and covers for several kinds
 * of entry (house, village, hotel, holiday, journey), rent terms and early-booking discount text.
 * Values arrive from the payload into private fields that mostly lack setters. The setters that do
 * exist (biz fields, url, type, ad, banner, store and select flags) let callers build or adjust
 * items in place. Prices come in two forms, doubles for price and originalPrice and Strings for
 * the rest, and two location getters turn null into an empty string.
 */
package sz.xinagdao.xiangdao.model;

import java.io.Serializable;
import java.util.List;

public class Index extends BaseModel {

    /**
     * Only four paging counters here, with no offset, next or prev as in Home. All are 0 when
     * absent, and none is derived from another.
     */
    private int pageNo;
    private int pageSize;
    private int totalCount;
    private int totalPages;
    /**
     * Null when absent; getResult returns this reference unchanged.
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
     * Typed as Index itself, so the page may sit one level down. Call the getters on json to read
     * it, and expect null when the payload has no json.
     */
    public Index json;

    /**
     * One listed entry. It is Serializable, so the Ad objects in ads and the TourDTO.JourneySkuDto
     * in journeySkuDto must be Serializable too for Java serialization of an item to succeed.
     */
    public static class ResultBean implements Serializable {

        /**
         * bizId, bizContent and bizType have setters as well as getters, so an item can be filled
         * with them after loading.
         */
        private String bizId;
        private String bizContent;
        private int bizType;
        private int id;

        private int houseId;
        /**
         * Numeric prices, 0.0 when absent, while the other prices below are Strings that stay
         * null. For example, a payload without prices gives getPrice 0.0 but getTotalPrice null.
         */
        private double originalPrice;//原始价格
        private double price;//价格
        public void setAds(List<Ad> ads) {
            this.ads = ads;
        }

        public List<Ad> getAds() {
            return ads;
        }

        /**
         * Package-private rather than private like its neighbours, so code in the same package can
         * read or assign ads directly as well as through getAds and setAds.
         */
        List<Ad> ads;

        /**
         * No initial value, so type is 0 when absent, unlike Home.ResultBean where it starts at 1;
         * setType changes it.
         */
        private int type;
        private String name;
        private String title;
        private String locationProvinceName;//省份
        private String tagName;//标签
        private String cover;//封面
        private int foodType;//餐饮类型
        private int leastDay;//最少入住天数
        private int day;//交易天数
        private String originalTotalPrice;//原总价
        private String totalPrice;//总价
        private String monthPrice;//月租价
        /**
         * Two getters, getDay_price and getDayPrice, both return this field.
         */
        private String day_price;//日租价

        private int rentType;//出租类型

        public int getHolidayId() {
            return holidayId;
        }

        public String getHolidayTitle() {
            return holidayTitle;
        }

        private int holidayId;
        private String holidayTitle;
        private int holidayType;
        private String holidayCover;

        public long getCurrentDate() {
            return currentDate;
        }

        public long getValidBeginTime() {
            return validBeginTime;
        }

        public long getValidEndTime() {
            return validEndTime;
        }

        /**
         * Times are stored as longs and are 0 when absent; nothing here compares currentDate with
         * validBeginTime or validEndTime.
         */
        private long currentDate;
        private long validBeginTime;
        private long validEndTime;
        private String dwellTitle;
        private String mealsTitle;
        private String healthTitle;
        private String playTitle;

        public String getDwellTitle() {
            return dwellTitle;
        }

        public String getMealsTitle() {
            return mealsTitle;
        }

        public String getHealthTitle() {
            return healthTitle;
        }

        public String getPlayTitle() {
            return playTitle;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public double getPrice() {
            return price;
        }

        public int getHolidayType() {
            return holidayType;
        }

        public String getHolidayCover() {
            return holidayCover;
        }

        public String getHolidayDesc() {
            return holidayDesc;
        }

        private String holidayDesc;//简介

        public int getComboDay() {
            return comboDay;
        }

        private int comboDay;

        public String getIndoorPhotos() {
            return indoorPhotos;
        }

        public String getFacadePhotos() {
            return facadePhotos;
        }

        public String getVillagePhotos() {
            return villagePhotos;
        }

        /**
         * The photo fields are single Strings; the class does not split or parse them into lists.
         */
        private String indoorPhotos, facadePhotos;//室内图片、外观图片

        private String villagePhotos;//公共环境图片

        public int getJourneyId() {
            return journeyId;
        }

        private int journeyId;


        public int getHouseId() {
            return houseId;
        }




        public String getHouseType() {
            return houseType;
        }

        private String houseType;

        public String getLocationTownName() {
            // Returns "" instead of null, so concatenation gives clean text. With district "A" and
            // town null, getLocationDistrictName() + getLocationTownName() yields "A", whereas
            // concatenating the fields directly would yield "Anull".
            return locationTownName == null ? "":locationTownName;
        }

        public String getLocationDistrictName() {
            return locationDistrictName == null ? "":locationDistrictName;
        }

        private String locationDistrictName,locationTownName;

        public String getVillageTagName() {
            return villageTagName;
        }

        private String villageTagName;//民宿 标签

        public int getIsRentYear() {
            return isRentYear;
        }

        public String getRentMonthPrice() {
            return rentMonthPrice;
        }

        public int getRentMonthDuration() {
            return rentMonthDuration;
        }

        public String getRentMonthPayment() {
            return rentMonthPayment;
        }

        public String getRentYearPrice() {
            return rentYearPrice;
        }

        public String getRentYearCostRemark() {
            return rentYearCostRemark;
        }

        public String getRentMonthCostRemark() {
            return rentMonthCostRemark;
        }

        public int getRentYearDuration() {
            return rentYearDuration;
        }

        public String getRentYearPayment() {
            return rentYearPayment;
        }

        /**
         * Rent flags are ints and rent amounts are Strings. Nothing here checks that the month or
         * year amounts are present when isRentMonth or isRentYear is set.
         */
        private int isRentYear;
        private String rentMonthPrice;
        private int rentMonthDuration;
        private String rentMonthPayment;
        private String rentYearPrice;
        private String rentYearCostRemark;
        private String rentMonthCostRemark;
        private int rentYearDuration;
        private String rentYearPayment;//年付款方式

        public int getIsRentMonth() {
            return isRentMonth;
        }

        private int isRentMonth;//是否支持月租

        public int getRentType() {
            return rentType;
        }

        public String getActivityTagName() {
            return activityTagName;
        }

        private String activityTagName;//活动标签

        public int getLeastType() {
            return leastType;
        }

        public String getPinBookingNotice() {
            return pinBookingNotice;
        }

        public String getPinTuanTxt() {
            return pinTuanTxt;
        }

        private int leastType;
        private String pinBookingNotice;
        private String pinTuanTxt;


        /**
         * Lower-case twin of getActivityTagName; both return activityTagName, so either name
         * reaches the same value.
         */
        public String getactivityTagName() {
            return activityTagName;
        }

        /**
         * Starts false and changes through setBanner; isBanner returns it.
         */
        private boolean isBanner = false;//是否为banner

        public boolean isBanner() {
            return isBanner;
        }

        public void setBanner(boolean banner) {
            isBanner = banner;
        }

        public String getEarlyDiscountTxt() {
            return earlyDiscountTxt;
        }

        private String earlyDiscountTxt;//早鸟提示

        public int getStatus() {
            return status;
        }

        public int getDelFlag() {
            return delFlag;
        }

        private int status;//状态
        private int delFlag;//删除状态


        public void setIsStore(int isStore) {
            this.isStore = isStore;
        }

        public int getIsStore() {
            return isStore;
        }

        /**
         * A plain int, 0 when absent; setIsStore updates it in place.
         */
        private int isStore;//是否收藏

        public String getMaxEarlyPrice() {
            return maxEarlyPrice;
        }

        public String getEarlyDiscountRemark() {
            return earlyDiscountRemark;
        }

        private String maxEarlyPrice;//最大早鸟折扣价格
        private String earlyDiscountRemark;//早鸟优惠提示

        public String getBizTitle() {
            return bizTitle;
        }

        private String bizTitle;

        public String getPriceRemark() {
            return priceRemark;
        }

        private String priceRemark;//价格备注

        public int getVillageId() {
            return villageId;
        }

        public int getHotelId() {
            return hotelId;
        }

        private int villageId;//民宿id
        private int hotelId;//酒店id

        public String getBizCover() {
            return bizCover;
        }

        private String bizCover;
        private String brief; //简介



        public String getDay_price() {
            return day_price;
        }




        private String profileStr;//样式展示
        private String url;//跳转url

        /**
         * The reference prices and reserveType are Strings passed through as received.
         */
        private String dayReferPrice;//日租参考价
        private long rentBeginTime;
        private long rentEndTime;

        private String reserveType;//预约房源类型

        private int storeId;

        public String getProfileStr() {
            return profileStr;
        }

        public String getMonthReferPrice() {
            return monthReferPrice;
        }

        public String getDayReferPrice() {
            return dayReferPrice;
        }

        private String monthReferPrice;//月租参考价

        public void setType(int type) {
            this.type = type;
        }

        public String getReserveType() {
            return reserveType;
        }

        public long getRentBeginTime() {
            return rentBeginTime;
        }

        public long getRentEndTime() {
            return rentEndTime;
        }

        public int getType() {
            return type;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getLocationProvinceName() {
            return locationProvinceName;
        }

        public String getLocationCityName() {
            return locationCityName;
        }

        private String locationCityName;//城市

        public String getTagName() {
            return tagName;
        }

        public int getFoodType() {
            return foodType;
        }

        public int getLeastDay() {
            return leastDay;
        }

        public int getDay() {
            return day;
        }

        public String getOriginalTotalPrice() {
            return originalTotalPrice;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getMonthPrice() {
            return monthPrice;
        }

        /**
         * The same field as getDay_price; either getter returns day_price.
         */
        public String getDayPrice() {
            return day_price;
        }

        public long getPublishDate() {
            return publishDate;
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

        public boolean isAd() {
            return isAd;
        }

        public String getUrl() {
            return url;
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

        public void setAd(boolean ad) {
            isAd = ad;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Starts false; setAd sets it, and isAd returns it.
         */
        private boolean isAd = false;

        /**
         * Returns storeId autoboxed to Integer. Because the field is an int, the result is never
         * null and is 0 when absent.
         */
        public Integer getStoreId() {
            return storeId;
        }

        /**
         * Returns the nested JourneySkuDto reference as is, which is null when absent.
         */
        public TourDTO.JourneySkuDto getJourneySkuDto() {
            return journeySkuDto;
        }

        public int getJourneyType() {
            return journeyType;
        }

        public String getBrief() {
            return brief;
        }

        public String getJourneyTitle() {
            return journeyTitle;
        }

        public String getJourneyCover() {
            return journeyCover;
        }

        private long publishDate;
        private String journeyCover;
        private String journeyTitle;
        private int journeyType;
        private TourDTO.JourneySkuDto journeySkuDto;
        /**
         * Starts at 0 and changes only through setSelect.
         */
        private int select = 0;

        public int getSelect() {
            return select;
        }

        public void setSelect(int select) {
            this.select = select;
        }

    }
}
