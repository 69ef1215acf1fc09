/*
 * Describes one appointment for a house: the booker and the owner, the place, the payment, the QR
 * and scan codes, cancellation reasons, comment data and a list of house entries. Gson maps the
 * JSON key "status" onto statusX through @SerializedName; all other keys map by field name. Both
 * the class and its ListBean implement Serializable, so the whole object, list included, can go
 * through Java serialization. Apart from setList and the ListBean setters, fields only have
 * getters.
 */
package sz.xinagdao.xiangdao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrderResult implements Serializable {
    private int appointmentId;
    private String commentImages;
    private int userId;
    private String avatar;
    private String appointmentNo;
    private String commentVideo;
    private int ownerId;
    private String appointmentName;
    private String appointmentTime;
    private String locationDetail;
    /**
     * Coordinates are doubles and read 0.0 when the key is missing, which cannot be told apart
     * from a real coordinate of zero.
     */
    private double locationLongitude;
    private double locationLatitude;
    /**
     * payPrice is an int, whereas the other order classes keep amounts as strings, so a fractional
     * price cannot be held here.
     */
    private int payPrice;
    private int payMode;
    private String qrCode;
    private String scanCode;
    private long scanDate;
    /**
     * JSON "status" lands in statusX; if the annotation value changed, incoming status values
     * would no longer reach this field and it would stay 0.
     */
    @SerializedName("status")
    private int statusX;
    private long updateTime;
    private long createTime;
    private String tenantCancelReason;
    private String commentContent;
    private String commentGrade;
    private String commentDate;
    private String nickName;
    private String ownerPhone;
    private String ownerNickName;
    private String ownerAvatar;
    private String ownerCancelReason;
    private int commentCount;
    private String goodRate;
    private String houseNo;
    private String infoTitle;
    private String infoCover;
    /**
     * Java serialization of this object succeeds only if the list implementation and every element
     * are serializable, which ListBean satisfies. The field is null when absent.
     */
    private List<ListBean> list;
    private int houseId;

    private String ownerName;

    public String getOwnerName() {
        return ownerName;
    }

    /**
     * One house entry inside an appointment. It implements Serializable so it can be written along
     * with its parent OrderResult.
     */
    public static class ListBean implements Serializable {
        private int appointmentId;
        private String infoCover;

        public String getInfoCover() {
            return infoCover;
        }

        public void setInfoCover(String infoCover) {
            this.infoCover = infoCover;
        }

        private int houseId;
        private String houseNo;
        private String infoTitle;

        private String profileStr;

        public int getAppointmentId() {
            return appointmentId;
        }

        public int getHouseId() {
            return houseId;
        }

        public void setHouseId(int houseId) {
            this.houseId = houseId;
        }

        public String getHouseNo() {
            return houseNo;
        }

        public String getInfoTitle() {
            return infoTitle;
        }

        public void setInfoTitle(String infoTitle) {
            this.infoTitle = infoTitle;
        }
        public String getProfileStr() {
            return profileStr;
        }

        public void setProfileStr(String profileStr) {
            this.profileStr = profileStr;
        }
    }
    public String getOwnerCancelReason() {
        return ownerCancelReason;
    }
    public String getTenantCancelReason() {
        return tenantCancelReason;
    }
    /**
     * The name says Date, but it returns the updateTime field unchanged as a long.
     */
    public long getUpdateDate() {
        return updateTime;
    }

    public long getScanDate() {
        return scanDate;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getNickName() {
        return nickName;
    }

    public String getCommentGrade() {
        return commentGrade;
    }
    public String getCommentImages() {
        return commentImages;
    }

    public String getCommentVideo() {
        return commentVideo;
    }

    public String getCommentDate() {
        return commentDate;
    }

    public int getHouseId() {
        return houseId;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public String getInfoCover() {
        return infoCover;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getGoodRate() {
        return goodRate;
    }

    public String getAppointmentNo() {
        return appointmentNo;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public String getOwnerNickName() {
        return ownerNickName;
    }

    public String getOwnerAvatar() {
        return ownerAvatar;
    }

    public int getAppointmentId() {
        return appointmentId;
    }

    public int getUserId() {
        return userId;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public String getAppointmentName() {
        return appointmentName;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public double getLocationLongitude() {
        return locationLongitude;
    }

    public double getLocationLatitude() {
        return locationLatitude;
    }

    public int getPayPrice() {
        return payPrice;
    }

    public int getPayMode() {
        return payMode;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getScanCode() {
        return scanCode;
    }

    public int getStatusX() {
        return statusX;
    }

    /**
     * Returns createTime; the accessor is named getCreateDate, not getCreateTime, so search by
     * that name.
     */
    public long getCreateDate() {
        return createTime;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

}
