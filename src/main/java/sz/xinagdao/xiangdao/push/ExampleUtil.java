package sz.xinagdao.xiangdao.push;

/**
 * Helpers for the push receivers.
 */
public class ExampleUtil {

    /**
     * True for null, empty or blank text.
     */
    public static boolean isEmpty(String s) {
        // trim removes only characters up to U+0020, so a full-width blank is not empty.
        return s == null || s.trim().length() == 0;
    }
}
