/*
 * Shows a full-width popup with three linked lists: top-level HaiNa entries, the chosen entry's
 * ListBeanX children, and the chosen child's ListBean entries. Tapping the confirm view reports
 * the choice through the abstract backSelect. setHaiNan fills the lists, picks the first top-level
 * entry by default, and wires click listeners that rebuild the next column's adapter. The fields
 * sheng, shengName, shi, shiName and listBeanX hold the current selection, and the confirm handler
 * reads them. One inner adapter class draws all three columns by item type, and dismissing the
 * popup calls dismiss_ and restores the host window's alpha.
 */
package sz.xinagdao.xiangdao.view.pop;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.HaiNa;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

/**
 *  自定义PopupWindow
 */
public abstract class PopHaiNan extends PopupWindow {
    /**
     * Must be an Activity, because backgroundAlpha casts it to one.
     */
    Context context;
    private RecyclerView rv_qu,rv_shi,rv_sheng;
    private TextView tv_yes;
    List<HaiNa> list;
    String sheng;
    HasAdapter quAdapter,hasAdapter2;
    String shi;
    String shengName;
    String shiName;
    /**
     * The second-column item last tapped; null means only a first-column entry is chosen, which
     * sends the confirm handler to its first-column-only branch.
     */
    HaiNa.ListBeanX listBeanX;
    List<HaiNa.ListBeanX.ListBean> cityList1;
    public PopHaiNan(View view, Context context) {
        // The true argument makes the popup focusable; it spans the full width and wraps its
        // content's height.
        super(LayoutInflater.from(context).inflate(R.layout.pop_hainan, null),
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                true);

        View contentView = getContentView();
        this.context=context;
        // 设置动画
        this.setAnimationStyle(R.style.dialogWindowAnim);
        rv_qu = (RecyclerView) contentView.findViewById(R.id.rv_qu);
        rv_shi= (RecyclerView) contentView.findViewById(R.id.rv_shi);
        rv_sheng= (RecyclerView) contentView.findViewById(R.id.rv_sheng);
        tv_yes= (TextView) contentView.findViewById(R.id.tv_yes);

        rv_sheng.setLayoutManager(new LinearLayoutManager(context));
        rv_qu.setLayoutManager(new LinearLayoutManager(context));
        rv_shi.setLayoutManager(new LinearLayoutManager(context));
        ImageView iv_desmiss = (ImageView) contentView.findViewById(R.id.iv_desmiss);
        iv_desmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setBackgroundDrawable(new BitmapDrawable());

        // Both the close icon and confirm go through dismiss, so this listener runs for them and
        // undoes the dim set by showDown.
        poponDismissListener poponDismissListener = new poponDismissListener();
        this.setOnDismissListener(poponDismissListener);

        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listBeanX!=null){
                    if (!TextUtils.isEmpty(shengName)){
                        // Example: shengName "海南省" and shiName "三亚市" become "海南·三亚", with 省
                        // removed from the first and 市 and 县 removed from the second.
                        shengName = shengName.replace("省", "")+"·"+(TextUtils.isEmpty(shiName)?null:shiName.replace("市","").replace("县",""));
                    }
                    // The chosen second-column item's name and code are passed with the combined
                    // label and the first-column code sheng; the first argument is 1 on both
                    // branches.
                    backSelect(1,listBeanX.getName(),listBeanX.getCode(),shengName,shengName,sheng);
                }else {
                    if (!TextUtils.isEmpty(shengName)){
                        shengName = shengName.replace("省", "");
                    }
                    // With no second-column item chosen, the first three text arguments are null
                    // and only the suffix-stripped first-column name and code are reported.
                    backSelect(1,null,null,null,shengName,sheng);
                }
                dismiss();
            }
        });
    }

    /**
     * list must not be null, since its size is read at once; an empty list leaves all three
     * columns without adapters.
     */
    public void setHaiNan(List<HaiNa> list){
        this.list = list;
        LogUtil.d("","list szie = "+list.size());
        if (list.size()>0){
            HasAdapter shengAdapter= new HasAdapter(context,list);
            rv_sheng.setAdapter(shengAdapter);
            // Highlights the first row; loc is compared with the adapter position in convert.
            shengAdapter.setLoc(0);
            //默认定位
            HaiNa haiNa = list.get(0);
            if (haiNa!=null){
                sheng = haiNa.getCode();
                shengName = haiNa.getName();
                // Saves the default under the key "addr" as the name, a hyphen, then the code.
                SharedPreferencesUtil.getSpUtil().update("addr",shengName+"-"+sheng);
                LogUtil.d("","shengName = "+shengName);
            }
            List<HaiNa.ListBeanX> cityList = haiNa.getList();
            if (cityList!=null&&cityList.size()>0){
                quAdapter= new HasAdapter(context,cityList);
                rv_shi.setAdapter(quAdapter);
                // Cleared so that confirming before any second-column tap takes the
                // first-column-only branch.
                listBeanX = null;
                setQuClick();

                // The third column starts from the first town of the first province; later town
                // clicks rebind it with that town's list.
                cityList1 = cityList.get(0).getList();
                hasAdapter2= new HasAdapter(context,cityList1);
                rv_qu.setAdapter(hasAdapter2);

                setZhenClick();
            }
            shengAdapter.setOnItemClickListener(new OnItemClickListener<HaiNa>() {
                @Override
                public void onItemClick(HaiNa haiNa, final int i) {
                    // A new first-column choice discards the earlier second-column one; shi and
                    // shiName keep their old values, but the confirm handler reads them only when
                    // listBeanX is set.
                    listBeanX = null;
                    sheng = haiNa.getCode();
                    shengName = haiNa.getName();
                    List<HaiNa.ListBeanX> cityList = haiNa.getList();
                    // A fresh adapter starts with loc -1, so no second-column row is highlighted.
                    quAdapter= new HasAdapter(context,cityList);
                    rv_shi.setAdapter(quAdapter);
                    // The third column is emptied because its rows belonged to the previous
                    // first-column entry; it refills when a second-column item is tapped.
                    rv_qu.setAdapter(null);
                    shengAdapter.setLoc(i);
                    // The listener is attached again because it belongs to the adapter that was
                    // just replaced.
                    setQuClick();
                }
            });
        }
    }

    private void setQuClick() {
        quAdapter.setOnItemClickListener(new OnItemClickListener<HaiNa.ListBeanX>() {
            @Override
            public void onItemClick(HaiNa.ListBeanX data, final int i) {
                quAdapter.setLoc(i);
                cityList1 = data.getList();
                // A null child list is replaced with an empty one, so the new adapter and the loop
                // in setZhenClick always have a list.
                if (cityList1==null){
                    cityList1 = new ArrayList<>();
                }
                hasAdapter2 = new HasAdapter(context, cityList1);
                rv_qu.setAdapter(hasAdapter2);
                setZhenClick();
                shi = data.getCode();
                shiName = data.getName();
                // Storing this item makes the next confirm report it together with shiName.
                listBeanX = data;
            }
        });
    }
    private void setZhenClick() {
        hasAdapter2.setOnItemClickListener(new OnItemClickListener<HaiNa.ListBeanX.ListBean>() {
            @Override
            public void onItemClick(HaiNa.ListBeanX.ListBean loc, final int i) {
                // Every entry is cleared first, so at most one third-column item is selected. The
                // tapped item is in cityList1, so it reads 0 after the loop and the toggle sets it
                // to 1.
                for (HaiNa.ListBeanX.ListBean listBeanX:cityList1){
                    listBeanX.setSelect(0);
                }
                loc.setSelect(loc.getSelect()==0?1:0);
                // The selection lives in each item's select field, not in loc, so the whole list
                // is redrawn.
                hasAdapter2.notifyDataSetChanged();
                LogUtil.d("","shiName = "+shiName);
            }
        });
    }

    public void show_ (View view){
        showAsDropDown(view, 0, 0);
    }

    public void showDown (View view){
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Dims the host window to 0.6; the dismiss listener sets it back to 1. show_ does not dim.
        backgroundAlpha(0.6f);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    private void backgroundAlpha(float p) {
        // Throws ClassCastException unless the popup was built with an Activity context.
        WindowManager.LayoutParams lp = ((Activity)context).getWindow().getAttributes();
        lp.alpha = p;
        ((Activity)context).getWindow().setAttributes(lp);
    }

    /**
     * Receives i, the second-column name and code (or null), a combined label, the first-column
     * label and the first-column code.
     */
    public abstract void backSelect(int i,String town, String townCode, String fullAddress, String name, String code);

    class HasAdapter extends CommonAdapter {
        ColorStateList c_red;
        ColorStateList c_nor;
        /**
         * Position of the highlighted row in the first two columns; -1 highlights none.
         * Third-column rows ignore it.
         */
        private int loc = -1;
        List<?> mDatas;

        @Override
        public List<?> getmDatas() {
            return mDatas;
        }

        public HasAdapter(Context context, List<?> mDatas) {
            super(context, mDatas, R.layout.item_loc);
            this.mDatas = mDatas;
            // Black for normal rows and the logo colour for highlighted ones.
            c_nor = context.getResources().getColorStateList(R.color.black);
            c_red = context.getResources().getColorStateList(R.color.logo);
        }

        public int getLoc() {
            return loc;
        }

        public void setLoc(int loc) {
            this.loc = loc;
            notifyDataSetChanged();
        }

        @Override
        public void convert(ViewHolder helper, Object item, final int position) {
            TextView tv_name = helper.getView(R.id.tv_name);
            View line = helper.getView(R.id.view_line);
            View leftView = helper.getView(R.id.view_left);

            if (item instanceof HaiNa){
                HaiNa bean = (HaiNa) item;
                // First-column names drop 省, and only this column shows the left marker on the
                // highlighted row.
                tv_name.setText(bean.getName().replace("省",""));
                if (loc == position) {
                    tv_name.setTextColor(c_red);
                    leftView.setVisibility(View.VISIBLE);
                }else {
                    tv_name.setTextColor(c_nor);
                    leftView.setVisibility(View.INVISIBLE);
                }
            }
            if (item instanceof HaiNa.ListBeanX){
                leftView.setVisibility(View.INVISIBLE);
                HaiNa.ListBeanX bean = (HaiNa.ListBeanX) item ;
                tv_name.setText(bean.getName());
                if (loc == position) {
                    tv_name.setTextColor(c_red);
                }else {
                    tv_name.setTextColor(c_nor);
                }
            }
            if (item instanceof HaiNa.ListBeanX.ListBean){
                leftView.setVisibility(View.INVISIBLE);
                HaiNa.ListBeanX.ListBean bean = (HaiNa.ListBeanX.ListBean) item;
                tv_name.setText(bean.getName());
                // Third-column rows hide the divider and are highlighted when select equals 1.
                line.setVisibility(View.INVISIBLE);
                if (bean.getSelect()==1){
                    tv_name.setTextColor(c_red);
                }else {
                    tv_name.setTextColor(c_nor);
                }
            }
        }
    }
    public abstract void dismiss_();
    class poponDismissListener implements OnDismissListener {
        @Override
        public void onDismiss() {
            // The subclass hook runs first, then full opacity is restored.
            dismiss_();
            backgroundAlpha(1f);
        }
    }
}
