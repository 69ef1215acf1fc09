/*
 * Drives a four-step listing publish screen: initView builds four BlockView rows with ids 1 to 4
 * in ll_add_qu, mirrors them into blockViews, and asks the presenter for the house's details.
 * backDetail then colours each row and the submit button from which of the village name, title,
 * certification images and rent phone are present. Tapping a row opens its editor screen for a
 * result, and onActivityResult refetches details with any new house id. RxBus messages report
 * upload progress on the second row. Submitting requires all four fields, confirms in a dialog,
 * and on success offers a return to MainActivity.
 */
package sz.xinagdao.xiangdao.activity.me.houseowner.publish;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.MainActivity;
import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.me.houseowner.certificate.CertificateActivity;
import sz.xinagdao.xiangdao.activity.me.houseowner.publish.address.AddreesActivity;
import sz.xinagdao.xiangdao.activity.me.houseowner.publish.free.contact.ContactActivity;
import sz.xinagdao.xiangdao.activity.me.houseowner.publish.free.housemsg.ActivityHouseMsg;
import sz.xinagdao.xiangdao.model.Detail;
import sz.xinagdao.xiangdao.model.Msg;
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.model.Zhen;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.RxBus;
import sz.xinagdao.xiangdao.view.DividerView;
import sz.xinagdao.xiangdao.view.dialog.CallDialog;
import sz.xinagdao.xiangdao.view.dialog.SubmitOkDialog;

public class PubulishNewActiviy extends MVPBaseActivity<PublishContract.View, PublishPresenter> implements PublishContract.View {
    /**
     * Holds the four BlockViews; code indexes child 1 as the house-info row.
     */
    LinearLayout ll_add_qu;
    /**
     * Listing kind 1 to 4, read from the intent and overwritten by a nonzero type from the server
     * detail; forwarded to every editor screen.
     */
    private int type = 1;
    TextView tv_submit;

    /**
     * Latest detail from backDetail; null until a detail arrives, and passed to editor screens
     * even when null.
     */
    Detail.JsonBean detail;
    private CallDialog caoFuckDiaolog;
    private SubmitOkDialog submitOkDialog;
    /**
     * 0 means no house id yet; rows 3 and 4 refuse to open until an editor returns a nonzero id.
     */
    private int houseId;
    /**
     * Same BlockViews as ll_add_qu's children, in order, so index i is the row with id i+1.
     */
    List<BlockView> blockViews = new ArrayList<>();
    /**
     * Kept so onDestroy can dispose the bus subscription.
     */
    Disposable initRxBus;

