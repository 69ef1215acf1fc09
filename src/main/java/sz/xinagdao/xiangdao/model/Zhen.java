package sz.xinagdao.xiangdao.model;

import java.util.List;

/**
 * A place (code, name); the reply of location lists carries them in json.
 */
public class Zhen extends BaseModel {
    /**
     * Reply envelope; the items in it are Zhen too.
     */
    public List<Zhen> json;
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
