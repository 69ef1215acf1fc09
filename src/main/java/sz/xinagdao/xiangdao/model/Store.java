/*
 * Carries one page of results: page number, page size, total count and total pages, plus a list of
 * ResultBean entries. Each ResultBean groups entries under a day and an owner and holds a list of
 * ListBean items. ListBean is a flat holder whose fields span holiday, rent, journey, store and
 * location data, so one class serves many item kinds and most fields stay at their defaults for
 * any given item. All four paging numbers have setters, and nothing here keeps them consistent
 * with each other or with the result size.
 */
package sz.xinagdao.xiangdao.model;

import java.util.List;

public class Store extends BaseModel {
    /**
     * Public field of the same type, read directly; it lets one Store wrap another.
     */
    public Store json;
    private int pageNo;
    private int pageSize;
    /**
     * Total count and total pages are stored separately; neither is derived from pageSize or the
     * result list, so they can disagree.
     */
    private int totalCount;
    private int totalPages;
    /**
     * Null when never set; getResult returns the field itself, and setResult replaces the list
     * reference.
     */
    private List<ResultBean> result;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested class, so it can be created without a Store instance; it has a getter for day
     * but no setter, while the owner fields and the list have both.
     */
    public static class ResultBean {

        /**
         * Day is a string, returned as stored with no date parsing; ResultBean offers no setter
         * for it.
         */
        private String day;
        private int ownerUserId;
        private String ownerAvatar;
        private String ownerNickName;
        /**
         * Entries for this day and owner; they are returned and replaced by reference.
         */
        private List<ListBean> list;

        public String getDay() {
            return day;
        }

        public int getOwnerUserId() {
            return ownerUserId;
        }

        public void setOwnerUserId(int ownerUserId) {
            this.ownerUserId = ownerUserId;
        }

        public String getOwnerAvatar() {
            return ownerAvatar;
        }

        public void setOwnerAvatar(String ownerAvatar) {
            this.ownerAvatar = ownerAvatar;
        }

        public String getOwnerNickName() {
            return ownerNickName;
        }

