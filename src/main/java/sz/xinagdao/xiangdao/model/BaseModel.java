/*
 * Shared response envelope with msg and status; being Serializable, every subclass is too.
 */
package sz.xinagdao.xiangdao.model;

import java.io.Serializable;

public class BaseModel implements Serializable {

    /**
     * msg : 成功
     * status : 0
     */

    public String msg;
    public int status;
}
