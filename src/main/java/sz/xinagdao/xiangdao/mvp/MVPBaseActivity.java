/*
 * Base activity that wires each screen to its presenter. onCreate reads the stored user id,
 * optionally makes the status bar transparent, inflates the layout from getLayoutId, creates the
 * presenter reflectively from the subclass's second type argument, attaches it, binds ButterKnife
 * views and last calls initView; onDestroy releases the login dialog, the presenter and the
 * binding. isForeground, set in onResume and cleared in onPause, gates showToast. It also offers
 * Intent shortcuts, initActionBar overloads that skip layouts without the action bar, and a
 * reusable login prompt that opens one of two login screens.
 */
package sz.xinagdao.xiangdao.mvp;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import java.lang.reflect.ParameterizedType;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.login.LoginFastActivity;
import sz.xinagdao.xiangdao.activity.login.LoginPhoneActivity;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.NetworkUtil;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.utils.ToastUtil;
import sz.xinagdao.xiangdao.utils.UtilsStyle;
import sz.xinagdao.xiangdao.view.ActionBarView;
import sz.xinagdao.xiangdao.view.dialog.ConfrimDialog;

/**
 * description: BaseActivity
 * <p>
 */

public abstract class MVPBaseActivity<V extends BaseView, T extends BasePresenterImpl<V>> extends AppCompatActivity implements BaseView {
    public T mPresenter;
    public boolean needTrans = false;   //是否沉侵式
    public int userId;
    public View contentView;
    public boolean isForeground = false;
    public ConfrimDialog loginDialog;

    /**
     * Takes effect only if called before this class's onCreate runs, for example in a subclass's
     * onCreate before super.onCreate, since the flag is read only there.
     */
    public void setNeedTrans(boolean needTrans) {
        this.needTrans = needTrans;
    }

    /**
     * The bundle passed to onCreate, kept for subclasses to read later; null on a fresh start.
     */
    public Bundle savedInstanceState;

    public void setSavedInstanceState(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
    }

    public Bundle getSavedInstanceState() {
        return savedInstanceState;
    }

    public T getmPresenter() {
        return mPresenter;
    }

    public abstract int getLayoutId();

    public abstract String getTitleText();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSavedInstanceState(savedInstanceState);
        int layoutId = getLayoutId();
        // Default 0 when no userId is stored; the value is not refreshed until the activity is
        // created again.
        userId = SharedPreferencesUtil.getSpUtil().getInt("userId", 0);
        // Only when needTrans is set and the API level is at least 21, where
        // Window.setStatusBarColor exists; the layout flags let content draw under the status bar.
        if (needTrans && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
            // Exact, case-sensitive brand match; on these brands the bar gets #55333333, a dark
            // grey at alpha 0x55 (85 of 255, about one third opaque), instead of full
            // transparency.
            if (Build.BRAND.equals("vivo") || Build.BRAND.equals("oppo")){
                window.setStatusBarColor(Color.parseColor("#55333333"));
            }
        }
        //顶部状态栏颜色设置
        UtilsStyle.setStatusBarMode(this, true);

