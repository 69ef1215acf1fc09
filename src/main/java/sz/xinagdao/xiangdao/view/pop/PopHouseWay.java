/*
 * A bottom popup that lets the user pick house attributes in one of two modes, chosen by the
 * constructor. In the first mode, three tabs (rent type, floor, orientation) share a single wheel
 * whose list is swapped by setItme, and the confirm button steps through the tabs. Once all three
 * values are set, it reports them through backRule. In the second mode, three wheels pick room,
 * hall and bath counts, and confirm reports them through backHouseType. Both modes keep their
 * state in a list of Dict entries shown by TopAdapter, where a null code means not yet chosen;
 * showing the popup dims the host activity, and dismissing it restores the activity.
 */
package sz.xinagdao.xiangdao.view.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.Dict;
import sz.xinagdao.xiangdao.utils.AppUtil;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.pick_3D.adapter.ArrayWheelAdapter;
import sz.xinagdao.xiangdao.view.pick_3D.listener.OnItemSelectedListener;
import sz.xinagdao.xiangdao.view.pick_3D.view.WheelView2;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

/**
 * Abstract so the caller supplies both callbacks; only the one that matches the constructor used
 * is ever invoked.
 */
public abstract class PopHouseWay extends PopupWindow {

    private WheelView2 weelView;
    String[] agrs1;
    String[] agrs2;
    List<String> strings;
    ArrayWheelAdapter bottom1Adapter;
    ArrayWheelAdapter bottom2Adapter;
    ArrayWheelAdapter bottom3Adapter;
    /**
     * Index into dicts of the entry the single wheel is currently editing; set by setItme and read
     * by the wheel listener to know which entry to write.
     */
    private int toppPos;
    private RecyclerView rv_top;
    /**
     * The tab that currently has focus; the confirm button branches on its name. In the counts
     * mode it is the single "户型" entry.
     */
    private Dict dict;
    /**
     * Three entries in the first mode (rent type, floor, orientation) and one in the counts mode;
     * the list order fixes the indices used everywhere below.
     */
    List<Dict> dicts;
    TopAdapter topAdapter;
    private TextView tv_select_name;
    private TextView tv_yes;
    private Context context;
    /**
     * Created only by the first constructor and used only by setItme to delay wheel scrolling.
     */
    private Handler handler;


    /**
     * Builds the single-wheel mode: hides the three-wheel row, fills the three option lists and
     * wires the tab, wheel and confirm listeners.
     */
    public PopHouseWay(View contentView, Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_house_way, null), WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        View contentView1 = getContentView();
        toppPos = 0;
        this.context = context;
        this.handler = new Handler();
        setAnimationStyle(R.style.dialogWindowAnim);
        weelView = contentView1.findViewById(R.id.weelView);
        LinearLayout ll_type = contentView1.findViewById(R.id.ll_type);
        ll_type.setVisibility(View.GONE);
        weelView.setVisibility(View.VISIBLE);
        agrs1 = new String[]{"整套出租", "整栋出租", "整间出租"};
        agrs2 = new String[]{"东", "南", "西", "北", "多朝向", "朝东南", "朝东北", "朝西南", "朝西北", "南北通透"};
        strings = new ArrayList<>();
        // Floor labels run from "1层" to "100层", so the label for floor n sits at index n-1.
        for (int i = 0; i < 100; i++) {
            strings.add((i + 1) + "层");
        }
        bottom1Adapter = new ArrayWheelAdapter(Arrays.asList(agrs1));
        bottom2Adapter = new ArrayWheelAdapter(strings);
        bottom3Adapter = new ArrayWheelAdapter(Arrays.asList(agrs2));
        rv_top = contentView1.findViewById(R.id.rv_top);
        tv_select_name = contentView1.findViewById(R.id.tv_select_name);
        tv_yes = contentView1.findViewById(R.id.tv_yes);
        // Three columns so the three tabs sit in one row.
        rv_top.setLayoutManager(new GridLayoutManager(context, 3));
        weelView.setCyclic(false);
        weelView.setAdapter(bottom1Adapter);
        setOnDismissListener(new poponDismissListener());
        dicts = new ArrayList<>();
        // Rent type starts preset, while floor and orientation start with null codes and so render
        // as "请选择".
        dict = new Dict("出租方式");
        dict.setCode("整套出租");
        dicts.add(dict);
        dicts.add(new Dict("楼层"));
        dicts.add(new Dict("朝向"));
        rv_top.setAdapter(topAdapter = new TopAdapter(context, dicts));
        topAdapter.setOnItemClickListener(new OnItemClickListener<Dict>() {
            @Override
            public void onItemClick(Dict o, int position) {
                // Choosing the rent-type tab clears the floor value and renames the floor tab,
                // e.g. with "整栋出租" it becomes "总楼层" and shows "请选择" again.
                if (o.getName().equals("出租方式")) {
                    List<Dict> mDatas = topAdapter.getmDatas();
                    if (mDatas.get(0).getCode().equals("整栋出租")) {
                        mDatas.get(1).setName("总楼层");
                        mDatas.get(1).setCode(null);
                    } else {
                        mDatas.get(1).setName("所在楼层");
                        mDatas.get(1).setCode(null);
                    }

                    setItme(0);
                } else if (o.getName().contains("楼层")) {
                    setItme(1);
                    // setItme ran with a null code, so it skipped any delayed scroll and left the
                    // wheel at index 0, which is "1层", matching this default.
                    if (dicts.get(1).getCode() == null) {
                        dicts.get(1).setCode("1层");
                    }

                } else if (o.getName().equals("朝向")) {
                    setItme(2);
                    if (dicts.get(2).getCode() == null) {
                        dicts.get(2).setCode("东");
                    }
                }
                if (topAdapter != null)
                    topAdapter.setPos(position);
                dict = o;
            }
        });

        weelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Writes the wheel's current text into whichever entry toppPos points at, then
                // refreshes the tabs.
                if (dict == null) return;
                String item = (String) weelView.getAdapter().getItem(index);
                dicts.get(toppPos).setCode(item);
                topAdapter.notifyDataSetChanged();
                // Only the rent-type wheel renames the floor tab here; unlike a tab tap, the floor
                // value is kept.
                if (toppPos == 0) {//改变相关
                    if (item.equals("整栋出租")) {
                        dicts.get(1).setName("总楼层");

                    } else {
                        dicts.get(1).setName("所在楼层");
                    }
                }
                dicts.get(toppPos).setCode(item);
            }
        });


        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm acts as "next": rent type moves to floor, floor moves to orientation,
                // and only on the orientation tab can the popup finish.
                if (dict.getName().equals("出租方式")) {
                    topAdapter.setPos(1);
                    dict = dicts.get(1);
                    setItme(1);
                    // Gives the floor a default so that, when it is reached through confirm, it is
                    // never left empty.
                    if (dicts.get(1).getCode() == null) {
                        dicts.get(1).setCode("1层");
                        topAdapter.notifyDataSetChanged();
                    }

                } else if (dict.getName().contains("楼层")) {//楼层

                    if (dicts.get(2).getCode() == null) {//如果朝向没有赋值.赋值一个默认值
                        dicts.get(2).setCode("东");
                        topAdapter.notifyDataSetChanged();
                    }
                    topAdapter.setPos(2);
                    dict = dicts.get(2);
                    setItme(2);
                } else if (dict.getName().equals("朝向")) {//朝向

                    // If the floor was cleared by changing rent type, focus goes back to floor;
                    // its code is still null, so the completeness check below fails and the popup
                    // stays open.
                    if (dicts.get(1).getCode() == null) {//楼层没值,切回楼层
                        topAdapter.setPos(1);
                        dicts.get(1).setCode(null);
                        setItme(1);
                        dict = dicts.get(1);
                    }

                    // fl stays true only if every entry has a non-null code.
                    boolean fl = true;
                    for (int i = 0; i < dicts.size(); i++) {
                        if (dicts.get(i).getCode() == null)
                            fl = false;
                    }
                    if (fl) {
                        // Dismissing first triggers the dismiss listener, which restores the
                        // window alpha before the callback runs.
                        dismiss();
                        backRule(AppUtil.getRentTypeInt(dicts.get(0).getCode()), dicts.get(1).getCode(), dicts.get(2).getCode());
                    }
                }

                if (topAdapter != null)
                    topAdapter.notifyDataSetChanged();

            }
        });
    }


    /**
     * Prefills the first mode from saved values, with floor given as a bare number: floor "5"
     * becomes "5层", which is index 4 of the floor list. Calling it on a popup built in counts mode
     * would index past its single entry.
     */
    public void setData(int type, String floor, String orientation) {
        String rentType = AppUtil.getRentType(type);
        dicts.get(0).setCode(rentType);
        if (rentType.equals("整栋出租")) {
            dicts.get(1).setName("总楼层");

        } else {
            dicts.get(1).setName("所在楼层");
        }
        dicts.get(1).setCode((floor + "层"));
        dicts.get(2).setCode(orientation);
        if (topAdapter != null) {
            topAdapter.setPos(2);
            topAdapter.notifyDataSetChanged();
            // Ends with the orientation tab focused, and the wheel moves to the saved orientation
            // if that text is one of the listed options.
            setItme(2);
        }

    }


    /**
     * Points the single wheel at tab top: swaps the adapter, sets the title and schedules a scroll
     * to the stored value.
     */
    private void setItme(int top) {
        toppPos = top;
        if (top == 0) {
            weelView.setAdapter(bottom1Adapter);
            if (dicts.get(0).getCode() != null) {
                for (int i = 0; i < agrs1.length; i++) {
                    if (agrs1[i].equals(dicts.get(0).getCode())) {
                        LogUtil.d("", "getCode == " + dicts.get(0).getCode());
                        final int finalI = i;
                        // The scroll is posted because the synchronous setCurrentItem(0) at the
                        // end of this method runs first and would override a direct call. For
                        // example, stored "南" gives index 1, and the wheel shows item 0 before
                        // moving to "南" about 100 ms later.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                weelView.setCurrentItem(finalI);
                            }
                        }, 100);
                    }
                }
            }
            tv_select_name.setText("请选择出租方式");
        } else if (top == 1) {
            tv_select_name.setText("请选择楼层");
            weelView.setAdapter(bottom2Adapter);
            if (dicts.get(1).getCode() != null) {
                for (int i = 0; i < strings.size(); i++) {
                    if (strings.get(i).equals(dicts.get(1).getCode())) {
                        final int finalI = i;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                weelView.setCurrentItem(finalI);
                            }
                        }, 100);
                    }
                }
            }
        } else if (top == 2) {
            weelView.setAdapter(bottom3Adapter);
            tv_select_name.setText("请选择朝向");
            if (dicts.get(2).getCode() != null) {
                for (int i = 0; i < agrs2.length; i++) {
                    if (agrs2[i].equals(dicts.get(2).getCode())) {
                        final int finalI = i;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                weelView.setCurrentItem(finalI);
                            }
                        }, 100);
                    }
                }
            }

        }
        // Resets to the first item immediately; when a stored value matches, the posted runnable
        // then moves the wheel to it.
        weelView.setCurrentItem(0);
        topAdapter.setPos(top);
    }

    /**
     * Anchors the popup at the bottom of the window and dims the host activity to 60 percent.
     */
    public void showDown(View view) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.6f);

    }

    /**
     * Casts the context, so the popup must be built with an Activity context.
     */
    private void backgroundAlpha(float f) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = f; //0.0-1.0
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * Renders each Dict as its name plus either its code in dark text or "请选择" in grey; the entry
     * at pos gets the underline and highlighted background.
     */
    class TopAdapter extends CommonAdapter<Dict> {
        private int pos = 0;

        public TopAdapter(Context context, List<Dict> datas) {
            super(context, datas, R.layout.item_top_way);
        }

        /**
         * Refreshes all items so the previous highlight is cleared as well.
         */
        private void setPos(int pos) {
            this.pos = pos;
            notifyDataSetChanged();
        }

        @Override
        public void convert(ViewHolder holder, Dict dict, int position) {
            View view_line = holder.getView(R.id.view_line);
            holder.setText(R.id.tv_name, dict.getName());
            TextView tv_note = holder.getView(R.id.tv_note);
            LinearLayout ll_bg = holder.getView(R.id.ll_bg);

            if (dict.getCode() == null) {
                tv_note.setText("请选择");
                tv_note.setTextColor(Color.parseColor("#666666"));
            } else {
                tv_note.setText(dict.getCode());
                tv_note.setTextColor(Color.parseColor("#333333"));
            }
            if (pos == position) {//选中了
                view_line.setVisibility(View.VISIBLE);
                ll_bg.setBackgroundResource(R.drawable.bg_top_way_tras);
            } else {
                // INVISIBLE rather than GONE keeps the line's space, so tab heights do not change
                // as the selection moves.
                view_line.setVisibility(View.INVISIBLE);
                ll_bg.setBackgroundResource(0);

            }
        }
    }

    /**
     * Receives the rent type as converted by AppUtil.getRentTypeInt, the floor label with its "层"
     * suffix, and the orientation text.
     */
    public abstract void backRule(int type, String floor, String orientation);


    /**
     * State for the counts mode: the texts form the shown code, and the indices go into the
     * reported counts. They start at 1 to match the wheels' initial position.
     */
    String roomText = "1室";
    String hallText = "1厅";
    String bathText = "1卫";
    int roomIndex = 1;
    int hallIndex = 1;
    int bathIndex = 1;
    private WheelView2 weelView1;
    private WheelView2 weelView2;
    private WheelView2 weelView3;
    List<String> strings1;
    List<String> strings2;
    List<String> strings3;

    /**
     * Builds the counts mode: hides the single wheel, shows three wheels and a single "户型" tab
     * whose code is always room + hall + bath text.
     */
    public PopHouseWay(View contentView, Context context, boolean type) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_house_way, null), WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        View contentView1 = getContentView();
        toppPos = 0;
        this.context = context;
        LinearLayout ll_type = contentView1.findViewById(R.id.ll_type);
        setAnimationStyle(R.style.dialogWindowAnim);
        ll_type.setVisibility(View.VISIBLE);
        weelView = contentView1.findViewById(R.id.weelView);
        weelView.setVisibility(View.GONE);
        weelView1 = contentView1.findViewById(R.id.weelView1);
        weelView2 = contentView1.findViewById(R.id.weelView2);
        weelView3 = contentView1.findViewById(R.id.weelView3);
        weelView1.setCyclic(false);
        weelView2.setCyclic(false);
        weelView3.setCyclic(false);
        rv_top = contentView1.findViewById(R.id.rv_top);
        tv_select_name = contentView1.findViewById(R.id.tv_select_name);
        tv_yes = contentView1.findViewById(R.id.tv_yes);
        // One column for the single tab.
        rv_top.setLayoutManager(new GridLayoutManager(context, 1));
        tv_select_name.setText("请选择厅室卫数量");
        dicts = new ArrayList<>();
        dict = new Dict("户型");
        dict.setCode("1室1厅1卫");
        dicts.add(dict);
        rv_top.setAdapter(topAdapter = new TopAdapter(context, dicts));


        strings1 = new ArrayList<>();
        strings2 = new ArrayList<>();
        strings3 = new ArrayList<>();
        // Loop bounds are inclusive, so each list has 21 entries and index equals count, e.g. "3室"
        // at index 3.
        for (int i = 0; i <= 20; i++) {
            strings1.add(i + "室");
            strings2.add(i + "厅");
            strings3.add(i + "卫");
        }

        bottom1Adapter = new ArrayWheelAdapter(strings1);
        bottom2Adapter = new ArrayWheelAdapter(strings2);
        bottom3Adapter = new ArrayWheelAdapter(strings3);
        weelView1.setAdapter(bottom1Adapter);
        weelView2.setAdapter(bottom2Adapter);
        weelView3.setAdapter(bottom3Adapter);
        // Index 1 matches the default "1室1厅1卫".
        weelView1.setCurrentItem(1);
        weelView2.setCurrentItem(1);
        weelView3.setCurrentItem(1);

        setOnDismissListener(new poponDismissListener());
        tv_yes.setOnClickListener(new View.OnClickListener() {//厅室卫数量的 确定按钮
            @Override
            public void onClick(View v) {
            }
        });

        // Each wheel stores its own text and index, then rebuilds the whole code, e.g. room index
        // 2 with the others at 1 gives "2室1厅1卫".
        weelView1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                String item = strings1.get(index);
                roomText = item;
                roomIndex = index;
                dicts.get(0).setCode(roomText + hallText + bathText);
                topAdapter.notifyDataSetChanged();
            }
        });

        weelView2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                String item = strings2.get(index);
                hallText = item;
                hallIndex = index;
                dicts.get(0).setCode(roomText + hallText + bathText);
                topAdapter.notifyDataSetChanged();
            }
        });

        weelView3.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                String item = strings3.get(index);
                bathText = item;
                bathIndex = index;
                dicts.get(0).setCode(roomText + hallText + bathText);
                topAdapter.notifyDataSetChanged();
            }
        });


        // Replaces the empty listener set above, since a view keeps only one click listener.
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The counts string tags room, hall and bath as 1, 2 and 3, e.g. "1-2,2-1,3-1" for
                // two rooms, one hall and one bath.
                backHouseType(dicts.get(0).getCode(), "1-" + roomIndex + ",2-" + hallIndex + ",3-" + bathIndex);
            }
        });

    }

    /**
     * Prefills the counts mode and expects exact list texts such as "2室". indexOf yields -1 for
     * text not in its list, and that -1 is passed to the wheel and later into the counts string.
     */
    public void setData(String room, String hall, String bath) {
        roomText = room;
        hallText = hall;
        bathText = bath;
        dict.setCode(room + hall + bath);
        roomIndex = strings1.indexOf(room);
        hallIndex = strings2.indexOf(hall);
        bathIndex = strings3.indexOf(bath);
        weelView1.setCurrentItem(roomIndex);
        weelView2.setCurrentItem(hallIndex);
        weelView3.setCurrentItem(bathIndex);
        if (topAdapter != null)
            topAdapter.notifyDataSetChanged();

    }

    /**
     * Receives the combined label, e.g. "2室1厅1卫", and the tagged counts string.
     */
    public abstract void backHouseType(String houseType, String counts);

    /**
     * Registered by both constructors, so every dismissal undoes the dimming from showDown.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }
}
