package sz.xinagdao.xiangdao.view.recyclerView;

/**
 * Item click callback of CommonAdapter.
 */
public interface OnItemClickListener<T> {
    /**
     * position is the binding adapter position at click time.
     */
    void onItemClick(T item, int position);
}
