package sz.xinagdao.xiangdao.model;

/**
 * Upload token reply: json carries the Qiniu token and the key prefix for uploaded files.
 */
public class Token extends BaseModel {
    /**
     * The token and prefix are read from json, not from the outer reply.
     */
    public Token json;
    private String token;
    private String prefix;

    public String getToken() {
        return token;
    }

    public String getPrefix() {
        return prefix;
    }
}
