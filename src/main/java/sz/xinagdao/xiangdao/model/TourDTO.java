/*
 * Holds one tour journey as read from a payload: text and location fields, counts and times, and
 * nested lists of day steps, linked houses, activities, scenic spots, service pairs, comments and
 * Q&A entries. Most members are read-only through getters, so their values are filled from outside
 * this class and not by any call in it. The @SerializedName on statusX shows that field names
 * serve as Gson JSON keys. StepList.NodeListDTO reuses House, ActivityList and Scenic, so the same
 * types appear both at tour level and inside each day's nodes. Each nested type declared here
 * implements Serializable, as Java serialization requires of every object reached from a
 * serialized TourDTO.
 */
package sz.xinagdao.xiangdao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * No getter here guards against null, so a string or list field missing from the source comes back
 * null rather than empty; check before iterating a list or reading a string's length.
 */
public class TourDTO implements Serializable {
    private String remarkUpdateRule;//游玩当天规则更新说明
    private  int isStore;
    private  String   remarkBookingNotice;//预订须知
    private String remarkCaution;//注意事项
    private String remarkPersonRestrict;//出行人限制须知
    private String remarkWarmReminder;//温馨提示
    private String remarkLocalNews;//当地消息


    public int getIsStore() {
        return isStore;
    }

    public String getRemarkUpdateRule() {
        return remarkUpdateRule;
    }

    public String getRemarkBookingNotice() {
        return remarkBookingNotice;
    }

    public String getRemarkCaution() {
        return remarkCaution;
    }

    public String getRemarkPersonRestrict() {
        return remarkPersonRestrict;
    }

    public String getRemarkWarmReminder() {
        return remarkWarmReminder;
    }

    public String getRemarkLocalNews() {
        return remarkLocalNews;
    }

    /**
     * These lists use bean types declared in IndexDetail, so comment, Q&A and FAQ entries have the
     * same shape as that model's and can be handled by the same code.
     */
    private List<IndexDetail.CommentListBean> commentList;
    private List<IndexDetail.AqListBean> aqList;

    private List<IndexDetail.FaqListBean> faqList;

    /**
     * Returns the same commentList reference as getCommentListBean, so a change made through one
     * list is seen through the other.
     */
    public List<IndexDetail.CommentListBean> getCommentList() {
        return commentList;
    }


    private String overviewLine;

    public String getOverviewLine() {
        return overviewLine;
    }

    /**
     * Itinerary by day; each StepList entry carries its own node list, which in turn links
     * activities, houses and scenic spots for that day.
     */
    private List<StepList> stepList;

    public List<StepList> getStepList() {
        return stepList;
    }

    /**
     * Service descriptions as name/value pairs; the plain serviceDesc string further down is a
     * separate field, and nothing here builds one from the other.
     */
    private List<ServiceDesc> serviceDescList;


    private  String  costInclude;//费用包含
    private  String  costNotContain;//费用不含

    public List<ServiceDesc> getServiceDescList() {
        return serviceDescList;
    }

    public  String getCostInclude() {
        return costInclude;
    }

    public String getCostNotContain() {
        return costNotContain;
    }

    public List<House> getAccommodationHouseList() {
        return accommodationHouseList;
    }

    public List<ActivityList> getActivityList() {
        return activityList;
    }

    public List<Scenic> getScenicList() {
        return scenicList;
    }

    /**
     * Reads the tour-level inspectHouseList field; the method of the same name on
     * StepList.NodeListDTO reads that node's own list instead, so the two calls return different
     * data.
     */
    public List<House> getInspectHouseLinkList() {
        return inspectHouseList;
    }

    /**
     * Accommodation and inspect entries share the House type, so the list an entry was read from
     * is what separates the two groups at tour level.
     */
    private  List<House>accommodationHouseList;
    private List<ActivityList>activityList;
    private List<Scenic>scenicList;
    private  List<House>inspectHouseList;

    private int  journeyId;
    private  String journeyTitle;
    private  int journeyType;
    private  String journeyCover;
    /**
     * Held as one string rather than a list; any splitting into single photo entries happens
     * outside this class.
     */
    private  String journeyPhotos;
    private  String  brief;//  简介
    private  String  tagName;
    private  String locationProvince;
    private  String  locationProvinceName;
    private  String locationCity;
    private  String locationCityName;
    private  String locationDistrict;
    private  String locationDistrictName;
    private  String locationTown;
    private  String locationTownName;
    private  String  locationDetailCut;
    /**
     * The plain id. The fuller bureau record is in bureauDto.
     */
    private  int bureauId;
    /**
     * A single string, unrelated to serviceDescList; a caller showing services must pick which of
     * the two to use.
     */
    private  String serviceDesc;
    private  String journeyFeature;
    private   String  overviewSubject;
    private  String overviewCharacter;
    private  String  overviewDrive;
    private  String overviewRepast;
    private  String  overviewServe;
    /**
     * Gson reads the JSON key "status" into statusX; without this annotation the key would not
     * match the field name and statusX would stay 0. getStatus exposes it under the plain name.
     */
    @SerializedName("status")
    private  int statusX;
    private  long createTime;
    private  long updateTime;

