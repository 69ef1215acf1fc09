/*
 * Lists the holidays handed over in the intent as a serialized List<Holiday>. Tapping an item
 * opens the detail screen and passes it that holiday's holidayId. The header text and color come
 * from the integer "type" extra, through getFourSeasonStr and AppUtil.getFourSeasonColor. The
 * presenter view callbacks have empty bodies, so the list only ever shows what the intent carried.
 */
package sz.xinagdao.xiangdao.activity.detail.vacation;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.vacation.detail.VicationDetailActivity;
import sz.xinagdao.xiangdao.adapter.VicationAdapter;
import sz.xinagdao.xiangdao.model.Ad;
import sz.xinagdao.xiangdao.model.BigHoliday;
import sz.xinagdao.xiangdao.model.Dict;
import sz.xinagdao.xiangdao.model.HaiNa;
import sz.xinagdao.xiangdao.model.Holiday;
import sz.xinagdao.xiangdao.model.Index;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.AppUtil;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;

public class VcationListActvity extends MVPBaseActivity<VicationContract.View, VicationPresenter> implements VicationContract.View {
    RecyclerView rv;
    TextView tv_titele;
    TextView tv_titele2;
    List<Holiday> holidays;

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("title");
        // When the extra is absent, type defaults to 1, so the header uses the first season's
        // label and color.
        int type = getIntent().getIntExtra("type", 1);
        // An empty or missing title only hides tv_titele. It still receives the season text and
        // color, and tv_titele2 is not affected.
        if (TextUtils.isEmpty(title))
            tv_titele.setVisibility(View.GONE);
        tv_titele.setText(getFourSeasonStr(type));
        tv_titele.setTextColor(Color.parseColor(AppUtil.getFourSeasonColor(type)));
        tv_titele2.setTextColor(Color.parseColor(AppUtil.getFourSeasonColor(type)));
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The cast is unchecked: a list of another element type would fail only when an item is
        // read as a Holiday.
        holidays = (List<Holiday>) getIntent().getSerializableExtra("holidays");
        // backStore is overridden with an empty body, so that adapter callback does nothing on
        // this screen.
        VicationAdapter adapter = new VicationAdapter(this, holidays) {
            @Override
            public void backStore(Index.ResultBean param) {

            }
        };
        rv.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener<Holiday>() {
            @Override
            public void onItemClick(Holiday result, int position) {
                Intent intent = new Intent(VcationListActvity.this, VicationDetailActivity.class);
                intent.putExtra("holidayId", result.getHolidayId());
                startActivity(intent);
            }
        });
    }

    public void ll_left() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vacation_list;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    /**
     * Maps seasons 1 to 4 to a fixed label followed by a space. Any other value returns the
     * two-space default, which leaves the header blank.
     */
    private String getFourSeasonStr(int season) {
        String str = "  ";
        switch (season) {
            case 1:
                str = "踏青 ";
                break;
            case 2:
                str = "避暑 ";
                break;
            case 3:
                str = "秋游 ";
                break;
            case 4:
                str = "过冬 ";
                break;

        }
        return str;
    }

    /**
     * This and the other view callbacks below ignore their data, so results reaching this screen
     * through the contract change nothing.
     */
    @Override
    public void backVactionHot(List<Holiday> holidays) {

    }


    @Override
    public void backHaina(List<HaiNa> haiNas) {

    }

    @Override
    public void backDicts(List<Dict> dicts) {

    }

    @Override
    public void backBigHoliday(BigHoliday bigHoliday) {

    }

    @Override
    public void backAds(List<Ad> ads, int type) {

    }
}
