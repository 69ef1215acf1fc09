/*
 * Holds a user's appointment settings inside a BaseModel response whose json field carries the
 * actual settings object.
 */
package sz.xinagdao.xiangdao.model;

public class AppointmentSet extends  BaseModel{
    /**
     * enabledDate : 0
     * enabledHouse : 1,5,6,7,8
     * enabledHouseStatus : 1
     * enabledDateStatus : 1
     * autoDispose : 0
     * userId : 1
     */

    private String enabledDate;
    /**
     * Kept as one string, as in the sample 1,5,6,7,8; splitting it into separate values is left to
     * callers.
     */
    private String enabledHouse;
    private int enabledHouseStatus;
    private int enabledDateStatus;
    private int autoDispose;
    private int userId;
    public AppointmentSet json;

    public String getEnabledHouse() {
        return enabledHouse;
    }
    public String getEnabledDate() {
        return enabledDate;
    }

    public int getUserId() {
        return userId;
    }

    public int getEnabledHouseStatus() {
        return enabledHouseStatus;
    }

    public int getEnabledDateStatus() {
        return enabledDateStatus;
    }

    public int getAutoDispose() {
        return autoDispose;
    }

}
