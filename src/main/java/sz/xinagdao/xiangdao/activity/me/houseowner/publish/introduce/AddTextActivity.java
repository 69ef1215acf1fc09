/*
 * Single-field text editor for the house-listing forms, configured by an integer "type" extra. The
 * type sets the action-bar title, hint, sample text and which views are visible, and a text
 * watcher keeps a character counter up to date. When the user confirms, tv_save checks the length
 * rules for the type and returns the content and type to the caller as a RESULT_OK result. An
 * empty field is always accepted.
 */
package sz.xinagdao.xiangdao.activity.me.houseowner.publish.introduce;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;

public class AddTextActivity extends MVPBaseActivity<NOContract.View/*自定义View接口*/, NoPresenter/*自定义presenter*/> {

    /**
     * @type 1:房源标题，2:房源介绍,3:周边区域,5:费用说明,
     */
    EditText ed;
    TextView tvNum;
    TextView tv_note;
    TextView tv_notice;
    TextView tv_shili;
    LinearLayout ll_note;

    /**
     * Set from the intent in initView and read again by the watcher and tv_save. The value 0 is
     * used when the extra is missing.
     */
    int type = 0;
    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_title;
    }

    /**
     * The constructor arguments are not used. Only onTextChanged has behavior.
     */
    class myTextWatcher implements TextWatcher{
        public myTextWatcher(EditText ed, int count) {
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Logs each edit. onTextChanged receives the text as it is after the change, so
            // s.length() is the current length.
            LogUtil.d("",";;onTextChanged  s:"+s+"start:"+start+"before:"+before+"count:"+count);
            // For example, typing a 12-character title with type 1 shows "12 / 5-50…". Types 1 and
            // 7 share the 5–50 range that tv_save enforces.
            if ( type == 1|| type == 7) {
                tvNum.setText(s.length() +" / 5-50个文字" );
            } else {
                // types 99, 4 and 6 show no counter
                if(type!=99&&type!=4&&type!=6) {
                    tvNum.setText(s.length() + " / 至少15个文字");
                }
            }
        }
        @Override
        public void afterTextChanged(Editable s) {
        }
    }
    @Override
    public void initView() {
        // A missing extra gives 0, which falls through to the final owner-introduction branch
        // below and to the 15–1000 length rule.
        type = getIntent().getIntExtra("type", 0);
        // Sets the initial counter to match the rule the watcher will show later. Types 99, 4 and
        // 6 get a blank counter because tv_save does not check their length.
        if (type == 1|| type == 7) {
            tvNum.setText("0 / 5-50个文字");
        } else {
            if(type==99||type==4||type==6) {
                tvNum.setText("");
            }else
                tvNum.setText("0 / 至少15个文字");
        }
        // Every branch attaches a watcher, so the counter updates for every type.
        if (type == 1) {
            this.ed.addTextChangedListener(new myTextWatcher(this.ed, 60));
        } else if (type == 2) {
            this.ed.addTextChangedListener(new myTextWatcher(this.ed, 60));
        } else if (type == 3) {
            this.ed.addTextChangedListener(new myTextWatcher(this.ed, 600));
        }else if (type == 7) {
            this.ed.addTextChangedListener(new myTextWatcher(this.ed, 60));
        }  else if (type == 8) {
            this.ed.addTextChangedListener(new myTextWatcher(this.ed, 600));
        } else {
           this.ed.addTextChangedListener(new myTextWatcher(this.ed, 600));
        }
        // The text is set after the watcher is attached, so the counter immediately reflects the
        // content passed in by the caller.
        ed.setText(getIntent().getStringExtra("content"));
        // Puts the cursor at the end of the prefilled text.
        ed.setSelection(ed.getText().length());
        if (type == 1) {
            initActionBar("房源标题", "确定", true, listener);
            this.ed.setHint("请为房源起一个有吸引力的名称");
            tv_note.setText("近免税城/海棠湾旅游度假区/靠近景区/交通方便");
        } else if (type == 2) {
            tv_notice.setVisibility(View.GONE);
            initActionBar("房源介绍", "确定", true, listener);
            this.ed.setHint("请为房源进行一个细致的介绍");
            tv_note.setText("房子两室一厅一卫一阳台，房间布局合理，精致装修，南北通透，阳台宽敞可看海景，无遮挡，" +
                    "私密好，两梯四户，停车场直达，宽带己入户，房间配有桌椅家具床品，厨具齐全且较好，可直接拎包入住！\n\n" +
                    "独栋小院，独门独户，房子两层半，共有四间房，两个洗手间，一个杂物间，一个大院子，有鱼" +
                    "溏和菜园。房后有个架空于小溪上的阳台特别适合喝茶洽谈。改建的空间很大，非常适合喜欢田园生活的人。 ");
        } else if (type == 3) {
            tv_notice.setVisibility(View.GONE);
            initActionBar("周边区域环境介绍", "确定", true, listener);
            tv_note.setText("本房位于：三亚市三亚湾中心地段，附近有最具海南特色的南开清真寺，" +
                    "接连南山寺、小洞天、鹿回头、世界森林公园等旅游胜地。\n" +
                    "交通方面：步行5分钟可到公交站台，公交车辆多，可到三亚各区，步行25分钟左右即到" +
                    "三亚湾椰梦长廊海边；距离高铁站10公里.\n" +
                    "小区/乡村环境：小区绿化率高，环境优美，泳池、篮球场等配套设施齐全，物业管理规范" +
                    "，24小时保安值班守候。\n" +
                    "综合：房子性价比高，美丽新海岸！");
        } else if (type == 4) {
            initActionBar("注意事项", "确定", true, listener);
            this.ed.setHint("如果该小区/乡村有需要注意的事项，麻烦您描述一下");
            tv_note.setText("本小区晚上10点半将关闭大门，防止外来人员的擅自进入，入住后需办理入门信息等资料......");
        } else if (type == 5) {
            initActionBar("费用说明", "确定", true, listener);
            this.ed.setHint("");
            ll_note.setVisibility(View.GONE);
        }else if (type == 6) {
            // A "status" extra of 4 picks a different title for this type. The title has no effect
            // on validation.
            if(getIntent().getIntExtra("status",0) == 4) {
                initActionBar("租赁须知", "确定", true, listener);
            }else {
                initActionBar("租房须知", "确定", true, listener);
            }
            this.ed.setHint("请为房源描述一些注意事项");
            ll_note.setVisibility(View.GONE);
        } else if (type == 7) {
            tv_notice.setVisibility(View.GONE);
            initActionBar("区域名称", "确定", true, listener);
            tv_note.setVisibility(View.GONE);

            this.ed.setHint("示例：海南省万宁市礼记镇-金泰南燕湾" );
        }else if (type == 8) {
            tv_notice.setVisibility(View.GONE);
            initActionBar("区域简介", "确定", true, listener);
        }else if (type == 99) {
            tv_notice.setVisibility(View.GONE);
            ll_note.setVisibility(View.GONE);
            // For type 99, a "status" extra of 1 makes the screen a fee description; any other
            // value makes it a payment-method screen.
            if(getIntent().getIntExtra("status",0) == 1) {
                initActionBar("费用说明", "确定", true, listener);

                this.ed.setHint("对物业费、水电费、其他费用说明");
            }else {
                initActionBar("付款方式", "确定", true, listener);

                this.ed.setHint("如何支付租金和押金" );
            }
        } else {
            tv_notice.setVisibility(View.GONE);
            initActionBar("房主或房屋代管理人介绍", "确定", true, listener);
            tv_note.setVisibility(View.GONE);
            tv_notice.setVisibility(View.GONE);
            tv_shili.setVisibility(View.GONE);
            this.ed.setHint("据数据表明，一个有吸引力的简介平均可以提升64%的浏览量哦");
            // The stored "notes" value is used only when the caller passed no content, so existing
            // text is never overwritten.
            String notes = SharedPreferencesUtil.getSpUtil().getString("notes", "");
            if (!TextUtils.isEmpty(notes) && TextUtils.isEmpty(this.ed.getText().toString())) {
                this.ed.setText(notes);
                this.ed.setSelection(ed.getText().length());
            }
        }
    }

    /**
     * Called from the action bar's confirm button. It either shows a toast and keeps the screen
     * open, or returns the text and finishes.
     */
    public void tv_save() {
        // Empty input skips all checks and returns an empty string, which lets the user clear a
        // field.
        if(TextUtils.isEmpty(ed.getText().toString())){
            CommonUtil.hideSoftInput(this, ed);
            Intent intent = new Intent();
            intent.putExtra("content", ed.getText().toString());
            intent.putExtra("type", type);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
            // Types 4, 99 and 6 have no length rules and go straight to the return step.
            if (type != 4 && type !=99&&type!=6) {
                if (ed.getText() != null) {
                    if (type == 1||type == 7) {
                        // Length is counted in chars. With type 7, four characters are rejected
                        // and five are accepted.
                        if (ed.getText().length() < 5) {
                            showToast("名称最少输入5个文字" );
                            return;
                        }
                    }

                    if ( type == 1||type == 7) {
                        // A 51-character title for type 1 or 7 is rejected here.
                        if (ed.getText().length() > 50) {
                            showToast("名称或标题最多可输入50个文字" );
                            return;
                        }
                    }

                    if (type != 1&&type != 7) {
                        // Every other type, including the default 0, needs at least 15 characters,
                        // so 14 are rejected.
                        if (ed.getText().length() < 15) {
                            showToast("需要输入15个以上的文字" );
                            return;
                        }
                    }

                    if (type != 1&&type != 7) {
                        // The upper bound for non-title types is 1000 characters, so 1001 are
                        // rejected.
                        if (ed.getText().length() > 1000) {
                            showToast("文字不能超过1000个文字" );
                            return;
                        }
                    }
                }
            }

        // The keyboard is hidden before the activity finishes.
        CommonUtil.hideSoftInput(this, ed);

        Intent intent = new Intent();
        intent.putExtra("content", ed.getText().toString());
        intent.putExtra("type", type);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Handles the action-bar clicks registered through initActionBar. The left button finishes
     * without calling setResult, so the caller gets RESULT_CANCELED and no content.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_right:
                    tv_save();
                    break;
                case R.id.ll_left:
                    finish();
                    break;
            }
        }
    };

}
