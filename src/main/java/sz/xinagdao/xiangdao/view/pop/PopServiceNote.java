/*
 * Bottom popup that lists service notes, each one a name and value pair, in a RecyclerView.
 * setData fills the list, show_ dims the host activity and shows the popup at the bottom, and the
 * dismiss listener restores full opacity. Tapping the close icon or the top area dismisses it. For
 * drop-down use on newer Android versions, the height is set to the space below the anchor.
 */
package sz.xinagdao.xiangdao.view.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.TourDTO;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public class PopServiceNote extends PopupWindow {
    private Context context;
    ImageView iv_dismiss;
    RecyclerView rv_service_note;
    View view_service_top;

    public PopServiceNote(View view, final Context mContext) {
        // Full width, but only as tall as its content.
        super(LayoutInflater.from(mContext).inflate(R.layout.pop_service_note, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View contentView = getContentView();
        this.context = mContext;
        this.setAnimationStyle(R.style.dialogWindowAnim);
        this.setOnDismissListener(new PoponDismissListener());
        this.setBackgroundDrawable(new BitmapDrawable());
        iv_dismiss = contentView.findViewById(R.id.iv_dismiss);
        rv_service_note = contentView.findViewById(R.id.rv_service_note);
        view_service_top = contentView.findViewById(R.id.view_service_top);
        rv_service_note.setLayoutManager(new LinearLayoutManager(mContext));

        iv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Taps on the top area close the popup, the same as the close icon.
        view_service_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }

    /**
     * A null list leaves any earlier adapter in place; each non-null call builds a new adapter
     * over the given list.
     */
    public void setData(List<TourDTO.ServiceDesc> serviceDescs) {
        if (serviceDescs != null) {
            ServiceNoteAdapter serviceNoteAdapter = new ServiceNoteAdapter(context, serviceDescs);
            rv_service_note.setAdapter(serviceNoteAdapter);
        }
    }


    /**
     * Dims first, then shows the popup at the bottom of the anchor's window with zero offsets.
     */
    public void show_(View view) {
        backgroundAlpha(0.7f);
        showAtLocation(view, Gravity.BOTTOM, 0, 0);

    }

    /**
     * show_ uses showAtLocation, so this override only applies when callers use showAsDropDown
     * directly.
     */
    @Override
    public void showAsDropDown(View anchor) {
        // On Android 7.0 (API 24) and above, the height becomes the screen space below the
        // anchor's visible bounds. Example: a screen height of 1920 px and an anchor bottom at 400
        // px give a height of 1520 px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//做了一个判断 适配7.0
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels -
                    visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);

    }


    /**
     * 弹出框消失listener
     */
    class PoponDismissListener implements OnDismissListener {
        @Override
        public void onDismiss() {
            LogUtil.d("", "tttttttt");
            // Restores full window opacity after the dimming from show_.
            backgroundAlpha(1f);


        }
    }

    /**
     * 设置屏幕透明度
     *
     * @param bgAlpha 0.0f-1.0f
     */
    private void backgroundAlpha(float bgAlpha) {
        // Casts the stored Context, so a non-Activity constructor argument would throw
        // ClassCastException here.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) context).getWindow().setAttributes(lp);
    }


    class ServiceNoteAdapter extends CommonAdapter<TourDTO.ServiceDesc> {
        public ServiceNoteAdapter(Context context, List<TourDTO.ServiceDesc> mDatas) {
            super(context, mDatas, R.layout.item_service_note);
        }

        @Override
        public void convert(ViewHolder holder, TourDTO.ServiceDesc serviceDesc, int position) {
            // Prefixes each name with a middle-dot bullet.
            holder.setText(R.id.tv_pop_service_name, "·" + serviceDesc.getName())
                    .setText(R.id.tv_pop_service_value, serviceDesc.getValue());
        }
    }

}
