/*
 * Shows a bottom-anchored popup with one wheel picker that setType switches among six fixed option
 * lists: relationship, age range, sex, rental duration, reason for renting and education level.
 * The wheel's selection listener keeps the chosen position in index. The confirm button dismisses
 * the popup and hands the subclass's backType the label and id of the entry at that position in
 * the list for the current type. showDown resets the wheel to its first entry and dims the host
 * window, and the dismiss listener restores it. Because of that dimming, context must be an
 * Activity.
 */
package sz.xinagdao.xiangdao.view.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.Structure;
import sz.xinagdao.xiangdao.view.pick_3D.adapter.ArrayWheelAdapter;
import sz.xinagdao.xiangdao.view.pick_3D.listener.OnItemSelectedListener;
import sz.xinagdao.xiangdao.view.pick_3D.view.WheelView2;

public abstract class PopHouseMsg extends PopupWindow {
    public abstract void clear();

    public abstract void backType(String text, int id, int type);

    private Handler handler;
    private TextView tv_yes;
    WheelView2 weelView;
    TextView tv_select_name;
    List<Structure> ships;
    List<Structure> ages;
    List<Structure> sexs;
    List<Structure> times;
    List<Structure> causes;
    List<Structure> edcations;
    ArrayWheelAdapter shipAdapter;
    ArrayWheelAdapter ageAdapter;
    ArrayWheelAdapter sexAdapter;
    ArrayWheelAdapter timeAdapter;
    ArrayWheelAdapter causeAdapter;
    ArrayWheelAdapter edcationAdapter;
    private Context context;
    /**
     * Position of the highlighted entry in whichever list matches type; it is written by the wheel
     * listener, setType and showDown, and read by the confirm button.
     */
    private int index;

