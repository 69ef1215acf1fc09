/*
 * Holds a phone number, an sms id and a temp token, plus a package-private json field of the same
 * type with its own getter and setter.
 */
package sz.xinagdao.xiangdao.model;

public class Sms extends BaseModel{
    Sms json;
    private String phone;
    private int smsId;
    private String tempToken;

    public Sms getJson() {
        return json;
    }

    public void setJson(Sms json) {
        this.json = json;
    }

    public int getSmsId() {
        return smsId;
    }

    public String getTempToken() {
        return tempToken;
    }

    public String getPhone() {
        return phone;
    }
}
