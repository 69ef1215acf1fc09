/*
 * Pay order reply: the outer object carries the status, and the signed fields sit in json. Those
 * fields have getters only, so nothing here can alter them after parsing.
 */
package sz.xinagdao.xiangdao.model;

/**
 * WeChat app-pay parameters signed by the server (json).
 */
public class Wxpay extends BaseModel {
    public Wxpay json;
    private String partnerid;
    private String prepayid;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
