package sz.xinagdao.xiangdao;

import java.util.List;

import sz.xinagdao.xiangdao.model.Dicts;
import sz.xinagdao.xiangdao.model.Version;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class MainContract {

    interface View extends BaseView {

        void backVersion(Version version);

        void isOpenWx(Boolean openStr);

        void backSearchDicts(List<Dicts> dicts);
    }

    interface Presenter extends BasePresenter<MainContract.View> {
        void version();

        void dict(int type);

        void isOpenWx();

        void house_list_param();

        void submit_device_record(String deviceType,
                                  String deviceSystem,
                                  String deviceCode,
                                  String deviceModel);
    }

}
