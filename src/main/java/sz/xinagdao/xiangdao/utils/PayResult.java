package sz.xinagdao.xiangdao.utils;

import java.util.Map;

/**
 * The Alipay SDK's payV2 result map. resultStatus "9000" means paid.
 */
public class PayResult {
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves resultStatus null, which never equals "9000".
        if (rawResult == null) return;
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
