/*
 * Wraps one String json value, public and via getJson; null when unassigned.
 */
package sz.xinagdao.xiangdao.model;

public class JStirng extends BaseModel {

    public String json;

    public String getJson() {
        return json;
    }
}
