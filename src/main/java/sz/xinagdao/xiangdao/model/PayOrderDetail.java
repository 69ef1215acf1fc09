/*
 * Models one order-detail response: an outer envelope with a status code, a message and a JsonBean
 * payload holding the fields for several order kinds at once, such as stays, journeys,
 * limited-time combos and holidays. Amounts are held as strings, and most amount getters turn a
 * null into "0" so callers that show or parse them never get null; a few amount getters return the
 * raw value instead. Dates and times are longs returned unchanged, and apart from setDay the
 * payload has no setters.
 */
package sz.xinagdao.xiangdao.model;

import android.text.TextUtils;

/**
 * Unlike the BaseModel subclasses nearby, it declares status, msg and json itself, and they are
 * public as well as having setters, so the envelope can be filled either directly or through the
 * setters.
 */
public class PayOrderDetail {

    public int status;
    public String msg;
    public JsonBean json;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public JsonBean getJson() {
        return json;
    }

    public void setJson(JsonBean json) {
        this.json = json;
    }

    /**
     * Flat payload for every order kind, so any field left unset keeps its Java default: 0 for
     * numbers and null for strings. That default is why the string amount getters guard against
     * null.
     */
    public static class JsonBean {
        private String title;
        private String totalAmount;
        private String totalDiscountsAmount;
        private String bizCover;
        private String bizTagName;
        private String totalEarlyAmount;
        private String totalEarlyTxt;
        private int reserveNumber;
        private int personNumber;
        private String remark;
        private String avatar;
        private int status;
        private String refundAmount;
        private int payWay;
        private String tagName;
        private int type;
        private double payRatio;
        private String bizLocationDetail;
        private String phone;
        private int day;
        private String comboTitle;
        private String bizName;
        private String bizTitle;
        private long rentBeginTime;
        private long rentEndTime;
        private String cover;

        /**
         * Read through getOriginalTotalAmount, which maps null to "0" like getTotalAmount and
         * getTotalDiscountsAmount.
         */
        private String originalTotalAmount;

        private int groupId;
        private String payType;
        private String contactStr;
        private String orderNo;
        private int userId;
        private String userName;
        private String userPhone;
        private int houseId;
        private int villageId;
        private String villageNo;
        private String villageName;
        private String reserveType;
        private long createTime;
        private long payTime;
        private String infoTitle;
        private String infoCover;
        private String grownPrice;
        private String childPrice;
        private int grownNumber;
        private String roomDifferencePrice;
        private int roomDifferenceNumber;
        private long paySurplusTimestamp;

        //---------------------遛娃_行程相关-------------------------------------
        private String journeyTitle;
        /**
         * Journey fields. The old start and return dates sit beside the current journey dates, and
         * refundApplyDate is exposed twice, by getRefundApplyDate and getRefundApplyTime.
         */
        private String journeyBrief;
        private String journeyCover;
        private String journeyTagName;
        private int journeyId;
        private long journeyStartDate;
        private long journeyReturnDate;
        private long refundApplyDate;
        private long refundSucceedTime;
        private long oldStartDate;
        private long oldReturnDate;
        //-------------------- 限时套餐------------------------------------------
        private int comboId;
        /**
         * Limited-time combo fields. offlineAmount and totalRaiseAmount are strings like the other
         * amounts, but only totalRaiseAmount gets a "0" fallback in its getter.
         */
        private int comboDay;
        private int holidayId;
        private String holidayCover;
        private String holidayTitle;
        private String holidayTagName;
        private String offlineAmount;
        private String totalRaiseAmount;

        /**
         * stayReturnDate, stayStartDate and totalStayAmount are declared further down. Java lets a
         * member be used before its declaration in the class body, so their placement has no
         * effect.
         */
        public long getStayReturnDate() {
            return stayReturnDate;
        }

        /**
         * Falls back only when the field is null; a zero-length string passes through, e.g. null
         * gives "0" but "" gives "".
         */
        public String getOriginalTotalAmount() {
            return originalTotalAmount==null?"0":originalTotalAmount;
        }

        public String getTotalAmount() {
            return totalAmount==null?"0":totalAmount;
        }

        public String getTotalDiscountsAmount() {
            return totalDiscountsAmount==null?"0":totalDiscountsAmount;
        }

        /**
         * Uses TextUtils.isEmpty rather than a null check, so both null and "" become "0", while a
         * value such as "12.50" is returned as is.
         */
        public String getTotalRaiseAmount() {
            return TextUtils.isEmpty(totalRaiseAmount) ? "0":totalRaiseAmount;
        }

        public String getTotalStayAmount() {
            return totalStayAmount==null?"0":totalStayAmount;
        }

        /**
         * payAmount is declared near the end of the class; this getter still reads it and maps
         * null to "0".
         */
        public String getPayAmount() {
            return payAmount==null?"0":payAmount;
        }

        public long getStayStartDate() {
            return stayStartDate;
        }

        private String totalStayAmount;
        private long stayStartDate;
        private long stayReturnDate;



        public int getComboId() {
            return comboId;
        }

        public String getHolidayTagName() {
            return holidayTagName;
        }

        public String getHolidayCover() {
            return holidayCover;
        }

