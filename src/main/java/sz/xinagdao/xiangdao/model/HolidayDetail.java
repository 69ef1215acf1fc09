/*
 * Models the detail of one holiday package: header fields, location codes and names, rule and
 * notice texts, question and FAQ lists built from IndexDetail beans, a TourHotelDtoDTO for the
 * linked hotel and a list of ComboListDTO options. Each combo carries its own nodes, icons and
 * price strings and may hold a ComboSkuDtoDTO with the price for one date, which is the only
 * nested object here with a setter. Gson maps the JSON key "status" onto statusX. The price
 * getters substitute "0" for absent values, but the combo's price and originalPrice also treat an
 * empty string as absent, while the stayPrice and per-date getters replace only null.
 */
package sz.xinagdao.xiangdao.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A nested HolidayDetail of the same shape, so callers read the detail values from whichever
 * instance was filled.
 */
public class HolidayDetail extends BaseModel2 {
    public HolidayDetail json;
    private int holidayId;
    private String holidayTitle;
    private int holidayType;
    private String holidayCover;
    private String holidayPhotos;
    private String tagName;
    /**
     * Holds the linked hotel; the getter returns null when nothing assigned it, so check before
     * reading hotel fields.
     */
    private TourHotelDtoDTO tourHotelDto;
    private String brief;
    private long currentDate;
    private long validBeginTime;
    private long validEndTime;
    private String locationProvince;
    private String locationProvinceName;
    private String locationCity;
    private String locationCityName;
    private String locationDistrict;
    private String locationDistrictName;
    private String locationTown;
    private String locationTownName;
    private String locationDetailCut;
    /**
     * Each entry is one selectable combo; the list is returned by reference, so changes made to it
     * through getComboList are seen by every holder of this detail.
     */
    private List<ComboListDTO> comboList;
    private String holidayFeature;
    private String holidayRule;
    private String holidayDiscounts;
    private String holidayBookingNotice;
    private String holidayPolicy;
    private String holidayPriceRemark;
    private int aqCount;
    private int commentCount;
    /**
     * Reuses IndexDetail.AqListBean and IndexDetail.FaqListBean rows; aqCount and commentCount are
     * separate ints and are not derived from the size of these lists.
     */
    private List<IndexDetail.AqListBean> aqList;
    private List<IndexDetail.FaqListBean> faqList;
    private int isStore;

    public List<IndexDetail.AqListBean> getAqList() {
        return aqList;
    }

    public int getStatusX() {
        return statusX;
    }

    /**
     * Gson reads the JSON key "status" into this field, exposed as getStatusX; the field can be
     * renamed safely as long as the annotation stays, but without it Gson would look for a key
     * named "statusX".
     */
    @SerializedName("status")
    private int statusX;
    /**
     * Same element type as the per-combo iconBizList in ComboListDTO, so one adapter or view can
     * render both lists.
     */
    private List<IndexDetail.HotelIconListBean> iconBizList;
    private long publishDate;

    public int getHolidayId() {
        return holidayId;
    }

    public String getHolidayTitle() {
        return holidayTitle;
    }

    public int getHolidayType() {
        return holidayType;
    }

    public String getHolidayCover() {
        return holidayCover;
    }

    public String getHolidayPhotos() {
        return holidayPhotos;
    }

    public TourHotelDtoDTO getTourHotelDto() {
        return tourHotelDto;
    }

    public String getBrief() {
        return brief;
    }

    public String getTagName() {
        return tagName;
    }

    public long getCurrentDate() {
        return currentDate;
    }

    public long getValidBeginTime() {
        return validBeginTime;
    }

