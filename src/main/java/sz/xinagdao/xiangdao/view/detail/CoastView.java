/*
 * Shows two fee tables, one filled from buscost and one from intercitycost, each as a vertical
 * list of name/value rows. init inflates the layout and gives both lists a LinearLayoutManager
 * with nested scrolling turned off. setData must be called after construction. It parses each
 * encoded string into Coast rows, hides the section whose string is empty, and hides the whole
 * view when both are empty. CoastAdapter binds each row and pads short names with trailing spaces.
 */
package sz.xinagdao.xiangdao.view.detail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

/**
 * 费用说明
 */
public class CoastView  extends LinearLayout {
    private Context context;
    RecyclerView rv_coast_1,rv_coast_2;
    LinearLayout ll_coast_1,ll_coast_2;
    public CoastView(Context context) {
        super(context);
        init(context);
    }
    public CoastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    private void init(Context context) {
        inflate(context, R.layout.view_coast, this);
        this.context = context;
        rv_coast_1 = findViewById(R.id.rv_coast_1);
        rv_coast_2 = findViewById(R.id.rv_coast_2);
        ll_coast_1 = findViewById(R.id.ll_coast_1);
        ll_coast_2 = findViewById(R.id.ll_coast_2);

        //设置班车
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        // Nested scrolling is off so this list does not pass scroll events up to an enclosing
        // scrolling parent. The bus and train lists are set up the same way.
        rv_coast_1.setNestedScrollingEnabled(false);
        rv_coast_1.setLayoutManager(layoutManager);

        //设置火车礼券
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);
        layoutManager2.setSmoothScrollbarEnabled(true);
        layoutManager2.setAutoMeasureEnabled(true);
        rv_coast_2.setNestedScrollingEnabled(false);
        rv_coast_2.setLayoutManager(layoutManager2);
    }

    public void setData(String buscost, String intercitycost){
        //班车费用
        if (TextUtils.isEmpty(buscost)){
            ll_coast_1.setVisibility(GONE);
        }else {
            ll_coast_1.setVisibility(VISIBLE);
            String[] split = buscost.split("@@@@@");
            List<Coast> data = new ArrayList<>();
            for (String da : split){
                if (!TextUtils.isEmpty(da)){
                    String[] split2 = da.split("#####");
                    // Only entries with exactly one separator are kept. "A#####" splits to just
                    // ["A"] because split drops trailing empty parts, and "A#####1#####2" gives
                    // three parts, so both are skipped.
                    if (split2.length == 2)
                    data.add(new Coast(split2[0],split2[1]));
                }

            }
            CoastAdapter adapter = new CoastAdapter(context, data);
            rv_coast_1.setAdapter(adapter);
        }
        //火车费用
        if (TextUtils.isEmpty(intercitycost)){
            ll_coast_2.setVisibility(GONE);
        }else {
            ll_coast_2.setVisibility(VISIBLE);
            String[] split2 = intercitycost.split("@@@@@");
            List<Coast> data2 = new ArrayList<>();
            for (String da : split2){
                if (!TextUtils.isEmpty(da)){
                    String[] split3 = da.split("#####");
                    if (split3.length == 2)
                        data2.add(new Coast(split3[0],split3[1]));
                }
            }
            CoastAdapter adapter2 = new CoastAdapter(context, data2);
            rv_coast_2.setAdapter(adapter2);
        }
        //费用说明为空，隐藏
        if (TextUtils.isEmpty(buscost) && TextUtils.isEmpty(intercitycost)){
            setVisibility(GONE);
        }
    }
    /**
     * One fee row: key is the label put in tv_name and value is the text put in tv_content.
     */
    class Coast {
        String key,value;

        public Coast(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
    class CoastAdapter extends CommonAdapter<Coast> {
        public CoastAdapter(Context context, List<Coast> mDatas) {
            super(context, mDatas, R.layout.item_coast);
        }

        @Override
        public void convert(ViewHolder holder, Coast coast, int position) {
            String name = coast.getKey();
            if (name != null){
                if (name.length() == 1){
                    name += "            ";
                }else if (name.length() == 2){
                    name += "        ";
                }else if (name.length() == 3){
                    name += "    ";
                }
            }
            holder.setText(R.id.tv_content,coast.getValue())
                    .setText(R.id.tv_name,name);
        }
    }
}
