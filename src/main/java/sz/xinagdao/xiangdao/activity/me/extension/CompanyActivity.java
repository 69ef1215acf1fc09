/*
 * Collects a company promotion application (company name, industry, contact name and phone) and
 * passes it to ExtensionPresenter.profitApply. A shared TextWatcher restyles the submit button
 * while the user types. tv_submit checks the fields in order and builds the request map. The
 * presenter calls backApplyOk on success, which stores the applied type and shows a dialog whose
 * button returns RESULT_OK to the caller. The generated binder fills the view fields before
 * initView runs.
 */
package sz.xinagdao.xiangdao.activity.me.extension;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.view.dialog.TextDialog;

public class CompanyActivity extends MVPBaseActivity<ExtensionContract.View, ExtensionPresenter>
        implements ExtensionContract.View {

    EditText ed_name;
    EditText ed_phone;
    TextView tv_submit;


    EditText ed_company_name;


    @Override
    public void initView() {
        initActionBar("企业推广申请", 0,null);

        // Each of the four fields gets its own Watch, so editing any of them re-evaluates the
        // button. The fields must already be bound, or these calls would throw.
        ed_name.addTextChangedListener(new Watch());
        ed_phone.addTextChangedListener(new Watch());
        ed_company_name.addTextChangedListener(new Watch());
        ed_IndustryType.addTextChangedListener(new Watch());
    }



    // Highlights the submit button only while all fields are filled in
    class Watch implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * Checks all four fields on every change, not just the edited one. For example, clearing
         * the phone after everything was filled turns the button gray again.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (TextUtils.isEmpty(ed_name.getText()) || TextUtils.isEmpty(ed_phone.getText())||
                    TextUtils.isEmpty(ed_company_name.getText()) ||
                    TextUtils.isEmpty(ed_IndustryType.getText()) ){
                tv_submit.setBackgroundResource(R.drawable.bt_gray_45);
                tv_submit.setTextColor(Color.parseColor("#666666"));
            }else{
                tv_submit.setBackgroundResource(R.drawable.bt_red_45);
                tv_submit.setTextColor(Color.parseColor("#ffffff"));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    public String getTitleText() {
        return null;
    }


    /**
     * The binder's click handler calls this. The button color is only a hint, so each field is
     * checked again here, and the first failure shows a toast and returns without sending a
     * request.
     */
    public void tv_submit(){

        String company_name = ed_company_name.getText().toString();
        if (TextUtils.isEmpty(company_name)){
            showToast("请输入企业名称");
            return;
        }

        String company_IndustryType = ed_IndustryType.getText().toString();
        if (TextUtils.isEmpty(company_IndustryType)){
            showToast("请输入行业");
            return;
        }

        String name = ed_name.getText().toString();
        if (TextUtils.isEmpty(name)){
            showToast("请输入姓名");
            return;
        }
        String phone = ed_phone.getText().toString();
        if (TextUtils.isEmpty(phone)){
            showToast("请输入手机号");
            return;
        }
        if (!CommonUtil.isMobileNO(phone)){
            showToast("手机号格式不正确");
            return;
        }
        Map<String,String> map = new HashMap<>();
        // Type "1" marks a company application. PersonalActivity sends "2" with only the contact
        // keys.
        map.put("type","1");
        map.put("contactUsername",name);
        map.put("contactPhone",phone);
        map.put("businessName",company_name);
        map.put("businessIndustryType",company_IndustryType);

        mPresenter.profitApply(map);
    }

    @Override
    public void backApplyOk() {
        // ExtensionActivity reads this stored 1 as tui_type on its next start to decide whether to
        // show the progress entry.
        SharedPreferencesUtil.getSpUtil().update("tui_type",1);
        showTextDialog();
    }

    private TextDialog textDialog;
    private void showTextDialog(){

        textDialog = new TextDialog(this);
        textDialog.show();
        textDialog.setContent("申请成功，请等待审核结果");
        // Touching outside does not close the dialog, so the user leaves through tv_dismiss, which
        // sets RESULT_OK before finishing. ExtensionActivity uses that result to reveal its
        // progress view.
        textDialog.setCanceledOnTouchOutside(false);
        textDialog.tv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textDialog.dismiss_();
                setResult(RESULT_OK);
                finish();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (textDialog != null){
            textDialog.dismiss_();
        }
    }


    EditText ed_IndustryType;


    @Override
    public int getLayoutId() {
        return R.layout.activity_company_extension;
    }
}
