/*
 * Shows a bottom comment-input popup over a DouActivity and hands all actions to a PopDouMsg. It
 * shares popDouMsg.imgs with a horizontal DiscussAdapter. The submit button looks active whenever
 * there is text or at least one image, and both the text watcher and the adapter's backClearImgs
 * callback recompute that state. Submit and add-image clicks call back into popDouMsg. Touching
 * view_ hides the keyboard and dismisses the popup, and show_ restores the focusability that this
 * removes.
 */
package sz.xinagdao.xiangdao.view.pop;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.adapter.DiscussAdapter;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.view.douyin.DouActivity;

public class PopInput extends PopupWindow {
    EditText ed_discuss;
    TextView tv_submit;
    ImageView iv_add;
    private DouActivity context;
    RecyclerView rv_img;
    /**
     * Holds the image strip adapter so that clear() can refresh it.
     */
    DiscussAdapter discussAdapter;

    /**
     * popDouMsg supplies the shared image list and performs the submit and image-picking work.
     */
    public PopInput(View mView, final DouActivity context,PopDouMsg popDouMsg) {
        super(PopInput.inflateContent(context), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        View contentView = getContentView();
        this.context = context;
        setOnDismissListener(new poponDismissListener());
        rv_img = (RecyclerView) contentView.findViewById(R.id.rv_img);
        ed_discuss = (EditText) contentView.findViewById(R.id.ed_discuss);
        tv_submit = (TextView) contentView.findViewById(R.id.tv_submit);
        iv_add = (ImageView) contentView.findViewById(R.id.iv_add);
        this.setFocusable(true);// 设置此参数获得焦点，否则无法点击
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);//不能在软键盘底下弹出，比如一个编辑框
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);  // 设置软键盘的显示模式
        //点击输入区以外的区域时收起软键盘并关闭弹窗
        View view_ = contentView.findViewById(R.id.view_);
        // Selected images scroll sideways in a single row above the input.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_img.setLayoutManager(layoutManager);
        // backClearImgs applies the same button rule as the text watcher, so removing images
        // through the adapter updates the button. For example, empty text with 0 images gives the
        // gray background, and empty text with 1 image gives the active one.
        discussAdapter = new DiscussAdapter(context, popDouMsg.imgs) {
            @Override
            public void backClearImgs() {
                String s = ed_discuss.getText().toString();
                if (s == null || (s.length() == 0 && popDouMsg.imgs.size() == 0)) {
                    tv_submit.setBackgroundResource(R.drawable.bg_gray_6_3);
                } else {
                    tv_submit.setBackgroundResource(R.drawable.bg_tag_pre);
                }
            }
        };
        rv_img.setAdapter(discussAdapter);
        // Runs on every edit and checks both the new text and the current image count. The button
        // stays active with empty text while images remain.
        ed_discuss.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || (s.length() == 0 && popDouMsg.imgs.size() == 0)) {
                    tv_submit.setBackgroundResource(R.drawable.bg_gray_6_3);
                } else {
                    tv_submit.setBackgroundResource(R.drawable.bg_tag_pre);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Only ACTION_DOWN hides and dismisses. Returning false leaves the event unconsumed, so
        // normal touch handling continues.
        view_.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hideSoftInputFromWindow(ed_discuss);
                }
                return false;
            }
        });

        // The popup does not send anything itself; popDouMsg.submit receives the Activity and does
        // the work.
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popDouMsg.submit(context);
            }
        });

        // Image picking is left to popDouMsg, which owns the list the adapter shows.
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popDouMsg.selectImg();
            }
        });
    }

    class poponDismissListener implements OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * A null field returns at once and does not dismiss. Otherwise focusability is removed so the
     * field cannot pull the keyboard back, the keyboard is hidden through CommonUtil, and then the
     * popup closes.
     */
    public void hideSoftInputFromWindow(EditText imm) {
        if (imm == null) {
            return;
        }
        imm.setFocusable(false);
        imm.setFocusableInTouchMode(false);
        CommonUtil.hideSoftInput(context, imm);
        dismiss();
    }

    private static View inflateContent(DouActivity context) {
        return LayoutInflater.from(context).inflate(R.layout.pop_input, null);
    }

    /**
     * Focusability is turned back on first, because hideSoftInputFromWindow turned it off. Without
     * this, requestFocus would fail and no keyboard would appear.
     */
    public void show_(View mView) {
        ed_discuss.setFocusable(true);
        ed_discuss.setFocusableInTouchMode(true);
        ed_discuss.requestFocus();
        backgroundAlpha(0.7f);
        showAtLocation(mView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Unlike the other popups, no cast is needed here, because the context is typed as
     * DouActivity.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    public void setHint(String str) {
        ed_discuss.setHint(str);
    }

    /**
     * Refreshes the strip so it matches the current state of popDouMsg.imgs. setText("") then
     * fires onTextChanged, which recomputes the button state.
     */
    public void clear() {
        if (discussAdapter != null)
            discussAdapter.notifyDataSetChanged();
        ed_discuss.setText("");
    }

    public String getText() {
        return ed_discuss.getText().toString();
    }
}
