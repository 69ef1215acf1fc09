/*
 * Holds a single asset file name constant for city data.
 */
package sz.xinagdao.xiangdao.view.pick_3D.utils;

public class Constant {

    public final static String CITY_DATA = "city.json";
}