        // A layout id of 0 skips inflation, leaving contentView null and no content view set here.
        if (layoutId != 0) {
            contentView = getLayoutInflater().inflate(getLayoutId(), null);
            setContentView(contentView);
        }
        // Index 1 is T in MVPBaseActivity<V, T>; this works only when the concrete class directly
        // extends MVPBaseActivity with real type arguments and the presenter class has an
        // accessible no-argument constructor, otherwise getInstance returns null.
        mPresenter = getInstance(this, 1);
        mPresenter.attachView(this);
        // Binding follows setContentView so the views exist, and initView runs last so it sees the
        // bound fields and the attached presenter.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * The dialog is dismissed before super.onDestroy so the window it belongs to is still alive.
     * Like the fragments, this method detaches the presenter.
     */
    @Override
    protected void onDestroy() {
        if (loginDialog != null) {
            loginDialog.dismiss_();
            loginDialog = null;
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public Resources getResources() {
        try {
            Resources res = super.getResources();
            Configuration config = new Configuration();
            config.setToDefaults();
            res.updateConfiguration(config, res.getDisplayMetrics());
            return res;
        } catch (Exception e) {
            e.printStackTrace();
            return super.getResources();

        }
    }


    /**
     * The method's own type parameter T hides the class's T. It reads the generic superclass of o,
     * takes type argument i and calls newInstance; the three caught exceptions are printed and
     * yield null, while others, such as an index past the argument count, propagate.
     */
    public <T> T getInstance(Object o, int i) {
        try {
            return ((Class<T>) ((ParameterizedType) o.getClass().getGenericSuperclass()).getActualTypeArguments()[i]).newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;

    }


    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
    }

    @Override
    public void showToast(String msg) {
        // Toasts requested while paused or stopped, such as from a late callback, are dropped.
        if (!isForeground) {
            return;
        }
        ToastUtil.showToast(this, msg);
    }

    /**
     * No-op defaults that subclasses may override.
     */
    @Override
    public void setLoadingMessage(String msg) {

    }

    @Override
    public void loadingErrorOrComplete() {

    }

    protected void startActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    protected void startActivity(Class<?> clazz, Bundle args) {
        Intent intent = new Intent(this, clazz);
        intent.putExtras(args);
        startActivity(intent);
    }

    protected void startActivityForResult(Class<?> clazz, int requestCode) {
        startActivityForResult(new Intent(this, clazz), requestCode);
    }

    protected void startActivity(Class<?> clazz, int start, int end) {
        startActivity(new Intent(this, clazz));
        // start and end are animation resource ids; overridePendingTransition has to come right
        // after startActivity to apply to this transition.
        overridePendingTransition(start, end);
    }

    /**
     * Each initActionBar overload looks up R.id.actionBar and forwards to ActionBarView; any
     * exception, including the NullPointerException when the layout has no such view, is printed
     * and ignored.
     */
    protected void initActionBar(String title, int rightImgId, View.OnClickListener onClickListener) {
        try {
            ActionBarView viewById = findViewById(R.id.actionBar);
            viewById.initActionBar(title, rightImgId, onClickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected void initActionBar(String title, String right, boolean rightImg,
                                 View.OnClickListener onClickListener) {
        try {
            ActionBarView viewById = findViewById(R.id.actionBar);
            viewById.initActionBar(title, right, rightImg, onClickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected void initActionBar(String title, String left, View.OnClickListener onClickListener) {
        try {
            ActionBarView viewById = findViewById(R.id.actionBar);
            viewById.initActionBar(title, left, onClickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected void initActionBar(String title, int imgLeftId) {
        try {
            ActionBarView viewById = findViewById(R.id.actionBar);
            viewById.initActionBar(title, imgLeftId);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected void initActionBar(String title, int imgLeftId, int menu1, View.OnClickListener onClickListener) {
        try {
            ActionBarView viewById = findViewById(R.id.actionBar);
            viewById.initActionBar(title, imgLeftId, menu1, onClickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected void initActionBar(String title, String right,
                                 View.OnClickListener onClickListener1, boolean b) {
        try {
            ActionBarView viewById = findViewById(R.id.actionBar);
            viewById.initActionBar(title, right, onClickListener1, b);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The dialog is built once and reused; clickYes opens LoginPhoneActivity when mobile data is
     * not enabled and LoginFastActivity when it is. The message is set on every call, after show.
     */
    public void showLogin() {
        if (loginDialog == null) {
            loginDialog = new ConfrimDialog(MVPBaseActivity.this) {
                @Override
                public void clickYes() {
                    boolean mobileEnabled = NetworkUtil.isMobileEnabled(MVPBaseActivity.this);
                    LogUtil.d("", "mobileEnabled = " + mobileEnabled);
                    if (!mobileEnabled) {
                        startActivity(LoginPhoneActivity.class);
                    } else {
                        startActivity(LoginFastActivity.class);
                    }
                }
            };
        }
        loginDialog.show();
        loginDialog.setContent("亲，请先登录再操作");


    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        LogUtil.d("", "onSaveInstanceState  outPersistentState");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        LogUtil.d("", "onSaveInstanceState ");
    }

    @Override
    public Context getContext() {
        return this;
    }
}
