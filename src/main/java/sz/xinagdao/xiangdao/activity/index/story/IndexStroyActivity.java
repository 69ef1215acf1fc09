/*
 * Hosts a HomeStoryFragment under the title "故事" and watches the system broadcast that closes
 * system dialogs. It uses that broadcast to tell an optional UserLeaveListner when the user leaves
 * by the home key, recent apps, lock or assist. initView registers the receiver and onDestroy
 * unregisters it, so the two must stay paired. The back key lets the fragment react through
 * onBackPressed and then finishes the activity.
 */
package sz.xinagdao.xiangdao.activity.index.story;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.KeyEvent;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.fragment.home.HomeStoryFragment;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.LogUtil;

public class IndexStroyActivity extends MVPBaseActivity<IndexStoryContract.View, IndexStoryPresenter> implements IndexStoryContract.View {
    /**
     * Null until initView registers it; unregisterHomeKeyReceiver checks for null, so onDestroy
     * does not unregister a receiver that was never created.
     */
    private HomeWatcherReceiver mHomeKeyReceiver = null;
    /**
     * Kept so onKeyDown calls onBackPressed on the same fragment instance that was added to
     * ll_content.
     */
    private HomeStoryFragment homeStoryFragment;

    @Override
    public void initView() {
        registerHomeKeyReceiver(this);
        homeStoryFragment =new HomeStoryFragment();
        initActionBar("故事", "", null);
        getSupportFragmentManager().beginTransaction().add(R.id.ll_content,homeStoryFragment).commit();

    }

    /**
     * Registers a fresh receiver for ACTION_CLOSE_SYSTEM_DIALOGS with the given context; the same
     * context must be passed to unregisterHomeKeyReceiver, which onDestroy does by passing this.
     */
    private void registerHomeKeyReceiver(Context context) {
        Log.i("", "registerHomeKeyReceiver");
        mHomeKeyReceiver = new HomeWatcherReceiver();
        final IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.registerReceiver(mHomeKeyReceiver, homeFilter);
    }

    /**
     * 取消监听广播
     */
    private void unregisterHomeKeyReceiver(Context context) {
        Log.i("", "unregisterHomeKeyReceiver");
        if (null != mHomeKeyReceiver) {
            context.unregisterReceiver(mHomeKeyReceiver);
        }
    }

    /**
     * 继承BroadcastReceiver，监听HOME键
     */
    class HomeWatcherReceiver extends BroadcastReceiver {
        /**
         * Log tag plus the "reason" extra key and the four reason values that the system sends
         * with ACTION_CLOSE_SYSTEM_DIALOGS; only these four reasons are acted on.
         */
        private static final String LOG_TAG = " TAG HomeReceiver";
        private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
        private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";//多任务(recent apps)按键
        private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey"; //短按Home键
        private static final String SYSTEM_DIALOG_REASON_LOCK = "lock";
        private static final String SYSTEM_DIALOG_REASON_ASSIST = "assist";//长按Home键

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the close-system-dialogs action is handled, and its "reason" extra decides
            // whether the user is leaving.
            String action = intent.getAction();
            Log.i(LOG_TAG, "onReceive: action: " + action);
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                // android.intent.action.CLOSE_SYSTEM_DIALOGS
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                Log.i(LOG_TAG, "reason: " + reason);

                // Short home press, recent apps, lock and assist all end the same way: the
                // listener, if one is set, gets backUserLeave. Any other reason, or a missing
                // reason, is only logged.
                if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)) {
                    // 短按Home键
                    LogUtil.d(LOG_TAG, SYSTEM_DIALOG_REASON_HOME_KEY);
                    if (userLeaveListner!=null){
                        userLeaveListner.backUserLeave();
                    }
                } else if (SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason)) {
                    // 长按Home键 或者 activity切换键
                    LogUtil.d(LOG_TAG, "long press home key or activity switch");
                    if (userLeaveListner!=null){
                        userLeaveListner.backUserLeave();
                    }
                } else if (SYSTEM_DIALOG_REASON_LOCK.equals(reason)) {
                    // 锁屏
                    LogUtil.d(LOG_TAG, "lock");
                    if (userLeaveListner!=null){
                        userLeaveListner.backUserLeave();
                    }
                } else if (SYSTEM_DIALOG_REASON_ASSIST.equals(reason)) {
                    // 长按Home键
                    LogUtil.d(LOG_TAG, "assist");
                    if (userLeaveListner!=null){
                        userLeaveListner.backUserLeave();
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, using the activity itself, which is the same context
        // initView used for registering.
        unregisterHomeKeyReceiver(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {

                    // The fragment's onBackPressed runs for its own handling, but both branches
                    // call finish, so its result does not change the outcome.
                    if (homeStoryFragment.onBackPressed() == false) {
                        finish();
                    } else {
                        finish();
                    }
                    // Returning true consumes the event, so super.onKeyDown does not also run its
                    // default back handling.
                    return true;
                }
            }
            // A back event that is not ACTION_DOWN breaks out of the switch and falls through to
            // super.onKeyDown.
            break;
            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Callback for code that needs to know the user left this screen; the receiver invokes it for
     * any of the four handled reasons.
     */
    public interface UserLeaveListner{
        public void backUserLeave();
    }

    /**
     * Public and nullable; the receiver checks it for null before every call, and
     * setUserLeaveListner replaces any earlier listener.
     */
    public UserLeaveListner userLeaveListner;

    public void setUserLeaveListner(UserLeaveListner userLeaveListner){
        this.userLeaveListner = userLeaveListner;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add;
    }

    @Override
    public String getTitleText() {
        return null;
    }
}
