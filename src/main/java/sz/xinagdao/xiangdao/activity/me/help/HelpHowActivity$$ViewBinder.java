/*
 * Binds the views of HelpHowActivity with ButterKnife. bind looks up three required views by id,
 * casts them into the target's fields, and gives the ll_left view a debounced click listener that
 * calls the target's ll_left method; unbind clears those three fields again.
 */
package sz.xinagdao.xiangdao.activity.me.help;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;

public class HelpHowActivity$$ViewBinder<T extends HelpHowActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if source has no view with this id, and the quoted description
        // names the field in that error.
        view = finder.findRequiredView(source, R.id.tv_title_, "field 'tv_title_'");
        target.tv_title_ = finder.castView(view, R.id.tv_title_, "field 'tv_title_'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
        target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
        view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
        target.iv = finder.castView(view, R.id.iv, "field 'iv'");
        view = finder.findRequiredView(source, R.id.ll_left, "method 'll_left'");
        // The debouncing listener drops extra taps that come before it re-enables itself, so a
        // quick double tap triggers ll_left only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ll_left();
            }
        });
    }

    /**
     * Only the three view fields are nulled here; the click listener set in bind stays attached to
     * its view.
     */
    @Override public void unbind(T target) {
        target.tv_title_ = null;
        target.tv_content = null;
        target.iv = null;
    }
}