    public int getJourneyId() {
        return journeyId;
    }

    public String getJourneyTitle() {
        return journeyTitle;
    }

    public int getJourneyType() {
        return journeyType;
    }

    public String getJourneyCover() {
        return journeyCover;
    }

    public String getJourneyPhotos() {
        return journeyPhotos;
    }

    public String getBrief() {
        return brief;
    }

    public String getTagName() {
        return tagName;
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

    public int getBureauId() {
        return bureauId;
    }

    /**
     * Returns the nested bureau object, which may be null when the source sends only bureauId.
     */
    public BureauDto getBureauDto() {
        return bureauDto;
    }

    public String getServiceDesc() {
        return serviceDesc;
    }

    public String getJourneyFeature() {
        return journeyFeature;
    }

    public String getOverviewSubject() {
        return overviewSubject;
    }

    public String getOverviewCharacter() {
        return overviewCharacter;
    }

    public String getOverviewDrive() {
        return overviewDrive;
    }

    public String getOverviewRepast() {
        return overviewRepast;
    }

    public String getOverviewServe() {
        return overviewServe;
    }

    public int getStatus() {
        return statusX;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * One scenic spot with its own location chain, the same province, city, district and town
     * id-and-name pairs the tour uses, plus an open-time text and a photo string; every field is
     * read-only.
     */
    public static class Scenic implements Serializable{
        public String getLocationDetail() {
                return locationDetail;
            }

            public String getBrief() {
                return brief;
            }

            public String getContent() {
                return content;
            }

            public String getCover() {
                return cover;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getLocationCity() {
                return locationCity;
            }

            public String getLocationCityName() {
                return locationCityName;
            }

            public String getLocationDetailCut() {
                return locationDetailCut;
            }

            public String getLocationDistrict() {
                return locationDistrict;
            }

            public String getLocationDistrictName() {
                return locationDistrictName;
            }

            public String getLocationProvince() {
                return locationProvince;
            }

            public String getLocationProvinceName() {
                return locationProvinceName;
            }

            public String getLocationTown() {
                return locationTown;
            }

            public String getLocationTownName() {
                return locationTownName;
            }

            public String getOpenTime() {
                return openTime;
            }

            public String getPhotos() {
                return photos;
            }

            public int getScenicId() {
                return scenicId;
            }

            public String getScenicName() {
                return scenicName;
            }

            public int getStatus() {
                return status;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            private  String locationDetail;//详尽地址
            private  String brief;//景点介绍
            private  String  content;//景点内容
            private  String cover;//封面
            private long  createTime;
            private  String locationCity;//所在市id
            private  String locationCityName;//所在市名称
            private  String locationDetailCut;//具体的地址描述,省去省市区

            private  String  locationDistrict;//区县id


            private  String locationDistrictName;//区县名称
            private  String locationProvince;//省id
            private  String locationProvinceName;//省名称
            private  String locationTown;//镇id
            private  String locationTownName;//镇名称
            private  String    openTime;//开放时间
            private  String photos;//景点图集
            private  int scenicId;
            private  String scenicName;
            private  int status;
            private  long  updateTime;
    }

    /**
     * One day of the itinerary. show starts false and, unlike the day data, can be changed through
     * setShow, so it can hold state set after the object is built.
     */
    public static class StepList implements Serializable{
        private int stepDay;
        private String stepName;
        private String stepBrief;
        private List<NodeListDTO> nodeList;
        /**
         * Because the initializer sets false, a StepList whose source has no show value still
         * reads false instead of relying on the default.
         */
        private  boolean show=false;

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public int getStepDay() {
            return stepDay;
        }

        public String getStepName() {
            return stepName;
        }

        public String getStepBrief() {
            return stepBrief;
        }

        public List<NodeListDTO> getNodeList() {
            return nodeList;
        }


        /**
         * One entry within a day: type is a plain int code, and the four link lists attach
         * activities, accommodation houses, inspect houses and scenic spots to this node; any of
         * them may be null.
         */
        public static class NodeListDTO  implements Serializable{
            public  int getType() {
                return type;
            }

            public String getNodeTitle() {
                return nodeTitle;
            }

            public String getNodeDesc() {
                return nodeDesc;
            }

            public List<ActivityList> getActivityLinkList() {
                return activityLinkList;
            }

            public List<House> getAccommodationHouseLinkList() {
                return accommodationHouseLinkList;
            }

            public List<House> getInspectHouseLinkList() {
                return inspectHouseLinkList;
            }

            public List<Scenic> getScenicLinkList() {
                return scenicLinkList;
            }

            private List<ActivityList> activityLinkList;
            private List<House>accommodationHouseLinkList;
            private List<House> inspectHouseLinkList;
            private List<Scenic> scenicLinkList;
            private  int type;
            private  String nodeTitle;
            private  String nodeDesc;
        }
    }

    /**
     * A single name/value pair; both parts are strings, so numeric values must be parsed by the
     * caller.
     */
    public static class ServiceDesc implements Serializable{
        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        private  String name;
        private String  value;
    }

    /**
     * Fuller bureau record for the same tour; getBureauDto returns this reference directly.
     */
    private  BureauDto bureauDto;
    /**
     * businessLicense is the only field with a setter, so it can be replaced after loading while
     * the other bureau fields stay as read.
     */
    public static class BureauDto implements Serializable{
        public int getBureauId() {
            return bureauId;
        }

        public String getBureauName() {
            return bureauName;
        }

        public String getLogo() {
            return logo;
        }

        public String getBrief() {
            return brief;
        }

        public String getBusinessLicense() {
            return businessLicense;
        }

        public void setBusinessLicense(String businessLicense) {
            this.businessLicense = businessLicense;
        }

        private  int bureauId;
        private String bureauName;
        private String logo;
        private String brief;
        private String businessLicense;

    }

    /**
     * Each instance holds one activity; groups of them appear as List<ActivityList> at tour level
     * and per node, and a single one can be attached to a House.
     */
    public static class ActivityList implements Serializable{
        public String getActivityBrief() {
            return activityBrief;
        }

        public int getActivityId() {
            return activityId;
        }

        public String getActivityTitle() {
            return activityTitle;
        }

        public String getActivityCover() {
            return activityCover;
        }

        public String getActivityContent() {
            return activityContent;
        }

        private String activityBrief;
        private int activityId;

        private  String activityTitle;
        private String activityCover;
        private String activityContent;
    }

    /**
     * One linked business item described by its biz fields. type, activityList and scenic have
     * both getters and setters, so an entry can be given an attached activity or scenic record and
     * a type after it is built, besides the biz setters for id, name, title and cover.
     */
    public static class House implements Serializable{
        private  int  bizType;
        /**
         * bizId is a String while journeyId, activityId and scenicId are ints, so matching a House
         * to those records needs a conversion on one side.
         */
        private  String bizId;
        private  String bizName;
        private  String bizTitle;
        private  String bizCover;
        private  String bizVideo;
        private  int leastType;
        private  String bizLocationDetail;
        private  String  bizTagName;
        private  long bizCreateTime;
        /**
         * A single activity reference, unlike the ActivityList lists elsewhere; it stays null
         * unless the source sends it or setActivityList is called.
         */
        private  ActivityList activityList;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        private  int type;
        private  Scenic  scenic;

        public ActivityList getActivityList() {
            return activityList;
        }

        public void setActivityList(ActivityList activityList) {
            this.activityList = activityList;
        }

        public Scenic getScenic() {
            return scenic;
        }

        public void setScenic(Scenic scenic) {
            this.scenic = scenic;
        }

        public void setBizType(int bizType) {
            this.bizType = bizType;
        }

        public void setBizId(String bizId) {
            this.bizId = bizId;
        }

        public void setBizName(String bizName) {
            this.bizName = bizName;
        }

        public void setBizTitle(String bizTitle) {
            this.bizTitle = bizTitle;
        }

        public void setBizCover(String bizCover) {
            this.bizCover = bizCover;
        }

        public int getBizType() {
            return bizType;
        }

        public String getBizId() {
            return bizId;
        }

        public String getBizName() {
            return bizName;
        }

        public String getBizTitle() {
            return bizTitle;
        }

        public String getBizCover() {
            return bizCover;
        }

        public String getBizVideo() {
            return bizVideo;
        }

        public int getLeastType() {
            return leastType;
        }

        public String getBizLocationDetail() {
            return bizLocationDetail;
        }

        public String getBizTagName() {
            return bizTagName;
        }

        public long getBizCreateTime() {
            return bizCreateTime;
        }
    }

    public List<IndexDetail.AqListBean> getAqList() {
        return aqList;
    }

    public List<IndexDetail.FaqListBean> getFaqList() {
        return faqList;
    }

    /**
     * Public as well as exposed through getAqCount, so it can be read or written directly; it is a
     * number of its own and is not kept in step with aqList's size.
     */
    public  int aqCount;


    public int getAqCount() {
        return aqCount;
    }

    /**
     * Second accessor for commentList; it returns the same reference as getCommentList.
     */
    public List<IndexDetail.CommentListBean> getCommentListBean() {
        return commentList;
    }

    /**
     * Read as sent; it is not derived from commentList, which may hold fewer entries than this
     * count.
     */
    private  int commentCount;


    public int getCommentCount() {
        return commentCount;
    }



    /**
     * Price data for one journey day. price is a String while roomDifferencePrice and childPrice
     * are ints, so adding them together needs price parsed first.
     */
    private JourneySkuDto journeySkuDto;
    public static class JourneySkuDto  implements Serializable{
        public int getJourneyId() {
            return journeyId;
        }

        public long getDayDate() {
            return dayDate;
        }

        public String getPrice() {
            return price;
        }

        public int getRoomDifferencePrice() {
            return roomDifferencePrice;
        }

        public int getChildPrice() {
            return childPrice;
        }

        private int journeyId;
        private long  dayDate;
        private  String  price;
        private  int roomDifferencePrice;
        private  int childPrice;

    }

    public JourneySkuDto getJourneySkuDto() {
        return journeySkuDto;
    }
}
