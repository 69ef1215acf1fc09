/*
 * Holds one order summary with tallies of orders by state and a DetailsBean with the order's
 * particulars. It also nests a second instance of the same type in the public json field, so the
 * readable order data may sit one level down inside json. No constructor or setter in MeOrder
 * assigns a field, and DetailsBean offers only setHotelId. Every other value therefore stays at
 * its Java default (0, 0L or null) until something outside the class fills it. Times are kept as
 * long values and money as strings.
 */
package sz.xinagdao.xiangdao.model;

public class MeOrder extends BaseModel{
    /**
     * Read directly, since there is no getter; it is null unless filled, so check it before
     * calling its getters.
     */
    public MeOrder json;
    private  int payBizType;
    private int refundCount;
    private String orderNo;
    private String bizTitle;
    private String bizCover;
    /**
     * allCount, waitPayCount, waitLiveCount and refundCount are independent ints; nothing here
     * makes allCount equal the sum of the others.
     */
    private int allCount;
    private int waitPayCount;
    private int waitLiveCount;
    private long bizStartDate;
    /**
     * Declared int here, while DetailsBean and the other order classes keep paySurplusTimestamp as
     * long, so this field cannot hold a value beyond about 2.1 billion.
     */
    private int paySurplusTimestamp;
    private long bizEndDate;
    /**
     * Null when absent; getDetails hands back this same reference, so a change made through it is
     * seen by this order too.
     */
    private DetailsBean details;

    public String getBizCover() {
        return bizCover;
    }

    public int getPayBizType() {
        return payBizType;
    }

    public String getBizTitle() {
        return bizTitle;
    }

    public long getBizStartDate() {
        return bizStartDate;
    }

    public long getBizEndDate() {
        return bizEndDate;
    }

    public int getPaySurplusTimestamp() {
        return paySurplusTimestamp;
    }
    public String getOrderNo() {
        return orderNo;
    }

    public int getAllCount() {
        return allCount;
    }

    public int getWaitPayCount() {
        return waitPayCount;
    }

    public int getWaitLiveCount() {
        return waitLiveCount;
    }

    public int getRefundCount() {
        return refundCount;
    }

    public DetailsBean getDetails() {
        return details;
    }

    /**
     * Per-order detail record nested in MeOrder. Amounts are strings, so a value such as "12.50"
     * must be parsed by the caller. An id that was never filled reads as 0, which callers cannot
     * tell apart from a real id of 0.
     */
    public static class DetailsBean {
        private int type;
        private int roomId;
        private String orderNo;
        private int userId;
        private int tuanId;
        private int groupId;
        private int houseId;
        private int hotelId;
        private int villageId;
        private String title;
        private String cover;
        private int reserveType;
        /**
         * Start and end of the rent period as longs; day and personNumber are stored separately
         * and are not computed from these two.
         */
        private long rentBeginTime;
        private long rentEndTime;
        private int day;
        private int personNumber;
        private String contactStr;
        private String phone;
        private String totalAmount;
        private String payAmount;
        private String offlineAmount;
        private long createTime;
        private int paySurplusTimestamp;

        public int getHotelId() {
            return hotelId;
        }

        /**
         * The only setter in DetailsBean; every other field can only be read from outside.
         */
        public void setHotelId(int hotelId) {
            this.hotelId = hotelId;
        }

        public int getType() {
            return type;
        }

        public int getRoomId() {
            return roomId;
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

        public int getGroupId() {
            return groupId;
        }

        public int getHouseId() {
            return houseId;
        }

        public int getVillageId() {
            return villageId;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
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

        public String getContactStr() {
            return contactStr;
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

        public String getOfflineAmount() {
            return offlineAmount;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getPaySurplusTimestamp() {
            return paySurplusTimestamp;
        }
    }
}
