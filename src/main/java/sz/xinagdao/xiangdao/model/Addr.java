package sz.xinagdao.xiangdao.model;

/**
 * One option of a plain choice list (e.g. a sort order), shown by its name.
 */
public class Addr {
    private String name;

    /**
     * Only a name is kept, and that is what the list shows.
     */
    public Addr(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
