/*
 * Binds the activity's web field to the WebView with id web, throwing if the layout lacks it, and
 * clears the field on unbind.
 */
package sz.xinagdao.xiangdao.activity.util;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import sz.xinagdao.xiangdao.R;

public class WebActivity$$ViewBinder<T extends WebActivity> implements ButterKnife.ViewBinder<T> {
    public WebActivity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.web = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.web, "field 'web'"), R.id.web, "field 'web'");
    }

    @Override
    public void unbind(T target) {
        target.web = null;
    }
}
