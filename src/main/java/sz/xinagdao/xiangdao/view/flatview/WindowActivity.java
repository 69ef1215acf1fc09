/*
 * Declares an empty public class with no fields or methods.
 */
package sz.xinagdao.xiangdao.view.flatview;

public class WindowActivity {}
