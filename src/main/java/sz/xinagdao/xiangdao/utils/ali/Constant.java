package sz.xinagdao.xiangdao.utils.ali;

/**
 * Aliyun one-tap login settings.
 */
public class Constant {
    /**
     * Secret passed to PhoneNumberAuthHelper.setAuthSDKInfo.
     */
    public static String key = "YOUR_ALIYUN_AUTH_SDK_SECRET";
}
