package sz.xinagdao.xiangdao.view.refres_layout.api;

/**
 * What a refresh/load-more callback receives: the layout that fired it.
 */
public interface RefreshLayout {
    /**
     * Every method returns a RefreshLayout, so calls on the callback's argument can be chained.
     */
    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(int delayed);

    RefreshLayout closeHeaderOrFooter();

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);
}
