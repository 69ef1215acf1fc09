package sz.xinagdao.xiangdao.model;

/**
 * json is "1" when the app must send its users to the WeChat mini program.
 */
public class IsOpenWx extends BaseModel {
    /**
     * A string, so it is compared with "1", not read as a number.
     */
    private String json;

    public String getJson() {
        return json;
    }
}
