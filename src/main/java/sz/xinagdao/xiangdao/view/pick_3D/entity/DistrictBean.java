package sz.xinagdao.xiangdao.view.pick_3D.entity;

/**
 * Third level of the region data (city.json). Level 4 marks a town that ends the pick.
 */
public class DistrictBean {

    private String id;
    private String code;
    private String name;
    private int level;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * level is 0 when the JSON entry has no level.
     */
    public int getLevel() {
        return level;
    }
}
