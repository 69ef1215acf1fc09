/*
 * Shows the "文章" screen by adding a new PageFragment into the ll_content container of the
 * activity_add layout, with IndexPagePresenter as its presenter.
 */
package sz.xinagdao.xiangdao.activity.index.page;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.fragment.home.PageFragment;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;

public class IndexPageActivity extends MVPBaseActivity<IndexPageContract.View, IndexPagePresenter> implements IndexPageContract.View {
    @Override
    public void initView() {
        initActionBar("文章", "", null);
        getSupportFragmentManager().beginTransaction().add(R.id.ll_content,new PageFragment()).commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add;
    }

    @Override
    public String getTitleText() {
        return null;
    }
}
