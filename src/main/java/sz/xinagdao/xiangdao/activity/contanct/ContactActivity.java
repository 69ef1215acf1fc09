/*
 * Runs a survey form the user must fill in before contacting a landlord, then offers to dial the
 * landlord. Drop-down answers keep their display text in a TextView and their chosen index in that
 * view's tag. Radio-style rows store their answer directly in faq5 (rental purpose) and faq7
 * (party size). tv_tijiao validates the answers in a fixed order, builds a map of faq1–faq9
 * strings and passes it to the presenter's submit_asq. subok then shows a toast and a dialog whose
 * call button opens the dialer with the "rentPhone" intent extra, and an analytics event is
 * logged.
 */
package sz.xinagdao.xiangdao.activity.contanct;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.view.dialog.CallDialog;
import sz.xinagdao.xiangdao.view.pick_3D.utils.CityParseHelper;
import sz.xinagdao.xiangdao.view.pop.PopHouseMsg;

public class ContactActivity extends MVPBaseActivity<ContentContract2.View, ContactPresenter> implements ContentContract2.View {

    TextView tvAddrNote;
    TextView tvAgeNote;
    TextView tv_ship;
    TextView tv_age;
    TextView tv_sex;
    TextView tv_time;
    EditText ed_reaen;
    TextView tv_education;
    EditText ed_num;
    LinearLayout ll_big_ship;
    NestedScrollView ns;
    TextView ed_addr2;

    List<LinearLayout> lls;
    List<LinearLayout> ll_reaens;
    List<ImageView> imgs;
    List<ImageView> iv_reaens;


    PopHouseMsg popHouseMsg;

    /**
     * Answers sent as request parameters. The int fields hold picker indexes or the party-size
     * tab. faq4 is the residence text. faq5 is the purpose: "1" to "5" for a fixed option, or "5-"
     * followed by the typed text.
     */
    int faq1, faq2, faq3, faq6, faq7, faq8, faq9;
    String faq4, faq5;
    CityParseHelper parseHelper;
    CallDialog callDialog;
    String phone;

