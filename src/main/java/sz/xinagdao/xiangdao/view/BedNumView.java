/*
 * Lays out bed entries in up to three horizontal rows, ll_1 to ll_3, three per row. setData splits
 * the list, clears every row, then inflates one BedTextView per entry from bed_text_view and fills
 * it through BedTextView.setData.
 */
package sz.xinagdao.xiangdao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.DetailBed;

public class BedNumView  extends LinearLayout {
    LinearLayout ll_1;
    LinearLayout ll_2;
    LinearLayout ll_3;
    LayoutInflater inflater;


    public BedNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_bed_num_view, this);
        ll_1 = findViewById(R.id.ll_1);
        ll_2 = findViewById(R.id.ll_2);
        ll_3 = findViewById(R.id.ll_3);
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<DetailBed.DetailBedBean> list) {
        // list must be non-null. An empty list falls into the first branch and leaves all rows
        // empty. For 7 entries: s1 holds indexes 0-2, s2 holds 3-5 and s3 holds 6.
        int size = list.size();
        List<DetailBed.DetailBedBean> s1 = null;
        List<DetailBed.DetailBedBean> s2 = null;
        List<DetailBed.DetailBedBean> s3 = null;
        // Up to three rows of three items each; more than nine shows nothing
        if (size <= 3) {
            s1 = list;
        } else if(list.size() <= 6) {
            s1 = list.subList(0, 3);
            s2 = list.subList(3, list.size());
        } else if(list.size() <= 9) {
            s1 = list.subList(0, 3);
            s2 = list.subList(3, 6);
            s3 = list.subList(6, list.size());
        }
        // All rows are cleared on every call, so a repeated setData replaces rather than appends
        // items, including rows that end up unused.
        ll_1.removeAllViews();
        ll_2.removeAllViews();
        ll_3.removeAllViews();
        if (s1 != null) {
            for (DetailBed.DetailBedBean b : s1) {
                // Inflated against the row with attachToRoot false so it gets the row's layout
                // params, then added explicitly; the layout's root must be a BedTextView for the
                // cast.
                BedTextView view = (BedTextView) inflater.inflate(R.layout.bed_text_view, ll_1, false);
                view.setData(b);
                ll_1.addView(view);
            }
        }
        if (s2 != null) {
            for (DetailBed.DetailBedBean b : s2) {
                BedTextView view = (BedTextView) inflater.inflate(R.layout.bed_text_view, ll_2, false);
                view.setData(b);
                ll_2.addView(view);
            }
        }
        if (s3 != null) {
            for (DetailBed.DetailBedBean b : s3) {
                BedTextView view = (BedTextView) inflater.inflate(R.layout.bed_text_view, ll_3, false);
                view.setData(b);
                ll_3.addView(view);
            }
        }
    }



}
