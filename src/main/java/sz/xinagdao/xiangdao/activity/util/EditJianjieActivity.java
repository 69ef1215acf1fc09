/*
 * Edits the user's profile introduction. The text passed in the "jianjie" extra is filled in at
 * start. Save checks the text and sends it as notes through UtilPresenter.updateUser. On success
 * the presenter calls upDataok, which returns the text to the caller and closes the screen.
 */
package sz.xinagdao.xiangdao.activity.util;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import java.util.HashMap;
import java.util.Map;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.Msg;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.RxBus;

public class EditJianjieActivity extends MVPBaseActivity<UtilContract.View, UtilPresenter> implements UtilContract.View {

    EditText ed_cotent;


    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_jinajie;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    /**
     * Returns the text currently in the box, not a value from the server, and also posts a
     * "jianjie" message on RxBus.
     */
    @Override
    public void upDataok() {
        Intent intent = new Intent();
        intent.putExtra("jianjie", ed_cotent.getText().toString());
        setResult(RESULT_OK, intent);
        RxBus.get().post(new Msg("jianjie"));
        finish();
    }

    @Override
    public void initView() {
        initActionBar("编辑个人简介", "保存", listener);
        String content = getIntent().getStringExtra("jianjie");
        if (!TextUtils.isEmpty(content)) {
            ed_cotent.setText(content);
            // Puts the cursor after the prefilled text.
            ed_cotent.setSelection(content.length());
        }
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_left:
                    //左边
                    finish();
                    break;
                case R.id.ll_right:
                    String conten = ed_cotent.getText().toString();
                    //字句验证
                    if (!TextUtils.isEmpty(conten)) {
                        if (conten.length() < 15) {
                            showToast("简介应该超过15个字");
                            return;
                        }
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("notes", conten);
                    // justnote 1 is what makes UtilPresenter call upDataok on success.
                    map.put("justnote", "1");
                    mPresenter.updateUser(map);
                    break;
            }
        }
    };

    @Override
    public void backFail(String msg) {

    }
}
