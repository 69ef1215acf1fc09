/*
 * Top-level reply for a payment order query: a status code, a message, and a list of order entries
 * in json. Unlike the classes built on BaseModel, it declares status and msg itself. All three
 * fields are public, so they can be read or assigned directly as well as through the getters. Each
 * JsonBean holds one order, and setStatus is the only JsonBean method that changes a field after
 * creation.
 */
package sz.xinagdao.xiangdao.model;

import java.util.List;

public class PayOrder {

    public int status;
    public String msg;
    /**
     * Null when the reply had no list; check for it before iterating.
     */
    public List<JsonBean> json;

    public int getStatus() {
        return status;
    }

    /**
     * Sets only the outer status; each JsonBean keeps its own status, which this does not touch.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public List<JsonBean> getJson() {
        return json;
    }

    public static class JsonBean {

        private int userId;
        private int type;
        private String orderNo;
        private String infoTitle;
        private String infoCover;
        private int tuanId;
        private int houseId;
        private String reserveType;
        private int day;
        private int personNumber;
        private String phone;
        private String payAmount;
        private String totalAmount;
        private String offlineAmount;
        private long rentBeginTime;
        private long rentEndTime;
        private long createTime;
        private int status;
        /**
         * A long here, matching OrderSucces, while MeOrder uses int for the same name.
         */
        private long paySurplusTimestamp;
        private int villageId;
        private String villageName;
        private String bizName;
        private String bizTitle;
        private String bizCover;
        private int hotelId;
        private int roomId;
        private String title;

        public int getVillageId() {
            return villageId;
        }

        public int getHotelId() {
            return hotelId;
        }

        public int getRoomId() {
            return roomId;
        }

        public int getType() {
            return type;
        }

        public String getBizName() {
            return bizName;
        }

        public String getTitle() {
            return title;
        }

        public String getBizCover() {
            return bizCover;
        }

        /**
         * groupId is declared just below this getter; where a field is declared in the class has
         * no effect on reading it.
         */
        public int getGroupId() {
            return groupId;
        }

        private int groupId;

        public String getVillageName() {
            return villageName;
        }

        /**
         * Lets a caller change one entry's status in place without rebuilding the list; every
         * other JsonBean field only has a getter.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public long getPaySurplusTimestamp() {
            return paySurplusTimestamp;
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

        public int getHouseId() {
            return houseId;
        }

        public String getInfoTitle() {
            return infoTitle;
        }

        public String getInfoCover() {
            return infoCover;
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

        public String getOfflineAmount() {
            return offlineAmount;
        }

        public int getStatus() {
            return status;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
