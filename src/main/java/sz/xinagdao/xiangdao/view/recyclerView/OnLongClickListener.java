package sz.xinagdao.xiangdao.view.recyclerView;

/**
 * Item long-click callback of CommonAdapter; the result is returned from View.onLongClick.
 */
public interface OnLongClickListener<T> {
    /**
     * Return true to consume the long click. Not called while the row has no position.
     */
    boolean onLongClick(T item, int position);
}
