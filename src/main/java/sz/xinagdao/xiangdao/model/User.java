/*
 * A data holder for one user's account, profile, verification flags and linked business and house
 * details. It has only getters and no setters, and every field except json is private, so nothing
 * in this class changes a value after construction; values must reach these fields from outside
 * its own methods, for example by reflection. The int flags and codes are kept exactly as
 * received, and only getSexStr turns one of them into display text.
 */
package sz.xinagdao.xiangdao.model;

public class User extends BaseModel {
    private int userId;
    private String profileStr;
    private int bizId;
    private int bizType;
    private String bizName;
    private String bizCover;
    private String token;
    private String imToken;
    private String title;

    private String url;

    public String getBizName() {
        return bizName;
    }

    public String getUrl() {
        return url;
    }

    public int getBizId() {
        return bizId;
    }

    public int getBizType() {
        return bizType;
    }

    /**
     * bizTitle is declared further down the class, which Java allows for a field read inside a
     * method.
     */
    public String getBizTitle() {
        return bizTitle;
    }

    private String bizTitle;

    public String getBizCover() {
        return bizCover;
    }

    private int hasHouse;
    private String infoCover;
    private String infoTitle;
    private String realName;
    private String thirdTempToken;
    private int isExistPassword;
    private String houseNo;
    private String houseBrief;
    /**
     * The explicit 0 is the same value an int field gets by default, so an absent age group reads
     * as 0.
     */
    private int ageGroup = 0;
    private long createTime;  //	创建时间
    private int houseId; //	房屋id

    private int auditStatus;
    private long birthday;
    private String emergencyContact;
    private String hobbies;
    private String location;
    private String profession;

    private int isAuthentication;

    public int getHasHouse() {
        return hasHouse;
    }

    public String getInfoCover() {
        return infoCover;
    }

    public String getRealName() {
        return realName;
    }

    public int getIsExistPassword() {
        return isExistPassword;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public int getIsProxyAuthentication() {
        return isProxyAuthentication;
    }

    private int isProxyAuthentication;

    public int getRole() {
        return role;
    }

    private int role;

    public int getIsFaceAuthentication() {
        return isFaceAuthentication;
    }

    public String getProfileStr() {
        return profileStr;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    private int isFaceAuthentication;

    public String getHouseBrief() {
        return houseBrief;
    }

    /**
     * Returns the raw createTime long, not a formatted date.
     */
    public long getCreateDate() {
        return createTime;
    }

    public String getTitle() {
        return title;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public int getHouseId() {
        return houseId;
    }

    public int getIsAuthentication() {
        return isAuthentication;
    }

    public String getThirdTempToken() {
        return thirdTempToken;
    }

    public int getAgeGroup() {
        return ageGroup;
    }

    public String getToken() {
        return token;
    }

    public long getBirthday() {
        return birthday;
    }

    public String getProfession() {
        return profession;
    }

    public String getEmergencyContact() {
        return emergencyContact;
    }

    public String getLocation() {
        return location;
    }

    public String getHobbies() {
        return hobbies;
    }

    public String getImToken() {
        return imToken;
    }

    public int getUserId() {
        return userId;
    }

    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public int getSex() {
        return sex;
    }

    /**
     * Maps sex to a Chinese label: 1 gives male, 2 gives female, and any other value, such as the
     * default 0, gives unknown.
     */
    public String getSexStr() {
        switch (sex) {
            case 1:
                return "男";
            case 2:
                return "女";
            default:
                return "未知";
        }
    }

    private String nickName;
    private int sex;
    private String phone;
    private int identity;
    private String tagIds;
    private String notes;
    /**
     * Public, unlike the other fields, and of type User, so one instance can wrap another; it
     * stays null unless something assigns it.
     */
    public User json;

    public String getPhone() {
        return phone;
    }

    public int getIdentity() {
        return identity;
    }

    public String getTagIds() {
        return tagIds;
    }

    public String getNotes() {
        return notes;
    }

    /**
     * Reads the same isAuthentication field as getIsAuthentication, so both getters always return
     * the same value.
     */
    public int getIsAuthorization() {
        return isAuthentication;
    }
}
