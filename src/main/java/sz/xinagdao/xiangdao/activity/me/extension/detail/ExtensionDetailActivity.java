/*
 * Shows a promoter's earnings summary and a sideways strip of albums, and sends taps to detail
 * screens. initView sets up the list and asks the presenter for profit data and for albums; the
 * presenter answers through backProfit and backAlbums, which fill the text views and the adapter.
 * backProfit also keeps the current profit in currt, which tv_extract reads to decide whether the
 * extraction screen may open.
 */
package sz.xinagdao.xiangdao.activity.me.extension.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.me.extension.extract.ActivityExract;
import sz.xinagdao.xiangdao.activity.me.extension.new_user.TodayUserActivity;
import sz.xinagdao.xiangdao.activity.me.extension.new_user.TotalUserActivity;
import sz.xinagdao.xiangdao.activity.me.extension.profit.ProfitActivity;
import sz.xinagdao.xiangdao.adapter.ExtensionAlbumAdapter;
import sz.xinagdao.xiangdao.model.Album;
import sz.xinagdao.xiangdao.model.Profit;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;

public class ExtensionDetailActivity extends MVPBaseActivity<ExtensionDetailContract.View, ExtensionDetailPresenter> implements ExtensionDetailContract.View {


    /**
     * Fields are package-private so the view binder in the same package can assign them.
     */
    RecyclerView rv;


    TextView tv_currentProfit;
    TextView tv_todayProfit;
    TextView tv_totalProfit;
    TextView tv_todayOrder;
    TextView tv_totalOrder;
    TextView tv_todayUser;
    TextView tv_totalUser;
    /**
     * Holds the current profit from the last backProfit; it stays 0 until a response arrives,
     * which keeps tv_extract blocked.
     */
    double currt = 0;

    @Override
    public void initView() {
        initActionBar("推广分销", "", null);
        LinearLayoutManager ms = new LinearLayoutManager(this);
        // Horizontal orientation makes the album items scroll sideways.
        ms.setOrientation(RecyclerView.HORIZONTAL);
        rv.setLayoutManager(ms);
        // The two requests run independently, so backProfit and backAlbums may arrive in either
        // order; the header map is empty.
        mPresenter.get_profit_data(new HashMap());
        // The stored "tui_type" value, or 0 if none was ever saved, is passed as the album request
        // argument.
        int  uid = SharedPreferencesUtil.getSpUtil().getInt("tui_type",0);
        mPresenter.get_media_resourc(uid);
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_extension_detail;
    }

    /**
     * The profit handlers open the same ProfitActivity and differ only in the "type" extra:
     * ll_today_profit sends 1, ll_total_profit 2, ll_1 3 and ll_2 4.
     */
    public void ll_today_profit() {
        Intent int3 = new Intent(this, ProfitActivity.class);
        int3.putExtra("type", 1);
        startActivity(int3);
    }

    public void ll_total_profit() {
        Intent int3 = new Intent(this, ProfitActivity.class);
        int3.putExtra("type", 2);
        startActivity(int3);
    }

    public void ll_1() {
        Intent int3 = new Intent(this, ProfitActivity.class);
        int3.putExtra("type", 3);
        startActivity(int3);
    }

    public void ll_2() {
        Intent int3 = new Intent(this, ProfitActivity.class);
        int3.putExtra("type", 4);
        startActivity(int3);
    }

    /**
     * ll_3 and ll_4 open their user screens with no extras.
     */
    public void ll_3() {
        startActivity(new Intent(this, TodayUserActivity.class));
    }

    public void ll_4() {
        startActivity(new Intent(this, TotalUserActivity.class));
    }

    public void tv_extract() {
        // Exact comparison with 0 blocks both the state before any data and a zero balance; for
        // example "0.00" parses to 0.0 and is refused.
        if (currt == 0) {
            showToast("当前没有收益，不能申请提现");
            return;
        }
        Intent int3 = new Intent(this, ActivityExract.class);
        // onActivityResult only calls super, so the shown profit is not reloaded after returning
        // from request 33.
        startActivityForResult(int3, 33);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void backProfit(Profit json) {
        // A null payload leaves the labels and currt unchanged.
        if (json != null){
            String currentProfit = json.getCurrentProfit();
            // TextUtils.isEmpty also covers null, so a missing value becomes "0" before
            // parseDouble, and both currt and the label show 0.
            if (TextUtils.isEmpty(currentProfit))
                currentProfit = "0";
            currt = Double.parseDouble(currentProfit);
            tv_currentProfit.setText(currentProfit);
            // Profit strings are shown as received, while the order and user counts go through
            // String.valueOf.
            tv_todayProfit.setText(json.getTodayProfit());
            tv_totalProfit.setText(json.getTotalProfit());
            tv_todayOrder.setText(String.valueOf(json.getTodayOrder()));
            tv_totalOrder.setText(String.valueOf(json.getTotalOrder()));
            tv_todayUser.setText(String.valueOf(json.getTodayUser()));
            tv_totalUser.setText(String.valueOf(json.getTotalUser()));
        }
    }

    @Override
    public void backAlbums(List<Album> list) {
        // A null list becomes empty, so the strip still shows the single placeholder.
        if (list == null) list = new ArrayList<>();
        // first item is a placeholder entry that opens BillActivity3
        list.add(0,new Album());
        ExtensionAlbumAdapter adp = new ExtensionAlbumAdapter(this, list);
        rv.setAdapter(adp);
        adp.setOnItemClickListener(new OnItemClickListener<Album>() {
            @Override
            public void onItemClick(Album object, int postion) {
                // Because of that shift, position 0 is always the placeholder, and any other
                // position holds a real album.
                if (postion == 0){
                    startActivity(BillActivity3.class);
                }else {
                    Intent int3 = new Intent(ExtensionDetailActivity.this,BillActivity.class);
                    Bundle bun = new Bundle();
                    // "pos" carries the adapter position, so the first real album is sent as 1;
                    // the album goes in a Bundle through putSerializable, which needs Album to be
                    // Serializable.
                    int3.putExtra("pos",postion);
                    bun.putSerializable("album", object);
                    int3.putExtras(bun);
                    startActivity(int3);
                }
            }
        });
    }

}
