/*
 * One bed type option with a display name, selection state, count and list position.
 */
package sz.xinagdao.xiangdao.model;

public class Bed {
    private int type;
    private String name;
    /**
     * select starts at 0 and changes only through setSelect.
     */
    private int select =0;
    private int num = 1;
    private int seq;

    public int getSeq() {
        return seq;
    }

    public int getNum() {
        // Treats a stored count of 0 as 1, so setNum(0) followed by getNum() returns 1.
        return num==0?1:num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public Bed(int type, String name,int i) {
        this.type = type;
        this.name = name;
        seq = i;
    }
    public int getType() {
        return type;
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