    private void initRxBus() {
        // All three message kinds act on child 1, the house-info row: "pro" feeds bizId to its
        // progress bar, "upload_ok" marks it set and refetches details, "upload_fail" hides the
        // bar and shows a failure label.
        initRxBus = RxBus.get().toObservable(Msg.class).subscribe(new Consumer<Msg>() {
            @Override
            public void accept(Msg msg) throws Exception {
                if (msg != null) {
                    if (msg.getMsg().equals("pro")) {
                        BlockView childAt = (BlockView) ll_add_qu.getChildAt(1);
                        LogUtil.d("", "msg.getBizId = " + msg.getBizId());
                        childAt.setPro(msg.getBizId());
                    } else if (msg.getMsg().equals("upload_ok")) {
                        BlockView childAt = (BlockView) ll_add_qu.getChildAt(1);
                        childAt.setRedShow();
                        mPresenter.idleEditorDetail(String.valueOf(houseId));
                    } else if (msg.getMsg().equals("upload_fail")) {
                        BlockView childAt = (BlockView) ll_add_qu.getChildAt(1);
                        childAt.setFail();
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops bus callbacks from touching this activity's views after it is destroyed.
        if (initRxBus != null) {
            initRxBus.dispose();
        }
    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_OK, unlike the action-bar back arrow, which does so only
        // while submit is visible.
        setResult(RESULT_OK);
        super.onBackPressed();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_new_publish;
    }

    @Override
    public void initView() {
        initRxBus();
        // Defaults to 1 when the caller passes no type; a value outside 1 to 4 sets no title here.
        type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            initActionBar("发布可入住房源", "", listener);
        } else if (type == 2) {
            initActionBar("发布要装配房源", "", listener);
        } else if (type == 3) {
            initActionBar("发布乡村院子", "", listener);
        } else if (type == 4) {
            initActionBar("发布宅基地", "", listener);
        }
        houseId = getIntent().getIntExtra("houseId", 0);
        // Clearing first leaves the loop's four rows as the only children, which keeps each child
        // index equal to its row id minus one.
        ll_add_qu.removeAllViews();
        for (int i = 0; i < 4; i++) {
            BlockView view = new BlockView(this);
            // Goes to BlockView's own id field (1 to 4), which itemClick routes on.
            view.setId((i + 1));
            if (i == 0) {
                view.setShow("房源所在小区/乡村信息", "小区/乡村概况", "您的房源所在小区/乡村位置");
                // Row one starts as set and row two as the next step; backDetail recolours all
                // rows once details arrive.
                view.setRedShow();
            } else if (i == 1) {
                view.setShow("房源信息", "房源信息", "房源的基本信息、价格、介绍");
                view.setBlackShow();
            } else if (i == 2) {
                view.setShow("房源出租资质认证", "资质认证", "出租房源的资质认证");
            } else if (i == 3) {
                view.setShow("联系方式", "联系方式", "您的联系信息");
            }
            ll_add_qu.addView(view);
        }

        for (int i = 0; i < ll_add_qu.getChildCount(); i++) {
            BlockView view = (BlockView) ll_add_qu.getChildAt(i);
            blockViews.add(view);
        }
        // Runs even with houseId 0; backDetail handles a null detail by showing row one as the
        // next step and the rest as not set.
        mPresenter.idleEditorDetail(String.valueOf(houseId));
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the action-bar left button is handled; the result is OK only while submit is
            // visible, so a status-11 listing closes without it.
            if (v.getId() == R.id.ll_left) {
                if (tv_submit.getVisibility() == View.VISIBLE) {
                    setResult(RESULT_OK);
                }
                finish();
            }
        }
    };

    public void tv_submit() {
        // Same four-field rule backDetail uses to grey the button: village name, title,
        // certification images and rent phone must all be non-null before the confirm dialog
        // appears.
        if (detail == null) {
            showToast("请先完善信息再提交审核");
            return;
        } else {
            if (detail.getVillageName() == null || detail.getTitle() == null || detail.getCertificationImgs() == null || detail.getRentPhone() == null) {
                showToast("请先完善信息再提交审核");
                return;
            }
        }

        showCaoGaoDialog();
    }

    private void showCaoGaoDialog() {
        // A new dialog each call; the right button dismisses it and submits only the house id, and
        // backSubmitok is the callback that then shows the success dialog.
        caoFuckDiaolog = new CallDialog(this);
        caoFuckDiaolog.show();
        caoFuckDiaolog.setCaoGao();
        caoFuckDiaolog.tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                caoFuckDiaolog.dismiss();
            }
        });
        caoFuckDiaolog.tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                caoFuckDiaolog.dismiss();
                Map<String, String> map = new HashMap<>();
                map.put("houseId", String.valueOf(houseId));
                mPresenter.opt_submit_house(map);
            }
        });
    }

    private void showSubmitOk() {
        submitOkDialog = new SubmitOkDialog(this) {
            @Override
            public void backType(boolean type) {
                if (!type) {
                    setResult(RESULT_OK);
                    finish();
                    startActivity(MainActivity.class);
                }
            }
        };
        submitOkDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than OK are ignored, and an OK result is read as carrying data.
        if (resultCode == RESULT_OK) {
            // Request 1 comes from rows 1, 3 and 4; a nonzero returned id replaces houseId, e.g. 0
            // becomes 57 after a first save, before details are refetched.
            if (requestCode == 1) {
                int id = data.getIntExtra("id", 0);
                if (id != 0) {
                    houseId = id;
                }
                mPresenter.idleEditorDetail(String.valueOf(houseId));
            } else if (requestCode == 18) {
                boolean startService = data.getBooleanExtra("startService", false);
                // A started upload switches row two to its progress state (leixing 5, which blocks
                // reopening) and greys submit; bus messages then drive progress and the outcome.
                if (startService) {
                    BlockView childAt = (BlockView) ll_add_qu.getChildAt(1);
                    childAt.setRedShowUpLoading();
                    tv_submit.setBackgroundResource(R.drawable.bg_tag_gray);
                    tv_submit.setTextColor(Color.parseColor("#666666"));
                } else {
                    int id = data.getIntExtra("id", 0);
                    if (id != 0) {
                        houseId = id;
                    }
                    mPresenter.idleEditorDetail(String.valueOf(houseId));
                }
            }
        }
    }


    /**
     * One publish row inflated from item_publish_block; leixing records its display state (1 not
     * set, 2 next to fill, 3 set, 5 uploading) and gates clicks on row two.
     */
    class BlockView extends LinearLayout {
        private Context context;
        int leixing = 1;
        private int id;
        DividerView dividerView;
        TextView tv_name;
        TextView tv_note;
        TextView tv_set;
        TextView tv_bigName;
        View line_red;
        LinearLayout ll_item;
        ImageView iv;

        ProgressBar pb;


        public BlockView(Context context) {
            super(context);
            this.context = context;
            inflate(context, R.layout.item_publish_block, this);
            dividerView = (DividerView) findViewById(R.id.dividerView);
            tv_name = (TextView) findViewById(R.id.tv_name);
            tv_note = (TextView) findViewById(R.id.tv_note);
            tv_set = (TextView) findViewById(R.id.tv_set);
            tv_bigName = (TextView) findViewById(R.id.tv_bigName);
            line_red = findViewById(R.id.line_red);
            ll_item = (LinearLayout) findViewById(R.id.ll_item);
            iv = (ImageView) findViewById(R.id.iv);
            pb = (ProgressBar) findViewById(R.id.pb);
            // Every row starts in the not-set state until setShow and a colour method are applied.
            setSoftShow();
            ll_item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClick();
                }
            });
        }

        /**
         * Row 1 always opens; row 2 opens only in states 2 or 3; rows 3 and 4 need a nonzero
         * houseId. Each editor gets type, row id, houseId and the current detail.
         */
        private void itemClick() {
            if (id == 1) {
                Intent intent = new Intent(context, AddreesActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("type", type);
                intent.putExtra("houseId", houseId);
                Bundle bundle = new Bundle();
                bundle.putSerializable("detail", detail);
                intent.putExtras(bundle);
                PubulishNewActiviy.this.startActivityForResult(intent, 1);
            } else if (id == 2) {
                if (leixing == 1) {
                    showToast("请先填写小区/乡村信息");
                    return;
                } else if (leixing == 5) {
                    showToast("正在上传，请稍后查看");
                    return;
                }
                Intent intent = new Intent(context, ActivityHouseMsg.class);
                intent.putExtra("type", type);
                intent.putExtra("id", id);
                intent.putExtra("houseId", houseId);
                Bundle bundle = new Bundle();
                bundle.putSerializable("detail", detail);
                intent.putExtras(bundle);
                PubulishNewActiviy.this.startActivityForResult(intent, 18);
            }
            // This is a separate if, not else-if; for ids 1 and 2 neither of its branches matches,
            // so no second screen opens.
            if (id == 3) {
                if (houseId == 0) {
                    showToast("请先填写小区/乡村信息");
                    return;
                }
                Intent intent = new Intent(context, CertificateActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("id", id);
                intent.putExtra("houseId", houseId);
                Bundle bundle = new Bundle();
                bundle.putSerializable("detail", detail);
                intent.putExtras(bundle);
                PubulishNewActiviy.this.startActivityForResult(intent, 1);
            } else if (id == 4) {
                if (houseId == 0) {
                    showToast("请先填写小区/乡村信息");
                    return;
                }
                Intent intent = new Intent(context, ContactActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("id", id);
                intent.putExtra("houseId", houseId);
                Bundle bundle = new Bundle();
                bundle.putSerializable("detail", detail);
                intent.putExtras(bundle);
                PubulishNewActiviy.this.startActivityForResult(intent, 1);
            }
        }

        @Override
        public int getId() {
            return id;
        }

        @Override
        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            if (tv_name != null) {
                tv_name.setText(name);
            }
        }

        public void setNote(String name) {
            if (tv_note != null) {
                tv_note.setText(name);
            }
        }

        /**
         * Sets heading, name and note together; any view missing from the layout is skipped.
         */
        public void setShow(String bigname, String name, String note) {
            if (tv_name != null) {
                tv_name.setText(name);
            }
            if (tv_note != null) {
                tv_note.setText(note);
            }
            if (tv_bigName != null) {
                tv_bigName.setText(bigname);
            }
        }

        /**
         * State 1: grey texts, hidden progress bar and red line, grey marker; row two refuses
         * clicks in this state.
         */
        public void setSoftShow() {
            leixing = 1;
            pb.setVisibility(GONE);
            tv_set.setText("未设置");
            tv_bigName.setTextColor(Color.parseColor("#e0e0e0"));
            tv_name.setTextColor(Color.parseColor("#b8b8b8"));
            tv_note.setTextColor(Color.parseColor("#e0e0e0"));
            tv_set.setTextColor(Color.parseColor("#e0e0e0"));
            dividerView.setVisibility(VISIBLE);
            dividerView.setBgColor(Color.parseColor("#e0e0e0"));
            line_red.setVisibility(GONE);
            iv.setImageResource(R.drawable.bg_gray_45_line);
            ll_item.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        /**
         * State 2: the next row to fill, with dark text, the "go set" label and a red-outlined
         * background.
         */
        public void setBlackShow() {
            leixing = 2;
            pb.setVisibility(GONE);
            tv_bigName.setTextColor(Color.parseColor("#333333"));
            tv_set.setText("去设置");
            tv_name.setTextColor(Color.parseColor("#222222"));
            tv_note.setTextColor(Color.parseColor("#666666"));
            tv_set.setTextColor(Color.parseColor("#333333"));
            dividerView.setVisibility(VISIBLE);
            line_red.setVisibility(GONE);
            dividerView.setBgColor(Color.parseColor("#333333"));
            iv.setImageResource(R.drawable.bg_red_45_line);
            ll_item.setBackgroundResource(R.drawable.bg_red_line);
        }

        /**
         * State 3: filled in; the divider gives way to the red line and the label reads as set.
         */
        public void setRedShow() {
            leixing = 3;
            pb.setVisibility(GONE);
            tv_bigName.setTextColor(Color.parseColor("#333333"));
            dividerView.setVisibility(GONE);
            line_red.setVisibility(VISIBLE);
            tv_name.setTextColor(Color.parseColor("#222222"));
            tv_note.setTextColor(Color.parseColor("#666666"));
            tv_set.setTextColor(Color.parseColor("#E24A4D"));
            iv.setImageResource(R.drawable.yaun_red);
            tv_set.setText("已设置");
            ll_item.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        /**
         * State 5: the state-3 look plus a visible progress bar and an uploading label; row two
         * refuses clicks.
         */
        public void setRedShowUpLoading() {
            leixing = 5;
            pb.setVisibility(VISIBLE);
            tv_bigName.setTextColor(Color.parseColor("#333333"));
            dividerView.setVisibility(GONE);
            line_red.setVisibility(VISIBLE);
            tv_name.setTextColor(Color.parseColor("#222222"));
            tv_note.setTextColor(Color.parseColor("#666666"));
            tv_set.setTextColor(Color.parseColor("#E24A4D"));
            iv.setImageResource(R.drawable.yaun_red);
            tv_set.setText("正在上传");
            ll_item.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        /**
         * Progress comes straight from the bus message's bizId and is measured against the bar's
         * max.
         */
        public void setPro(int p) {
            pb.setProgress(p);
        }

        /**
         * Hides the bar and shows a failure label without changing leixing.
         */
        public void setFail() {
            pb.setVisibility(GONE);
            tv_set.setText("上传失败");
            tv_set.setTextColor(Color.parseColor("#333333"));
        }
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void backQiniuToken(Token token) {

    }

    @Override
    public void backDetail(Detail.JsonBean detailMine) {
        // A null detail takes the final else: row one next to fill, all others not set.
        if (detailMine != null) {
            detail = detailMine;
            int type = detailMine.getType();
            // A type of 0 from the server keeps the one from the intent.
            if (type != 0) {
                this.type = type;
                if (type == 1) {
                    initActionBar("发布可入住房源", "", listener);
                } else if (type == 2) {
                    initActionBar("发布要装配房源", "", listener);
                } else if (type == 3) {
                    initActionBar("发布乡村院子", "", listener);
                } else if (type == 4) {
                    initActionBar("发布宅基地", "", listener);
                }
            }
            // Status 11 hides submit, and with it the OK result of the back arrow.
            if (detail.getStatus() == 11) {
                tv_submit.setVisibility(View.INVISIBLE);
            } else {
                tv_submit.setVisibility(View.VISIBLE);
            }
            // Rows unlock in a chain: without a village name only row one is next; with it but no
            // title, row two is next and rows three and four stay not set; with both, rows three
            // and four reflect their own fields.
            if (detail.getVillageName() != null) {
                blockViews.get(0).setRedShow();
                if (detail.getTitle() != null) {
                    blockViews.get(1).setRedShow();
                    if (detail.getCertificationImgs() != null) {
                        blockViews.get(2).setRedShow();
                    } else {
                        blockViews.get(2).setBlackShow();
                    }
                    if (detail.getRentPhone() != null) {
                        blockViews.get(3).setRedShow();
                    } else {
                        blockViews.get(3).setBlackShow();
                    }

                    // Village name and title are known non-null here, so only images and phone
                    // decide. Example: images null and phone set give row three next, row four
                    // set, and a grey submit button.
                    if (detail.getVillageName() == null || detail.getTitle() == null || detail.getCertificationImgs() == null || detail.getRentPhone() == null) {
                        tv_submit.setBackgroundResource(R.drawable.bg_tag_gray);
                        tv_submit.setTextColor(Color.parseColor("#666666"));
                    } else {
                        tv_submit.setBackgroundResource(R.drawable.bg_tag_pre);
                        tv_submit.setTextColor(Color.parseColor("#ffffff"));
                    }
                } else {
                    blockViews.get(1).setBlackShow();
                    blockViews.get(2).setSoftShow();
                    blockViews.get(3).setSoftShow();
                }
            } else {
                blockViews.get(0).setBlackShow();
                blockViews.get(1).setSoftShow();
                blockViews.get(2).setSoftShow();
                blockViews.get(3).setSoftShow();
            }
        } else {
            blockViews.get(0).setBlackShow();
            blockViews.get(1).setSoftShow();
            blockViews.get(2).setSoftShow();
            blockViews.get(3).setSoftShow();
        }
    }

    @Override
    public void backSubmitok() {
        showSubmitOk();
    }

    @Override
    public void backZhen(List<Zhen> datas) {

    }
}
