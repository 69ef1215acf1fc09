/*
 * Pairs the address screen's view and presenter: dict loads the hot destination list and
 * custom_location loads location data by type and name, with results returned through backDicts
 * and backHaina.
 */
package sz.xinagdao.xiangdao.activity.index.addr;

import java.util.List;

import sz.xinagdao.xiangdao.model.Dict;
import sz.xinagdao.xiangdao.model.HaiNa;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class AddrContract {
    public interface Presenter extends BasePresenter<View> {
        void dict(int type);

        void custom_location(int type, String name);
    }

    public interface View extends BaseView {

        void backHaina(List<HaiNa> list);

        void backDicts(List<Dict> dicts);
    }
}
