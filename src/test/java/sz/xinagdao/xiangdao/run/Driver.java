package sz.xinagdao.xiangdao.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.ClipData;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.json.JSONObject;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import backend.Backend;
import upload.UploadStandIn;
import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;

/**
 * Runs the app as a user does: the backend stand-in, the launcher activity from the manifest,
 * then actions ("type:id=text", "click:id", "item:id=N", "back", and the device's answers "pick:",
 * "data:", "wxauth:", "push:", "wait:"; see {@link #apply}); after each it lets the replies arrive,
 * follows an activity that the app started and answers a permission request as a user who allows
 * it. Shared by the start and the tests.
 */
public final class Driver {
    /**
     * Pushed and popped together with requestCodes, so both always have the same depth; -1 marks a
     * screen opened without asking for a result.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Deque<Integer> requestCodes = new ArrayDeque<>();
    /** A request for a result that another app (the system's picker, a crop app) answers. */
    private ShadowActivity.IntentForResult pending;
    private Activity pendingFrom;
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * Shared by all services, so each start command gets a new, increasing id.
     */
    private int startId;
    /**
     * By identity, so each request object is answered exactly once, even when it stays the last
     * requested over many rounds.
     */
    private final Set<ShadowActivity.PermissionsRequest> answered = Collections.newSetFromMap(new IdentityHashMap<>());
    /** The app's last activity has finished: no screen is left to act on. */
    private boolean closed;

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
        // The stored state is wiped before the first screen is created, so it never sees an
        // earlier user.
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
        // Never empty after open: settle pops only while more than one screen is left.
        return stack.peek().get();
    }

    @SuppressWarnings("unchecked")
    private void push(Intent intent, int requestCode) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume.
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        requestCodes.push(requestCode);
    }

    /**
     * Runs what is posted, follows started and finished activities, keeps a request that another
     * app answers and allows what a permission request asks for.
     */
    public void settle() throws Exception {
        // At most 20 rounds of 200 ms looper time each (4 s); each round handles one event and
        // starts over, and a round with nothing left returns early.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Activity top = top();
            scrollPagers(top.getWindow().getDecorView());
            ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
            // Only an intent naming a component is an app screen; an implicit one without a
            // request code is dropped.
            if (next != null && next.intent.getComponent() != null) {
                push(next.intent, next.requestCode);
                continue;
            }
            // a permission request is the system's prompt, answered below
            if (next != null && next.requestCode >= 0
                    && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.intent.getAction())) {
                // Only the latest such request is kept.
                pending = next;
                pendingFrom = top;
                continue;
            }
            // a service that a screen started: the system creates it (if the manifest declares it)
            // and hands it the intent
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            // Taken from the started list either way; one the manifest doesn't declare is dropped.
            if (service != null && top.getPackageManager().resolveService(service, 0) != null) {
                startService(service);
                continue;
            }
            ShadowActivity.PermissionsRequest asked = shadowOf(top).getLastRequestedPermission();
            if (asked != null && answered.add(asked)) {
                allow(top, asked);
                continue;
            }
            // More than one screen: the root is never popped, so top() always has a screen.
            if (top.isFinishing() && stack.size() > 1) {
                ActivityController<? extends Activity> done = stack.pop();
                int code = requestCodes.pop();
                // Result read before destroy.
                int resultCode = shadowOf(done.get()).getResultCode();
                Intent data = shadowOf(done.get()).getResultIntent();
                done.pause().stop().destroy();
                if (code >= 0) {
                    // The intent that started the finished screen identifies the request it
                    // answers.
                    shadowOf(top()).receiveResult(done.get().getIntent(), resultCode, data);
                }
                stack.peek().resume();
                continue;
            }
            // The last screen is destroyed once; closed then stops apply and screen.
            if (top.isFinishing() && !closed) {
                stack.peek().pause().stop().destroy();
                closed = true;
            }
            return;
        }
    }

    /** A pager's scroll to the page chosen moves on as the frames that a device draws move it. */
    private static void scrollPagers(View v) {
        if (v instanceof ViewPager) {
            v.computeScroll();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                scrollPagers(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) throws Exception {
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> running = services.get(name);
        // A service that stopped itself gets a new instance, as the system creates one anew.
        if (running != null && shadowOf(running.get()).isStoppedBySelf()) {
            running.destroy();
            running = null;
        }
        if (running == null) {
            running = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
            services.put(name, running);
        }
        running.withIntent(intent).startCommand(0, ++startId);
    }

    /**
     * The system's permission prompt, answered "allow": what the manifest declares is granted,
     * what it doesn't is refused as the system refuses it without asking.
     */
    private static void allow(Activity a, ShadowActivity.PermissionsRequest asked) throws Exception {
        List<String> declared = Arrays.asList(a.getPackageManager()
                .getPackageInfo(a.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        int[] results = new int[asked.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            boolean ok = declared.contains(asked.requestedPermissions[i]);
            if (ok) {
                // Granted before the callback, so a permission check made there already sees it.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions[i]);
            }
            results[i] = ok ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }

    /**
     * Logs in as a user does (a precondition of the jobs that need a user): the app's SMS login
     * screen, the agreement ticked, the code that the backend stand-in sent to the phone.
     */
    public Driver login(String phone) throws Exception {
        push(new Intent(top(), sz.xinagdao.xiangdao.activity.login.LoginPhoneActivity.class), -1);
        settle();
        // The agreement is ticked first; the code is read from the backend only after tv_get asked
        // for it.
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
        // Split at the first ':' and first '=' only, so a value may hold both. "type:ed_phone=138"
        // gives idName "ed_phone", value "138"; "back" gives an empty target.
        String[] kv = action.split(":", 2);
        String target = kv.length > 1 ? kv[1] : "";
        String idName = target.contains("=") ? target.substring(0, target.indexOf('=')) : target;
        String value = target.contains("=") ? target.substring(target.indexOf('=') + 1) : "";
        // Checked after parsing, before any view is touched.
        if (closed) {
            throw new IllegalArgumentException("the app has closed");
        }
        switch (kv[0]) {
            case "back":
                back();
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
                // "item:<list id>=<n>" or "item:<list id>=<n>/<view id>" (a view in item n)
                String[] at = value.split("/", 2);
                // The part before '/' must be a number, or parseInt throws.
                clickItem(view(idName), Integer.parseInt(at[0]), at.length > 1 ? at[1] : null);
                break;
            case "pick":
                pick(target);
                break;
            case "data":
                // the quick settings' mobile data switch: "data:on" or "data:off"
                shadowOf((TelephonyManager) top().getSystemService(Context.TELEPHONY_SERVICE)).setDataEnabled("on".equals(target));
                break;
            case "wxauth":
                wxAuth(target);
                break;
            case "push":
                deliverPush(target);
                break;
            case "wait":
                // time for what a background thread brings, the screen kept up to date meanwhile
                long end = System.nanoTime() + (long) (Double.parseDouble(target) * 1e9);
                while (System.nanoTime() < end) {
                    Thread.sleep(100);
                    settle();
                }
                break;
            default:
                throw new IllegalArgumentException("unknown action " + action);
        }
        // Every action ends settled, a wait included.
        settle();
        return this;
    }

    /**
     * The back key as a device delivers it, down then up, to the window on top: a showing dialog,
     * else a focusable pop-up (a pop-up that isn't focusable doesn't take keys), else the activity.
     */
    private void back() {
        Dialog dialog = dialog();
        PopupWindow pop = popup();
        View window = dialog != null ? dialog.getWindow().getDecorView()
                : pop != null && pop.isFocusable() ? pop.getContentView().getRootView()
                : top().getWindow().getDecorView();
        // Both events are sent: a handler that acts on the up only sees it after the down.
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /**
     * The user picks files (host paths, comma-separated) in the system's picker that the top screen
     * asked for; they lie in the device's Pictures folder. A crop that the app then asks for is
     * done as a crop app does: the middle of the picture in the asked aspect, written to the
     * asked output.
     */
    private void pick(String files) throws Exception {
        // Throws unless the top screen asked for a pick.
        Intent asked = pendingRequest(Intent.ACTION_GET_CONTENT, Intent.ACTION_PICK);
        File gallery = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        gallery.mkdirs();
        ClipData clip = null;
        Uri first = null;
        for (String name : files.split(",")) {
            // Copied under its own file name, so two files with the same name leave only the last.
            File f = new File(gallery, new File(name).getName());
            Files.copy(new File(name).toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
            // a device's player refuses a picture: it prepares no media from it
            ShadowMediaPlayer.addException(DataSource.toDataSource(f.getPath()), new IOException("Prepare failed.: status=0x1"));
            Uri uri = Uri.fromFile(f);
            if (first == null) {
                first = uri;
                clip = ClipData.newRawUri(null, uri);
            } else {
                clip.addItem(new ClipData.Item(uri));
            }
        }
        // Data is always the first file; the clip with all of them only when the request allowed
        // several.
        Intent result = new Intent().setData(first);
        if (asked.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)) {
            result.setClipData(clip);
        }
        answer(result);
        // The app may ask for a crop while handling the pick; that request must be caught before
        // answering it.
        settle();
        if (pending != null && pendingFrom == top() && "com.android.camera.action.CROP".equals(pending.intent.getAction())) {
            crop(pending.intent);
            // The output is read before answer clears pending.
            answer(new Intent().setData(pending.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
        }
    }

    /** The request of the top screen that another app answers, if it is one of these actions. */
    private Intent pendingRequest(String... actions) {
        if (pending == null || pendingFrom != top() || !Arrays.asList(actions).contains(pending.intent.getAction())) {
            throw new IllegalArgumentException("no " + String.join("/", actions) + " request on " + top().getClass().getSimpleName());
        }
        return pending.intent;
    }

    /** The other app finishes with RESULT_OK and this data; the top screen gets the result. */
    private void answer(Intent data) {
        Intent asked = pending.intent;
        // Cleared first, so a request made in the result callback is kept as the new one.
        pending = null;
        shadowOf(top()).receiveResult(asked, Activity.RESULT_OK, data);
    }

    private void crop(Intent asked) throws IOException {
        Bitmap in;
        try (InputStream s = top().getContentResolver().openInputStream(asked.getData())) {
            in = BitmapFactory.decodeStream(s);
        }
        // At least 1, so a missing, zero or negative aspect never divides by zero.
        int ax = Math.max(1, asked.getIntExtra("aspectX", 1));
        int ay = Math.max(1, asked.getIntExtra("aspectY", 1));
        // Widest centred cut in the aspect, integer maths. 1000x800 at 16:9: w = min(1000, 1422) =
        // 1000, h = 562, top at 119; at 1:1: 800x800, left at 100.
        int w = Math.min(in.getWidth(), in.getHeight() * ax / ay);
        int h = w * ay / ax;
        Bitmap out = Bitmap.createBitmap(in, (in.getWidth() - w) / 2, (in.getHeight() - h) / 2, w, h);
        // Scaled only when both sizes are positive.
        if (asked.getIntExtra("outputX", 0) > 0 && asked.getIntExtra("outputY", 0) > 0) {
            out = Bitmap.createScaledBitmap(out, asked.getIntExtra("outputX", 0), asked.getIntExtra("outputY", 0), true);
        }
        String format = asked.getStringExtra("outputFormat");
        try (OutputStream s = top().getContentResolver().openOutputStream(asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            // outputFormat must name a CompressFormat constant exactly, or valueOf throws; the
            // default is JPEG at quality 90.
            out.compress(format == null ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.valueOf(format), 90, s);
        }
    }

    /**
     * WeChat's answer to a login request: the auth code handed to the app's WXEntryActivity through
     * WeChat's own channel, as the WeChat app sends it.
     */
    private void wxAuth(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        Bundle b = new Bundle();
        resp.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = top().getPackageName();
        args.bundle = b;
        // the app id that the app's login screens register
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        MMessageActV2.send(top(), args);
    }

    /**
     * A notification delivered as the push service delivers it to the app's JPush receiver:
     * "title|content|key=value,..." ("_" a space in each part); the pairs are the extras, a JSON
     * object of strings as the server sends them. Nothing arrives while push is stopped.
     */
    private void deliverPush(String message) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // At most three parts, so '|' may appear in the extras. "Hi|New_order|type=1,id=42" gives
        // title "Hi", content "New order", extras {"type":"1","id":"42"}.
        String[] p = message.replace('_', ' ').split("\\|", 3);
        JSONObject extras = new JSONObject();
        // Each pair must contain '=', or substring throws.
        for (String pair : p.length > 2 && !p[2].isEmpty() ? p[2].split(",") : new String[0]) {
            extras.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        }
        // Parsed before this check, so a malformed message fails even while push is stopped.
        if (JPushInterface.isPushStopped(app)) {
            return;
        }
        // The package as category and target, so only the app's own receiver gets it.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").addCategory(app.getPackageName())
                .setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", p[0])
                .putExtra("cn.jpush.android.ALERT", p.length > 1 ? p[1] : "")
                .putExtra("cn.jpush.android.EXTRA", extras.toString()));
    }

    /** Clicks item n of a list, or the view with id `inside` in that item. */
    private static void clickItem(View list, int n, String inside) {
        View item;
        if (list instanceof MagicIndicator) {
            // a tab bar: the user taps its n-th title
            List<View> titles = new ArrayList<>();
            titles(list, titles);
            item = titles.get(n);
        } else if (list instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) list;
            RecyclerView.ViewHolder vh = laidOut(rv, n);
            if (vh == null) {
                // scrolled so that item n is laid out, as the user scrolls to it
                rv.scrollToPosition(n);
                vh = laidOut(rv, n);
            }
            if (vh == null) {
                throw new IllegalArgumentException("no item " + n);
            }
            item = vh.itemView;
        } else if (list instanceof AdapterView) {
            AdapterView<?> av = (AdapterView<?>) list;
            // A fresh item view from the adapter, not the one on screen; the click goes through
            // the list's item listener.
            item = av.getAdapter().getView(n, null, av);
            if (inside == null) {
                av.performItemClick(item, n, av.getAdapter().getItemId(n));
                return;
            }
        } else {
            // Any other group: its n-th child.
            item = ((ViewGroup) list).getChildAt(n);
        }
        if (inside != null) {
            item = item.findViewById(item.getResources().getIdentifier(inside, "id", item.getContext().getPackageName()));
        }
        item.performClick();
    }

    private static RecyclerView.ViewHolder laidOut(RecyclerView rv, int n) {
        // 1080 wide and up to 20000 tall, so many items lay out and
        // findViewHolderForAdapterPosition can find n.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder vh = rv.findViewHolderForAdapterPosition(n);
        // the next frame lays the list out at its own size again, item n scrolled into view
        rv.scrollToPosition(n);
        return vh;
    }

    private static void titles(View v, List<View> out) {
        if (v instanceof IPagerTitleView) {
            out.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                titles(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The activity that a dialog's or pop-up's context belongs to. */
    private static Activity owner(Context c) {
        // Unwraps until an Activity; null for a context with none, such as the application's.
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    /** The latest dialog that shows over the top screen, or null. */
    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Newest first, so the latest dialog over the top screen wins.
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && d.getWindow() != null && owner(d.getContext()) == top()) {
                return d;
            }
        }
        return null;
    }

    /** The latest pop-up if it shows over the top screen, or null. */
    private PopupWindow popup() {
        // Only the latest pop-up is looked at; an earlier one still showing is ignored.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return pop != null && pop.isShowing() && pop.getContentView() != null
                && owner(pop.getContentView().getContext()) == top() ? pop : null;
    }

    /**
     * The shown view with this id: in a dialog or pop-up over the top screen first, then the
     * activity; a view that only a hidden view or a page that a pager doesn't show holds is none.
     */
    public View view(String idName) {
        Activity a = top();
        // 0 for a name with no id resource: no view is then found and the call throws.
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        View v = null;
        Dialog dialog = dialog();
        if (id != 0 && dialog != null) {
            v = shown(dialog.getWindow().getDecorView(), id);
        }
        PopupWindow pop = popup();
        // A pop-up is searched whether or not it takes keys.
        if (id != 0 && v == null && pop != null) {
            v = shown(pop.getContentView(), id);
        }
        if (id != 0 && v == null) {
            v = shown(a.getWindow().getDecorView(), id);
        }
        if (v == null) {
            throw new IllegalArgumentException("no shown view with id " + idName + " on " + a.getClass().getSimpleName());
        }
        return v;
    }

    /** The first view with this id that shows: visible, and on the page that a pager shows. */
    private static View shown(View v, int id) {
        // A hidden or gone view hides its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                if (!onShownPage(g, c)) {
                    continue;
                }
                View found = shown(c, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** False for a pager's page that the pager doesn't show. */
    private static boolean onShownPage(ViewGroup g, View c) {
        // Width 0 means not laid out, so every page counts; otherwise only the page whose left
        // edge is the scroll position. Mid-scroll no page matches.
        return !(g instanceof ViewPager) || g.getWidth() == 0 || c.getLeft() == g.getScrollX();
    }

    /** The text of a view by id. */
    public String text(String idName) {
        return ((TextView) view(idName)).getText().toString();
    }

    /** The adapter size of a list by id. */
    public int items(String idName) {
        // The view must be a RecyclerView or an AdapterView.
        View v = view(idName);
        return v instanceof RecyclerView ? ((RecyclerView) v).getAdapter().getItemCount()
                : ((AdapterView<?>) v).getAdapter().getCount();
    }

    /** What the screen shows: the activity, its view tree, a showing dialog or pop-up, the last toast. */
    public String screen() {
        if (closed) {
            return "== the app has closed: no activity of it is left running\n";
        }
        StringBuilder sb = new StringBuilder("== " + top().getClass().getName() + "\n");
        // From the content frame, so only the app's layout is listed.
        dump(top().getWindow().getDecorView().findViewById(android.R.id.content), "", sb);
        Dialog dialog = dialog();
        if (dialog != null) {
            sb.append("-- dialog ").append(dialog.getClass().getSimpleName()).append('\n');
            dump(dialog.getWindow().getDecorView(), "", sb);
        }
        PopupWindow pop = popup();
        if (pop != null) {
            sb.append("-- pop-up\n");
            dump(pop.getContentView(), "", sb);
        }
        // A request is listed only on the screen that made it.
        if (pending != null && pendingFrom == top()) {
            sb.append("-- asks another app: ").append(pending.intent.getAction()).append(' ')
                    .append(pending.intent.getType()).append('\n');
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
        // a resource id has a package byte; generated ids (View.generateViewId) have none
        if (v.getId() != View.NO_ID && (v.getId() >>> 24) != 0) {
            try {
                id = " #" + v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException ignored) {
                id = "";
            }
        }
        String text = v instanceof TextView && ((TextView) v).getText().length() > 0
                ? " \"" + ((TextView) v).getText() + "\"" : "";
        // A list or pager shows its count instead of any text.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            text = " items=" + ((RecyclerView) v).getAdapter().getItemCount();
        } else if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
            text = " items=" + ((AdapterView<?>) v).getAdapter().getCount();
        } else if (v instanceof ViewPager && ((ViewPager) v).getAdapter() != null) {
            text = " pages=" + ((ViewPager) v).getAdapter().getCount();
        }
        // Only views with an id or a text are printed; the children of one that isn't keep its
        // indent.
        if (!id.isEmpty() || !text.isEmpty()) {
            sb.append(indent).append(v.getClass().getSimpleName()).append(id).append(text).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (!onShownPage(g, g.getChildAt(i))) {
                    continue;
                }
                dump(g.getChildAt(i), id.isEmpty() && text.isEmpty() ? indent : indent + "  ", sb);
            }
        }
    }
}
