/*
 * Lets the user build a list of destinations, shown as chips in rv_has, from a hot-destination
 * grid and a province-to-district picker, then returns that list as the activity result. initView
 * reads the launch extras and asks the presenter either for the hot list (dict) or directly for
 * location data (custom_location); in hot mode backDicts then requests the location data, so both
 * callbacks arrive. The list has is the shared selection: each click handler edits it and then
 * mirrors the select flag on the matching Dict or HaiNa.ListBeanX in the other adapters. Pressing
 * back or the left button stores has under 'selects' with RESULT_OK.
 */
package sz.xinagdao.xiangdao.activity.index.addr;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.Dict;
import sz.xinagdao.xiangdao.model.HaiNa;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.FlowLayoutManager;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public class AddrActivity extends MVPBaseActivity<AddrContract.View, AddrPresenter> implements AddrContract.View {


    /**
     * Assigned by AddrActivity$$ViewBinder; they are null until that binding has run.
     */
    RecyclerView rv_has;
    TextView tv_edit;
    RecyclerView rv_sheng;
    RecyclerView rv_shi;
    LinearLayout ll_qu;
    RecyclerView rv_re;
    LinearLayout ll_re;


    TextView tv_tag;
    TextView tv_tag2;


    /**
     * has is the one selection list shown by hasAdapter and returned by retruenData, so every
     * handler edits it in place and then notifies the adapters.
     */
    HasAddrAdapter hasAdapter;
    List<Dict> has;

    /**
     * Either may stay null: reMenAdapter exists only after backDicts gets a non-null list,
     * quAdapter only after a province with districts is shown, so handlers check them first.
     */
    ReMenAdapter reMenAdapter;
    ShiAdapter quAdapter;

    private final int TYPE_WEEK = 14;
    private int type = 5;
    private int loactionType = 1;
    private boolean renMen = true;//是否显示热门目的地

    @Override
    public int getLayoutId() {
        return R.layout.activity_addr;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    public void ll_left() {
        onBackPressed();
    }


    @Override
    public void initView() {

        // Maps the launch type to the location type sent to custom_location: 15, 16 and 17 give 4,
        // 5 and 6; 5 gives 1; TYPE_WEEK (14) gives 2; any other value, e.g. 3 or 20, gives 3. With
        // no extra, type is 5, so loactionType is 1.
        type = getIntent().getIntExtra("type", 5);
        if (type == 15) {
            loactionType = 4;
        } else if (type == 16) {
            loactionType = 5;
        } else if (type == 17) {
            loactionType = 6;
        } else {
            loactionType = type == 5 ? 1 : type == TYPE_WEEK ? 2 : 3;
        }
        renMen = getIntent().getBooleanExtra("renMen", true);
        // Without hot mode the hot grid is hidden and the district panel shown from the start,
        // since no '热门' entry will be added to the province list.
        if (!renMen) {
            ll_re.setVisibility(View.GONE);
            ll_qu.setVisibility(View.VISIBLE);
        }
        tv_edit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        has = (List<Dict>) getIntent().getSerializableExtra("selects");

        rv_has.setHasFixedSize(true);
        rv_has.setLayoutManager(new FlowLayoutManager());

        // A missing extra becomes an empty list so handlers can iterate and add without null
        // checks.
        if (has == null) has = new ArrayList<>();
        hasAdapter = new HasAddrAdapter(this, has) {
            // Removes a tapped chip in edit mode, but refuses with a toast when one or fewer
            // remain. It then clears the select flag on the matching hot item (matched by name)
            // and district item (matched by code against value), so their grids show it as addable
            // again.
            @Override
            public void delItem(Dict dict) {
                if (has != null && has.size() <= 1) {
                    showToast("请至少保留一个目的地");
                    return;
                }
                int loc = has.indexOf(dict);
                if (loc != -1) {
                    hasAdapter.notifyItemRemoved(loc);
                    has.remove(loc);
                    // Rebinds the items that moved up after the removal so their bound positions
                    // match the list again.
                    hasAdapter.notifyItemRangeChanged(loc, has.size());

                    //热门的更新状态
                    if (reMenAdapter != null) {
                        List<Dict> remos = reMenAdapter.getmDatas();
                        for (Dict d : remos) {
                            if (d.getName().equals(dict.getName()))
                                d.setSelect(0);
                        }
                        reMenAdapter.notifyDataSetChanged();
                    }
                    //区的更新状态
                    if (quAdapter != null) {
                        List<HaiNa.ListBeanX> remos = quAdapter.getmDatas();
                        for (HaiNa.ListBeanX d : remos) {
                            if (d.getCode().equals(dict.getValue()))
                                d.setSelect(0);
                        }
                        quAdapter.notifyDataSetChanged();
                    }
                }

            }
        };
        rv_has.setAdapter(hasAdapter);

        rv_sheng.setLayoutManager(new LinearLayoutManager(this));
        rv_shi.setLayoutManager(new FlowLayoutManager());
        rv_re.setLayoutManager(new FlowLayoutManager());

        // In hot mode the location data is requested later from backDicts; otherwise it is
        // requested at once with an empty name.
        if (renMen) {
            mPresenter.dict(type);
        } else {
            mPresenter.custom_location(loactionType, "");
        }
    }

    /**
     * Toggles chip edit mode from the button's current label: '编辑' turns the delete icons on and
     * switches the label to '完成'; any other label turns them off and restores '编辑'.
     */
    public void tv_edit() {
        if (tv_edit.getText().toString().equals("编辑")) {
            if (hasAdapter != null) {
                hasAdapter.setEdit(true);
                tv_edit.setText("完成");
            }
        } else {
            if (hasAdapter != null) {
                hasAdapter.setEdit(false);
                tv_edit.setText("编辑");
            }
        }
    }


    /**
     * Province list last given to setHaiNan; the hot-grid deselect path walks it to clear district
     * flags in every province, not only the one on screen.
     */
    List<HaiNa> list;

    @Override
    public void backHaina(List<HaiNa> list) {
        // A null list is ignored and leaves the picker as it was.
        if (list != null) {
            // In hot mode a placeholder province named '热门' with no code is put first; tapping it
            // in the province column shows the hot grid again.
            if (renMen) {
                HaiNa haiNa = new HaiNa();
                haiNa.setName("热门");
                list.add(0, haiNa);
            } else {
                ll_re.setVisibility(View.GONE);
                ll_qu.setVisibility(View.VISIBLE);
            }
            setHaiNan(list);
        }
    }

    List<Dict> dicts;

    @Override
    public void backDicts(List<Dict> dicts) {
        // Stores the hot list and only then asks for location data, so in hot mode backHaina
        // follows backDicts.
        this.dicts = dicts;
        mPresenter.custom_location(loactionType, "");
        if (dicts != null) {
            tv_tag.setText(dicts.size() + "个目的地");
            // Marks each hot item whose value is already in has, so preselected destinations
            // appear checked.
            for (Dict dict : dicts) {
                for (Dict chosen : has)
                    if (dict.getValue().equals(chosen.getValue())) {
                        dict.setSelect(1);
                    }
            }
            reMenAdapter = new ReMenAdapter(this, dicts);
            rv_re.setAdapter(reMenAdapter);

            reMenAdapter.setOnItemClickListener(new OnItemClickListener<Dict>() {
                @Override
                public void onItemClick(Dict dict, int position) {
                    if(dict==null)return;
                    if (dict.getSelect() == 0) {
                        dict.setSelect(1);
                        //过滤
                        for (Iterator<Dict> iterator = has.iterator(); iterator.hasNext(); ) {
                            Dict chosen = iterator.next();
                            if (chosen.getValue().equals(dict.getValue())) {
                                iterator.remove();
                            }
                        }
                        if (has.size() >= 20) has.remove(has.get(has.size() - 1));
                        // The hot Dict object itself is inserted, so the chip and the grid item
                        // share one instance.
                        has.add(0, dict);
                        hasAdapter.notifyDataSetChanged();
                        hasAdapter.notifyItemRangeChanged(0, has.size());
                        reMenAdapter.notifyDataSetChanged();
                    } else {
                        // Tapping a selected hot item removes its entry from has unless it is the
                        // last one left; then a toast asks to keep at least one destination and
                        // the method returns with nothing changed.
                        LogUtil.d("", "has size = " + has.size());
                        for (Iterator<Dict> iterator = has.iterator(); iterator.hasNext(); ) {
                            Dict chosen = iterator.next();
                            if (chosen.getValue().equals(dict.getValue())) {
                                if (has.size() > 1) {
                                    iterator.remove();
                                    hasAdapter.notifyDataSetChanged();

                                    dict.setSelect(0);
                                    reMenAdapter.notifyDataSetChanged();
                                } else {
                                    showToast("请至少保留一个目的地");
                                    return;
                                }
                            }
                        }

                        // Clears the matching district flag in every real province held in list,
                        // skipping the '热门' placeholder, and then in the district grid on screen.
                        if (quAdapter != null) {
                            List<HaiNa.ListBeanX> remos;

                            if (list != null) {
                                for (HaiNa h : list) {
                                    if(h.getName().equals("热门"))continue;
                                    remos = h.getList();
                                    if (remos != null) {
                                        for (HaiNa.ListBeanX d : remos) {
                                            if (d.getCode().equals(dict.getValue()))
                                                d.setSelect(0);
                                        }
                                    }
                                }
                            }
                            remos = quAdapter.getmDatas();
                            for (HaiNa.ListBeanX d : remos) {
                                if (d.getCode().equals(dict.getValue()))
                                    d.setSelect(0);
                            }
                            quAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }else {
            // A null hot list shows a count of zero and leaves reMenAdapter null.
            tv_tag.setText("0个目的地");

        }

    }

    /**
     * Code and name of the province and of its first district last shown in the picker.
     */
    String sheng, shi;
    String shengName, shiName;

    public void setHaiNan(List<HaiNa> list) {

        // Shows the provinces in rv_sheng with the first row highlighted and builds the district
        // grid for the first province when it has districts. It also installs the province tap
        // handler that swaps district grids.
        this.list = list;
        HasAdapter shengAdapter = new HasAdapter(this, list);
        rv_sheng.setAdapter(shengAdapter);
        shengAdapter.setLoc(0);
        // With no real province (in hot mode only the "热门" placeholder), no district list is
        // built.
        if (list.size() > (renMen ? 1 : 0)) {
            HaiNa haiNa = list.get(0);
            if (haiNa.getList() != null && haiNa.getList().size() > 0) {
                List<HaiNa.ListBeanX> listShi = haiNa.getList();
                quAdapter = new ShiAdapter(this, listShi);
                rv_shi.setAdapter(quAdapter);
                quAdapter.setLoc(0);
                sheng = haiNa.getCode();
                shengName = haiNa.getName();
                HaiNa.ListBeanX quxian = listShi.get(0);
                if (listShi != null && listShi.size() > 0) {
                    shiName = quxian.getName();
                    shi = quxian.getCode();
                }
                tv_tag2.setText(listShi.size() + "个目的地");//默认是一个省份下的地点数
                // Without hot mode the grid is rebuilt from the same list after marking entries
                // already in has, and gets its tap handler; in hot mode the grid built above gets
                // no tap handler until a province is tapped.
                if (!renMen) {
                    List<HaiNa.ListBeanX> dicts = haiNa.getList();
                    for (HaiNa.ListBeanX dict : dicts) {
                        for (Dict chosen : has)
                            if (dict.getCode().equals(chosen.getValue())) {
                                dict.setSelect(1);
                            }
                    }
                    quAdapter = new ShiAdapter(this, dicts);
                    rv_shi.setAdapter(quAdapter);
                    quItemClick();
                }
            }

        }


        shengAdapter.setOnItemClickListener(new OnItemClickListener<HaiNa>() {
            @Override
            public void onItemClick(HaiNa haiNa, int position) {
                shengAdapter.setLoc(position);
                // Tapping a real province shows the district panel and rebuilds its grid. Each
                // district's flag is reset to 0 and then set to 1 if its code is in has, so the
                // flags follow the current selection rather than earlier taps. Tapping '热门' shows
                // the hot grid instead.
                if (haiNa != null && !haiNa.getName().equals("热门")) {
                    ll_re.setVisibility(View.GONE);
                    ll_qu.setVisibility(View.VISIBLE);
                    sheng = haiNa.getCode();
                    shengName = haiNa.getName();
                    List<HaiNa.ListBeanX> list1 = haiNa.getList();
                    quAdapter = new ShiAdapter(AddrActivity.this, list1);
                    for (HaiNa.ListBeanX dict : list1) {
                        dict.setSelect(0);
                        for (Dict chosen : has)
                            if (dict.getCode().equals(chosen.getValue())) {
                                dict.setSelect(1);
                            }
                    }
                    rv_shi.setAdapter(quAdapter);
                    tv_tag2.setText(list1.size() + "个目的地");
                    quItemClick();
                } else {
                    ll_re.setVisibility(View.VISIBLE);
                    ll_qu.setVisibility(View.GONE);
                }
            }


        });
    }

    /**
     * Installs the tap handler on the current quAdapter; it must be called again after each new
     * ShiAdapter, because the listener belongs to that adapter instance.
     */
    private void quItemClick() {
        quAdapter.setOnItemClickListener(new OnItemClickListener<HaiNa.ListBeanX>() {
            @Override
            public void onItemClick(HaiNa.ListBeanX listBeanX, int position) {
                // Selecting a district builds a new Dict from its name and code and removes any
                // entry with that value from has. If twenty or more entries remain, the last one
                // is dropped, and the new Dict goes first. The hot item with the same value is
                // then marked selected as well.
                if (listBeanX.getSelect() == 0) {
                    listBeanX.setSelect(1);
                    quAdapter.notifyDataSetChanged();
                    //过滤
                    for (Iterator<Dict> iterator = has.iterator(); iterator.hasNext(); ) {
                        Dict chosen = iterator.next();
                        if (chosen.getValue().equals(listBeanX.getCode())) {
                            iterator.remove();
                        }
                    }
                    if (has.size() >= 20) has.remove(has.get(has.size() - 1));
                    Dict dict = new Dict();
                    dict.setName(listBeanX.getName());
                    dict.setValue(listBeanX.getCode());
                    has.add(0, dict);
                    hasAdapter.notifyDataSetChanged();
                    hasAdapter.notifyItemRangeChanged(0, has.size());
                    if (reMenAdapter != null) {
                        List<Dict> reMens = reMenAdapter.getmDatas();
                        for (Dict reMen : reMens) {
                            if (reMen.getValue().equals(listBeanX.getCode()))
                                reMen.setSelect(1);
                        }
                        reMenAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Deselecting is refused when has holds one entry, so at least one destination
                    // is kept.
                    if (has.size() == 1) {
                        showToast("请至少保留一个目的地");
                        return;
                    }
                    for (Iterator<Dict> iterator = has.iterator(); iterator.hasNext(); ) {
                        Dict chosen = iterator.next();
                        if (chosen.getValue().equals(listBeanX.getCode())) {
                            if (has.size() > 1) {
                                iterator.remove();
                                hasAdapter.notifyDataSetChanged();
                                listBeanX.setSelect(0);
                                quAdapter.notifyDataSetChanged();
                            } else {
                                showToast("请至少保留一个目的地");
                            }

                        }
                    }
                    // The hot item with the same value is cleared as well, so both grids agree.
                    if (reMenAdapter != null) {
                        List<Dict> reMens = reMenAdapter.getmDatas();
                        for (Dict reMen : reMens) {
                            if (reMen.getValue().equals(listBeanX.getCode()))
                                reMen.setSelect(0);
                        }
                        reMenAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Province column adapter that can also draw district and lower-level rows. It colours the row
     * at loc with the logo colour and, for provinces, shows the left marker. loc starts at -1, so
     * no row is highlighted until setLoc is called.
     */
    class HasAdapter extends CommonAdapter {
        List<?> mDatas;

        @Override
        public List<?> getmDatas() {
            return mDatas;
        }

        public HasAdapter(Context context, List<?> mDatas) {
            super(context, mDatas, R.layout.item_loc);
            this.mDatas = mDatas;
            c_nor = context.getResources().getColorStateList(R.color.black);
            c_red = context.getResources().getColorStateList(R.color.logo);

        }

        private int loc = -1;

        public int getLoc() {
            return loc;
        }

        public void setLoc(int loc) {
            this.loc = loc;
            // Redraws every row, because both the old and the new highlighted rows change.
            notifyDataSetChanged();
        }

        ColorStateList c_nor, c_red;

        @Override
        public void convert(ViewHolder holder, Object o, int pos) {


            TextView tv_name = holder.getView(R.id.tv_name);
            View view_line = holder.getView(R.id.view_line);
            View view_left = holder.getView(R.id.view_left);
            if (o instanceof HaiNa) {
                // Province names lose '省' wherever it appears, e.g. '广东省' shows as '广东'.
                tv_name.setText(((HaiNa) o).getName().replace("省", ""));
                if (loc == pos) {
                    tv_name.setTextColor(c_red);
                    view_left.setVisibility(View.VISIBLE);
                } else {
                    tv_name.setTextColor(c_nor);
                    view_left.setVisibility(View.INVISIBLE);
                }
            }
            if (o instanceof HaiNa.ListBeanX) {
                view_left.setVisibility(View.INVISIBLE);
                // replace removes every '市' and '县' in the name, not only a trailing one.
                tv_name.setText(((HaiNa.ListBeanX) o).getName().replace("市", "").replace("县", ""));

                if (loc == pos) {
                    tv_name.setTextColor(c_red);
                } else {
                    tv_name.setTextColor(c_nor);
                }
            }
            if (o instanceof HaiNa.ListBeanX.ListBean) {
                view_left.setVisibility(View.INVISIBLE);
                HaiNa.ListBeanX.ListBean listBean = (HaiNa.ListBeanX.ListBean) o;
                tv_name.setText(listBean.getName());
                view_line.setVisibility(View.INVISIBLE);
                // ListBean rows are coloured by their own select flag instead of by loc.
                if (listBean.getSelect() == 1) {
                    tv_name.setTextColor(c_red);
                } else {
                    tv_name.setTextColor(c_nor);
                }
            }
        }


    }

    /**
     * Chip adapter for has; the subclass in initView supplies delItem. In edit mode each chip
     * shows its minus icon and a tap calls delItem. Otherwise the click listener is removed so
     * recycled views keep no earlier handler.
     */
    abstract class HasAddrAdapter extends CommonAdapter<Dict> {

        public HasAddrAdapter(Context context, List<Dict> mDatas) {

            super(context, mDatas, R.layout.item_has_addr);
        }

        private boolean edit = false;

        public void setEdit(boolean edit) {
            this.edit = edit;
            notifyDataSetChanged();
        }

        @Override
        public void convert(ViewHolder holder, Dict item, int position) {


            ImageView imageView = holder.getView(R.id.iv_jian);
            TextView tv = holder.getView(R.id.tv);
            FrameLayout ll_content = holder.getView(R.id.ll_content);

            String name = item.getName();
            // A null or empty name shows blank text.
            tv.setText(TextUtils.isEmpty(item.getName()) ? "" :
                    name.replace("市", "").replace("县", ""));
            if (edit) {
                imageView.setVisibility(View.VISIBLE);

                ll_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        delItem(item);

                    }
                });
            } else {
                imageView.setVisibility(View.GONE);

                ll_content.setOnClickListener(null);
            }
        }

        public abstract void delItem(Dict item);
    }


    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives it.
        retruenData();
        super.onBackPressed();
    }

    private void retruenData() {
        Intent intent = new Intent();
        Bundle b = new Bundle();
        // Uses the same 'selects' key that initView reads, holding the list object edited on this
        // screen.
        b.putSerializable("selects", (Serializable) has);
        intent.putExtras(b);
        this.setResult(RESULT_OK, intent);
    }


    /**
     * Hot-destination grid: any non-zero select flag shows the check icon and red frame; zero
     * shows the add icon and plain frame.
     */
    class ReMenAdapter extends CommonAdapter<Dict> {

        public ReMenAdapter(Context context, List<Dict> mDatas) {
            super(context, mDatas, R.layout.item_remen);
        }

        @Override
        public void convert(ViewHolder holder, Dict item, int position) {
            holder.setText(R.id.tv_name, item.getName());
            ImageView iv_add = holder.getView(R.id.iv_add);
            FrameLayout rl_bg = holder.getView(R.id.rl_bg);
            if (item.getSelect() != 0) {
                iv_add.setImageResource(R.drawable.jia_gou);
                rl_bg.setBackgroundResource(R.drawable.bg_red_6_line);
            } else {
                iv_add.setImageResource(R.drawable.jia_addr);
                rl_bg.setBackgroundResource(R.drawable.bg_kuang_line_5);
            }

        }
    }

    /**
     * District grid with the same selected and unselected look as the hot grid; names lose every
     * '市' and '县'.
     */
    class ShiAdapter extends CommonAdapter<HaiNa.ListBeanX> {

        public ShiAdapter(Context context, List<HaiNa.ListBeanX> mDatas) {
            super(context, mDatas, R.layout.item_index_qu);
        }

        public void setLoc(int loc) {

        }

        @Override
        public void convert(ViewHolder holder, HaiNa.ListBeanX item, int position) {
            String name = item.getName();
            holder.setText(R.id.tv_name, TextUtils.isEmpty(item.getName()) ? "" :
                    name.replace("市", "").replace("县", ""));
            ImageView iv_add = holder.getView(R.id.iv_add);
            FrameLayout rl_bg = holder.getView(R.id.rl_bg);
            if (item.getSelect() != 0) {
                iv_add.setImageResource(R.drawable.jia_gou);
                rl_bg.setBackgroundResource(R.drawable.bg_red_6_line);
            } else {
                iv_add.setImageResource(R.drawable.jia_addr);
                rl_bg.setBackgroundResource(R.drawable.bg_kuang_line_5);
            }

        }
    }


}
