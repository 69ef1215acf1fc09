package sz.xinagdao.xiangdao.mvp;

/**
 * Presenter base: holds the attached view; mView is null once the view is detached.
 */
public abstract class BasePresenterImpl<V extends BaseView> implements BasePresenter<V> {

    public V mView;

    /**
     * Takes any BaseView because the MVP base classes attach themselves (`this`), which is the
     * presenter's view type only in their subclasses.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attachView(BaseView mView) {
        // Unchecked cast, so a view of the wrong type fails only where mView is used as V.
        this.mView = (V) mView;
    }

    @Override
    public void detachView() {
        // Async callbacks that arrive after this must check mView for null.
        mView = null;
    }
}
