/*
 * What a presenter may ask of its screen: toasts, loading updates and a Context.
 */
package sz.xinagdao.xiangdao.mvp;

import android.content.Context;

/**
 * 所有View都需要继承的接口
 */
public interface BaseView {

    void showToast(String msg);

    void setLoadingMessage(String msg);

    void loadingErrorOrComplete();


    Context getContext();


}
