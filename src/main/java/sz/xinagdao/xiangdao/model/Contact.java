/*
 * Holds a contact record with a name, identity number and sex, plus id and createTime. It also
 * keeps a select flag that starts false and changes only through setSelect. The public json field
 * can carry a list of further Contact records.
 */
package sz.xinagdao.xiangdao.model;

import java.util.List;

public class Contact extends BaseModel {

    private int id;
    private String username;
    private String identityNo;
    private String sex;

    public String getSex() {
        return sex;
    }

    private long createTime;
    private boolean select = false;

    /**
     * Sets only the three given values. id and createTime stay 0 and select stays false.
     */
    public Contact(String username, String identityNo, String sex) {
        this.username = username;
        this.identityNo = identityNo;
        this.sex = sex;
    }
    /**
     * Leaves every reference field null and every numeric field 0.
     */
    public Contact()
    {

    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isSelect() {
        return select;
    }

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getIdentityNo() {
        return identityNo;
    }

    public long getCreateTime() {
        return createTime;
    }

    public List<Contact> json;
}
