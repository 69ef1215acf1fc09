/*
 * Lets the user pick tags and hands the choice back to the calling screen as an activity result.
 * The intent picks the mode: an "icon" extra shows a list of groups, each with its own selectable
 * grid, while otherwise "type" 1–4 fills one grid with predefined options (string arrays, a fixed
 * list or AppUtil dictionaries) and marks those named in the "tags" extra. Item clicks toggle a
 * select flag on each item, and the confirm button in the action bar turns the selected items into
 * the result. For types 1 and 2 the add dialog can append custom tags to the grid.
 */
package sz.xinagdao.xiangdao.activity.me.houseowner.publish.free.housemsg;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.Dict;
import sz.xinagdao.xiangdao.model.IndexDetail;
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.AppUtil;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.dialog.AddBookDialog;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public class ActivityAddTag extends MVPBaseActivity<MsgHouseContract.View, MsgHousePresenter> implements MsgHouseContract.View {

    /**
     * Returns null; initView sets the action-bar title for each mode through initActionBar
     * instead.
     */
    @Override
    public String getTitleText() {
        return null;
    }

    /**
     * rv and ll_add are assigned by the generated view binder and set back to null by its unbind.
     */
    RecyclerView rv;
    /**
     * Read from the "type" extra with a default of 0; values 1–4 choose which predefined options
     * fill the grid.
     */
    private int type;
    /**
     * Created on the first tv_add click and reused on later clicks.
     */
    AddBookDialog bookDialog;
    LinearLayout ll_add;
    /**
     * Adapter of the single grid built for types 1–4; it stays null in icon mode, which the
     * confirm handler and the dialog callback check for.
     */
    DeviceAdapter deviceAdapter;
    /**
     * Set from the "icon" extra; when non-null, initView shows the grouped list instead of the tag
     * grid, and the confirm path for types outside 1–4 returns this bean.
     */
    private IndexDetail.HotelIconListBean hotelIconListBean;

    @Override

    public int getLayoutId() {
        return R.layout.activity_add_tag;

    }

    /**
     * Presenter callbacks required by MsgHouseContract.View; this screen uses none of them, so
     * they are empty.
     */
    @Override
    public void backQiniuToken(Token token) {

    }



    @Override
    public void backId(int type) {

    }

    @Override
    public void backIcons(List<IndexDetail.HotelIconListBean> icons,int type) {

    }

    @Override
    public void backDismiss() {

    }

    /**
     * Adapter of the grouped list in icon mode; each group row builds its own inner DeviceAdapter.
     */
    BigDeviceAdapter bigDeviceAdapter;

    @Override
    public void initView() {

        type = getIntent().getIntExtra("type", 0);

        //公共配套
        hotelIconListBean = (IndexDetail.HotelIconListBean) getIntent().getSerializableExtra("icon");

        // Icon mode shows one row per group, and each row lays out that group's items in a nested
        // grid.
        if (hotelIconListBean != null) {//公共配套
            ll_add.setVisibility(View.GONE);//公共配套没有添加
            initActionBar(hotelIconListBean.getName(), "确定", true, listener);

            List<IndexDetail.HotelIconListBean.ListBean> list = hotelIconListBean.getList();
            // A null group list is replaced with an empty one so the adapter gets a usable list.
            if(list==null){
                list = new ArrayList<>();
            }

            rv.setLayoutManager(new LinearLayoutManager(this));
            bigDeviceAdapter = new BigDeviceAdapter(this, list);
            rv.setAdapter(bigDeviceAdapter);


            // list1 gathers the items of every group, skipping null groups and null item lists, so
            // the confirm handler can check for a selection without walking the groups.
            list1 = new ArrayList<>();
            if(list!=null){
                for (IndexDetail.HotelIconListBean.ListBean listBean : list) {
                    if(listBean!=null){
                        List<IndexDetail.HotelIconListBean.ListBean.List2> list2 = listBean.getList();
                        if(list2!=null){
                            list1.addAll(list2);
                        }
                    }
                }
            }
        } else {
            // strings holds the grid items for types 1–4; for any other type it stays empty and
            // the grid shows nothing.
            List<IndexDetail.HotelIconListBean.ListBean.List2> strings = new ArrayList<>();

            IndexDetail.HotelIconListBean.ListBean.List2 list2 = new IndexDetail.HotelIconListBean.ListBean.List2();

            // all joins every predefined option with no separator and select joins the preselected
            // tags the same way; for types 1 and 2 both are used only in substring tests.
            String all = "";
            String select = "";
            if (type == 1) {//小区标签/房源标签

                StringBuilder stringBuilder = new StringBuilder();
                Resources res = getResources();
                // status picks the string array: values up to 4 get one title and higher values
                // the other, and a status outside 1–6 leaves types empty, so the grid starts with
                // no predefined items.
                int status = getIntent().getIntExtra("status", 1);
                if (status <= 4) {
                    initActionBar("小区标签", "确定", true, listener);
                } else {
                    initActionBar("房源标签", "确定", true, listener);
                }
                String[] types = new String[]{};
                switch (status) {
                    case 1:
                    case 2:
                        types = res.getStringArray(R.array.village_type_1);
                        break;
                    case 3:
                        types = res.getStringArray(R.array.village_type_2);
                        break;
                    case 4:
                        types = res.getStringArray(R.array.village_type_3);
                        break;
                    case 5:
                        types = res.getStringArray(R.array.house_type_1);
                        break;
                    case 6:
                        types = res.getStringArray(R.array.house_type_2);
                        break;

                }
                int length = types.length;
                for (int i = 0; i < length; i++) {
                    String thistype = types[i];

                    list2 = new IndexDetail.HotelIconListBean.ListBean.List2();
                    list2.setIconName(thistype);
                    strings.add(list2);
                    stringBuilder.append(thistype);

                }
                all = stringBuilder.toString();

            } else if (type == 2) {//房源位置
                initActionBar("房源位置", "确定", true, listener);
                list2 = new IndexDetail.HotelIconListBean.ListBean.List2();
                list2.setIconName("村庄边角");
                strings.add(list2);
                list2 = new IndexDetail.HotelIconListBean.ListBean.List2();
                list2.setIconName("村/镇中心");
                strings.add(list2);
                list2 = new IndexDetail.HotelIconListBean.ListBean.List2();
                list2.setIconName("靠近主干道");
                strings.add(list2);
                list2 = new IndexDetail.HotelIconListBean.ListBean.List2();
                list2.setIconName("独门独院");
                strings.add(list2);
                list2 = new IndexDetail.HotelIconListBean.ListBean.List2();
                list2.setIconName("靠山");
                strings.add(list2);
                list2 = new IndexDetail.HotelIconListBean.ListBean.List2();
                list2.setIconName("傍水");
                strings.add(list2);
                ll_add.setVisibility(View.GONE);
                // Written out by hand to match the six names above; the tag filtering below needs
                // it to contain each of them.
                all = "村庄边角村/镇中心靠近主干道独门独院靠山傍水";
            } else if (type == 3) {//室内看外
                initActionBar("室内看外", "确定", true, listener);
                ll_add.setVisibility(View.GONE);
                StringBuilder stringBuilder = new StringBuilder();
                List<Dict> indoors = AppUtil.getIndoors();
                for (Dict indoor : indoors) {
                    list2 = new IndexDetail.HotelIconListBean.ListBean.List2();
                    list2.setIconName(indoor.getName());
                    // For types 3 and 4 each item also carries the dictionary type as its icon
                    // number, which is what preselection matches and what the result returns.
                    list2.setIconNo(indoor.getType());
                    stringBuilder.append(indoor.getType());
                    strings.add(list2);
                }
                all = stringBuilder.toString();
            } else if (type == 4) {//安静参考
                initActionBar("安静参考", "确定", true, listener);
                ll_add.setVisibility(View.GONE);
                StringBuilder stringBuilder = new StringBuilder();
                List<Dict> indoors = AppUtil.getNoises();
                for (Dict indoor : indoors) {
                    list2 = new IndexDetail.HotelIconListBean.ListBean.List2();
                    list2.setIconName(indoor.getName());
                    list2.setIconNo(indoor.getType());
                    stringBuilder.append(indoor.getType());
                    strings.add(list2);
                }
                all = stringBuilder.toString();
            }


            // tags is the previous choice as comma-separated text; for example "A,B" gives ts =
            // [A, B] and select = "AB".
            String tagsString = getIntent().getStringExtra("tags");

            if (!TextUtils.isEmpty(tagsString)) {
                String[] ts = tagsString.split(",");
                StringBuilder s = new StringBuilder();
                for (String t : ts) {
                    s.append(t);
                }
                select = s.toString();
                List<String> ss = Arrays.asList(ts);
                ArrayList<String> ss2 = new ArrayList<>(ss);
                LogUtil.d("", "select=" + select);
                // Example: with all = "HillRiver" and tags "Hill,Pool", "Hill" is dropped because
                // all contains it, and "Pool" is appended as an extra item so it can be shown and
                // selected.
                if (type == 1 || type == 2) {
                    // keep only the passed tags that are not among the predefined ones
                    Iterator<String> ite = ss2.iterator();
                    while (ite.hasNext()) {
                        String next = ite.next();
                        if (all.contains(next)) {
                            ite.remove();
                        }
                    }
                    if (ss2.size() > 0) {

                        for (String s1 : ss2) {
                            list2 = new IndexDetail.HotelIconListBean.ListBean.List2();
                            list2.setIconName(s1);
                            strings.add(list2);
                        }
                    }
                } else {


                    // Types other than 1 and 2 match by icon number: an item whose iconNo as text
                    // equals one of the tags, such as 3 against "3", is marked selected.
                    for (IndexDetail.HotelIconListBean.ListBean.List2 all2 : strings) {
                        for (String type : ts) {
                            if (String.valueOf(all2.getIconNo()).equals(type)) {
                                all2.setSelect(1);
                            }
                        }
                    }
                }

                // Names are matched as substrings of the joined select text, so an item is marked
                // when its name appears anywhere in it, e.g. "Pool" inside "HillPool".
                if (type == 1 || type == 2) {
                    for (IndexDetail.HotelIconListBean.ListBean.List2 icon : strings) {
                        if(icon!=null){
                            if(icon.getIconName()!=null){

                                if (select.contains(icon.getIconName())) {
                                    icon.setSelect(1);
                                }
                            }
                        }

                    }
                }
            }

            // Two-column grid: a name longer than 8 characters spans both columns, so a
            // 9-character name fills a row while a 4-character one takes half; a null name takes
            // one column.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if(strings.get(position).getIconName()!=null)
                    return strings.get(position).getIconName().length() > 8 ? 2 : 1;
                    return 1;
                }
            });
            rv.setLayoutManager(gridLayoutManager);
            deviceAdapter = new DeviceAdapter(this, strings);
            rv.setAdapter(deviceAdapter);
            // A click flips the item's select flag between 0 and 1 and redraws the whole grid so
            // its check image updates.
            deviceAdapter.setOnItemClickListener(new OnItemClickListener<IndexDetail.HotelIconListBean.ListBean.List2>() {
                @Override
                public void onItemClick(IndexDetail.HotelIconListBean.ListBean.List2 list, int position) {

                    if (list.getSelect() == 0) {
                        list.setSelect(1);
                    } else {
                        list.setSelect(0);
                    }
                    deviceAdapter.notifyDataSetChanged();
                }
            });

        }
    }


    /**
     * Click target wired up by the view binder for tv_add.
     */
    public void tv_add() {
        showAddrDialog();
    }
    /**
     * Action-bar handler passed to every initActionBar call above: ll_left closes without setting
     * a result, ll_right confirms.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_left:
                    finish();
                    break;
                case R.id.ll_right:
                    // Type 3 and 4 return icon numbers, type 1 and 2 names, joined with commas.
                    if (type == 1 || type == 2|| type == 3|| type == 4) {
                        // deviceAdapter exists only when no icon bean was passed; without it,
                        // confirming returns here and the screen stays open.
                        if (deviceAdapter == null) return;
                        boolean hasSelect = false;
                        List<IndexDetail.HotelIconListBean.ListBean.List2> iconList = deviceAdapter.getmDatas();

                        for (IndexDetail.HotelIconListBean.ListBean.List2 icon : iconList) {
                            if (icon.getSelect() == 1) {
                                hasSelect = true;
                            }
                        }
                        // With nothing selected a toast is shown and the screen stays open, so an
                        // empty tag string is never returned.
                        if (!hasSelect) {
                            showToast("请选择设施");
                            return;
                        }
                        StringBuilder sb = new StringBuilder();

                        for (IndexDetail.HotelIconListBean.ListBean.List2 icon : iconList) {
                            if (icon.getSelect() == 1) {
                                if(type==1||type==2){
                                    sb.append(icon.getIconName()).append(",");
                                }else{
                                    sb.append(icon.getIconNo()).append(",");
                                }
                            }
                        }

                        // Each appended value ends with a comma, so the last character is cut:
                        // selecting A and B builds "A,B," and returns "A,B".
                        String tag = sb.toString();
                        if (!TextUtils.isEmpty(tag)) {
                            tag = tag.substring(0, tag.length() - 1);
                        }
                        Intent intent = new Intent();
                        intent.putExtra("tags", tag);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // list1 is built only in icon mode; without an icon bean and with a type
                        // outside 1–4 it is null, and the screen just closes.
                        if (list1 == null) {
                            finish();
                            return;
                        }
                        boolean hasSelect = false;
                        for (IndexDetail.HotelIconListBean.ListBean.List2 list : list1) {
                            if (list.getSelect() == 1) {
                                hasSelect = true;
                            }
                        }
                        if (!hasSelect) {
                            showToast("请选择设施");
                            return;
                        }
                        // No separate selection list is sent; only the bean goes back, under the
                        // same "icon" key it arrived with.
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("icon", hotelIconListBean);
                        intent.putExtras(bundle);
                        ActivityAddTag.this.setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
            }
        }
    };

    /**
     * Items of all groups in one list, filled only in icon mode and read by the confirm handler.
     */
    List<IndexDetail.HotelIconListBean.ListBean.List2> list1;