        public String getComboTitle() {
            return comboTitle;
        }

        public String getHolidayTitle() {
            return holidayTitle;
        }

        public int getHolidayId() {
            return holidayId;
        }

        /**
         * Same null-to-"0" rule as the total amounts, so a refund amount that was never set reads
         * as "0".
         */
        public String getRefundAmount() {
            return refundAmount==null?"0":refundAmount;
        }

        public long getRefundApplyDate() {
            return refundApplyDate;
        }

        public long getOldStartDate() {
            return oldStartDate;
        }

        public long getOldReturnDate() {
            return oldReturnDate;
        }

        /**
         * Returns the same refundApplyDate field as getRefundApplyDate, so the two getters always
         * agree.
         */
        public long getRefundApplyTime() {
            return refundApplyDate;
        }

        public long getRefundSucceedTime() {
            return refundSucceedTime;
        }

        public String getJourneyTagName() {
            return journeyTagName;
        }

        /**
         * The price getters for adults, children and room difference all map null to "0". Their
         * matching counts are ints, which already default to 0.
         */
        public String getGrownPrice() {
            return grownPrice == null ? "0":grownPrice;
        }

        public int getRoomDifferenceNumber() {
            return roomDifferenceNumber;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public int getGrownNumber() {
            return grownNumber;
        }

        /**
         * childNumber is declared just below and has no setter, so nothing in this class changes
         * it after the object is filled.
         */
        public int getChildNumber() {
            return childNumber;
        }

        private int childNumber;

        public long getJourneyStartDate() {
            return journeyStartDate;
        }

        public long getJourneyReturnDate() {
            return journeyReturnDate;
        }

        public long getPayTime() {
            return payTime;
        }

        public String getJourneyCover() {
            return journeyCover;
        }

        public String getJourneyTitle() {
            return journeyTitle;
        }

        public String getChildPrice() {
            return childPrice==null?"0":childPrice;
        }

        public String getRoomDifferencePrice() {
            return roomDifferencePrice==null?"0":roomDifferencePrice;
        }

        public int getJourneyId() {
            return journeyId;
        }

        public String getJourneyBrief() {
            return journeyBrief;
        }

        public int getPayWay() {
            return payWay;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getTotalEarlyTxt() {
            return totalEarlyTxt;
        }

        /**
         * No fallback here, so unlike the total amount getters this can return null.
         */
        public String getTotalEarlyAmount() {
            return totalEarlyAmount;
        }

        public String getRemark() {
            return remark;
        }

        public int getFoodType() {
            return foodType;
        }

        private int foodType;

        public int getReserveNumber() {
            return reserveNumber;
        }

        public int getHotelId() {
            return hotelId;
        }

        public int getRoomId() {
            return roomId;
        }

        private int hotelId;
        private int roomId;

        public String getBizTagName() {
            return bizTagName;
        }

        public String getTagName() {
            return tagName;
        }

        public int getType() {
            return type;
        }

        public double getPayRatio() {
            return payRatio;
        }

        public String getBizCover() {
            return bizCover;
        }

        public String getTitle() {
            return title;
        }

        public String getBizName() {
            return bizName;
        }

        public String getBizTitle() {
            return bizTitle;
        }

        public String getCover() {
            return cover;
        }

        public String getBizLocationDetail() {
            return bizLocationDetail;
        }

        public int getGroupId() {
            return groupId;
        }

        public String getPayType() {
            return payType;
        }

        public String getContactStr() {
            return contactStr;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getUserId() {
            return userId;
        }

        public int getTuanId() {
            return tuanId;
        }

        private int tuanId;

        public int getHouseId() {
            return houseId;
        }

        public int getVillageId() {
            return villageId;
        }

        public String getVillageNo() {
            return villageNo;
        }

        public String getVillageName(){
            return villageName;
        }

        /**
         * Reads the cover field, so it returns the same string as getCover.
         */
        public String getVideoGif() {
            return cover;
        }

        /**
         * Reads bizTagName, so it always matches getBizTagName.
         */
        public String getVillageTagName() {
            return bizTagName;
        }

        /**
         * Reads tagName, so it always matches getTagName.
         */
        public String getHouseTagName() {
            return tagName;
        }

        public String getInfoCover() {
            return infoCover;
        }

        public String getInfoTitle() {
            return infoTitle;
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

        public int getDay() {
            return day;
        }

        /**
         * The only setter on JsonBean, which makes day the only payload field that can be changed
         * after the object is filled.
         */
        public void setDay(int day) {
            this.day = day;
        }


        public int getPersonNumber() {
            return personNumber;
        }



        public String getPhone() {
            return phone;
        }

        /**
         * Returned without a fallback, so it may be null where getTotalRaiseAmount would give "0".
         */
        public String getOfflineAmount() {
            return offlineAmount;
        }

        /**
         * This status belongs to the payload and is separate from the outer PayOrderDetail.status;
         * each getter reads its own field.
         */
        public int getStatus() {
            return status;
        }

        public long getCreateTime() {
            return createTime;
        }

        private String payAmount;

        public long getPaySurplusTimestamp() {
            return paySurplusTimestamp;
        }
    }

}
