package sz.xinagdao.xiangdao.view.recyclerView;

/**
 * Multi-type rows: the layout id of an item is used as its view type.
 */
public interface MutiTypeSupport<T> {
    /**
     * Must return a layout resource id, because it is inflated as is.
     */
    int getLayoutId(T item, int position);
}
