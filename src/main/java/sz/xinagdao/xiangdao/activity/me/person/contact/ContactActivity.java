/*
 * Lets the user enter an emergency contact's name, relationship and phone number, and returns them
 * to the calling screen as one comma-joined string. initView prefills the fields when the
 * launching intent carries a "contact" extra in that same form. A click on ll_right checks the
 * fields in order and, if all pass, sets RESULT_OK with the joined value and closes the screen;
 * ll_left only closes it.
 */
package sz.xinagdao.xiangdao.activity.me.person.contact;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.CommonUtil;

public class ContactActivity extends MVPBaseActivity<ContactContract.View, ContactPresenter>implements ContactContract.View  {

    EditText edName;
    EditText edShip;
    EditText edPhone;

    @Override
    public void initView() {

        initActionBar("添加紧急联系人", "保存", listener);

        // The extra is used only if splitting on commas gives exactly three parts, as in "A,B,C";
        // a value containing an extra comma gives four parts, so nothing is prefilled.
        String contact = getIntent().getStringExtra("contact");
        if(!TextUtils.isEmpty(contact)){
            String[] con = contact.split(",");
            if(con.length == 3){
                edName.setText(con[0]);
                // Moves the cursor to the end of the prefilled name.
                edName.setSelection(edName.getText().length());
                edShip.setText(con[1]);
                edPhone.setText(con[2]);
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    /**
     * Handles both action bar clicks, told apart by view id.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_left:
                    finish();
                    break;

                case R.id.ll_right:
                    // The checks stop at the first failure and show a toast: name, relationship
                    // and phone must each be non-empty, and the phone must then pass
                    // CommonUtil.isMobileNO.
                    String name = edName.getText().toString();
                    if(TextUtils.isEmpty(name)){
                        showToast("请输入姓名");
                        return;
                    }
                    String ship = edShip.getText().toString();
                    if(TextUtils.isEmpty(ship)){
                        showToast("请输入与您的关系");
                        return;
                    }
                    String phone = edPhone.getText().toString();
                    if(TextUtils.isEmpty(phone)){
                        showToast("请输入手机号");
                        return;
                    }
                    if(!CommonUtil.isMobileNO(phone)){
                        showToast("手机号格式错误");
                        return;
                    }

                    // toString joins the values with commas, the same form initView splits, so a
                    // returned value can be passed back in as the extra for editing. A comma
                    // inside any field breaks that round trip.
                    Contact contact = new Contact(name, ship, phone);

                    Intent intent = new Intent();
                    intent.putExtra("contact", contact.toString());
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }
        }
    };

    /**
     * Holds the three entered values only to build the result string.
     */
    class Contact{
        String name;
        String ship;
        String phone;

        public Contact(String name, String ship, String phone) {
            this.name = name;
            this.ship = ship;
            this.phone = phone;
        }

        @Override
        public String toString() {
            return name + "," + ship + "," + phone;
        }
    }




}
