/*
 * Holds a secretId and secretKey string pair, with a same-type instance nestable in json.
 */
package sz.xinagdao.xiangdao.model;

public class key extends BaseModel {
    private String secretId;
    private String secretKey;


    public key json;

    public String getSecretId() {
        return secretId;
    }

    public String getSecretKey() {
        return secretKey;
    }
}
