/*
 * Shows a list of tags as text, one per line, in a dialog that closes on its yes button. Tags may
 * be handed over before or after the dialog is created: setData stores them and fills the text
 * view once it exists.
 */
package sz.xinagdao.xiangdao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import sz.xinagdao.xiangdao.R;

/**
 * Lists all tags of an item, one per line, with a button to close.
 */
public class TagDialog extends Dialog {
    private TextView tv_content;
    private TextView tv_yes;
    private List<String> tags;

    public TagDialog(Context context) {
        super(context, R.style.dialog_style_);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tag_dialog);
        tv_content = findViewById(R.id.tv_content);
        tv_yes = findViewById(R.id.tv_yes);
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Tags given before onCreate were only stored, because the views did not exist yet, so
        // they are shown here.
        setData(tags);
    }

    public void setData(List<String> tags) {
        this.tags = tags;
        if (tv_content != null) {
            tv_content.setText(tags == null ? "" : TextUtils.join("\n", tags));
        }
    }
}
