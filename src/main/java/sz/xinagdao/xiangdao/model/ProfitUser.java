/*
 * Deserialized list of referred customers, paged like the other list replies. Each entry can only
 * be read.
 */
package sz.xinagdao.xiangdao.model;

import java.io.Serializable;
import java.util.List;

/**
 * Paged list of referred customers: the page sits in json, its entries in json.result.
 */
public class ProfitUser extends BaseModel {
    public ProfitUser json;
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private String userNickName;
        private long bindingTime;
        /**
         * payAmount is kept as text, so any formatting, such as stripping trailing zeros, works on
         * the string rather than on a number.
         */
        private String payAmount;
        private long payTime;

        public String getUserNickName() {
            return userNickName;
        }

        public long getBindingTime() {
            return bindingTime;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public long getPayTime() {
            return payTime;
        }
    }
}