    /**
     * The party-size tab, 1-based, where 0 means none chosen. selectTab always sets faq7 to the
     * same value.
     */
    private int select = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_owner;
    }

    @Override
    public void initView() {
        initActionBar("信息调查表", 0, null);
        // Tags start at 0 so the (int) getTag() casts in tv_tijiao never unbox null. A tag of 0
        // means nothing has been picked.
        tv_ship.setTag(0);
        tv_age.setTag(0);
        tv_sex.setTag(0);
        tv_time.setTag(0);
        ed_reaen.setTag(0);
        tv_education.setTag(0);
        popHouseMsg = new PopHouseMsg(null, this) {
            @Override
            public void backType(String s, int i, int type) {
                if (type == 1) {
                    tv_ship.setText(s);
                    tv_ship.setTag(i);
                } else if (type == 2) {
                    tv_age.setText(s);
                    tv_age.setTag(i);
                } else if (type == 3) {
                    tv_sex.setText(s);
                    tv_sex.setTag(i);
                } else if (type == 4) {
                    tv_time.setText(s);
                    tv_time.setTag(i);
                } else if (type == 6) {
                    tv_education.setText(s);
                    tv_education.setTag(i);
                }
            }

            @Override
            public void clear() {

            }
        };

        ed_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing a count selects the third party-size option. The length check matters
                // because selectTab(0) and selectTab(1) clear this box, and that empty change must
                // not re-select tab 3.
                if (s.length() > 0 && select != 3) {
                    selectTab(2);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ed_reaen.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // selectResensTab(4) runs first because it sets faq5 to "5"; the next line then
                // overwrites it with the text. For example, typing "work" gives "5-work". Emptying
                // the box leaves a bare "5", which submit rejects.
                if (s.length() > 0) {
                    selectResensTab(4);
                    faq5 = "5-" + s.toString();
                } else {
                    faq5 = "5";
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     * Every picker is anchored under tv_age. Only the type set beforehand changes the options
     * shown and the field backType updates.
     */
    public void ll_age() {
        popHouseMsg.setType(2);
        popHouseMsg.showDown(tv_age);
    }

    public void ll_sex() {
        popHouseMsg.setType(3);
        popHouseMsg.showDown(tv_age);
    }

    public void ll_education() {
        popHouseMsg.setType(6);
        popHouseMsg.showDown(tv_age);
    }

    public void ll_time() {
        popHouseMsg.setType(4);
        popHouseMsg.showDown(tv_age);
    }

    public void ll_ship() {
        popHouseMsg.setType(1);
        popHouseMsg.showDown(tv_age);
    }

    /**
     * Users with no stored userId are sent to login. Each check below shows a toast and returns at
     * the first failure, so nothing is sent until every required answer passes.
     */
    public void tv_tijiao() {
        SharedPreferencesUtil util = SharedPreferencesUtil.getSpUtil();
        if (util.getInt("userId", 0) == 0) {
            showLogin();
            return;
        }

        if (TextUtils.isEmpty(tv_age.getText().toString())) {
            showToast("请选择年龄段");
            return;
        }
        faq1 = (int) tv_age.getTag();
        if (TextUtils.isEmpty(tv_sex.getText().toString())) {
            showToast("请选择性别");
            return;
        }
        faq2 = (int) tv_sex.getTag();
        // Education is optional: an unpicked value stays 0 and is left out of the map below.
        faq3 = (int) tv_education.getTag();

        faq4 = ed_addr2.getText().toString();
        if (TextUtils.isEmpty(faq4)) {
            showToast("请输入常住地");
            return;
        }
        // Rejects a purpose that was never chosen (null), and a bare "5", which means the custom
        // option has no text.
        if (TextUtils.isEmpty(faq5) || faq5.equals("5") || faq5.equals("5-")) {
            showToast("请选择或输入租房目的");
            return;
        }
        if (TextUtils.isEmpty(tv_time.getText().toString())) {
            showToast("请选择租房时长");
            return;
        }
        faq6 = (int) tv_time.getTag();
        if (faq7 == 0) {
            showToast("请选择或输入您的出行人数");
            return;
        }
        // Tab 3 means a group, so a typed count is required and must be above 2. For example, "4"
        // passes and "2" is rejected.
        if (faq7 == 3) {
            String str = ed_num.getText().toString();
            if (TextUtils.isEmpty(str)) {
                showToast("请输入多人同行的人数");
                return;
            }
            faq8 = Integer.parseInt(str);
            if (faq8 <= 2) {
                showToast("多人同行的人数应该大于2");
                return;
            }
        }
        faq9 = (int) tv_ship.getTag();
        // The relationship is required only for tabs 2 and 3. These are the tabs for which
        // selectTab shows ll_big_ship.
        if (faq7 >= 2) {
            if (TextUtils.isEmpty(tv_ship.getText().toString())) {
                showToast("请选择您与居住人的关系");
                return;
            }
        }


        Map<String, String> maps = new HashMap<>();
        maps.put("faq1", String.valueOf(faq1));
        maps.put("faq2", String.valueOf(faq2));
        // Optional answers still at 0 are left out rather than sent as "0". faq8 is sent only for
        // group trips.
        if (faq3 != 0) {
            maps.put("faq3", String.valueOf(faq3));
        }
        maps.put("faq4", String.valueOf(faq4));
        maps.put("faq5", String.valueOf(faq5));
        maps.put("faq6", String.valueOf(faq6));
        maps.put("faq7", String.valueOf(faq7));
        if (faq7 == 3) {
            maps.put("faq8", String.valueOf(faq8));
        }
        if (faq9 != 0) {
            maps.put("faq9", String.valueOf(faq9));
        }

        mPresenter.submit_asq(maps);
    }

    @Override
    public void subok() {
        showToast("提交成功");
        showFaqDialog();

    }

    /**
     * Maps the row id to an index from 0 to 2. An unknown id returns without changing the
     * selection.
     */
    public void llsClick(View view) {
        int position = 0;
        switch (view.getId()) {
            case R.id.ll_1:
                position = 0;
                break;
            case R.id.ll_2:
                position = 1;
                break;
            case R.id.ll_3:
                position = 2;
                break;
            default:
                return;
        }
        selectTab(position);
    }

    public void llreaensClick(View view) {
        int position = 0;
        switch (view.getId()) {
            case R.id.ll_reaen_1:
                position = 0;
                break;
            case R.id.ll_reaen_2:
                position = 1;
                break;
            case R.id.ll_reaen_3:
                position = 2;
                break;
            case R.id.ll_reaen_4:
                position = 3;
                break;
            case R.id.ll_reaen_5:
                position = 4;
                break;
            default:
                return;
        }
        selectResensTab(position);
    }

    private void selectTab(int position) {
        // select is 1-based, so position 1 gives select and faq7 the value 2. The count box is
        // cleared unless the third option is chosen, and the relationship row is hidden only for
        // the first option.
        select = position + 1;
        faq7 = select;
        for (ImageView img : imgs) {
            img.setImageResource(R.drawable.yuan);
        }
        imgs.get(position).setImageResource(R.drawable.yuan_select);
        if (position != 2) {
            ed_num.setText("");
        }

        if (position != 0) {
            ll_big_ship.setVisibility(View.VISIBLE);
        } else {
            ll_big_ship.setVisibility(View.GONE);
        }
    }

    private void selectResensTab(int position) {
        for (ImageView img : iv_reaens) {
            img.setImageResource(R.drawable.yuan);
        }
        iv_reaens.get(position).setImageResource(R.drawable.yuan_select);
        // Overwrites any typed purpose: picking position 0 after typing sets faq5 to "1".
        faq5 = String.valueOf(position + 1);
    }

    public void showFaqDialog() {
        // One dialog is created and reused. Its texts and buttons are set after show(), each time
        // it opens.
        if (callDialog == null) {
            callDialog = new CallDialog(ContactActivity.this);
        }
        callDialog.show();
        callDialog.tv_title.setVisibility(View.GONE);
        callDialog.setName("你已经成功提交“信息调查表” 可以联系房东啦");
        callDialog.tv_left.setText("取消");
        callDialog.tv_right.setText("呼叫");

        callDialog.tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callDialog.dismiss();
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call. Without the extra, a toast is shown and the activity stays open.
                String phone = getIntent().getStringExtra("rentPhone");
                if (phone == null) {
                    showToast("未获取到房东电话");
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri uri = Uri.parse("tel:" + phone);
                intent.setData(uri);
                startActivity(intent);
                finish();
            }
        });
        callDialog.tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callDialog.dismiss();
                finish();
            }
        });
        // The event is logged as soon as the dialog appears, whether or not the user dials.
        setMobClikeMsg();
    }

    private void setMobClikeMsg() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "信息调查表");
        map.put("where", "信息调查表拨打电话");
        // Records an analytics event "hotle_click" whose endDate is the current time formatted by
        // CommonUtil.getTime.
        map.put("endDate", CommonUtil.getTime(System.currentTimeMillis()));
        MobclickAgent.onEventObject(this, "hotle_click", map);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing is dismissed so its window is not left attached to the destroyed
        // activity.
        if (callDialog != null) {
            if (callDialog.isShowing()) {
                callDialog.dismiss();
                callDialog = null;
            }
        }
    }

    @Override
    public String getTitleText() {
        // Returns null. The screen title is set instead by the initActionBar call in initView.
        return null;
    }
}
