/*
 * Builds in code a screen with one three-column grid per bed kind and, below them, a list of the
 * picked beds. Beds named in the incoming "beds" extra are marked first. Each tap toggles a bed's
 * select flag and adds it to picked or removes it; picked keeps tap order and drives both the
 * BedView list and the result. The right action-bar button returns picked as "seq-type-num"
 * entries joined by commas, and any other click handled by the listener just finishes.
 */
package sz.xinagdao.xiangdao.activity.me.houseowner.publish.basemsg;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.adapter.BedAdapter;
import sz.xinagdao.xiangdao.model.Bed;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.AppUtil;
import sz.xinagdao.xiangdao.view.ActionBarView;
import sz.xinagdao.xiangdao.view.BedView;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;

/**
 * Picks the beds of a house: one grid of sizes per bed kind (AppUtil.getBeds_1..5), a count for
 * every picked bed. Receives and returns "beds" as "kind-type-count,..." (kind is Bed.getSeq()).
 */
public class BedActivity extends MVPBaseActivity<BaseMsgContract.View, BaseMsgPresenter> implements BaseMsgContract.View {

    /**
     * Titles in the same order as the kinds list in initView; title i heads kind number i + 1.
     */
    private static final String[] KINDS = {"双人床", "单人床", "双层床", "沙发床", "圆床"};
    private final List<Bed> picked = new ArrayList<>();
    private LinearLayout ll_picked;

    @Override
    public int getLayoutId() {
        // The screen is built in code in initView instead.
        return 0;
    }

    @Override
    public String getTitleText() {
        return "床铺类型";
    }

    @Override
    public void initView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ActionBarView actionBar = new ActionBarView(this, null);
        actionBar.setId(R.id.actionBar);
        root.addView(actionBar);
        ScrollView scrollView = new ScrollView(this);
        // Zero height with weight 1 lets the scroll view take all the height left under the action
        // bar.
        root.addView(scrollView, new LinearLayout.LayoutParams(-1, 0, 1));
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = AppUtil.dpToPx(this, 15);
        content.setPadding(pad, 0, pad, pad);
        scrollView.addView(content);
        setContentView(root);
        // listener is an instance field that is already set when initView runs, so it is not null
        // here.
        initActionBar(getTitleText(), "确定", true, listener);

        ll_picked = new LinearLayout(this);
        ll_picked.setOrientation(LinearLayout.VERTICAL);
        List<List<Bed>> kinds = Arrays.asList(AppUtil.getBeds_1(), AppUtil.getBeds_2(),
                AppUtil.getBeds_3(), AppUtil.getBeds_4(), AppUtil.getBeds_5());
        // Runs before the adapters are built, so incoming beds show as picked from the start.
        select(kinds, getIntent().getStringExtra("beds"));
        for (int i = 0; i < kinds.size(); i++) {
            TextView title = new TextView(this);
            title.setText(KINDS[i]);
            title.setPadding(0, pad, 0, pad / 2);
            content.addView(title);
            RecyclerView rv = new RecyclerView(this);
            rv.setNestedScrollingEnabled(false);
            rv.setLayoutManager(new GridLayoutManager(this, 3));
            final BedAdapter adapter = new BedAdapter(this, kinds.get(i));
            rv.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener<Bed>() {
                @Override
                public void onItemClick(Bed bed, int position) {
                    // Toggles between 0 and 1. picked gains or loses the same Bed object, so the
                    // list below follows the grid.
                    bed.setSelect(bed.getSelect() == 0 ? 1 : 0);
                    if (bed.getSelect() == 0) picked.remove(bed);
                    else picked.add(bed);
                    adapter.notifyDataSetChanged();
                    showPicked();
                }
            });
            content.addView(rv);
        }
        content.addView(ll_picked);
        showPicked();
    }

    /** Marks the beds named in the incoming string, with their counts. */
    private void select(List<List<Bed>> kinds, String beds) {
        if (TextUtils.isEmpty(beds)) return;
        for (String s : beds.split(",")) {
            String[] parts = s.split("-");
            // Entries that are not exactly kind-type-count are skipped. "1-2-3" means kind 1 (the
            // first list), type 2, count 3.
            if (parts.length != 3) continue;
            try {
                int kind = Integer.parseInt(parts[0]), type = Integer.parseInt(parts[1]);
                for (Bed bed : kinds.get(kind - 1)) {
                    // Only beds not yet picked are marked, so a repeated entry adds no duplicate
                    // to picked.
                    if (bed.getType() == type && bed.getSelect() == 0) {
                        bed.setSelect(1);
                        bed.setNum(Integer.parseInt(parts[2]));
                        picked.add(bed);
                    }
                }
            } catch (Exception e) {
                // A part that is not a number, or a kind outside 1..5, throws. That entry is
                // skipped and the rest are still read.
                e.printStackTrace();
            }
        }
    }

    private void showPicked() {
        // Rebuilds the whole list on every change, in the order of picked.
        ll_picked.removeAllViews();
        for (Bed bed : picked) {
            BedView bedView = new BedView(this, null);
            bedView.setData(bed);
            ll_picked.addView(bedView);
        }
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.ll_right) {
                StringBuilder builder = new StringBuilder();
                for (Bed bed : picked) {
                    // Two picked beds give, for example, "1-2-1,2-1-2"; nothing picked gives an
                    // empty string.
                    if (builder.length() > 0) builder.append(",");
                    builder.append(bed.getSeq()).append("-").append(bed.getType()).append("-").append(bed.getNum());
                }
                Intent intent = new Intent();
                intent.putExtra("beds", builder.toString());
                setResult(Activity.RESULT_OK, intent);
            }
            // Runs for every click; only the ll_right branch sets RESULT_OK with the beds.
            finish();
        }
    };
}
