/*
 * Wraps one int json value read by getJson; 0 when never assigned.
 */
package sz.xinagdao.xiangdao.model;

public class JInt extends BaseModel {

    int json;

    public int getJson() {
        return json;
    }
}
