/*
 * Models an order list result: an int status and a msg, plus a public list json of JsonDTO
 * entries, each holding one holiday order's dates, contact, price breakdown and refund details.
 * Both classes implement Serializable, so an order and its list can go through Java serialization
 * as long as the list implementation is itself serializable. Amounts are kept as strings; six
 * amount getters substitute "0" for null, while refundAmount and the other String getters return
 * null as stored. Entries are read-only except for status, which setStatus can change.
 */
package sz.xinagdao.xiangdao.model;

import java.io.Serializable;
import java.util.List;

/**
 * description: Vaction订单
 */
public class VactionOrder implements Serializable {
    private int status;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    private String msg;
    /**
     * Null until assigned; neither class creates the list itself.
     */
    public List<JsonDTO> json;

    /**
     * One order entry; the long fields hold timestamps as raw numbers and are never converted
     * here.
     */
    public static class JsonDTO implements Serializable {

        private int status;
        private String orderNo; //    订单编号
        private long stayStartDate;  //住宿开始时间
        private long stayReturnDate;  //住宿结束时间
        private long journeyReturnDate;  //行程结束时间
        private long journeyStartDate;  //行程开始时间
        private String userName;  //联系人
        private String userPhone; //联系电话
        private int paySurplusTimestamp;  //支付剩余时间
        private int comboId;
        private String comboTitle;
        private String contactStr;
        private String originalTotalAmount;
        private String tagName;
        private String totalAmount;
        private String payAmount;
        private String totalDiscountsAmount;
        private String totalRaiseAmount;
        private String totalStayAmount;
        private long createTime;
        private String holidayTitle;
        private String holidayCover;
        private int holidayId;
        private long refundApplyTime;
        private long refundSucceedTime;
        private String refundAmount;



        public String getHolidayTagName() {
            return holidayTagName;
        }

        private String holidayTagName;

        public String getOriginalTotalAmount() {
            // A missing amount becomes "0", so code that parses or displays it gets a number-like
            // string instead of null; an empty string is still returned as is.
            return originalTotalAmount == null ? "0" : originalTotalAmount;
        }

        public String getTotalAmount() {
            return totalAmount == null ? "0" : totalAmount;
        }

        public String getTotalDiscountsAmount() {
            return totalDiscountsAmount == null ? "0" : totalDiscountsAmount;
        }

        public String getTotalRaiseAmount() {
            return totalRaiseAmount == null ? "0" : totalRaiseAmount;
        }

        public String getTotalStayAmount() {
            return totalStayAmount == null ? "0" : totalStayAmount;
        }

        public String getPayAmount() {
            return payAmount == null ? "0" : payAmount;
        }

        public int getHolidayId() {
            return holidayId;
        }

        public String getHolidayCover() {
            return holidayCover;
        }

        public String getHolidayTitle() {
            return holidayTitle;
        }

        public int getStatus() {
            return status;
        }

        /**
         * The only setter in either class, letting an entry's status be changed after it is
         * loaded.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public long getStayStartDate() {
            return stayStartDate;
        }

        public long getStayReturnDate() {
            return stayReturnDate;
        }

        public long getJourneyReturnDate() {
            return journeyReturnDate;
        }

        public long getJourneyStartDate() {
            return journeyStartDate;
        }

        public String getComboTitle() {
            return comboTitle;
        }

        public String getTagName() {
            return tagName;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public int getPaySurplusTimestamp() {
            return paySurplusTimestamp;
        }

        public int getComboId() {
            return comboId;
        }

        public String getContactStr() {
            return contactStr;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getRefundSucceedTime() {
            return refundSucceedTime;
        }

        public long getRefundApplyTime() {
            return refundApplyTime;
        }

        public String getRefundAmount() {
            // No null fallback here, unlike the total and pay amounts.
            return refundAmount;
        }
    }
}
