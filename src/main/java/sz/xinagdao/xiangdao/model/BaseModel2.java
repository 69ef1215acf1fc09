/*
 * Like BaseModel, but the transient status is skipped by Java serialization and, by default, by
 * Gson.
 */
package sz.xinagdao.xiangdao.model;

import java.io.Serializable;

public class BaseModel2 implements Serializable {

    /**
     * msg : 成功
     * status : 0
     */

    public String msg;
    public transient int status;
}
