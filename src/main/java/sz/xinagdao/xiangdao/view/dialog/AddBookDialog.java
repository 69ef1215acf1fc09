/*
 * A full-width dialog pinned to the bottom edge that collects one line of text and hands it to the
 * subclass through backEdText. The confirm button rejects, with a toast, empty text and any text
 * containing an ASCII or full-width comma. Otherwise it delivers the text and closes. The confirm
 * button's background switches between two drawables as the field becomes non-empty or empty. The
 * views are looked up in onCreate, so setTitle, setEdHint and setContent do nothing when called
 * before the dialog is first shown.
 */
package sz.xinagdao.xiangdao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.utils.ToastUtil;

public abstract class AddBookDialog extends Dialog {
    private Context context;
    private TextView tv_title;
    private EditText ed;
    private TextView tv_yes;
    private TextView tv_cancel;

    public AddBookDialog(Context context) {
        super(context, R.style.dialog_style_);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_book_add);
        tv_title = findViewById(R.id.tv_title);
        ed = findViewById(R.id.ed);
        tv_yes = findViewById(R.id.tv_yes);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: emptiness first, then both comma forms. So "a,b" or "a，b"
                // is refused, and only text like "ab" reaches backEdText.
                String s = ed.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    ToastUtil.showToast(context, "请输入内容");
                } else {
                    if (s.contains(",") || s.contains("，")) {
                        ToastUtil.showToast(context, "不能包含逗号");
                    } else {
                        backEdText(s);
                        dismiss();
                    }
                }
            }
        });
        ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only changes the button's look; the click handler above still does its own empty
                // check.
                if (s != null && s.length() != 0) {
                    tv_yes.setBackgroundResource(R.drawable.bg_tag_6);
                } else {
                    tv_yes.setBackgroundResource(R.drawable.bg_tag_gray);

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }




    /**
     * Overloads Dialog's setTitle(CharSequence) for String arguments and writes into the layout's
     * own title view.
     */
    public void setTitle(String title) {
        if (tv_title != null) {
            tv_title.setText(title);
        }
    }

    public void setEdHint(String title) {
        if (ed != null) {
            ed.setHint(title);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int width=display.getWidth();
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Multiplying by 1 sets the window to the full display width, and the gravity above pins
        // it to the bottom edge.
        lp.width = (int) (width * 1);
        window.setAttributes(lp);
    }

    @Override
    protected void onStop() {
        super.onStop();

    }




    /**
     * Moves the cursor to the end of the preset text, so for "abc" the selection lands at 3.
     */
    public void setContent( String s) {
        if (ed!=null){
            ed.setText(s);
            if (!TextUtils.isEmpty(s))
                ed.setSelection(s.length());
        }
    }

    abstract public void backEdText(String text);


}
