/*
 * Robolectric tests of favourites and browsing history, plus two helpers that other test classes
 * use. part finds the view of a fragment of a given class, searching the top activity's fragments
 * and, depth first, the children of each added fragment. click taps a child view inside a list row
 * and settles the app. The favourites test hearts houses 2 and 3 on DetailActivity, opens tab 1
 * through ll_3, and removes one favourite with its heart and the other by edit, select and delete.
 * It then checks that the history lists the opened houses. The logged-out test clears the stored
 * preferences first.
 */
package sz.xinagdao.xiangdao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sz.xinagdao.xiangdao.activity.detail.housing.DetailActivity;
import sz.xinagdao.xiangdao.fragment.like.BookmarkFragment;
import sz.xinagdao.xiangdao.fragment.like.FootmarkFragment;
import sz.xinagdao.xiangdao.run.Driver;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;

/** Favourites (stored by the hearts of detail screens) and browsing history on MainActivity's tab 1. */
@RunWith(RobolectricTestRunner.class)
public class LikeTest {

    /** The view of the app's fragment of this class, in the activity or nested in its fragments. */
    static View part(Driver app, Class<? extends Fragment> cls) {
        // The top activity must be a FragmentActivity, or the cast throws ClassCastException.
        View v = part(((FragmentActivity) app.top()).getSupportFragmentManager().getFragments(), cls);
        // A miss becomes an exception, so callers never get null.
        if (v == null) {
            throw new IllegalStateException("no " + cls);
        }
        return v;
    }

    private static View part(java.util.List<Fragment> fs, Class<? extends Fragment> cls) {
        for (Fragment f : fs) {
            // A matching fragment gives its view, which may be null, and then the loop goes on to
            // the next sibling. A fragment that does not match is searched only when it is added,
            // because asking an unattached fragment for its child manager throws in AndroidX.
            View v = cls.isInstance(f) ? f.getView() : f.isAdded() ? part(f.getChildFragmentManager().getFragments(), cls) : null;
            if (v != null) {
                return v;
            }
        }
        // An empty list, or no match at any depth, gives null.
        return null;
    }

    static void click(Driver app, View list, int n, int id) throws Exception {
        CommentTest.row(list, n).findViewById(id).performClick();
        // Settling after the tap runs the app's follow-up work before the caller asserts.
        app.settle();
    }

    @Test
    public void favouriteListUnfavouriteAndHistory() throws Exception {
        Driver app = Driver.start().login("13800000001");
        // Each pass opens a house as type 2, taps the heart ll_shou and goes back, so two
        // favourites exist.
        for (int id : new int[] {2, 3}) {
            app.open(DetailActivity.class, new Intent().putExtra("id", id).putExtra("type", 2).putExtra("edit", false));
            app.apply("click:ll_shou").apply("back");
        }
        app.apply("click:ll_3");
        View book = part(app, BookmarkFragment.class);
        CommentTest.row(book.findViewById(R.id.rv_tab), 1).performClick();
        app.settle();
        RecyclerView list = book.findViewById(R.id.rv_housing);
        // The count 2 matches the two houses favourited above.
        assertEquals(2, list.getAdapter().getItemCount());
        // The row call acts on the first item before the screen text is searched.
        CommentTest.row(list, 0);
        assertTrue(app.screen().contains("喜洲"));
        // the heart of one removes it; several go through edit, select and delete
        click(app, list, 0, R.id.iv_store);
        assertEquals(1, list.getAdapter().getItemCount());
        // Edit mode, select row 0, delete, confirm; with the list now empty, ll_no_data shows.
        app.apply("click:ll_edit_");
        click(app, list, 0, R.id.iv_selet);
        app.apply("click:bt_del").apply("click:tv_yes");
        assertEquals(View.VISIBLE, book.findViewById(R.id.ll_no_data).getVisibility());
        // the history lists the houses that were opened
        app.apply("item:tab=1");
        View foot = part(app, FootmarkFragment.class);
        CommentTest.row(foot.findViewById(R.id.rv_tab), 1).performClick();
        app.settle();
        RecyclerView history = foot.findViewById(R.id.rv);
        // Reaching row 1 lets both history entries be found in the screen text.
        CommentTest.row(history, 1);
        assertTrue(app.screen().contains("喜洲古村院子") && app.screen().contains("喜洲宅基地出租"));
    }

    @Test
    public void loggedOutTabAsksToLogIn() throws Exception {
        // a fresh install: no user stored (the app's preferences outlive a test in this JVM)
        SharedPreferencesUtil.getSpUtil().clean();
        Driver app = Driver.start().apply("click:ll_3");
        assertTrue(app.screen(), app.screen().contains("请先登录"));
    }
}
