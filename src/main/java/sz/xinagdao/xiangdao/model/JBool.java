/*
 * Wraps one boolean json value read by getJson; false when never assigned.
 */
package sz.xinagdao.xiangdao.model;

public class JBool extends BaseModel {

    boolean json;

    public boolean getJson() {
        return json;
    }
}
