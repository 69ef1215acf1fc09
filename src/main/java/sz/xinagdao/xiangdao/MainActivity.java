package sz.xinagdao.xiangdao;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.baidu.mobads.action.BaiduAction;
import com.google.gson.Gson;
import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import sz.xinagdao.xiangdao.activity.detail.groupon.GrouponIndexActivity;
import sz.xinagdao.xiangdao.activity.detail.housing.DetailActivity;
import sz.xinagdao.xiangdao.activity.detail.page.PageActivity;
import sz.xinagdao.xiangdao.activity.detail.story.StoryActivity;
import sz.xinagdao.xiangdao.app.App;
import sz.xinagdao.xiangdao.fragment.index.IndexMsgFragment;
import sz.xinagdao.xiangdao.fragment.like.LikeFragment;
import sz.xinagdao.xiangdao.fragment.me.MeFragment;
import sz.xinagdao.xiangdao.fragment.msg.MsgFragment;
import sz.xinagdao.xiangdao.model.Dicts;
import sz.xinagdao.xiangdao.model.Msg;
import sz.xinagdao.xiangdao.model.Version;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.ActivityCollector;
import sz.xinagdao.xiangdao.utils.AppUtil;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.PhoneUtil;
import sz.xinagdao.xiangdao.utils.RxBus;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.utils.SntpClient;
import sz.xinagdao.xiangdao.utils.ToastUtil;
import sz.xinagdao.xiangdao.utils.download.InstallApk;
import sz.xinagdao.xiangdao.view.dialog.OpenWxDialog;
import sz.xinagdao.xiangdao.view.dialog.UpdataDialog;
import sz.xinagdao.xiangdao.view.douyin.DouActivity;

public class MainActivity extends MVPBaseActivity<MainContract.View, MainPresenter> implements MainContract.View, View.OnClickListener {

