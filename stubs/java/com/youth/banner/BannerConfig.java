// Stand-in for youth5201314 Banner 1.4.x (not served by any registry with this API): the style constant the app uses.
package com.youth.banner;

public class BannerConfig {
    public static final int CIRCLE_INDICATOR = 1;
}
