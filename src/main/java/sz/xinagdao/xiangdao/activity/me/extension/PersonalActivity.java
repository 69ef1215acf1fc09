/*
 * Collects a personal promotion application with only a contact name and phone, and sends it
 * through ExtensionPresenter.profitApply with type "2". A TextWatcher on both fields grays out or
 * highlights the submit button, and tv_submit checks the fields again and builds the map. When the
 * presenter reports success, the activity saves tui_type 2 and shows a dialog whose button
 * finishes with RESULT_OK for ExtensionActivity.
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

public class PersonalActivity extends MVPBaseActivity<ExtensionContract.View, ExtensionPresenter>
implements ExtensionContract.View {


    EditText ed_name;
    EditText ed_phone;
    TextView tv_submit;

    @Override
    public void initView() {
        initActionBar("个人推广申请", 0,null);

        ed_name.addTextChangedListener(new Watch());
        ed_phone.addTextChangedListener(new Watch());
    }



    // Highlights the submit button only while all fields are filled in
    class Watch implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads both fields each time. For example, a filled name with an empty phone keeps
            // the gray style, and only two non-empty fields switch it to the red background.
            if (TextUtils.isEmpty(ed_name.getText()) || TextUtils.isEmpty(ed_phone.getText())){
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
     * Checks run in this order: empty name, empty phone, phone format. The first failure shows a
     * toast and returns before any request is sent.
     */
    public void tv_submit(){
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
        map.put("type","2");
        map.put("contactUsername",name);
        map.put("contactPhone",phone);
        mPresenter.profitApply(map);

    }

    @Override
    public void backApplyOk() {
        // ExtensionActivity reads this value on its next start to decide whether to show the
        // progress entry.
        SharedPreferencesUtil.getSpUtil().update("tui_type",2);
        showTextDialog();
    }

    private TextDialog textDialog;
    private void showTextDialog(){

        textDialog = new TextDialog(this);
        textDialog.show();
        textDialog.setContent("申请成功，请等待审核结果");
        // Outside touches cannot close the dialog, so the user leaves through tv_dismiss, which
        // reports RESULT_OK.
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
        // Closes a dialog that is still open when the activity is destroyed. textDialog stays null
        // if no application has succeeded.
        if (textDialog != null){
            textDialog.dismiss_();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_extension;
    }
}
