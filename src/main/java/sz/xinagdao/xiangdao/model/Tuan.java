/*
 * Models a group-purchase record and, through json, a list of the same type, extending BaseModel.
 * One class covers many shapes: house and rent fields, live and group time windows, location
 * names, several price strings and a nested ListBean list of per-house offers. Fields are read
 * only through getters, so a record has just the fields its source sends, and the rest stay null
 * or 0.
 */
package sz.xinagdao.xiangdao.model;

import java.util.List;

public class Tuan extends BaseModel {
    private  String totalPrice;//市场价格 原价
    private  String  tuanPrice;//  "团购价格  拼团价格--")
    private String orderNo;
    private  long createTime;
    /**
     * List of Tuan items nested in a Tuan, so the same class serves both as the wrapper and as
     * each element; an element's own json is not read by anything here.
     */
    public  List<Tuan> json;
    public String getOfflineAmount() {
        return offlineAmount;
    }

    private String offlineAmount; //团长实际支付价格
    private   String  totalAmount;
    private  String  payAmount;
    private int userId;
    private int houseId;
    private  String name;
    private String title;
    private String cover;
    /**
     * The prices in this class are Strings, while ListBean.tuanPrice is a float, so a comparison
     * between them needs one side converted first.
     */
    private String  originalTotalPrice;
    private String monthPrice;
    private String price;
    private String phone;
    private    long  liveBeginTime;
    private    long  liveEndTime;
    private String locationProvince;
    private String locationProvinceName;
    private String locationCity;
    private String locationCityName;
    private String locationTown;
    private String locationTownName;
    private  String villageName;

    public int getLeastDay() {
        return leastDay;
    }

    private int leastDay;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getOriginalTotalPrice() {
        return originalTotalPrice;
    }

    public  String getTotalPrice() {
        return totalPrice;
    }

    public String getMonthPrice() {
        return monthPrice;
    }

    public String getPrice() {
        return price;
    }

    public int getFoodType() {
        return foodType;
    }

    /**
     * Read-only int code; no setter exists, so it keeps the value it was given or 0.
     */
    private  int foodType;
    public  String getTuanPrice() {
        return tuanPrice;
    }

    public long getLiveBeginTime() {
        return liveBeginTime;
    }

    public long getLiveEndTime() {
        return liveEndTime;
    }


    public String getOrderNo() {
        return orderNo;
    }

    public int getUserId() {
        return userId;
    }

    public int getHouseId() {
        return houseId;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public String getInfoCover() {
        return infoCover;
    }

    public int getReserveType() {
        return reserveType;
    }

    public long getRentBeginTime() {
        return rentBeginTime;
    }

    public long getRentEndTime() {
        return rentEndTime;
    }

    public int getDay() {
        return day;
    }

    public int getPersonNumber() {
        return personNumber;
    }

    public String getPhone() {
        return phone;
    }



    public String getTotalAmount() {
        return totalAmount;
    }

    public String getPayAmount() {
        return payAmount;
    }
    public long getCreateTime() {
        return createTime;
    }


    public int getGroupId() {
        return groupId;
    }

    public int getVillageId() {
        return villageId;
    }

    public long getTuanBeginTime() {
        return tuanBeginTime;
    }

    public long getTuanEndTime() {
        return tuanEndTime;
    }
    public int getTuanStatus() {
        return tuanStatus;
    }

    public long getSurplusTimestamp() {
        return surplusTimestamp;
    }

    private String infoTitle;
    private String infoCover;
    private int reserveType;
    private long rentBeginTime;
    private long rentEndTime;
    private int day;
    private int personNumber;

    private int groupId;
    private int villageId;
    private  long tuanBeginTime;
    private  long tuanEndTime;
    private int tuanStatus;
    private  long surplusTimestamp;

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

    public String getLocationTown() {
        return locationTown;
    }

    public String getLocationTownName() {
        return locationTownName;
    }

    public String getVillageName() {
        return villageName;
    }


    /**
     * One offer row in the list: tuanPrice is a float, alonePrice a String, and isBookUp a raw
     * int; this type differs from TuanDetail.ListBean and the two cannot stand in for each other.
     */
    public static class ListBean {

        public int getIsBookUp() {
            return isBookUp;
        }

        public String getAlonePrice() {
            return alonePrice;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getGroupId() {
            return groupId;
        }

        public int getHouseId() {
            return houseId;
        }

        public String getHouseNo() {
            return houseNo;
        }

        public String getInfoCover() {
            return infoCover;
        }

        public String getInfoTitle() {
            return infoTitle;
        }

        public int getTuanId() {
            return tuanId;
        }

        public String getTuanNotice() {
            return tuanNotice;
        }

        public float getTuanPrice() {
            return tuanPrice;
        }


        private String alonePrice;
        private long createTime;
        private int groupId;
        private int houseId;
        private String houseNo;
        private String infoCover;
        private String infoTitle;
        private int tuanId;
        private String tuanNotice;
        private float tuanPrice;
        private int isBookUp;


    }

    /**
     * Returns the cover field, not a separate gif field, so it always gives the same value as
     * getCover.
     */
    public String getVideoGif() {
        return cover;
    }
    public String getTagName() {
        return tagName;
    }

    private String tagName;
    /**
     * Per-house offers; null when the source sends none, so check before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }
}
