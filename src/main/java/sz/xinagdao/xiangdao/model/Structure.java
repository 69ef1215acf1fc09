package sz.xinagdao.xiangdao.model;

/**
 * A numbered option (i) with a name and a select flag (1 chosen).
 */
public class Structure {
    private int i;
    private String name;
    /**
     * Starts at 0, not chosen; i and name never change after construction.
     */
    private int select;

    public Structure(int i, String name) {
        this.i = i;
        this.name = name;
    }

    public int getI() {
        return i;
    }

    public String getName() {
        return name;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }
}
