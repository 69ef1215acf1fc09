/*
 * Bottom popup with save, delete and cancel buttons, whose choices reach the subclass through
 * back_save and back_del. del, setJubao and setDelJubao choose which buttons are visible before
 * show_ displays the sheet at the bottom of the anchor's window. Save and delete dismiss the popup
 * before calling back.
 */
package sz.xinagdao.xiangdao.view.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import sz.xinagdao.xiangdao.R;

public abstract class PopSave extends PopupWindow {


    private TextView tv_cancel;
    private TextView tv_save, tv_del;
    private Context context;
    private View view_line;

    public PopSave(View view, Context mContext) {
        super(LayoutInflater.from(mContext).inflate(R.layout.pop_pick, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        View contentView = getContentView();
        this.context = mContext;
        // A non-null background lets outside touches and the back key dismiss the popup on older
        // platform versions.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setAnimationStyle(R.style.dialogWindowAnim);
        this.setOnDismissListener(new poponDismissListener());
        tv_cancel = contentView.findViewById(R.id.tv_cancel);
        tv_save = contentView.findViewById(R.id.tv_save);
        tv_del = contentView.findViewById(R.id.tv_del);
        view_line = contentView.findViewById(R.id.view_line);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, so back_save runs while the popup is already closing.
                dismiss();
                back_save();

            }
        });
        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                back_del();

            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 销毁弹出框
                dismiss();
            }
        });

    }

    /**
     * Delete-only mode: shows delete and the divider, and hides save.
     */
    public void del() {
        view_line.setVisibility(View.VISIBLE);
        tv_del.setVisibility(View.VISIBLE);
        tv_save.setVisibility(View.GONE);
    }

    /**
     * Relabels the save button with fixed text and shows it alone; its tap still goes to
     * back_save.
     */
    public void setJubao() {
        tv_save.setText("举报");
        tv_save.setVisibility(View.VISIBLE);
        tv_del.setVisibility(View.GONE);
        view_line.setVisibility(View.GONE);
    }

    /**
     * Uses the same relabel as setJubao but keeps delete and the divider visible, so both actions
     * show.
     */
    public void setDelJubao() {
        tv_save.setText("举报");
        tv_save.setVisibility(View.VISIBLE);
        tv_del.setVisibility(View.VISIBLE);
        view_line.setVisibility(View.VISIBLE);
    }

    public abstract void back_save();

    public abstract void back_del();

    /**
     * Shows at the bottom with zero offsets and does not dim the window.
     */
    public void show_(View view) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 弹出框消失listener
     */
    class poponDismissListener implements OnDismissListener {
        /**
         * Does nothing, so no window state is restored on dismiss.
         */
        @Override
        public void onDismiss() {


        }
    }

    /**
     * 设置屏幕透明度
     *
     * @param bgAlpha 0.0f-1.0f
     */
    private void backgroundAlpha(float bgAlpha) {
        // Casts the stored Context, so a constructor argument that is not an Activity would throw
        // ClassCastException here.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) context).getWindow().setAttributes(lp);
    }
}
