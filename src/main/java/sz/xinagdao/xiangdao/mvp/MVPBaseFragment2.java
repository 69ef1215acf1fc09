/*
 * Base fragment on the platform android.app.Fragment, tied to a presenter. onCreate creates the
 * presenter reflectively from type argument 1 and attaches it; onCreateView inflates getLayoutId,
 * reads the stored user id, binds ButterKnife views, then runs initEvent before obtainData.
 * onDestroy dismisses the login dialog, unbinds and detaches the presenter. Subclasses must also
 * implement drawView.
 */
package sz.xinagdao.xiangdao.mvp;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import java.lang.reflect.ParameterizedType;

import sz.xinagdao.xiangdao.activity.login.LoginFastActivity;
import sz.xinagdao.xiangdao.activity.login.LoginPhoneActivity;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.NetworkUtil;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.utils.ToastUtil;
import sz.xinagdao.xiangdao.view.dialog.ConfrimDialog;

/**
 * description: BaseFragment
 * <p>
 */

public abstract class MVPBaseFragment2<V extends BaseView, T extends BasePresenterImpl<V>> extends Fragment implements BaseView {

    public T mPresenter;
    public View view;   //父容器
    /**
     * Read from SharedPreferences key userId each time the view is created; 0 if none is stored.
     */
    public int userId;
    public ConfrimDialog loginDialog;

    public abstract int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires a direct subclass with concrete type arguments and a presenter with a
        // no-argument constructor; otherwise getInstance returns null.
        mPresenter = getInstance(this, 1);
        mPresenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to container; the platform fragment manager adds the view itself.
        view = inflater.inflate(getLayoutId(), container, false);
        userId = SharedPreferencesUtil.getSpUtil().getInt("userId", 0);
        //绑定view
        ButterKnife.bind(this, view);
        initEvent();
        obtainData();
        return view;
    }

    public abstract void drawView();

    @Override
    public void onDestroy() {
        // Cleanup runs after super.onDestroy, in the order dialog, ButterKnife binding, presenter.
        super.onDestroy();
        if (loginDialog != null) {
            loginDialog.dismiss_();
            loginDialog = null;
        }
        ButterKnife.unbind(this);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    protected abstract void initEvent();

    /**
     * 获取数据
     */
    protected abstract void obtainData();

    /**
     * Fragment.InstantiationException here is android.app.Fragment's nested class, while
     * java.lang.InstantiationException from newInstance is caught separately; each caught failure
     * returns null.
     */
    public <T> T getInstance(Object o, int i) {
        try {
            return ((Class<T>) ((ParameterizedType) o.getClass().getGenericSuperclass()).getActualTypeArguments()[i]).newInstance();
        } catch (Fragment.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    public void showToast(String msg) {
        // Shown whenever called; there is no foreground check.
        ToastUtil.showToast(getContext(), msg);
    }

    /**
     * Built once and reused: clickYes opens LoginPhoneActivity if mobile data is off and
     * LoginFastActivity otherwise, and the message is set after each show.
     */
    public void showLogin() {
        if (loginDialog == null) {
            loginDialog = new ConfrimDialog(getActivity()) {
                @Override
                public void clickYes() {
                    boolean mobileEnabled = NetworkUtil.isMobileEnabled(getActivity());
                    LogUtil.d("", "mobileEnabled = " + mobileEnabled);
                    if (!mobileEnabled) {
                        Intent intent = new Intent(getActivity(), LoginPhoneActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), LoginFastActivity.class);
                        startActivity(intent);
                    }
                }
            };
        }
        loginDialog.show();
        loginDialog.setContent("亲，请先登录再操作");

    }

}
