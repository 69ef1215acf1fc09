/*
 * Only name is set at construction. yes starts false and is the only field that can change
 * afterwards.
 */
package sz.xinagdao.xiangdao.model;

/**
 * A named option with a chosen flag.
 */
public class StrSelect {
    private String name;
    private boolean yes;

    public StrSelect(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isYes() {
        return yes;
    }

    public void setYes(boolean yes) {
        this.yes = yes;
    }
}
