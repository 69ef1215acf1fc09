/*
 * Holds a list of tour orders in json with a top-level status and msg, all read through getters.
 * Each JsonDTO is one order: journey id, title and dates, adult, child and room-difference counts,
 * per-head prices and totals, payment and refund figures and timestamps. Amounts come in two
 * forms, ints for prices and totals and Strings for payAmount and refundAmount, and only
 * getPayAmount replaces null with an empty string.
 */
package sz.xinagdao.xiangdao.model;

import java.io.Serializable;
import java.util.List;

public class TourOrder {
    public List<JsonDTO> json;

    public int getStatus() {
        return status;
    }

    private int status;

    public String getMsg() {
        return msg;
    }

    private String   msg;

    /**
     * status is the only field with a setter, so an order's state can be changed locally after
     * loading while every other field stays as read.
     */
    public static class JsonDTO  implements Serializable{

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getRefundApplyTime() {
            return refundApplyTime;
        }

        public long getRefundSucceedTime() {
            return refundSucceedTime;
        }

        int status;



        private long refundApplyTime;//申请退款时间
        private long refundSucceedTime;//退款成功时间

        public String getOrderNo() {
            return orderNo;
        }

        private String orderNo;//订单编号

        public int getUserId() {
            return userId;
        }

        public int getJourneyId() {
            return journeyId;
        }

        public long getJourneyStartDate() {
            return journeyStartDate;
        }

        public long getJourneyReturnDate() {
            return journeyReturnDate;
        }

        public long getStayReturnDate() {
            return stayReturnDate;
        }

        public String getJourneyTitle() {
            return journeyTitle;
        }

        public String getJourneyCover() {
            return journeyCover;
        }

        public String getJourneyTagName() {
            return journeyTagName;
        }

        public int getGrownNumber() {
            return grownNumber;
        }

        public int getChildNumber() {
            return childNumber;
        }

        public int getRoomDifferenceNumber() {
            return roomDifferenceNumber;
        }

        public String getContactStr() {
            return contactStr;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        /**
         * Stored as received; nothing here checks it against totalAmount or against the per-head
         * prices multiplied by the counts.
         */
        public int getOriginalTotalAmount() {
            return originalTotalAmount;
        }

        public int getChildPrice() {
            return childPrice;
        }

        public int getGrownPrice() {
            return grownPrice;
        }

        public int getRoomDifferencePrice() {
            return roomDifferencePrice;
        }

        public int getTotalAmount() {
            return totalAmount;
        }

        /**
         * Returns "" instead of null, so callers can display or join it without a check;
         * getRefundAmount has no such guard and can still return null.
         */
        public String getPayAmount() {
            if (payAmount==null) {
                return "";
            }
            return payAmount;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getPaySurplusTimestamp() {
            return paySurplusTimestamp;
        }

        private int userId;
        private int journeyId;
        private long journeyStartDate;
        private long journeyReturnDate;
        private long stayReturnDate;
        private String journeyTitle;
        private String journeyCover;
        private  String journeyTagName;
        /**
         * Counts kept apart from the prices below; any total built from them, such as grownNumber
         * times grownPrice, is computed by the caller.
         */
        private int grownNumber;
        private int childNumber;
        private int roomDifferenceNumber;
        private String contactStr;
        private String userName;
        private String userPhone;
        private int originalTotalAmount;
        private int childPrice;
        private int grownPrice;
        private int roomDifferencePrice;
        private int totalAmount;
        private String payAmount;
        private long createTime;
        private int paySurplusTimestamp;

        public String getRefundAmount() {
            return refundAmount;
        }

        private String refundAmount;
    }
}
