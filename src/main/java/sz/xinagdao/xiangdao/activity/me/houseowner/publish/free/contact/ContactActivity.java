/*
 * Collects a contact name and phone number for a house, checks them, and hands them to the
 * presenter to save. initView reads houseId and an optional detail object from the starting intent
 * and pre-fills the fields from detail. tv_save validates the input and builds the request map.
 * When the presenter reports success through backId, the activity returns the id to its caller
 * with RESULT_OK and closes.
 */
package sz.xinagdao.xiangdao.activity.me.houseowner.publish.free.contact;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import java.util.HashMap;
import java.util.Map;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.Detail;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.CommonUtil;

public class ContactActivity extends MVPBaseActivity<ContactContract.View, ContactPresenter> implements ContactContract.View {
    EditText ed_name;
    EditText ed_phone;
    private int houseId;
    private Detail.JsonBean detail;

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_house;
    }

    @Override
    public void initView() {
        initActionBar("联系方式", "", null);
        // houseId defaults to 0 when the caller passes none, and that 0 is then sent as the
        // houseId parameter.
        houseId = getIntent().getIntExtra("houseId", 0);
        detail = (Detail.JsonBean) getIntent().getSerializableExtra("detail");
        // Without a detail extra both fields start empty.
        if (detail != null) {
            ed_name.setText(detail.getRentUsername());
            ed_phone.setText(detail.getRentPhone());
        }
    }

    /**
     * Checks run in this order: name present, phone present, phone format. The first failure shows
     * a toast and returns, so nothing is sent.
     */
    public void tv_save() {
        String name = ed_name.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入姓名");
            return;
        }
        String phone = ed_phone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        if (!CommonUtil.isMobileNO(phone)) {
            showToast("手机号格式不正确");
            return;
        }
        // All three values go as strings; houseId 12, for example, is sent as "12".
        Map<String, String> map = new HashMap<>();
        map.put("rentUsername", name);
        map.put("rentPhone", phone);
        map.put("houseId", String.valueOf(houseId));
        mPresenter.save_contact(map);
    }

    /**
     * The presenter calls this on a successful save; the caller reads the server-returned id under
     * the extra key "id".
     */
    @Override
    public void backId(int id) {
        Intent intent = new Intent();
        intent.putExtra("id", id);
        setResult(RESULT_OK, intent);
        finish();
    }
}
