/*
 * Version-check result: a nested AndroidBean with url, isCompel flag, name, notes and an int
 * version, plus a same-type json field.
 */
package sz.xinagdao.xiangdao.model;

/**
 * description: 版本检测
 */
public class Version extends BaseModel {

    private AndroidBean android;
    /**
     * Public and of the same type, so one Version can wrap another; null unless assigned.
     */
    public Version json;

    public AndroidBean getAndroid() {
        return android;
    }

    public void setAndroid(AndroidBean android) {
        this.android = android;
    }

    public static class AndroidBean {
        private String url;
        private int isCompel;
        private String name;
        private String notes;
        /**
         * Held as an int, separate from the String name.
         */
        private int version;

        public String getUrl() {
            return url;
        }

        public int getIsCompel() {
            return isCompel;
        }

        public String getName() {
            return name;
        }

        public String getNotes() {
            return notes;
        }

        public int getVersion() {
            return version;
        }
    }


}
