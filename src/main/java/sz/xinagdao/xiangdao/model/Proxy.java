/*
 * Holds a proxy's identity number and real name, read-only through getters, with a json list of
 * Proxy entries as the payload.
 */
package sz.xinagdao.xiangdao.model;

import java.util.List;

public class Proxy extends BaseModel {

    public List<Proxy> json;

    public String getProxyIdentityNo() {
        return proxyIdentityNo;
    }

    public String getProxyRealName() {
        return proxyRealName;
    }

    private String proxyIdentityNo;
    private String proxyRealName;

}
