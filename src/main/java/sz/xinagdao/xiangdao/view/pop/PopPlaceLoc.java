/*
 * Shows a full-screen bottom popup where the user builds a location path of province, city,
 * district and optional town. The path is kept as a breadcrumb list (listSelect) and drawn in
 * rv_select, while rv_has shows the choices for the next level. Each pick rebuilds the breadcrumb,
 * swaps in a new HasAdapter for the next level and attaches that level's click handler, so the
 * adapter must be set before its handler is armed. Subclasses receive results through backSelect,
 * backCode and reset, and town lists come in through setZhen. setDate must run before
 * setSelect(List) because it walks the province data, and the context must be an Activity because
 * the window dimming casts it.
 */
package sz.xinagdao.xiangdao.view.pop;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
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
import sz.xinagdao.xiangdao.model.Zhen;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.dialog.ConfrimDialog;
import sz.xinagdao.xiangdao.view.pick_3D.entity.CityBean;
import sz.xinagdao.xiangdao.view.pick_3D.entity.DistrictBean;
import sz.xinagdao.xiangdao.view.pick_3D.entity.ProvinceBean;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

/**
 * Abstract popup; a subclass supplies what happens when a path is finished (backSelect), when a
 * district needs its towns (backCode) and when the user resets.
 */
public abstract class PopPlaceLoc extends PopupWindow {

    RecyclerView rv_select;
    RecyclerView rv_has;
    ImageView tv_dismiss;
    View maskView;
    TextView tv_zan;
    List<ProvinceBean> list;
    /**
     * City and district lists indexed in parallel with list: first by province index, then by city
     * index.
     */
    ArrayList<ArrayList<CityBean>> options2Items;
    ArrayList<ArrayList<ArrayList<DistrictBean>>> options3Items;
    private Context context;
    /**
     * Breadcrumb shown in rv_select; entries with a null code are prompt placeholders and the last
     * real entry marks how deep the pick went.
     */
    List<Loc> listSelect;
    HasAdapter hasAdapter;
    SelectAdapter selectAdapter;
    ArrayList<DistrictBean> destrictBeans;
    List<Zhen> zhens;

    TextView tv_reset;
    /**
     * Province index of the current pick, used to reopen its city list from the breadcrumb.
     */
    int pos2;
    /**
     * City index within that province, used with pos2 to reopen the district list.
     */
    int pos3;

    private ConfrimDialog confrimDialog;

