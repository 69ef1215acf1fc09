/*
 * Connects a FreeHouseActivity to its inflated layout through ButterKnife. bind looks up four
 * required views by id into the activity's fields and attaches debounced click listeners on four
 * row ids, each calling the matching activity method. unbind clears the view fields again.
 */
package sz.xinagdao.xiangdao.activity.me.houseowner.publish.free;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;

public class FreeHouseActivity$$ViewBinder<T extends FreeHouseActivity> implements ButterKnife.ViewBinder<T> {
    public FreeHouseActivity$$ViewBinder() {
    }

    /**
     * findRequiredView fails with the given description when the id is absent from the layout, so
     * every id referenced here must exist in the activity's layout. The listeners capture target
     * and stay on the views after unbind.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.iv = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv, "field 'iv'"), R.id.iv, "field 'iv'");
        target.rv = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
        target.ll_house = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_house, "field 'll_house'"), R.id.ll_house, "field 'll_house'");
        target.view_bg = (View)finder.findRequiredView(source, R.id.view_bg, "field 'view_bg'");
        ((View)finder.findRequiredView(source, R.id.rl_1, "method 'rl_1'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.rl_1();
            }
        });
        ((View)finder.findRequiredView(source, R.id.rl, "method 'rl'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.rl();
            }
        });
        ((View)finder.findRequiredView(source, R.id.rl_3, "method 'rl_3'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.rl_3();
            }
        });
        ((View)finder.findRequiredView(source, R.id.rl_4, "method 'rl_4'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.rl_4();
            }
        });
    }

    /**
     * Only the four view fields are released; the click listeners set in bind are not removed.
     */
    public void unbind(T target) {
        target.iv = null;
        target.rv = null;
        target.ll_house = null;
        target.view_bg = null;
    }
}