    private DataBase db;
    TextView tv_num;
    Disposable initRxBus;
    private int num = 0;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            int i = message.what;
            if (message.what == 2) {
                setMsgNum();
            }
        }
    };
    private int tab;
    int userId = 0;
    int version;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mPresenter.version();
        }
    };
    String url;
    ColorStateList c_nor;
    ColorStateList c_pre;
    List<ImageView> ivs;
    List<TextView> tvs;
    IndexMsgFragment homeFragment;
    LikeFragment likeFragment;
    public Fragment fragment;
    private List<Fragment> fragments;
    public static int POS = 1;
    public static String device_id, device_brand, device_system_model, device_system_version;
    public static String versionName;

    public static String APP_SECRET_KEY = "YOUR_APP_SECRET_KEY";

    /**
     * 收集用户行为日志组件id
     */
    public static long USER_ACTION_SET_ID = 0L;
    private UpdataDialog confrimDialog;
    public static final String KEY_EXTRAS = "extras";
    public static final String KEY_MESSAGE = "message";
    public static final String MESSAGE_RECEIVED_ACTION = "MESSAGE_RECEIVED_ACTION";
    public static boolean isForeground = false;
    private MainPosListener mainPosListener;

    @Override
    public int getLayoutId() {
        setNeedTrans(true);
        return R.layout.activity_main;
    }

    private void initRxBus() {
        initRxBus = RxBus.get().toObservable(Msg.class).subscribe(new Consumer<Msg>() {
            @Override
            public void accept(Msg msg) throws Exception {
                if (msg != null) {
                    if (msg.getMsg().equals("msg")) {
                        selectTab(3);
                    }
                    if (msg.getMsg().equals("login")) {
                        setAlisa();
                        selectTab(0);
                        setMsgNum();

                    }
                    if (msg.getMsg().equals("new_msg")) {
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                    }
                    if (msg.getMsg().equals("num")) {
                        num = msg.getBizId();
                        Message message = new Message();
                        message.what = 2;
                        handler.sendMessage(message);
                    }
                    if (msg.getMsg().equals("logout")) {
                        tv_num.setVisibility(View.GONE);
                    }
                    if (msg.getMsg().equals("again_login")) {
                        selectTab(3);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                RxBus.get().post(new Msg("exit"));
                            }
                        }, 700);

                    }
                }
            }
        });
    }

    private void setNum() {
        if (num > 0) {
            tv_num.setVisibility(View.VISIBLE);
            if (num >= 100) {
                tv_num.setText("99+");
            } else {
                tv_num.setText(String.valueOf(num));
            }
        } else {
            tv_num.setVisibility(View.GONE);
        }
    }


    private void showFragment(int pos) {
        Fragment showFragment = fragments.get(pos);
        if (fragment != showFragment) {
            if (showFragment.isAdded()) {//是否被添加
                getSupportFragmentManager().beginTransaction().show(showFragment)
                        .hide(fragment).addToBackStack(null).commitAllowingStateLoss();
            } else {
                getSupportFragmentManager().beginTransaction().add(R.id.ll_content, showFragment).
                        show(showFragment).hide(fragment).addToBackStack(null).commitAllowingStateLoss();
            }
            fragment = showFragment;
        }
    }

    SntpClient sntpClient = new SntpClient();

    private void sNtp() {
        String NTP = "ntp1.aliyun.com";
        Log.d("TAG", "ntp :" + NTP);
        if (sntpClient.requestTime(NTP, 123, 10 * 1000)) {
            long now = sntpClient.getNtpTime() + SystemClock.elapsedRealtime() - sntpClient.getNtpTimeReference();
            Log.d("TAG", "ntp  now :" + now);

        } else {
            Log.d("TAG", "sntpClient : false");
        }
    }

    @Override
    public void initView() {
        ActivityCollector.addActivity(this);

        BaiduAction.setPrintLog(true);
        BaiduAction.init(getApplicationContext(), USER_ACTION_SET_ID, APP_SECRET_KEY);
        BaiduAction.setActivateInterval(this, 7);
        initPermission();
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", "百度", UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setLogEnabled(true);
        UMConfigure.setProcessEvent(true);

        tab = getIntent().getIntExtra("tab", 0);
        db = App.dbInstance(this);
        handler.postDelayed(runnable, 3600);
        initRxBus();
        versionName = AppUtil.getAppVersionName(MainActivity.this);
        getmPresenter().isOpenWx();

        device_brand = AppUtil.getDeviceBRAND();
        device_system_model = AppUtil.getDeviceMODEL();
        device_system_version = PhoneUtil.getSystemVersion();

        c_pre = getResources().getColorStateList(R.color.text_red3);
        c_nor = getResources().getColorStateList(R.color.text_nor);
        fragments = new ArrayList<>();
        homeFragment = new IndexMsgFragment();
        likeFragment = new LikeFragment();
        fragments.add(homeFragment);
        fragments.add(likeFragment);
        fragments.add(new MsgFragment());
        fragments.add(new MeFragment());
        getSupportFragmentManager().beginTransaction().add(R.id.ll_content, homeFragment).show(homeFragment).
                addToBackStack(null).commit();
        fragment = homeFragment;

        if (Math.abs(System.currentTimeMillis() - SharedPreferencesUtil.getSpUtil().getlong("dirtTime1", 0)) > 24 * 60 * 60 * 1000) {  //24小时更新
            mPresenter.dict(13);
            mPresenter.house_list_param();
        }
        if (tab == 3) {
            selectTab(3);
        }
        setAlisa();
        if (SharedPreferencesUtil.getSpUtil().getInt("userId", 0) == 0) {
            tv_num.setVisibility(View.GONE);
        } else {
            setMsgNum();
        }

        String type = getIntent().getStringExtra("type");
        LogUtil.d("", "type" + type);
        if (!TextUtils.isEmpty(type)) {
            String id_ = getIntent().getStringExtra("id");
            LogUtil.d("", "id_" + id_);
            if (!TextUtils.isEmpty(id_)) {
                try {
                    int id = Integer.parseInt(id_);
                    if (type.equals("1")) {
                        Intent intent1 = new Intent(MainActivity.this, GrouponIndexActivity.class);
                        intent1.putExtra("id", id);
                        intent1.putExtra("type", 1);
                        startActivity(intent1);
                    } else if (type.equals("2")) {
                        Intent intent1 = new Intent(MainActivity.this, PageActivity.class);
                        intent1.putExtra("id", id);
                        startActivity(intent1);
                    } else if (type.equals("3")) {
                        Intent intent1 = new Intent(MainActivity.this, GrouponIndexActivity.class);
                        intent1.putExtra("id", id);
                        intent1.putExtra("type", 2);
                        startActivity(intent1);
                    } else if (type.equals("4")) {
                        Intent intent1 = new Intent(MainActivity.this, DetailActivity.class);
                        intent1.putExtra("id", id);
                        startActivity(intent1);
                    } else if (type.equals("5")) {
                        Intent intent1 = new Intent(MainActivity.this, StoryActivity.class);
                        intent1.putExtra("isplay", false);
                        intent1.putExtra("id", id);
                        startActivity(intent1);
                    } else if (type.equals("6")) {
                        Intent intent1 = new Intent(MainActivity.this, DouActivity.class);
                        intent1.putExtra("visitId", id);
                        startActivity(intent1);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("id错误");
                }
            }

        }


    }

    private void setMsgNum() {
        QueryBuilder qb = new QueryBuilder(sz.xinagdao.xiangdao.model.Message.class)
                .whereEquals("userId", userId).appendOrderDescBy("i");
        List<sz.xinagdao.xiangdao.model.Message> items = db.query(qb);

        if (items != null) {
            num = 0;
            for (sz.xinagdao.xiangdao.model.Message message : items) {
                if (message.getIsCheck() == 0) {
                    num++;
                }
            }
            setNum();
        }
    }


    private void initPermission() {
        String permissions[] = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        ArrayList<String> toApplyList = new ArrayList<String>();

        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(MainActivity.this, perm) != PackageManager.PERMISSION_GRANTED) {
                toApplyList.add(perm);
                //进入到这里代表没有权限.
                Log.e("--------->", "没有权限");
            } else {
                Log.d("--------->", "已经被授权 03");
                device_id = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                LogUtil.d("", "device_id = " + device_id);
                if (SharedPreferencesUtil.getSpUtil().getBoolean("deviceFrist", true)) {
                    mPresenter.submit_device_record(PhoneUtil.getDeviceBrand(), PhoneUtil.getSystemVersion(),
                            device_id, PhoneUtil.getSystemModel());
                }
                String phoneStatePermissions[] = {Manifest.permission.READ_PHONE_STATE};
                int[] grantResults = {PackageManager.PERMISSION_GRANTED};
                BaiduAction.onRequestPermissionsResult(1024, phoneStatePermissions, grantResults);
                BaiduAction.setPrivacyStatus(1);
            }
        }
        String tmpList[] = new String[toApplyList.size()];
        if (!toApplyList.isEmpty()) {
            ActivityCompat.requestPermissions(this, toApplyList.toArray(tmpList), 123);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 123:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 向百度 SDK 提交授权状态
                    String phoneStatePermissions[] = {Manifest.permission.READ_PHONE_STATE};
                    int[] phoneStateResults = {PackageManager.PERMISSION_GRANTED};
                    BaiduAction.onRequestPermissionsResult(123, phoneStatePermissions, phoneStateResults);
                    BaiduAction.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    BaiduAction.setPrivacyStatus(1);

                    LogUtil.d("", "已经被授权 04");
                } else {
                    LogUtil.d("-------->", "授权请求被拒绝");
                    // Permission Denied
                }
                break;
            case 1234:
                LogUtil.d("", "已经被授权 02");
                device_id = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                LogUtil.d("", "device_id = " + device_id);
                if (SharedPreferencesUtil.getSpUtil().getBoolean("deviceFrist", true)) {
                    mPresenter.submit_device_record(PhoneUtil.getDeviceBrand(), PhoneUtil.getSystemVersion(), device_id, PhoneUtil.getSystemModel());
                }
                break;
            default:
                break;
        }
    }


    //按两次退出应用程序
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 判断是否在两秒之内连续点击返回键，是，则退出，否则不退出
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        if (System.currentTimeMillis() - exitTime > 2000) {
            ToastUtil.showToast(MainActivity.this, "再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    private void setAlisa() {
        userId = SharedPreferencesUtil.getSpUtil().getInt("userId", 0);
        if (userId != 0) {
            LogUtil.d("", "setAlisa " + userId);
            JPushInterface.resumePush(this);
            JPushInterface.setAlias(this, String.valueOf(userId), new TagAliasCallback() {
                @Override
                public void gotResult(int code2, String s2, Set<String> set) {
                    LogUtil.d("", "code2 " + code2);
                    LogUtil.d("", "s2 " + s2);
                    if (code2 == 6012 || code2 == 6002) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setAlisa();
                            }
                        }, 1000 * 10);
                    }
                }
            });

        }
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        LogUtil.d("", "isForeground isForeground = " + isForeground);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (initRxBus != null) {
            initRxBus.dispose();
        }
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        if (confrimDialog != null) {
            confrimDialog.dismiss_();
        }
        ActivityCollector.removeActivity(this);
    }


    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void onClick(View view) {
    }

    //重置标签文字颜色
    private void resetTabsStatus() {
        for (TextView v : tvs) {
            v.setTextColor(c_nor);
        }
    }


    private void selectTab(int number) {
        if (mainPosListener != null) {
            mainPosListener.backPosiotion(number);
        }
        for (int i = 0; i < ivs.size(); i++) {
            if (number == i) {
                ivs.get(i).setVisibility(View.VISIBLE);
                tvs.get(i).setTextColor(c_pre);
                tvs.get(i).setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
                showFragment(i);
                POS = i + 1;
                if (pos == 0 && number == 0) {
                    if (homeFragment != null) {
                        homeFragment.toTop();
                    }
                }
                pos = i;
            } else {
                ivs.get(i).setVisibility(View.GONE);
                tvs.get(i).setTextColor(c_nor);
                tvs.get(i).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            }
        }
    }

    private int pos = 0;

    public void onViewClicked(View view) {
        resetTabsStatus();
        switch (view.getId()) {
            case R.id.ll_1:
                selectTab(0);
                break;
            case R.id.ll_3:
                selectTab(1);

                likeFragment.setShow();
                break;
            case R.id.ll_4:
                selectTab(2);
                break;
            case R.id.ll_5:
                selectTab(3);
                break;
        }
    }


    @Override
    public void backVersion(Version v) {
        if (v != null) {
            Version.AndroidBean androidBean = v.getAndroid();
            if (androidBean != null) {
                version = androidBean.getVersion();
                int versionCode = AppUtil.getAppVersionCode(MainActivity.this);
                String name = androidBean.getName();
                String notes = androidBean.getNotes();
                url = androidBean.getUrl();
                String versionName = SharedPreferencesUtil.getSpUtil().getString("versionName", "");
                int isCompel = androidBean.getIsCompel();

                if (!TextUtils.isEmpty(name) && versionName.equals(name)) {
                } else {
                    if (versionCode < version) {
                        showDilog(name, notes, isCompel);
                    }
                }
            }
        }
    }

    @Override
    public void isOpenWx(Boolean openStr) {
        this.isOpenWx = openStr;
    }

    boolean isOpenWx = false;

    //版本更新 提示
    private void showDilog(String name, String notes, int isCompel) {
        confrimDialog = new UpdataDialog(MainActivity.this) {
            @Override
            public void clickYes() {
                InstallApk.getInstance().downloadForAutoInstall(MainActivity.this, MainActivity.this.url);
            }
        };
        confrimDialog.show();
        confrimDialog.tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confrimDialog.dismiss_();
                SharedPreferencesUtil.getSpUtil().update("versionName", name);
            }
        });
        confrimDialog.setContent(notes);
        confrimDialog.setTitle("发现新版本 v" + name);
        if (1 == isCompel) {
            confrimDialog.settvNoGone();
        }
    }

    //搜索字典 回调
    @Override
    public void backSearchDicts(List<Dicts> dicts) {
        if (dicts != null && dicts.size() > 0) {
            Gson gson = new Gson();
            String json = gson.toJson(dicts);
            SharedPreferencesUtil.getSpUtil().update("SearchList2", json);
        }
    }

    OpenWxDialog mOpenWxDialog;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (isOpenWx) {
            if (mOpenWxDialog == null) {
                mOpenWxDialog = new OpenWxDialog(this);
                mOpenWxDialog.setCancelable(false);
                mOpenWxDialog.setCanceledOnTouchOutside(false);
            }

            if (!isFinishing() && !mOpenWxDialog.isShowing()) {
                mOpenWxDialog.show();
                mOpenWxDialog.startCountDown();
            }
            return true;
        } else {
            return super.dispatchTouchEvent(event);
        }

    }

    public interface MainPosListener {
        void backPosiotion(int position);
    }

    public void setMainPosListener(MainPosListener mainPosListener) {
        this.mainPosListener = mainPosListener;
    }
}
