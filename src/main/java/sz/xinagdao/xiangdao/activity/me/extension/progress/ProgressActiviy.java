/*
 * Shows the user's applications and the review state of each. initView prepares the list and asks
 * the presenter for the applications, and the presenter answers through backApply. A non-empty
 * list fills ShenAdapter and stores the last entry's status and type in shared preferences. An
 * empty or null list swaps the apply panel for the no-data panel. Each row picks a personal or
 * business layout by type and a passed, rejected or pending display by status, and its ll_look
 * view opens ExtensionDetailActivity for that application's number.
 */
package sz.xinagdao.xiangdao.activity.me.extension.progress;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.me.extension.detail.ExtensionDetailActivity;
import sz.xinagdao.xiangdao.model.Apply;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;
import sz.xinagdao.xiangdao.view.refres_layout.api.RefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnLoadMoreListener;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnRefreshListener;

public class ProgressActiviy extends MVPBaseActivity<ProgressContract.View, ProgressPresenter>
        implements ProgressContract.View, OnRefreshListener, OnLoadMoreListener {

    LinearLayout ll_nodata;
    LinearLayout ll_apply;
    RecyclerView rv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_progress;
    }

    @Override
    public void initView() {
        initActionBar("审核进度", "", null);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The request's answer arrives later in backApply, on the main thread.
        mPresenter.get_apply();
    }

    @Override
    public void backApply(List<Apply.JsonBean> json) {
        if (json != null && json.size() > 0) {
            ShenAdapter adapter = new ShenAdapter(this, json);
            rv.setAdapter(adapter);
            // Only the last element's values are saved. With three entries, index 2's status and
            // type overwrite any earlier "status" and "tui_type" values.
            Apply.JsonBean jsonBean = json.get(json.size() - 1);
            SharedPreferencesUtil.getSpUtil().update("status", jsonBean.getStatus());
            SharedPreferencesUtil.getSpUtil().update("tui_type", jsonBean.getType());
        } else {
            // When the list is non-empty neither panel is touched, so both keep the layout's own
            // visibility.
            ll_apply.setVisibility(View.GONE);
            ll_nodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

    }


    /**
     * An inner class, so that its click handler can call the activity's showToast and
     * startActivity.
     */
    class ShenAdapter extends CommonAdapter<Apply.JsonBean> {

        private Context context;

        public ShenAdapter(Context context, List<Apply.JsonBean> mDatas) {
            super(context, mDatas, R.layout.item_shen);
            this.context = context;
        }


        @Override
        public void convert(ViewHolder holder, final Apply.JsonBean jsonBean, int position) {
            // Held final so the click listener below reads the same number that this row displays.
            final String no = jsonBean.getNo();
            TextView tv_status2 = holder.getView(R.id.tv_status2);
            TextView tv_status = holder.getView(R.id.tv_status);
            LinearLayout ll_1 = holder.getView(R.id.ll_1);
            LinearLayout ll_look = holder.getView(R.id.ll_look);
            LinearLayout ll_2 = holder.getView(R.id.ll_2);
            LinearLayout ll_reason = holder.getView(R.id.ll_reason);
            LinearLayout ll_number = holder.getView(R.id.ll_number);
            TextView tv_busnissname = holder.getView(R.id.tv_busnissname);
            TextView tv_businessIndustryType = holder.getView(R.id.tv_businessIndustryType);
            TextView tv_reason = holder.getView(R.id.tv_reason);
            TextView tv_phone = holder.getView(R.id.tv_phone);
            TextView tv_number = holder.getView(R.id.tv_number);
            TextView tv_name = holder.getView(R.id.tv_name);
            int status = jsonBean.getStatus();

            String contactPhone = jsonBean.getContactPhone();
            String contactUsername = jsonBean.getContactUsername();

            tv_phone.setText(contactPhone);
            tv_name.setText(contactUsername);

            int type = jsonBean.getType();
            // The text is set even for an empty number. A null number makes "申请编号：null", but the
            // row is then hidden.
            tv_number.setText("申请编号："+no);
            if (TextUtils.isEmpty(no)) {
                //如果为空则隐藏
                ll_number.setVisibility(View.GONE);
            } else {
                ll_number.setVisibility(View.VISIBLE);
            }

            // Only type 2 takes the personal layout, which hides ll_1 and ll_2. Every other value,
            // including 0 and 1, takes the business layout.
            if (type == 2) {  //个人
                ll_1.setVisibility(View.GONE);
                ll_2.setVisibility(View.GONE);
                // Status 2 (passed) hides the reason, and status 3 (rejected) hides ll_look and
                // fills in the audit reason. Any other value hides both and shows "审核中" (in
                // review).
                if (status == 2) {
                    ll_reason.setVisibility(View.GONE);
                    tv_status2.setText("审核通过");
                } else if (status == 3) {
                    ll_look.setVisibility(View.GONE);
                    tv_status2.setText("审核不通过");
                    //显示不通过信息
                    tv_reason.setText(jsonBean.getAuditReason());
                } else {
                    ll_look.setVisibility(View.GONE);
                    ll_reason.setVisibility(View.GONE);
                    tv_status2.setText("审核中");
                }
            } else {   //商家

                // The business branch writes its state to tv_status, while the personal branch
                // writes it to tv_status2.
                tv_busnissname.setText(jsonBean.getBusinessName());
                tv_businessIndustryType.setText(jsonBean.getBusinessIndustryType());

                if (status == 2) {
                    ll_reason.setVisibility(View.GONE);
                    tv_status.setText("审核通过");
                } else if (status == 3) {
                    ll_look.setVisibility(View.GONE);
                    tv_status.setText("审核不通过");
                    //显示不通过信息
                    tv_reason.setText(jsonBean.getAuditReason());
                } else {
                    ll_look.setVisibility(View.GONE);
                    ll_reason.setVisibility(View.GONE);
                    tv_status.setText("审核中");
                }
            }

            ll_look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty or null number gives a "未获取到信息" toast and no navigation.
                    if (TextUtils.isEmpty(no)) {
                        showToast("未获取到信息");
                        return;
                    }
                    Intent intent = new Intent(context, ExtensionDetailActivity.class);
                    // ExtensionDetailActivity receives the application number under the extra key
                    // "no".
                    intent.putExtra("no", no);

                    startActivity(intent);


                }
            });
        }

    }
}
