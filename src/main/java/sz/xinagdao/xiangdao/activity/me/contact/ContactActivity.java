/*
 * This screen manages the user's contacts. It asks the presenter for the contact list and shows it
 * in a RecyclerView, and the user can add, edit or delete an entry through an inline form. When
 * opened for selection, it also lets the user tick entries and hand them back to the caller.
 * Presenter results come back through the ContactContract.View callbacks, and each callback after
 * a change reloads the list. The type field records which mode the form and action bar are in, and
 * the shared listener reads it to decide what the right action-bar button does. The visibility of
 * the form (ll_add) and the empty-list prompt (ll_to_add) is switched by hand on each path.
 */
package sz.xinagdao.xiangdao.activity.me.contact;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.adapter.ContactAdapter;
import sz.xinagdao.xiangdao.model.Contact;
import sz.xinagdao.xiangdao.model.Msg;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.RxBus;
import sz.xinagdao.xiangdao.view.dialog.ConfrimDialog;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;

public class ContactActivity extends MVPBaseActivity<ContactContract.View, ContactPresenter>
        implements ContactContract.View {

    /**
     * These view fields are filled by ContactActivity$$ViewBinder from the layout, so they are
     * null until binding.
     */
    EditText ed_name,ed_id;
    RecyclerView rv;
    LinearLayout ll_yes, ll_to_add, ll_add;
    ImageView iv_sex_1, iv_sex_2;


    /**
     * data is the list last delivered by backContacts, even when that list was null or empty.
     * tv_yes returns this whole list, with each entry carrying its select flag.
     */
    List<Contact> data;
    /**
     * datas holds the contacts the caller passed under "datas" in selection mode. It is only used
     * to pre-tick rows with matching ids in backContacts.
     */
    List<Contact> datas;
    private boolean is_select = false;
    // 1: after delete/update, 2: editing a contact, 3: contact list shown
    private int type = 0;
    /**
     * id is the id of the contact last opened for editing. tv_save uses it for the update request,
     * and delContactOk sends it in the del_contact message.
     */
    private int id;
    ContactAdapter contactAdapter;
    /**
     * initView overwrites this default with the intent extra, which can be null. Only the value
     * "10" switches on the selection limit.
     */
    private String reserveType = " ";
    // 0: not chosen, 1: male, 2: female
    int sex = 0;

    private ConfrimDialog confrimDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_msg;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    /**
     * This listener is passed to every initActionBar call here. With type 2 (editing), ll_right
     * asks to delete the contact. With type 1 or 3, it opens the add form. With type 0 it does
     * nothing.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_left:
                    onBackPressed();
                    break;
                case R.id.ll_right:
                    if (type == 2) {
                        showDelDialog(id);
                    } else if (type == 3 || type == 1) {
                        ll_to_add.setVisibility(View.GONE);
                        ll_add.setVisibility(View.VISIBLE);
                        initActionBar("\u6dfb\u52a0\u51fa\u884c\u4eba", "", listener);
                    }
                    break;
            }
        }
    };
    /**
     * num is the maximum number of contacts that may be ticked; it comes from the intent and
     * defaults to 1. It is enforced only when reserveType is "10".
     */
    int num ;
    @Override
    public void initView() {
        initActionBar("\u9009\u62e9\u51fa\u884c\u4eba", "", listener);
        // getStringExtra returns null when the caller omits the extra, which is why the limit
        // check tests reserveType for null first.
        reserveType = getIntent().getStringExtra("reserveType");
        is_select = getIntent().getBooleanExtra("is_select", false);
        num = getIntent().getIntExtra("num",1);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The list request starts before datas is read below. Its result is delivered on the main
        // thread, after initView returns, so datas is already set when backContacts merges the
        // selections.
        mPresenter.user_contact_list();
        // Outside selection mode the confirm bar is hidden, and tv_yes ignores calls.
        if (!is_select) {
            ll_yes.setVisibility(View.GONE);
        } else {
            datas = (List<Contact>) getIntent().getSerializableExtra("datas");
        }


        // the second-to-last digit of the ID number gives the gender: even is female, odd is male
        ed_id.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher only acts on text that CommonUtil.isIDCard accepts. It then takes
                // the second-to-last character. For example, an ID ending in "...1234" gives "3",
                // which is odd, so tv_sex_1 is chosen.
                if(s != null){
                    if(CommonUtil.isIDCard(s.toString())){
                        String idCard = s.toString();
                        LogUtil.d("","s = "+s.toString());
                        String str = idCard.substring(idCard.length()-2,idCard.length()-1);

                        if (Integer.parseInt(str)%2==0){
                            tv_sex_2();
                        }else{
                            tv_sex_1();
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Records the chosen sex and swaps the two radio images. It is called from a click on
     * ll_sex_1, from the ID watcher and from the edit prefill; tv_sex_2 mirrors it.
     */
    public void tv_sex_1() {
        sex = 1;
        iv_sex_1.setImageResource(R.drawable.yuan_select);
        iv_sex_2.setImageResource(R.drawable.yuan);
    }

    public void tv_sex_2() {
        sex = 2;
        iv_sex_1.setImageResource(R.drawable.yuan);
        iv_sex_2.setImageResource(R.drawable.yuan_select);
    }

    /**
     * Shows the add form and resets the sex choice and both images, so tv_save asks for a new
     * choice. The name and ID fields and the type field are left unchanged.
     */
    public void ll_to_add() {
        ll_to_add.setVisibility(View.GONE);
        ll_add.setVisibility(View.VISIBLE);
        initActionBar("\u6dfb\u52a0\u51fa\u884c\u4eba", "", listener);
        sex =0;
        iv_sex_1.setImageResource(R.drawable.yuan);
        iv_sex_2.setImageResource(R.drawable.yuan);
    }


    /**
     * Checks the input in a fixed order: sex, name, ID present, ID format, then age. The first
     * failure shows a toast and stops. Otherwise it builds the request map and calls update when
     * type is 2, or add in every other case.
     */
    public void tv_save() {
        String name = ed_name.getText().toString();
        if (sex == 0){
            showToast("\u8bf7\u9009\u62e9\u6027\u522b");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            showToast("\u8bf7\u8f93\u5165\u59d3\u540d");
            return;
        }
        String identityNo = ed_id.getText().toString();
        if (TextUtils.isEmpty(identityNo)) {
            showToast("\u8bf7\u8f93\u5165\u8eab\u4efd\u8bc1\u53f7");
            return;
        }
        if(!CommonUtil.isIDCard(identityNo)){
            showToast("\u8eab\u4efd\u8bc1\u53f7\u683c\u5f0f\u4e0d\u6b63\u786e");
            return;
        }
        // The value CommonUtil.getYear computes from the ID and the current time must be above 2.
        // An ID that yields 2 or less is rejected.
        if(CommonUtil.getYear(identityNo,System.currentTimeMillis())<=2){
            showToast("\u5e74\u9f842\u5c81\u4ee5\u4e0b\u7684\u5a74\u5e7c\u513f\u4e0d\u9700\u8981\u6dfb\u52a0");
            return;
        }
        Map<String, String> map = new HashMap<>();

        // The server receives one of two fixed strings rather than the number. backEdit maps the
        // first of these strings back to tv_sex_1.
        map.put("sex", sex==1?"\u7537":"\u5973");
        map.put("username", name);
        map.put("identityNo", identityNo);


        // The progress dialog is shown before either request, and the presenter dismisses it on
        // both the success and the error path.
        mPresenter.showProDialog();
        if (type == 2) {
            map.put("id", String.valueOf(id));
            mPresenter.update_contact(map);
        } else {
            mPresenter.add_contact(map);
        }

    }

    /**
     * A non-empty list switches to list mode (type 3), builds a fresh adapter, and copies the tick
     * state from the caller's datas. A null or empty list only hides the form and shows the add
     * prompt, leaving type, the adapter and the rows already shown untouched.
     */
    @Override
    public void backContacts(List<Contact> data) {
        this.data = data;
        if (data != null && data.size() != 0) {
            if (datas != null) {
                // A row is ticked only when the caller's copy with the same id was itself
                // selected. For example, a datas entry {id 5, selected} ticks the loaded row with
                // id 5. The nested scan costs datas size times data size.
                for (Contact contact1 : datas) {
                    for (Contact contact : data) {
                        if (contact.getId() == contact1.getId() && contact1.isSelect()) {
                            contact.setSelect(true);
                        }
                    }
                }
            }
            ll_add.setVisibility(View.GONE);
            ll_to_add.setVisibility(View.GONE);
            type = 3;
            initActionBar("\u9009\u62e9\u51fa\u884c\u4eba", "", listener);

            // backEdit is the adapter's hook for editing a row. It fills the form from that
            // contact, sets type 2 and stores the contact's id, so tv_save updates instead of
            // adding and the right button offers delete.
            contactAdapter = new ContactAdapter(this, data, is_select) {
                @Override
                public void backEdit(Contact contact) {
                    ll_add.setVisibility(View.VISIBLE);
                    ed_name.setText(contact.getUsername());
                    ed_id.setText(contact.getIdentityNo());
                    String sex = contact.getSex();
                    if (TextUtils.isEmpty(sex)) {
                        // An empty sex only resets the field. The two images keep whatever state
                        // they had before.
                        ContactActivity.this.sex =0;
                    } else {
                        if (sex.equals("\u7537")) {
                            tv_sex_1();
                        } else {
                            tv_sex_2();
                        }
                    }
                    type = 2;
                    id = contact.getId();
                    initActionBar("\u7f16\u8f91\u51fa\u884c\u4eba", "\u5220\u9664", listener);
                }
            };
            rv.setAdapter(contactAdapter);



            // Tapping a ticked row unticks it even outside selection mode. Ticking requires an ID
            // number and happens only when is_select is set. With reserveType "10" a new tick is
            // refused once num rows are already ticked; for example, with num 2 and two rows
            // ticked, a third is blocked.
            contactAdapter.setOnItemClickListener(new OnItemClickListener<Contact>() {
                @Override
                public void onItemClick(Contact c, int position) {
                    LogUtil.d("", "item select = " + c.isSelect());
                    if (c.isSelect()) {
                        c.setSelect(false);
                        contactAdapter.notifyDataSetChanged();
                        return;
                    }
                    if (!c.isSelect()) {
                        if(TextUtils.isEmpty(c.getIdentityNo())){
                            showToast("\u8bf7\u5148\u5b8c\u5584\u7528\u6237\u8eab\u4efd\u8bc1\u4fe1\u606f");
                            return;
                        }
                    }
                    if (is_select) {
                        int i = 0;
                        for (Contact contact : data) {
                            if (contact.isSelect()) {
                                i++;
                            }
                        }
                        if ( reserveType != null&&reserveType.equals("10")) {
                            if(i>=num && !c.isSelect()){
                                showToast("\u6700\u591a\u9009\u62e9"+num+"\u4e2a\u51fa\u884c\u4eba");
                                return;
                            }
                        }
                        c.setSelect(!c.isSelect());
                        LogUtil.d("", "item select 2 = " + c.isSelect());
                        contactAdapter.notifyDataSetChanged();
                    }
                }
            });

        } else {
            ll_add.setVisibility(View.GONE);
            ll_to_add.setVisibility(View.VISIBLE);
        }
    }

    /**
     * After a delete, this clears the form fields, puts the action bar back in list mode, reloads
     * the list, and posts del_contact with the deleted id on RxBus. The reload's backContacts
     * hides the form on both of its branches.
     */
    @Override
    public void delContactOk() {
        type = 1;
        ed_name.setText("");
        ed_id.setText("");

        initActionBar("\u9009\u62e9\u51fa\u884c\u4eba", "", listener);

        mPresenter.user_contact_list();
        RxBus.get().post(new Msg("del_contact", id));
    }

    /**
     * Same reset as after a delete, but without a bus message. Type 1 keeps the right button on
     * "add" until the reload sets type 3.
     */
    @Override
    public void updataContactOk() {
        type = 1;
        ed_name.setText("");
        ed_id.setText("");
        initActionBar("\u9009\u62e9\u51fa\u884c\u4eba", "", listener);

        mPresenter.user_contact_list();
    }

    /**
     * Hides the form and the prompt itself, and shows the progress dialog again for the reload;
     * the list callback closes it. type changes only if the reloaded list has rows.
     */
    @Override
    public void addContactOk() {
        ed_name.setText("");
        ed_id.setText("");
        ll_add.setVisibility(View.GONE);
        ll_to_add.setVisibility(View.GONE);

        mPresenter.showProDialog();
        mPresenter.user_contact_list();
        RxBus.get().post(new Msg("add_contact"));
    }

    /**
     * Returns the full loaded list, ticked and unticked entries alike, under "selets" with
     * RESULT_OK. Nothing happens outside selection mode or before any list has arrived. An empty
     * list only shows a toast.
     */
    public void tv_yes() {
        if (is_select) {
            if (data != null) {
                if (data.size() > 0) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("selets", (Serializable) data);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    showToast("\u8bf7\u9009\u62e9\u51fa\u884c\u4eba");
                }
            }

        }
    }

    /**
     * Back first closes an open form and shows either the list or the add prompt, depending on
     * whether rows are loaded. Only when the form is already hidden does it leave the screen. The
     * ll_left button also routes here.
     */
    @Override
    public void onBackPressed() {
        if (ll_add.getVisibility() == View.VISIBLE) {
            ll_add.setVisibility(View.GONE);
            initActionBar("\u9009\u62e9\u51fa\u884c\u4eba", "", listener);
            if (contactAdapter != null && data!=null&& data.size()>0) {
                ll_to_add.setVisibility(View.GONE);
            } else {
                ll_to_add.setVisibility(View.VISIBLE);
            }
            ed_name.setText("");
            ed_id.setText("");
        } else {
            super.onBackPressed();
        }
    }


    /**
     * The id is taken as a parameter, so the confirm callback deletes the contact that was current
     * when the dialog opened.
     */
    private void showDelDialog(final int id) {
        confrimDialog = new ConfrimDialog(this){
            @Override
            public void clickYes() {
                mPresenter.showProDialog();
                mPresenter.delete_contact(id);
            }
        };

        confrimDialog.show();
        confrimDialog.setContent("\u786e\u5b9a\u8981\u5220\u9664\u5f53\u524d\u51fa\u884c\u4eba\uff1f");
    }

}
