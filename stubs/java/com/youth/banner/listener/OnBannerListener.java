// Stand-in for youth5201314 Banner 1.4.x (not served by any registry with this API).
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
