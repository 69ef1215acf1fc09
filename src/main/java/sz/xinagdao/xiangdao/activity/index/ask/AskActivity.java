/*
 * Shows the question list for one business item. initView reads bizId, bizType and two display
 * strings from the launching Intent and sends bizId and bizType to the presenter. The presenter's
 * callback backFaqList then fills the list. Tapping the call icon opens a reused CallDialog that
 * is filled with those strings.
 */
package sz.xinagdao.xiangdao.activity.index.ask;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.adapter.AskAdapter;
import sz.xinagdao.xiangdao.adapter.ChooseAdapter;
import sz.xinagdao.xiangdao.model.IndexDetail;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.view.dialog.CallDialog;

public class AskActivity extends MVPBaseActivity<AskContract.View, AskPresenter> implements AskContract.View {
    int bizType;
    @Override
    public void initView() {
        initActionBar("常见问题","",null);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // A missing extra yields 0; the value is kept in a field because showCallDialog checks it
        // later.
        bizType = getIntent().getIntExtra("bizType",0);

        Map<String,String>map = new HashMap<>();
        // Both ids are sent as strings, so a missing bizId goes out as "0".
        map.put("bizId",String.valueOf(getIntent().getIntExtra("bizId",0)));
        map.put("bizType",String.valueOf(bizType));
        // title and infoTitle are used only later, by showCallDialog, and are null if the extras
        // are absent.
        title = getIntent().getStringExtra("str1");
        infoTitle = getIntent().getStringExtra("str2");
        mPresenter.faq_list_(map);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask;
    }


    @Override
    public String getTitleText() {
        return null;
    }


    CallDialog callDialog;
    public void iv_call() {
        showCallDialog();
    }
    RecyclerView rv;
    private String title;
    private String infoTitle;
    private void showCallDialog() {
        if (callDialog == null) {
            callDialog = new CallDialog(this);
        }
        callDialog.show();
        callDialog.setTitle(title, null);
        // For bizType 8 or 9 the name row is hidden, and the number and title set above are
        // replaced with fixed values.
        if(bizType == 8||bizType ==9){
            callDialog.setNameVisibility(android.view.View.GONE);
            callDialog.setCall("4000000000");
            callDialog.setTitle("乡导平台电话");
        }

        callDialog.settv_infoTitle(infoTitle);
    }

    @Override
    public void backFaqList(List<IndexDetail.FaqListBean> list) {
        // A null or empty list falls back to a ChooseAdapter in mode 7 that shows a fixed
        // empty-state message instead of the list.
        if (list!=null&&list.size()>0) {
            AskAdapter askAdapter = new AskAdapter(this, list);
            rv.setAdapter(askAdapter);
        }else {
            ChooseAdapter chooseAdapter = new ChooseAdapter(this);
            chooseAdapter.setType(7);
            chooseAdapter.setText2("暂无常见问题");
            rv.setAdapter(chooseAdapter);
        }
    }
}
