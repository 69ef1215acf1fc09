/*
 * Holds four contact strings read through getters, plus a public json field of the same type that
 * can hold a nested instance.
 */
package sz.xinagdao.xiangdao.model;

public class Interview extends BaseModel {

    private String qq;
    private String wx;
    private String phone;
    private String email;

    public String getQq() {
        return qq;
    }

    public String getWx() {
        return wx;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }
    public Interview json;
}
