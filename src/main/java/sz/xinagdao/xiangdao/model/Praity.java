/*
 * Holds three strings, left, mid and right, plus an int type, all set once by the constructor;
 * with no setters, an instance can't change after it is built.
 */
package sz.xinagdao.xiangdao.model;

public class Praity {
    private String left;
    private String mid;
    private String right;
    private int type;

    public Praity(String left, String mid, String right, int type) {
        this.left = left;
        this.mid = mid;
        this.right = right;
        this.type = type;
    }

    public String getLeft() {
        return left;
    }

    public String getMid() {
        return mid;
    }

    public String getRight() {
        return right;
    }

    public int getType() {
        return type;
    }
}
