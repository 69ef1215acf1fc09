/*
 * Parsed question-list response; json holds the entries passed to the view.
 */
package sz.xinagdao.xiangdao.activity.index.ask;

import java.util.List;

import sz.xinagdao.xiangdao.model.BaseModel;
import sz.xinagdao.xiangdao.model.IndexDetail;

public class Ask extends BaseModel {
    public List<IndexDetail.FaqListBean> json;
}
