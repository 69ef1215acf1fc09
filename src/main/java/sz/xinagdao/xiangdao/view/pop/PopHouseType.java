/*
 * Shows a popup with two tappable text lists: hotel/apartment room types and residential-compound
 * room counts. Tapping an item highlights it, clears the other list's highlight and closes the
 * popup. It then reports to the subclass's backType a label prefixed with the category name, a
 * category id (1 for hotel, 2 for residential) and a subtype id. The clear button calls the
 * subclass's clear, removes both highlights and closes the popup. Opening dims the host Activity
 * window and dismissal restores it, as in the sibling popup.
 */
package sz.xinagdao.xiangdao.view.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public abstract class PopHouseType extends PopupWindow {
    public abstract void clear();

    public abstract void backType(String type, int id1,int id2);

    private RecyclerView rv_1, rv_2;
    private TextAdapter textAdapter1;
    private TextAdapter textAdapter2;
    private Context context;
    private TextView tv_clear;
    /**
     * Focusable, full-width, wrap-height popup; the close icon dismisses it without reporting
     * anything.
     */
    public PopHouseType(View v, Context context) {
        super(LayoutInflater.from(context)
                .inflate(R.layout.pop_house_type, null), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View contentView = getContentView();
        this.context = context;
        setAnimationStyle(R.style.dialogWindowAnim);
        rv_1 = contentView.findViewById(R.id.rv_1);
        rv_2 = contentView.findViewById(R.id.rv_2);
        tv_clear = contentView.findViewById(R.id.tv_clear);
        rv_1.setLayoutManager(new LinearLayoutManager(context));
        rv_2.setLayoutManager(new LinearLayoutManager(context));
        ImageView iv_desmiss = contentView.findViewById(R.id.iv_desmiss);
        iv_desmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setBackgroundDrawable(new BitmapDrawable());
        setOnDismissListener(new poponDismissListener());

        List<String> list = new ArrayList<>();
        list.add("双床房");
        list.add("大床房");
        list.add("三床房");
        list.add("亲子房");
        list.add("家庭套房(一室、二室、三室)");
        textAdapter1 = new TextAdapter(context, list);
        rv_1.setAdapter(textAdapter1);
        List<String> list_2 = new ArrayList<>();
        list_2.add("一室");
        list_2.add("二室");
        list_2.add("三室");
        textAdapter2 = new TextAdapter(context, list_2);
        rv_2.setAdapter(textAdapter2);
        // The hotel subtype id comes from getTypeId on the tapped label, not from the position. So
        // "大床房" at position 1 reports 4, and "亲子房" reports 7.
        textAdapter1.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(String data, int pos) {
                textAdapter1.setPos(pos);
                textAdapter2.setPos(-1);
                dismiss();
                backType("酒店/公寓  —  " + list.get(pos), 1,getTypeId(data));
            }
        });
        // The residential subtype id is simply position + 1, so "二室" reports 2.
        textAdapter2.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(String data, int pos) {
                textAdapter2.setPos(pos);
                textAdapter1.setPos(-1);
                dismiss();
                backType("住宅小区  —  " + list_2.get(pos), 2,pos+1);
            }
        });
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subclass's clear runs before the highlights reset and the popup closes.
                clear();
                if (textAdapter2!=null){
                    textAdapter2.setPos(-1);
                }
                if (textAdapter1!=null){
                    textAdapter1.setPos(-1);
                }
                dismiss();
            }
        });
    }

    // Maps a room type label to its type id, 0 when unknown
    private int getTypeId(String type) {
        // String switch matches by equals. A label must match character for character, including
        // the full-width parentheses in the family-suite entry, or it falls through to 0.
        switch (type) {
            case "单人房":
                return 1;
            case "双床房":
                return 2;
            case "双层床房":
                return 5;
            case "三床房":
                return 3;
            case "大床房":
                return 4;
            case "亲子房":
                return 7;
            case "家庭套房(一室、二室、三室)":
                return 6;
        }
        return 0;
    }

    /**
     * Highlights are not reset here, so the last choice stays marked when the popup is reopened.
     */
    public void showDown(View v) {
        showAtLocation(v, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.6f);
    }

    class poponDismissListener implements OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }

    /**
     * Requires context to be an Activity, otherwise the cast throws; alpha 0.6 dims the whole
     * window and 1 restores it.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        ((Activity) context).getWindow().setAttributes(lp);
    }


    /**
     * Single-selection text list. pos is the highlighted row, and -1 means none is highlighted.
     */
    class TextAdapter extends CommonAdapter<String> {
        int pos = -1;

        public void setPos(int pos) {
            // Redraws every row, so the previously highlighted row loses its colour as well.
            this.pos = pos;
            notifyDataSetChanged();
        }

        public TextAdapter(Context context, List<String> list) {
            super(context, list, R.layout.item_tx);
        }

        @Override
        public void convert(ViewHolder holder, String s, int position) {
            TextView tv = holder.getView(R.id.tv);
            tv.setText(s);
            // Only the row equal to pos is drawn red; every other row, or all rows when pos is -1,
            // is dark grey.
            if (position == pos) {
                tv.setTextColor(Color.parseColor("#E02A1C"));
            } else {
                tv.setTextColor(Color.parseColor("#333333"));
            }
        }

    }
}