    /**
     * Inflates the layout at full width and height with focus enabled, and restores the window
     * alpha on every dismiss through poponDismissListener.
     */
    public PopPlaceLoc(View mPopView, Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_place, null),
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.context = context;
        setOnDismissListener(new poponDismissListener());
        setAnimationStyle(R.style.dialogWindowAnim);
        View contentView = getContentView();
        tv_zan = contentView.findViewById(R.id.tv_zan);
        rv_select = contentView.findViewById(R.id.rv_select);
        rv_has = contentView.findViewById(R.id.rv_has);
        tv_dismiss = contentView.findViewById(R.id.tv_dismiss);
        tv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        rv_select.setLayoutManager(new LinearLayoutManager(context));
        rv_has.setLayoutManager(new LinearLayoutManager(context));
        maskView = contentView.findViewById(R.id.view);
        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tv_reset = contentView.findViewById(R.id.tv_reset);
        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset replaces the breadcrumb with a new single-placeholder list and rebuilds
                // the breadcrumb adapter over it, reopens the province list, then lets the
                // subclass run its own reset.
                listSelect = new ArrayList<>();
                listSelect.add(new Loc("请在下方选择省、市"));
                tv_zan.setVisibility(View.GONE);
                setSelect();
                setDate(list, options2Items, options3Items);
                reset();
            }
        });
        tv_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands back the breadcrumb as it stands, with both flags false.
                backSelect(listSelect, false, false);
                dismiss();
            }
        });
    }

    /**
     * Dims the host window to 0.7 alpha before showing; dismissal sets it back to 1.
     */
    public void show_(View view) {
        backgroundAlpha(0.7f);
        this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Stores the three levels of data and returns the lower list to the province level.
     */
    public void setDate(List<ProvinceBean> list, ArrayList<ArrayList<CityBean>> options2Items,
                        ArrayList<ArrayList<ArrayList<DistrictBean>>> options3Items) {
        this.list = list;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        itemClick_1(options2Items, options3Items);
    }

    /**
     * Makes sure the breadcrumb holds at least a placeholder, then builds a new adapter over that
     * same list object, so later in-place edits plus notifyDataSetChanged redraw it.
     */
    public void setSelect() {
        if (listSelect == null || listSelect.size() == 0) {
            listSelect = new ArrayList<>();
            listSelect.add(new Loc("请在下方选择省、市"));
        }
        selectAdapter = new SelectAdapter(context, listSelect);
        rv_select.setAdapter(selectAdapter);
        selectAdapter.setOnItemClickListener(new OnItemClickListener<Loc>() {
            @Override
            public void onItemClick(Loc loc, int position) {
                // Placeholder entries contain this word, so tapping a prompt does nothing; a fifth
                // row is also ignored.
                if (loc.getName().contains("选择")) return;
                if (position == 4) return;
                selectAdapter.setSelect(position);
                // Tapping a breadcrumb row reopens that level: 0 shows provinces, 1 the cities of
                // pos2, 2 the districts at pos2/pos3, and 3 the last town list passed to setZhen.
                if (position == 0) {
                    setDate(list, options2Items, options3Items);
                    tv_zan.setVisibility(View.GONE);
                } else if (position == 1) {
                    tv_zan.setVisibility(View.GONE);
                    ArrayList<CityBean> cityBeans = options2Items.get(pos2);
                    hasAdapter = new HasAdapter(context, cityBeans);
                    rv_has.setAdapter(hasAdapter);
                    itemClick_2(pos2, options3Items);
                } else if (position == 2) {
                    tv_zan.setVisibility(View.GONE);
                    destrictBeans = options3Items.get(pos2).get(pos3);
                    hasAdapter = new HasAdapter(context, destrictBeans);
                    rv_has.setAdapter(hasAdapter);
                    itemClick_3();
                } else if (position == 3) {
                    tv_zan.setVisibility(View.VISIBLE);
                    setZhen(zhens);
                }
            }
        });
    }


    /**
     * Province click cuts the breadcrumb to the province plus a city prompt, shows that province's
     * cities, records pos2 and arms the city handler on the new adapter.
     */
    private void itemClick_1(ArrayList<ArrayList<CityBean>> options2Items, ArrayList<ArrayList<ArrayList<DistrictBean>>> options3Items) {
        hasAdapter = new HasAdapter(context, list);
        rv_has.setAdapter(hasAdapter);
        hasAdapter.setOnItemClickListener(new OnItemClickListener<ProvinceBean>() {
            @Override
            public void onItemClick(ProvinceBean provinceBean, int position_1) {
                tv_zan.setVisibility(View.GONE);
                listSelect.clear();
                listSelect.add(new Loc(provinceBean.getName(), provinceBean.getId()));
                listSelect.add(new Loc("请在下方选择市、区", null));
                selectAdapter.notifyDataSetChanged();
                ArrayList<CityBean> cityBeans = options2Items.get(position_1);
                hasAdapter = new HasAdapter(context, cityBeans);
                rv_has.setAdapter(hasAdapter);
                pos2 = position_1;
                itemClick_2(position_1, options3Items);

            }
        });
    }

    /**
     * positionFather is the province index captured when the city list was shown, so districts are
     * read from the matching options3Items row.
     */
    private void itemClick_2(int positionFather, ArrayList<ArrayList<ArrayList<DistrictBean>>> options3Items) {
        hasAdapter.setOnItemClickListener(new OnItemClickListener<CityBean>() {
            @Override
            public void onItemClick(CityBean cityBean, int position_2) {
                tv_zan.setVisibility(View.GONE);
                pos3 = position_2;
                destrictBeans = options3Items.get(positionFather).get(position_2);
                hasAdapter = new HasAdapter(context, destrictBeans);
                rv_has.setAdapter(hasAdapter);
                LogUtil.d("", "hasAdapter size ==== " + destrictBeans.size());
                // With exactly [province, prompt], the city is inserted before the prompt, giving
                // [province, city, prompt], and the prompt is then swapped for the district
                // prompt. Any other length, for example four entries after a district pick, keeps
                // only index 0 and rebuilds three entries.
                if (listSelect.size() == 2) {
                    listSelect.add(listSelect.size() - 1, new Loc(cityBean.getName(), cityBean.getId()));
                    listSelect.set(listSelect.size() - 1, new Loc("请在下方选择县、区", null));
                } else {
                    Loc loc = listSelect.get(0);
                    listSelect.clear();
                    listSelect.add(loc);
                    listSelect.add(new Loc(cityBean.getName(), cityBean.getId()));
                    listSelect.add(new Loc("请在下方选择县、区", null));
                }
                selectAdapter.notifyDataSetChanged();
                itemClick_3();
            }
        });
    }

    /**
     * District click keeps province and city and drops anything deeper before adding the district.
     */
    private void itemClick_3() {
        hasAdapter.setOnItemClickListener(new OnItemClickListener<DistrictBean>() {
            @Override
            public void onItemClick(DistrictBean districtBean, int position) {
                tv_zan.setVisibility(View.VISIBLE);
                Loc loc_1 = listSelect.get(0);
                Loc loc_2 = listSelect.get(1);
                listSelect.clear();
                listSelect.add(loc_1);
                listSelect.add(loc_2);
                // A level-4 district is a final leaf: it is added as selected, the path is
                // returned and the popup closes; otherwise a town prompt is added and the subclass
                // is asked for towns with the district id.
                if (districtBean.getLevel() == 4) {
                    listSelect.add(new Loc(districtBean.getName(), districtBean.getId(), true));
                } else {
                    listSelect.add(new Loc(districtBean.getName(), districtBean.getId()));
                    listSelect.add(new Loc("请在下方选择街道、开发区、乡、镇", null));
                }
                selectAdapter.notifyDataSetChanged();
                if (districtBean.getLevel() != 4)
                    backCode(districtBean.getId());
                else {
                    backSelect(listSelect, false, false);
                    dismiss();
                }
            }
        });
    }

    /**
     * Stores the town list so breadcrumb row 3 can reopen it; a null or empty list only shows the
     * confirm dialog and leaves the lower list unchanged.
     */
    public void setZhen(List<Zhen> zhens) {
        this.zhens = zhens;
        if (zhens == null || zhens.size() == 0) {
            showConfrim();
            return;
        }
        hasAdapter = new HasAdapter(context, zhens);
        rv_has.setAdapter(hasAdapter);
        hasAdapter.setOnItemClickListener(new OnItemClickListener<Zhen>() {
            @Override
            public void onItemClick(Zhen zhen, int position) {
                // Town click keeps the first three entries, adds the town as a selected leaf, then
                // closes and reports with is3Finish true.
                Loc loc_1 = listSelect.get(0);
                Loc loc_2 = listSelect.get(1);
                Loc loc_3 = listSelect.get(2);
                listSelect.clear();
                listSelect.add(loc_1);
                listSelect.add(loc_2);
                listSelect.add(loc_3);
                listSelect.add(new Loc(zhen.getName(), zhen.getCode(), true));
                selectAdapter.notifyDataSetChanged();
                dismiss();
                backSelect(listSelect, true, false);
            }
        });
    }


    class poponDismissListener implements OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    public abstract void backSelect(List<Loc> listSelect, boolean is3Finish, boolean isReset);

    public abstract void backCode(String code);

    public abstract void reset();

    /**
     * The dialog is created once and reused; confirming returns the lower list to the province
     * level.
     */
    private void showConfrim() {
        if (confrimDialog == null)
            confrimDialog = new ConfrimDialog(context) {
                @Override
                public void clickYes() {
                    setDate(list, options2Items, options3Items);
                }
            };
        confrimDialog.show();
        confrimDialog.setContent("该地区没有城镇信息，请重新选择");
    }

    /**
     * Raw adapter shared by all four levels; each row shows the name of whichever of the four
     * entity types it holds, and any other type leaves the text as inflated.
     */
    class HasAdapter extends CommonAdapter {

        List<?> mDatas;

        public HasAdapter(Context context, List<?> list) {
            super(context, list, R.layout.item_place_has);
            this.mDatas = list;
        }

        @Override
        public void convert(ViewHolder holder, Object o, int position) {
            TextView tv_name = holder.getView(R.id.tv_name);
            if (o instanceof ProvinceBean)
                tv_name.setText(((ProvinceBean) o).getName());

            if (o instanceof CityBean)
                tv_name.setText(((CityBean) o).getName());

            if (o instanceof DistrictBean)
                tv_name.setText(((DistrictBean) o).getName());

            if (o instanceof Zhen)
                tv_name.setText(((Zhen) o).getName());
        }
    }

    /**
     * Casts the context to Activity to reach its window; alpha runs from 0.0 (clear) to 1.0
     * (opaque).
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * Breadcrumb adapter; loc is the row tapped last, drawn in the logo color, and -1 means none.
     */
    class SelectAdapter extends CommonAdapter<Loc> {
        ColorStateList c_nor, c_red;
        int loc = -1;
        List<Loc> mDatas;

        public SelectAdapter(Context context, List<Loc> list) {
            super(context, list, R.layout.item_place_select);
            this.mDatas = list;
            c_nor = context.getResources().getColorStateList(R.color.text_nor);
            c_red = context.getResources().getColorStateList(R.color.logo);
        }

        public void setSelect(int position) {
            loc = position;
            notifyDataSetChanged();
        }

        @Override
        public void convert(ViewHolder holder, Loc o, int v) {
            TextView tv_name = holder.getView(R.id.tv_name);
            View line = holder.getView(R.id.line);
            View line2 = holder.getView(R.id.line2);
            ImageView iv = holder.getView(R.id.iv);
            if (loc == v)
                tv_name.setTextColor(c_red);
            else
                tv_name.setTextColor(c_nor);


            // One row draws a hollow dot with no connector below; the last of several rows draws a
            // filled dot only when its entry is a selected leaf; middle rows draw a filled dot
            // with a connector. The upper connector is hidden on row 0.
            if (mDatas.size() == 1) {
                iv.setImageResource(R.drawable.point_red_w);
                line.setVisibility(View.GONE);
            } else if (v == mDatas.size() - 1) {
                if (o.select) {
                    iv.setImageResource(R.drawable.point_red);
                } else {
                    iv.setImageResource(R.drawable.point_red_w);
                }
                line.setVisibility(View.GONE);
            } else {
                iv.setImageResource(R.drawable.point_red);
                line.setVisibility(View.VISIBLE);
            }
            if (v == 0) {
                line2.setVisibility(View.INVISIBLE);
            } else {
                line2.setVisibility(View.VISIBLE);
            }
            tv_name.setText(o.getName());
        }
    }

    /**
     * One breadcrumb entry: a display name, an optional code, and select marking a finished leaf.
     */
    public static class Loc {
        private String name;
        private String code;
        private boolean select = false;

        public Loc(String name) {
            this.name = name;
        }

        public Loc(String name, String code) {
            this.name = name;
            this.code = code;
        }

        public Loc(String name, String code, boolean select) {
            this.name = name;
            this.code = code;
            this.select = select;
        }

        public boolean isSelect() {
            return select;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }

    /**
     * Restores a saved breadcrumb, then finds its province and city by code in the loaded data to
     * set pos2 and pos3 so breadcrumb taps reopen the right lists.
     */
    public void setSelect(List<Loc> listSelect) {
        this.listSelect = listSelect;
        setSelect();
        // A completed town pick is 4 entries (province, city, district, town) ending in a
        // selected entry; a 5-entry breadcrumb is handled the same way. It asks again for the
        // towns of the district at index 2.
        if (listSelect.size() == 5 || (listSelect.size() == 4 && listSelect.get(3).isSelect())) {
            backCode(listSelect.get(2).getCode());
            // Null codes become empty strings so the equals checks below compare against a
            // non-null value.
            String province = listSelect.get(0).code == null ? "" : listSelect.get(0).code;
            String city = listSelect.get(1).code == null ? "" : listSelect.get(1).code;
            String dis = listSelect.get(2).code == null ? "" : listSelect.get(2).code;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getCode().equals(province)) {
                    ArrayList<CityBean> list_ = list.get(i).getCityList();
                    for (int j = 0; j < list_.size(); j++) {
                        // City codes are read from options2Items while iterating the province's
                        // own city list, so the two must hold the same cities in the same order.
                        if (options2Items.get(i).get(j).getCode().equals(city)) {
                            pos2 = i;
                            destrictBeans = list_.get(j).getCityList();
                            for (int k = 0; k < destrictBeans.size(); k++) {
                                if (destrictBeans.get(k).getCode().equals(dis)) {
                                    pos3 = j;
                                    break;
                                }
                            }
                        }
                    }
                }

            }
            tv_zan.setVisibility(View.VISIBLE);
        } else if (listSelect.size() == 4) {
            String province = listSelect.get(0).code == null ? "" : listSelect.get(0).code;
            String city = listSelect.get(1).code == null ? "" : listSelect.get(1).code;
            String dis = listSelect.get(2).code == null ? "" : listSelect.get(2).code;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getCode().equals(province)) {
                    ArrayList<CityBean> list_ = list.get(i).getCityList();
                    for (int j = 0; j < list_.size(); j++) {
                        if (options2Items.get(i).get(j).getCode().equals(city)) {
                            pos2 = i;
                            destrictBeans = list_.get(j).getCityList();
                            hasAdapter = new HasAdapter(context, destrictBeans);
                            rv_has.setAdapter(hasAdapter);
                            itemClick_3();
                            for (int k = 0; k < destrictBeans.size(); k++) {
                                if (destrictBeans.get(k).getCode().equals(dis)) {
                                    pos3 = j;
                                    break;
                                }
                            }
                        }
                    }
                }
            }

        }
    }
}
