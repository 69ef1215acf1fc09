/*
 * Two-level Serializable holder: a DetailBed row groups DetailBedBean entries, and each entry is a
 * bed name with a count. Neither level validates anything, so list may be null and num may be zero
 * or negative if it is set that way.
 */
package sz.xinagdao.xiangdao.model;

import java.io.Serializable;
import java.util.List;

/**
 * One row of the bed summary: an icon, a note and the beds of that kind.
 */
public class DetailBed implements Serializable {
    private int id;
    /**
     * The icon is held as an int rather than a url.
     */
    private int icon;
    private String note;
    private List<DetailBedBean> list;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public List<DetailBedBean> getList() {
        return list;
    }

    public void setList(List<DetailBedBean> list) {
        this.list = list;
    }

    public static class DetailBedBean implements Serializable {
        private String name;
        private int num;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