    /**
     * Stores type, swaps in its adapter and title. SHIP, SEX and CAUSE reset index to 0 at once,
     * while AGE, TIME and EDCATION move to the fourth entry after a delay. Any other value is
     * stored but changes nothing else.
     */
    public void setType(int type) {
        this.type = type;
        if (type == SHIP) {
            index = 0;
            weelView.setAdapter(shipAdapter);
            tv_select_name.setText("关系");
        } else if (type == AGE) {
            weelView.setAdapter(ageAdapter);
            tv_select_name.setText("年龄");
            // Runs 300 ms later, so a showDown call made in the meantime (which sets item 0) is
            // overridden and the wheel ends on position 3, e.g. "51~60岁" for AGE, "1~3年" for TIME,
            // "大专" for EDCATION.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    index = 3;
                    weelView.setCurrentItem(3);
                }
            }, 300);
        } else if (type == SEX) {
            index = 0;
            weelView.setAdapter(sexAdapter);
            tv_select_name.setText("性别");
        } else if (type == TIME) {
            weelView.setAdapter(timeAdapter);
            tv_select_name.setText("租住时长");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    index = 3;
                    weelView.setCurrentItem(3);
                }
            }, 300);
        } else if (type == CAUSE) {
            index = 0;
            weelView.setAdapter(causeAdapter);
            tv_select_name.setText("租房的原因");
        } else if (type == EDCATION) {
            weelView.setAdapter(edcationAdapter);
            tv_select_name.setText("文化程度");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    index = 3;
                    weelView.setCurrentItem(3);
                }
            }, 300);
        }
    }

    /**
     * Type codes are per-instance constants; the initial type 0 matches none of them, so confirm
     * sends nothing until setType is called.
     */
    public final int SHIP = 1;
    public final int AGE = 2;
    public final int SEX = 3;
    public final int TIME = 4;
    public final int CAUSE = 5;
    public final int EDCATION = 6;
    int type = 0;

    /**
     * Builds a focusable popup that spans the full width and wraps its height. The wheel is
     * non-cyclic, and the relationship list is shown until setType picks another one.
     */
    public PopHouseMsg(View v, Context context) {
        super(LayoutInflater.from(context)
                .inflate(R.layout.pop_house_msg, null), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View contentView = getContentView();
        ships = new ArrayList<>();
        ages = new ArrayList<>();
        sexs = new ArrayList<>();
        times = new ArrayList<>();
        causes = new ArrayList<>();
        edcations = new ArrayList<>();
        index = 0;
        this.context = context;
        handler = new Handler();
        setAnimationStyle(R.style.dialogWindowAnim);
        tv_yes = contentView.findViewById(R.id.tv_yes);
        weelView = contentView.findViewById(R.id.weelView);
        weelView.setCyclic(false);
        tv_select_name = contentView.findViewById(R.id.tv_select_name);
        // Lists are filled in display order, so a wheel position indexes straight into the
        // matching list.
        ships.add(new Structure(1, "家人"));
        ships.add(new Structure(2, "亲戚"));
        ships.add(new Structure(3, "夫妻"));
        ships.add(new Structure(4, "朋友"));
        ships.add(new Structure(5, "同事"));


        ages.add(new Structure(1, "21~30岁"));
        ages.add(new Structure(2, "31~40岁"));
        ages.add(new Structure(3, "41~50岁"));
        ages.add(new Structure(4, "51~60岁"));
        ages.add(new Structure(5, "61~70岁"));
        ages.add(new Structure(6, "71岁以上"));


        sexs.add(new Structure(1, "男"));
        sexs.add(new Structure(2, "女"));

        times.add(new Structure(1, "1~3个月"));
        times.add(new Structure(2, "4~6个月"));
        times.add(new Structure(3, "7~9个月"));
        times.add(new Structure(4, "1~3年"));
        times.add(new Structure(5, "3~5年"));
        times.add(new Structure(6, "5~8年"));
        times.add(new Structure(7, "10年以上"));

        causes.add(new Structure(1, "工作"));
        causes.add(new Structure(2, "学习"));
        causes.add(new Structure(3, "治疗"));
        causes.add(new Structure(4, "旅居"));


        edcations.add(new Structure(1, "小学"));
        edcations.add(new Structure(2, "初中"));
        edcations.add(new Structure(3, "高中"));
        edcations.add(new Structure(4, "大专"));
        edcations.add(new Structure(5, "本科"));
        edcations.add(new Structure(6, "硕士"));
        edcations.add(new Structure(7, "博士"));


        shipAdapter = new ArrayWheelAdapter<Structure>(ships);
        ageAdapter = new ArrayWheelAdapter<Structure>(ages);
        sexAdapter = new ArrayWheelAdapter<Structure>(sexs);
        timeAdapter = new ArrayWheelAdapter<Structure>(times);
        causeAdapter = new ArrayWheelAdapter<Structure>(causes);
        edcationAdapter = new ArrayWheelAdapter<Structure>(edcations);
        // Initial adapter only; setType replaces it, and with type still 0 confirming picks
        // nothing.
        weelView.setAdapter(shipAdapter);
        setBackgroundDrawable(new BitmapDrawable());
        setOnDismissListener(new poponDismissListener());

        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the entry at index in the list that matches type and reports its name,
                // id and the type code. For example, type AGE with index 3 reports "51~60岁", that
                // entry's id and 2.
                dismiss();
                if (type == SHIP) {
                    backType((ships.get(index)).getName(), (ships.get(index)).getI(), type);
                } else if (type == AGE) {
                    backType((ages.get(index)).getName(), (ages.get(index)).getI(), type);
                } else if (type == SEX) {
                    backType((sexs.get(index)).getName(), (sexs.get(index)).getI(), type);
                } else if (type == TIME) {
                    backType((times.get(index)).getName(), (times.get(index)).getI(), type);
                } else if (type == CAUSE) {
                    backType((causes.get(index)).getName(), (causes.get(index)).getI(), type);
                } else if (type == EDCATION) {
                    backType((edcations.get(index)).getName(), (edcations.get(index)).getI(), type);
                }
            }
        });


        weelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int posi) {
                // Keeps index in step with the wheel, so confirm uses what the user last scrolled
                // to.
                index = posi;
            }

        });
    }

    /**
     * Resets index and wheel to the first entry before showing at the bottom of v's window, then
     * dims the Activity to 60% opacity.
     */
    public void showDown(View v) {
        index = 0;
        showAtLocation(v, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.6f);
        weelView.setCurrentItem(0);
    }

    /**
     * Undoes the dimming however the popup is closed, including by the confirm button.
     */
    class poponDismissListener implements OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }

    private void backgroundAlpha(float bgAlpha) {
        // The cast throws ClassCastException if context is not an Activity. The alpha applies to
        // the whole host window, not just the area behind the popup.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        ((Activity) context).getWindow().setAttributes(lp);
    }
}
