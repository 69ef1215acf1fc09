/*
 * Models a paged list of profit records. The envelope has status, msg and json, and JsonBean holds
 * the page number, page size, total count, total pages and the ResultBean list. Each record
 * carries order, partner and user ids, pay and revenue amounts as strings, a float revenue ratio,
 * and its times. Every member is read-only, since no class here has a setter.
 */
package sz.xinagdao.xiangdao.model;

import java.util.List;

public class ProfitMoney {

    private int status;
    private String msg;
    private JsonBean json;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public JsonBean getJson() {
        return json;
    }

    public static class JsonBean {

        private int pageNo;
        private int pageSize;
        private int totalCount;
        private int totalPages;
        private List<ResultBean> result;

        public int getPageNo() {
            return pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getTotalPages() {
            return totalPages;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean {

            private int id;
            private int partnerId;
            private int userId;
            private String orderNo;
            private int status;
            private String payAmount;
            private String revenueAmount;
            /**
             * revenueRatio is a float while the amounts are strings. No getter derives
             * revenueAmount from payAmount and the ratio; each value is returned as received.
             */
            private float revenueRatio;
            private long payTime;
            /**
             * createTime and updateTime are strings, whereas payTime and bindingTime are longs.
             */
            private String createTime;
            private String updateTime;
            private long bindingTime;
            private String userNickName;

            public String getUserNickName() {
                return userNickName;
            }

            public long getBindingTime() {
                return bindingTime;
            }

            /**
             * getCreateDate and getCreateTime both return createTime, so either name gives the
             * same string; getUpdateDate and getUpdateTime share updateTime the same way.
             */
            public String getCreateDate() {
                return createTime;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getId() {
                return id;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public int getPartnerId() {
                return partnerId;
            }

            public String getPayAmount() {
                return payAmount;
            }

            public long getPayTime() {
                return payTime;
            }

            public String getRevenueAmount() {
                return revenueAmount;
            }

            public float getRevenueRatio() {
                return revenueRatio;
            }

            public int getStatus() {
                return status;
            }

            public String getUpdateDate() {
                return updateTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public int getUserId() {
                return userId;
            }
        }
    }
}
