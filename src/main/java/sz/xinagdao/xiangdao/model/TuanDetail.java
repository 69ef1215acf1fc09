/*
 * Describes one group detail, extending BaseModel: village identity, cover and video, group and
 * live time windows, a full location chain, text sections and a list of per-house ListBean offers.
 * The json field is itself a TuanDetail, so the class serves both as the outer wrapper and as the
 * nested detail it carries. Getters on the outer object read its own fields, not those inside
 * json. All fields are read through getters only.
 */
package sz.xinagdao.xiangdao.model;

import java.util.List;

public class TuanDetail extends BaseModel {
    /**
     * Nested detail of the same type; when the data sits in the inner object, read it through
     * json.getX() rather than getX() on the wrapper.
     */
    public TuanDetail json;

    public long getLiveBeginTime() {
        return liveBeginTime;
    }

    public long getLiveEndTime() {
        return liveEndTime;
    }

    private  long liveBeginTime;
    private  long liveEndTime;

    public String getVideo() {
        return video;
    }

    private String video;

    public int getGroupId() {
        return groupId;
    }

    public int getVillageId() {
        return villageId;
    }

    public String getVillageNo() {
        return villageNo;
    }

    public String getVillageName() {
        return villageName;
    }

    /**
     * Returns the cover field; with no getCover in this class, it is the only way to read cover.
     */
    public String getVideoGif() {
        return cover;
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

    private int groupId;
    private int villageId;
    private String villageNo;
    private String villageName;
    private String cover;
    private  long  tuanBeginTime;
    private long   tuanEndTime;
    private int tuanStatus;
    private long surplusTimestamp;
    private long paySurplusTimestamp;

    public String getBriefImages() {
        return briefImages;
    }

    public String getVillageIcon() {
        return villageIcon;
    }

    private  String briefImages;
    private String villageIcon;

    public String getBrief() {
        return brief;
    }

    public String getContent() {
        return content;
    }

    private String brief;
    private String content;

    public String getTagName() {
        return tagName;
    }

    private  String tagName;//标签名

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

    private String  locationProvince;
    private String locationProvinceName;
    private String locationCity;
    private String locationCityName;
    private String locationDistrict;
    private  String locationDistrictName;
    private String locationTown;
    private String locationTownName;
    private String locationDetailCut;
/**
 * Kept beside locationDetailCut; both are read as sent, and neither is built from the other or
 * from the location names.
 */
private String locationDetail;

    public String getMustSee() {
        return mustSee;
    }

    public String getHotelPolicy() {
        return hotelPolicy;
    }

    private  String  mustSee;
    private  String   hotelPolicy;

    public String getLocationDetail() {
        return locationDetail;
    }

    public List<ListBean> getList() {
        return list;
    }




    /**
     * Offer row for this detail, with bedPrice and fullPrice as Strings and tuanPrice as a float.
     * Its field set differs from Tuan.ListBean, so code that reads one type must be changed to
     * handle the other.
     */
    public static class ListBean {
        public int getIsBookUp() {
            return isBookUp;
        }

        public float getTuanPrice() {
            return tuanPrice;
        }

        public String getTagName() {
            return tagName;
        }

        public int getTuanId() {
            return tuanId;
        }

        public int getGroupId() {
            return groupId;
        }

        public int getHouseId() {
            return houseId;
        }

        public String getBedPrice() {
            return bedPrice;
        }

        public String getFullPrice() {
            return fullPrice;
        }

        public String getInfoTitle() {
            return infoTitle;
        }

        public String getInfoCover() {
            return infoCover;
        }

        private float tuanPrice;
        private String tagName;
        private int tuanId;
        private int groupId;
        private int houseId;
        private String bedPrice;
        private String fullPrice;
        private String infoTitle;
        private String infoCover;
        private int isBookUp;
    }

    /**
     * Per-house offers for the detail; null when the source sends none.
     */
    private List<ListBean> list;
}
