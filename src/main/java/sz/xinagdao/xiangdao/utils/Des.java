package sz.xinagdao.xiangdao.utils;

/**
 * Password hashing for the login and password requests. Despite the name only MD5 is used.
 */
public class Des {

    /**
     * Lowercase 32-character hex MD5 of the UTF-8 bytes.
     */
    public static String md5(String str) {
        // The hash is computed by AppUtil.strToMd5; nothing is added here.
        return AppUtil.strToMd5(str);
    }
}