    public long getValidEndTime() {
        return validEndTime;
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

    public List<ComboListDTO> getComboList() {
        return comboList;
    }

    public String getHolidayFeature() {
        return holidayFeature;
    }

    public String getHolidayRule() {
        return holidayRule;
    }

    public String getHolidayDiscounts() {
        return holidayDiscounts;
    }

    public String getHolidayBookingNotice() {
        return holidayBookingNotice;
    }

    public String getHolidayPolicy() {
        return holidayPolicy;
    }

    public String getHolidayPriceRemark() {
        return holidayPriceRemark;
    }

    public List<IndexDetail.HotelIconListBean> getIconBizList() {
        return iconBizList;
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

    public List<IndexDetail.FaqListBean> getFaqList() {
        return faqList;
    }

    public int getIsStore() {
        return isStore;
    }


    /**
     * Read-only record of the linked hotel, repeating the holiday's location code and name pairs;
     * it implements Serializable so that HolidayDetail, which holds one, can pass through Java
     * serialization with it.
     */
    public static class TourHotelDtoDTO implements Serializable{

        private int hotelId;
        private String hotelName;
        private String hotelCover;
        private String hotelPhotos;
        private String tagName;
        private String brief;
        private String locationProvince;
        private String locationProvinceName;
        private String locationCity;
        private String locationCityName;
        private String locationDistrict;
        private String locationDistrictName;
        private String locationTown;
        private String locationTownName;
        private String locationDetailCut;
        private long publishDate;

        public int getHotelId() {
            return hotelId;
        }

        public String getHotelName() {
            return hotelName;
        }

        public String getHotelCover() {
            return hotelCover;
        }

        public String getHotelPhotos() {
            return hotelPhotos;
        }

        public String getTagName() {
            return tagName;
        }

        public String getBrief() {
            return brief;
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

        public long getPublishDate() {
            return publishDate;
        }
    }

    /**
     * One selectable combo: titles, room facts, validity window, nodes, icons and several price
     * strings. It implements Serializable together with its nested NodeList and ComboSkuDtoDTO, so
     * the whole combo can be passed through Java serialization.
     */
    public static class ComboListDTO implements Serializable{

        private int comboId;
        private String comboCover;
        private String comboTitle;
        private String dwellTitle;
        private String mealsTitle;
        private String healthTitle;
        private String playTitle;
        private String houseType;
        private String bedType;
        private String roomArea;
        private int liveNumber;
        private long validBeginTime;
        private long validEndTime;
        /**
         * Price for a single chosen date; null until assigned, and setComboSkuDto is the only way
         * to replace it after the combo is filled.
         */
        private ComboSkuDtoDTO comboSkuDto;
        private int comboDay;
        private String holidayTitle;
        private String holidayBookingNotice;
        private List<NodeList> nodeList;
        private List<IndexDetail.HotelIconListBean> iconBizList;
        private String dwellBrief;
        private String dwellPhotos;
        /**
         * Kept as raw text and returned unparsed by getComparisonData; any structure inside it is
         * interpreted by the caller.
         */
        private String  comparisonData;
        private String price;
        private String originalPrice;
        private String stayPrice1;
        private String stayPrice2;

        public String getDwellBrief() {
            return dwellBrief;
        }

        public long getValidBeginTime() {
            return validBeginTime;
        }

        public long getValidEndTime() {
            return validEndTime;
        }

        public int getLiveNumber() {
            return liveNumber;
        }

        public String getRoomArea() {
            return roomArea;
        }

        public String getHouseType() {
            return houseType;
        }

        public String getBedType() {
            return bedType;
        }

        public String getHolidayTitle() {
            return holidayTitle;
        }

        /**
         * TextUtils.isEmpty is true for both null and "", so either gives "0"; a stored "120" is
         * returned unchanged.
         */
        public String getPrice() {
            return   TextUtils.isEmpty(price)?"0":price;
        }

        public int getComboDay() {
            return comboDay;
        }

        /**
         * Replaces only null: a stored "" is returned as "", whereas getPrice would turn "" into
         * "0". The same rule holds for every stayPrice getter from 1 to 7.
         */
        public String getStayPrice1() {
            return stayPrice1==null?"0":stayPrice1;
        }

        public String getStayPrice2() {
            return stayPrice2==null?"0":stayPrice2;
        }

        public String getStayPrice3() {
            return stayPrice3==null?"0":stayPrice3;
        }

        public String getStayPrice4() {
            return stayPrice4==null?"0":stayPrice4;
        }

        public String getStayPrice5() {
            return stayPrice5==null?"0":stayPrice5;
        }

        public String getStayPrice6() {
            return stayPrice6==null?"0":stayPrice6;
        }

        public String getStayPrice7() {
            return stayPrice7==null?"0":stayPrice7;
        }

        /**
         * Declared after their getters, which makes no difference to behaviour; each defaults to
         * null and is read through the null-to-"0" getters above.
         */
        private String stayPrice3;
        private String stayPrice4;
        private String stayPrice5;
        private String stayPrice6;
        private String stayPrice7;

        public String getDwellPhotos() {
            return dwellPhotos;
        }

        public int getIsStay() {
            return isStay;
        }

        /**
         * Plain int with no initialiser, so getIsStay returns 0 when nothing assigned it.
         */
        private int isStay;

        public List<IndexDetail.HotelIconListBean> getIconBizList() {
            return iconBizList;
        }

        public List<NodeList> getNodeList() {
            return nodeList;
        }

        public String getComparisonData() {
            return comparisonData;
        }

        public int getComboId() {
            return comboId;
        }

        public String getComboCover() {
            return comboCover;
        }

        public String getComboTitle() {
            return comboTitle;
        }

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

        public ComboSkuDtoDTO getComboSkuDto() {
            return comboSkuDto;
        }

        /**
         * Replaces the per-date price on this combo in place; every holder of the same
         * ComboListDTO then sees the new value through getComboSkuDto.
         */
        public void setComboSkuDto(ComboSkuDtoDTO comboSkuDto) {
            this.comboSkuDto = comboSkuDto;
        }

        /**
         * Uses the same rule as getPrice: null or "" gives "0", anything else is returned as
         * stored.
         */
        public String getOriginalPrice() {
            return TextUtils.isEmpty(originalPrice) ? "0" : originalPrice;
        }

        public String getHolidayBookingNotice() {
            return holidayBookingNotice;
        }

        /**
         * Read-only step of a combo with an id, type, title, photos and description; it implements
         * Serializable so a combo holding a list of them can be serialized.
         */
        public static class NodeList implements Serializable {

            private int nodeId;
            private int nodeType;
            private String nodeTitle;
            private String nodePhotos;
            private String nodeDesc;


            public int getNodeId() {
                return nodeId;
            }

            public int getNodeType() {
                return nodeType;
            }

            public String getNodeTitle() {
                return nodeTitle;
            }

            public String getNodePhotos() {
                return nodePhotos;
            }

            public String getNodeDesc() {
                return nodeDesc;
            }
        }

        /**
         * Price for one date, keyed by comboId and dayDate. It is Serializable, so a
         * ComboListDTO that holds one can go through Java serialization.
         */
        public static class ComboSkuDtoDTO implements Serializable {

            /**
             * comboId ties the price to one combo and dayDate to one date; nothing here checks
             * that comboId matches the id of the enclosing combo.
             */
            private int comboId;
            private long dayDate;
            private String price;
            private String originalPrice;
            /**
             * getStayPrice returns the raw value, possibly null, unlike getPrice and
             * getOriginalPrice in this class, which turn null into "0".
             */
            private String stayPrice;

            public String getStayPrice() {
                return stayPrice;
            }

            public int getComboId() {
                return comboId;
            }

            public long getDayDate() {
                return dayDate;
            }

            public String getOriginalPrice() {
                // Only null becomes "0"; a stored "" is returned as "", which differs from
                // ComboListDTO.getOriginalPrice.
                return   originalPrice==null?"0":originalPrice;
            }

            public String getPrice() {
                return price==null?"0":price;
            }

        }
    }
}
