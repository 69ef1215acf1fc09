/*
 * Base androidx fragment tied to a presenter. onCreate builds the presenter reflectively from the
 * second type argument and attaches it before any view exists; onCreateView inflates getLayoutId,
 * reads the stored user id, binds ButterKnife views, then calls initEvent and obtainData in that
 * order. onDestroy dismisses the login dialog, unbinds and detaches the presenter. showLogin asks
 * first before choosing a login screen, while login chooses one directly.
 */
package sz.xinagdao.xiangdao.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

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

public abstract class MVPBaseFragment<V extends BaseView, T extends BasePresenterImpl<V>> extends Fragment implements BaseView {

    public T mPresenter;
    public View view;   //父容器
    /**
     * 0 when no userId is stored; re-read each time the view is created.
     */
    public int userId;  //用户id
    public ConfrimDialog loginDialog;

    public abstract int getLayoutId();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Index 1 is T in MVPBaseFragment<V, T>; needs a direct subclass with concrete type
        // arguments and a no-argument presenter constructor, else getInstance returns null.
        mPresenter = getInstance(this, 1);
        mPresenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        view = inflater.inflate(getLayoutId(), container, false);
        userId = SharedPreferencesUtil.getSpUtil().getInt("userId", 0);
        //绑定view
        ButterKnife.bind(this, view);
        // initEvent runs before obtainData, so whatever initEvent prepares is in place when data
        // loading starts.
        initEvent();
        obtainData();
        return view;
    }

    @Override
    public void onDestroy() {
        // Runs after super.onDestroy; the dialog, binding and presenter are released here rather
        // than in onDestroyView, so they outlive a view destroyed while the fragment is kept.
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

    /**
     * Plain delegation; the platform returns null while the fragment is not attached.
     */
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
     * Reflective lookup of type argument i of the generic superclass, created with newInstance;
     * each caught failure is printed and returns null.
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
        // No foreground check here; the toast goes to whatever getContext returns.
        ToastUtil.showToast(getContext(), msg);
    }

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

    /**
     * Same choice as the dialog's clickYes without asking first: LoginPhoneActivity when mobile
     * data is off, LoginFastActivity otherwise.
     */
    public void login() {
        boolean mobileEnabled = NetworkUtil.isMobileEnabled(getActivity());
        LogUtil.d("", "mobileEnabled = " + mobileEnabled);
        if (!mobileEnabled) {
            startActivity(new Intent(getActivity(), LoginPhoneActivity.class));
        } else {
            startActivity(new Intent(getActivity(), LoginFastActivity.class));
        }
    }

}
