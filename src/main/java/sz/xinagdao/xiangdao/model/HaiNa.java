/*
 * Each level keeps its own select int with its own setter. Marking a district therefore changes
 * neither its city nor its province, and any roll-up is left to the caller. Only the top level has
 * setName, and code has no setter at any level, so codes stay as the server sent them. The same
 * class serves both as the network reply and as a LiteOrm row.
 */
package sz.xinagdao.xiangdao.model;

import com.litesuits.orm.db.annotation.PrimaryKey;

import java.io.Serializable;
import java.util.List;

/**
 * Region tree of custom_location (province > city > district), each level with code, name and a
 * select flag. Also cached in the local database: i is the local auto-increment key.
 */
public class HaiNa extends BaseModel {
    /**
     * Assigned by LiteOrm for the local table, not by the server. No getter or setter exposes it.
     */
    @PrimaryKey(PrimaryKey.AssignType.AUTO_INCREMENT)
    private int i;
    public List<HaiNa> json;
    private String code;
    private String name;
    private int select;
    /**
     * The next level down. It is null when the reply omits it, so code that walks the tree must
     * check before looping.
     */
    private List<ListBeanX> list;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public List<ListBeanX> getList() {
        return list;
    }

    public static class ListBeanX implements Serializable {
        private String code;
        private String name;
        private int select;
        private List<ListBean> list;

        public String getCode() {
            return code;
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

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private String code;
            private String name;
            private int select;

            public String getCode() {
                return code;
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
    }
}