/**
 * Cell adapter shared by the single grid and the nested group grids: it shows the item name and
 * picks the check image from the select flag, where 0 means unselected.
 */
class DeviceAdapter extends CommonAdapter<IndexDetail.HotelIconListBean.ListBean.List2> {

    public DeviceAdapter(Context context, List<IndexDetail.HotelIconListBean.ListBean.List2> datas) {
        super(context, datas, R.layout.item_decice2);
    }

    @Override
    public void convert(ViewHolder holder, IndexDetail.HotelIconListBean.ListBean.List2 list2, int position) {
        holder.setText(R.id.tv_name, list2.getIconName());

        ImageView imageView = holder.getView(R.id.iv);
        if (list2.getSelect() == 0) {
            imageView.setImageResource(R.drawable.yuan);
        } else {
            imageView.setImageResource(R.drawable.yuan_select);
        }
    }


}

/**
 * Renders one group per row, with its subName as the heading and its items in a nested two-column
 * grid.
 */
class BigDeviceAdapter extends CommonAdapter<IndexDetail.HotelIconListBean.ListBean> {

    private Context context;

    public BigDeviceAdapter(Context context, List<IndexDetail.HotelIconListBean.ListBean> datas) {
        super(context, datas, R.layout.item_big_device);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, IndexDetail.HotelIconListBean.ListBean list, int position) {
        holder.setText(R.id.tv_bigName, list.getSubName());
        List<IndexDetail.HotelIconListBean.ListBean.List2> list1 = list.getList();
        // A null item list is replaced with an empty one so the span lookup and the adapter have a
        // list to index.
        if(list1==null){
            list1 = new ArrayList<>();
        }
        // A new layout manager and adapter are created on each bind, so a recycled row is rebuilt
        // for the group it now shows.
        final DeviceAdapter deviceAdapter;
        RecyclerView rv_big = holder.getView(R.id.rv_big);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);

