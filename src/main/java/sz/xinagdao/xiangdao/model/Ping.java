/*
 * Three labels with getters only and no constructor or setters, so values can be filled only by
 * reflection, as JSON parsers do.
 */
package sz.xinagdao.xiangdao.model;

/**
 * One row of three labels.
 */
public class Ping {
    private String name1;
    private String name2;
    private String name3;

    public String getName1() {
        return name1;
    }

    public String getName2() {
        return name2;
    }

    public String getName3() {
        return name3;
    }
}