        public void setOwnerNickName(String ownerNickName) {
            this.ownerNickName = ownerNickName;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Static nested holder for one item. Several values are exposed twice: isStore through
         * getIsStore and getStore, and ruleRentType through getRuleRentType and
         * getProfileRentMode. Only ownerUserId, isStore, select and day can be changed after
         * construction.
         */
        public static class ListBean {
            /**
             * The owner user id appears both here and on ResultBean; the two are separate fields
             * and nothing keeps them equal.
             */
            private int ownerUserId;
            /**
             * Package-private, with no access modifier, and held as a string; getBizId returns it
             * as stored.
             */
            String bizId ;
            private String day;
            private String bizTitle;
            private String activityTagName;
            /**
             * Month and day prices are strings here, while price and originalPrice further down
             * are doubles, so callers must convert before comparing them.
             */
            private String monthPrice;
            public String getHolidayTitle() {
                return holidayTitle;
            }

            public int getHolidayType() {
                return holidayType;
            }

            public String getHolidayCover() {
                return holidayCover;
            }

            /**
             * Current date and the valid begin and end times are longs returned as stored; this
             * class makes no comparison between them.
             */
            public long getCurrentDate() {
                return currentDate;
            }

            public long getValidBeginTime() {
                return validBeginTime;
            }

            public long getValidEndTime() {
                return validEndTime;
            }

            private String holidayTitle;
            private int holidayType;
            private String holidayCover;
            private long currentDate;
            private  long validBeginTime;
            private  long validEndTime;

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

            /**
             * Title fields for dwell, meals, health and play are strings with getters only.
             */
            private String dwellTitle;
            private String mealsTitle;
            private String healthTitle;
            private String playTitle;
            private double originalPrice;
            /**
             * Price and originalPrice are doubles that default to 0.0 when unset.
             */
            private double price;

            public String getHolidayDesc() {
                return holidayDesc;
            }

            public int getComboDay() {
                return comboDay;
            }

            public int getHolidayId() {
                return holidayId;
            }

            private String holidayDesc;
            /**
             * Combo day and holiday id are ints read through getters only.
             */
            private int comboDay;
            private int holidayId;
            /**
             * Each photo field is a single string, not a list.
             */
            private String indoorPhotos;
            private String facadePhotos;
            private String villagePhotos;

            public String getIndoorPhotos() {
                return indoorPhotos;
            }

            public String getFacadePhotos() {
                return facadePhotos;
            }

            public String getVillagePhotos() {
                return villagePhotos;
            }

            public int getJourneyId() {
                return journeyId;
            }

            private int journeyId;
            private int isStore;
            /**
             * Month and year rent flags are ints with getters only; the class assigns no meaning
             * to their values.
             */
            private int isRentMonth;
            private int rentType;
            private String rentMonthPrice;
            private int rentMonthDuration;
            private String rentMonthPayment;
            private String rentYearPrice;

            public int getIsStore() {
                return isStore;
            }

            public int getIsRentMonth() {
                return isRentMonth;
            }

            public int getRentType() {
                return rentType;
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

            public int getIsRentYear() {
                return isRentYear;
            }

            public String getVillageTagName() {
                return villageTagName;
            }

            public String getLocationTownName() {
                return locationTownName;
            }

            public String getLocationDistrictName() {
                return locationDistrictName;
            }

            public String getHouseType() {
                return houseType;
            }

            private String rentYearCostRemark;
            private String rentMonthCostRemark;
            private int rentYearDuration;
            private String rentYearPayment;
            private int isRentYear;
            private String villageTagName;
            private String locationTownName;
            private String locationDistrictName;
            private String houseType;
            /**
             * Package-private; read by getRuleRentType and also by getProfileRentMode, so both
             * return the same value.
             */
            int ruleRentType;

            public int getRuleRentType() {
                return ruleRentType;
            }

            public String getActivityTagName() {
                return activityTagName;
            }

            public String getMonthPrice() {
                return monthPrice;
            }

            public String getDayPrice() {
                return dayPrice;
            }

            public int getLeastType() {
                return leastType;
            }

            public String getDayReferPrice() {
                return dayReferPrice;
            }

            public String getEarlyDiscountTxt() {
                return earlyDiscountTxt;
            }

            public int getDelFlag() {
                return delFlag;
            }

            public String getCover() {
                return cover;
            }

            public String getBizTitle() {
                return bizTitle;
            }

            public String getReserveType() {
                return reserveType;
            }

            private String dayPrice;
            private int leastType;//白天黑夜
            private String dayReferPrice;
            private String earlyDiscountTxt;
            private int delFlag;
            private String cover;
            /**
             * Unlike Room.getReserveType, this field's getter has no empty-string default, so it
             * can return null.
             */
            private String reserveType;
            private String monthReferPrice;
            public String getMonthReferPrice() {
                return monthReferPrice;
            }
            /**
             * Second accessor pair for isStore: setStore also changes what getIsStore returns.
             */
            public int getStore() {
                return isStore;
            }

            public void setStore(int store) {
                isStore = store;
            }

            public int getStatus() {
                return status;
            }

            public int getOwnerUserId() {
                return ownerUserId;
            }

            public void setOwnerUserId(int ownerUserId) {
                this.ownerUserId = ownerUserId;
            }

            public int getStoreId() {
                return storeId;
            }

            private int status;  //1:预定中，2：以到达，3：完成
            private int storeId;
            /**
             * The only field given an explicit initial value; setSelect stores any int without a
             * range check.
             */
            private int select=0;
            public int getSelect() {
                return select;
            }

            public void setSelect(int s) {
                select = s;
            }
            public String getDay() {
                return day;
            }

            /**
             * Day is one of the few ListBean fields with a setter, so it can be rewritten after
             * the item is built.
             */
            public void setDay(String day) {
                this.day = day;
            }
            /**
             * Declared here but read by getMaxEarlyPrice further down.
             */
            private String maxEarlyPrice;

            public int getId() {
                return id;
            }

            public String getUrl() {
                return url;
            }

            /**
             * Id, url, title, brief and type each have a getter only.
             */
            private int id;

            public String getTitle() {
                return title;
            }

            private String url;
            private String title;

            public String getBrief() {
                return brief;
            }

            private String brief;

            public int getType() {
                return type;
            }

            private int type;

            public String getProfileStr() {
                return profileStr;
            }

            public String getRulePeriodJson() {
                return rulePeriodJson;
            }

            /**
             * Profile string and rule period json are kept as text and returned unparsed.
             */
            private String profileStr;
            public String getRuleYearMoney() {
                return ruleYearMoney;
            }

            public String getRuleWeekMoney() {
                return ruleWeekMoney;
            }

            public String getRuleDayMoney() {
                return ruleDayMoney;
            }

            public String getRuleMonthMoney() {
                return ruleMonthMoney;
            }

            public int getProfileRentMode() {
                return ruleRentType;
            }

            public String getBizId() {
                return bizId;
            }

            public int getLeastDay() {
                return leastDay;
            }

            /**
             * Rule money values for year, week, day and month are kept as strings and returned
             * unchanged.
             */
            private String rulePeriodJson;
            private String ruleYearMoney;
            private String ruleWeekMoney;
            private String ruleDayMoney;
            private String ruleMonthMoney;
            /**
             * Least day count as an int; it defaults to 0 when unset.
             */
            private int leastDay;
            public String getName() {
                return name;
            }

            private String name;
            public String getTagName() {
                return tagName;
            }

            private String tagName;
            public String getLocationProvinceName() {
                return locationProvinceName;
            }

            public String getLocationCityName() {
                return locationCityName;
            }

            /**
             * Province and city names join the town and district names declared earlier; all are
             * strings with getters only.
             */
            private String locationProvinceName;
            private String locationCityName;
            private int foodType;

            public int getFoodType() {
                return foodType;
            }

            public String getMaxEarlyPrice() {
                return maxEarlyPrice;
            }

            public String getEarlyDiscountRemark() {
                return earlyDiscountRemark;
            }

            /**
             * Remark string read by getEarlyDiscountRemark; the early-discount text declared
             * earlier is a separate field.
             */
            private String earlyDiscountRemark;

            public int getHouseId() {
                return houseId;
            }

            /**
             * House id is declared after its getter; it is an int that defaults to 0.
             */
            private int houseId;
            /**
             * Typed with a nested class of TourDTO; getJourneySkuDto returns the reference as
             * stored, and there is no setter.
             */
            private TourDTO.JourneySkuDto journeySkuDto;
            public TourDTO.JourneySkuDto getJourneySkuDto() {
                return journeySkuDto;
            }
            public int getJourneyType() {
                return journeyType;
            }

            public String getJourneyTitle() {
                return journeyTitle;
            }

            public String getJourneyCover() {
                return journeyCover;
            }

            /**
             * Journey type, title and cover sit beside journeyId, declared higher up, with getters
             * only.
             */
            private int journeyType;
            private String journeyTitle;
            private String journeyCover;
            }
        }
    }
