/*
 * Pairs a presenter with its view type V: attachView binds it, detachView releases it.
 */
package sz.xinagdao.xiangdao.mvp;

/**
 * Presenter层需要继承的类
 */
public interface BasePresenter<V extends BaseView> {
    void attachView(V mView);

    void detachView();
}
