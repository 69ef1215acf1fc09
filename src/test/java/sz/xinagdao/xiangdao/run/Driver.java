package sz.xinagdao.xiangdao.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import upload.UploadStandIn;
import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;

/**
 * Runs the app as a user does: the backend stand-in, the launcher activity from the manifest,
 * then actions ("type:id=text", "click:id", "item:id=N", "back"); after each it lets the
 * replies arrive and follows an activity that the app started. Shared by the start and the tests.
 */
public final class Driver {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Deque<Integer> requestCodes = new ArrayDeque<>();

    private Driver() {}

    /** Starts the backend and upload stand-ins (once per JVM) and points the app at the backend. */
    public static String backend() {
        String url = Backend.start();
        UploadStandIn.start();
        HttpUtil.HttpIp = url;
        // requests run on the caller's thread, their replies are posted to the main looper
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        return url;
    }

    /** A fresh install against a fresh backend: the seed data, no stored user. */
    private static void fresh() {
        Backend.reset();
        SharedPreferencesUtil.getSpUtil().clean();
    }

    /** The backend stand-in, then the manifest's MAIN/LAUNCHER activity. */
    public static Driver start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
        fresh();
        return open(main.setClassName(app, info.activityInfo.name));
    }

    /** The backend stand-in, then the activity that the intent names. */
    public static Driver open(Intent intent) throws Exception {
        backend();
        Driver d = new Driver();
        d.push(intent, -1);
        d.settle();
        return d;
    }

    public Activity top() {
        return stack.peek().get();
    }

    @SuppressWarnings("unchecked")
    private void push(Intent intent, int requestCode) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        requestCodes.push(requestCode);
    }

    /** Runs what is posted, follows started and finished activities. */
    public void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Activity top = top();
            org.robolectric.shadows.ShadowActivity.IntentForResult next =
                    shadowOf(top).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null) {
                push(next.intent, next.requestCode);
                continue;
            }
            if (top.isFinishing() && stack.size() > 1) {
                ActivityController<? extends Activity> done = stack.pop();
                int code = requestCodes.pop();
                int resultCode = shadowOf(done.get()).getResultCode();
                Intent data = shadowOf(done.get()).getResultIntent();
                done.pause().stop().destroy();
                if (code >= 0) {
                    shadowOf(top()).receiveResult(done.get().getIntent(), resultCode, data);
                }
                stack.peek().resume();
                continue;
            }
            return;
        }
    }

    /**
     * Logs in as a user does (a precondition of the jobs that need a user): the app's SMS login
     * screen, the agreement ticked, the code that the backend stand-in sent to the phone.
     */
    public Driver login(String phone) throws Exception {
        push(new Intent(top(), sz.xinagdao.xiangdao.activity.login.LoginPhoneActivity.class), -1);
        settle();
        apply("click:iv_gou").apply("type:ed_phone=" + phone).apply("click:tv_get");
        apply("type:ed_code=" + Backend.store().lastCode(phone)).apply("click:tv_login");
        return this;
    }

    /** Opens an activity of the app as another screen would, with the intent's extras. */
    public Driver open(Class<? extends Activity> cls, Intent extras) throws Exception {
        push(new Intent(extras).setClass(top(), cls), -1);
        settle();
        return this;
    }

    /** Applies one action and lets the app settle. */
    public Driver apply(String action) throws Exception {
        String[] kv = action.split(":", 2);
        String target = kv.length > 1 ? kv[1] : "";
        String idName = target.contains("=") ? target.substring(0, target.indexOf('=')) : target;
        String value = target.contains("=") ? target.substring(target.indexOf('=') + 1) : "";
        switch (kv[0]) {
            case "back":
                top().onBackPressed();
                break;
            case "click":
                view(idName).performClick();
                break;
            case "type":
                // "sms@<phone>": the code that the backend stand-in last sent to the phone, as read on it
                if (value.startsWith("sms@")) {
                    value = Backend.store().lastCode(value.substring(4));
                }
                ((TextView) view(idName)).setText(value.replace('_', ' '));
                break;
            case "item":
                clickItem(view(idName), Integer.parseInt(value));
                break;
            default:
                throw new IllegalArgumentException("unknown action " + action);
        }
        settle();
        return this;
    }

    private static void clickItem(View list, int n) {
        if (list instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) list;
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            rv.layout(0, 0, 1080, 20000);
            RecyclerView.ViewHolder vh = rv.findViewHolderForAdapterPosition(n);
            if (vh == null) {
                throw new IllegalArgumentException("no item " + n);
            }
            vh.itemView.performClick();
        } else if (list instanceof AdapterView) {
            AdapterView<?> av = (AdapterView<?>) list;
            av.performItemClick(av.getAdapter().getView(n, null, av), n, av.getAdapter().getItemId(n));
        } else {
            ((ViewGroup) list).getChildAt(n).performClick();
        }
    }

    /** The visible view with this id: in the latest dialog or pop-up first, then the activity. */
    public View view(String idName) {
        Activity a = top();
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        View v = null;
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (id != 0 && dialog != null && dialog.isShowing()) {
            v = dialog.findViewById(id);
        }
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (id != 0 && v == null && pop != null && pop.isShowing()) {
            v = pop.getContentView().findViewById(id);
        }
        if (id != 0 && v == null) {
            v = a.findViewById(id);
        }
        if (v == null) {
            throw new IllegalArgumentException("no view with id " + idName + " on " + a.getClass().getSimpleName());
        }
        return v;
    }

    /** The text of a view by id. */
    public String text(String idName) {
        return ((TextView) view(idName)).getText().toString();
    }

    /** The adapter size of a list by id. */
    public int items(String idName) {
        View v = view(idName);
        return v instanceof RecyclerView ? ((RecyclerView) v).getAdapter().getItemCount()
                : ((AdapterView<?>) v).getAdapter().getCount();
    }

    /** What the screen shows: the activity, its view tree, a showing dialog or pop-up, the last toast. */
    public String screen() {
        StringBuilder sb = new StringBuilder("== " + top().getClass().getName() + "\n");
        dump(top().getWindow().getDecorView().findViewById(android.R.id.content), "", sb);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            sb.append("-- dialog ").append(dialog.getClass().getSimpleName()).append('\n');
            dump(dialog.getWindow().getDecorView(), "", sb);
        }
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (pop != null && pop.isShowing() && pop.getContentView() != null) {
            sb.append("-- pop-up\n");
            dump(pop.getContentView(), "", sb);
        }
        if (ShadowToast.getLatestToast() != null) {
            sb.append("-- toast \"").append(ShadowToast.getTextOfLatestToast()).append("\"\n");
        }
        return sb.toString();
    }

    private static void dump(View v, String indent, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (v.getId() != View.NO_ID) {
            try {
                id = " #" + v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException ignored) {
                id = "";
            }
        }
        String text = v instanceof TextView && ((TextView) v).getText().length() > 0
                ? " \"" + ((TextView) v).getText() + "\"" : "";
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            text = " items=" + ((RecyclerView) v).getAdapter().getItemCount();
        } else if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
            text = " items=" + ((AdapterView<?>) v).getAdapter().getCount();
        } else if (v instanceof ViewPager && ((ViewPager) v).getAdapter() != null) {
            text = " pages=" + ((ViewPager) v).getAdapter().getCount();
        }
        if (!id.isEmpty() || !text.isEmpty()) {
            sb.append(indent).append(v.getClass().getSimpleName()).append(id).append(text).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), id.isEmpty() && text.isEmpty() ? indent : indent + "  ", sb);
            }
        }
    }
}
