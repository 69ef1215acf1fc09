/*
 * Reads a response that lists applications: msg, status and json, a list of JsonBean records.
 * Unlike most models here it does not extend BaseModel, so it declares msg and status itself and
 * exposes them through getters. Each JsonBean holds the business name, industry type, code,
 * contact details, audit reason, status and timestamps, all read only through getters.
 */
package sz.xinagdao.xiangdao.model;

import java.util.List;

public class Apply {


    /**
     * msg : 成功
     * status : 0
     */

    private String msg;
    private int status;
    /**
     * Null when the response has no json key, since Gson leaves absent fields unset.
     */
    private List<JsonBean> json;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<JsonBean> getJson() {
        return json;
    }





    public static class JsonBean {
        /**
         * auditReason :
         * businessIndustryType : 1155
         * businessName : 1234
         * code : 555
         * contactUsername : 1234
         * createTime : 1617075528000
         * id : 1
         * no : 1234555
         * status : 1
         * type : 1
         * updateTime : 1617075528000
         * userId : 267
         */

        private String auditReason;
        /**
         * Kept as a String even though the sample value is numeric, so no number parsing happens
         * here.
         */
        private String businessIndustryType;
        private String businessName;
        private String code;
        /**
         * Read by getContactPhone, though the sample above does not list it.
         */
        private String contactPhone;
        private String contactUsername;
        private long createTime;
        private int id;
        private String no;
        private int status;
        private int type;
        private long updateTime;
        private int userId;

        public String getAuditReason() {
            return auditReason;
        }

        public String getBusinessName() {
            return businessName;
        }

        public String getBusinessIndustryType() {
            return businessIndustryType;
        }

        public String getCode() {
            return code;
        }

        public String getNo() {
            return no;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public String getContactUsername() {
            return contactUsername;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public int getUserId() {
            return userId;
        }
    }
}