        // Copy that the anonymous span lookup can capture; it uses the same rule as the main grid,
        // so names over 8 characters take both columns.
        List<IndexDetail.HotelIconListBean.ListBean.List2> finalList1 = list1;
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return finalList1.get(position).getIconName() != null
                        && finalList1.get(position).getIconName().length() > 8 ? 2 : 1;
            }
        });
        rv_big.setLayoutManager(gridLayoutManager);
        deviceAdapter = new DeviceAdapter(context, list1);
        rv_big.setAdapter(deviceAdapter);
        // Toggling changes the items in this group's list and redraws only this nested grid.
        deviceAdapter.setOnItemClickListener(new OnItemClickListener<IndexDetail.HotelIconListBean.ListBean.List2>() {
            @Override
            public void onItemClick(IndexDetail.HotelIconListBean.ListBean.List2 list, int position) {

                if (list.getSelect() == 0) {
                    list.setSelect(1);
                } else {
                    list.setSelect(0);
                }
                deviceAdapter.notifyDataSetChanged();
            }
        });
    }
}

/**
 * Opens the add dialog, creating it on the first call and reusing it afterwards; the hint and
 * title are set again after each show.
 */
public void showAddrDialog() {
    if (bookDialog == null) {
        bookDialog = new AddBookDialog(this) {
            @Override
            public void backEdText(String edText) {
                // Custom tags are added only for types 1 and 2, where the entered text is appended
                // as a new item at the end of the grid's data and the grid is redrawn.
                if (type == 1 || type == 2) {
                    if (deviceAdapter == null) return;
                    List<IndexDetail.HotelIconListBean.ListBean.List2> iconList = deviceAdapter.getmDatas();

                    IndexDetail.HotelIconListBean.ListBean.List2 newIcon = new IndexDetail.HotelIconListBean.ListBean.List2();
                    newIcon.setIconName(edText);
                    iconList.add(newIcon);
                    deviceAdapter.notifyDataSetChanged();
                }
            }

        };

    }
    bookDialog.show();
    bookDialog.setEdHint("请输入你要的新标签");
    bookDialog.setTitle("请填写新标签");

}
}
