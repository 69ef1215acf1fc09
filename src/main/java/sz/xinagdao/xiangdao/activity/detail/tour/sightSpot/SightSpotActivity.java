/*
 * Shows a vertical list of scenic spots that the launching intent passes in under "scenicList".
 * Tapping a row opens the detail screen with that one spot under "scenic". The list is never
 * loaded here, so the screen shows only what the caller serialized into the intent.
 */
package sz.xinagdao.xiangdao.activity.detail.tour.sightSpot;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.adapter.SightSpotAdapter;
import sz.xinagdao.xiangdao.model.TourDTO;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;

public class SightSpotActivity extends MVPBaseActivity<SightSpotContract.View, SightSpotPresenter> implements SightSpotContract.View {

    RecyclerView rv;
    SightSpotAdapter spotAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sight_spot;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void initView() {
        initActionBar("景点列表", "", null);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The cast is unchecked: a list of another element type passes here and fails only when
        // the adapter reads an item.
        List<TourDTO.Scenic> scenicList = (List<TourDTO.Scenic>) getIntent().getSerializableExtra("scenicList");
        // Without the extra no adapter is set, so the list stays empty and has no click handling.
        if (scenicList != null) {
            spotAdapter = new SightSpotAdapter(this, scenicList);
            rv.setAdapter(spotAdapter);
            spotAdapter.setOnItemClickListener(new OnItemClickListener<TourDTO.Scenic>() {
                @Override
                public void onItemClick(TourDTO.Scenic item, int position) {
                    Intent intent = new Intent(SightSpotActivity.this, SightSpotDetiatlActivity.class);
                    Bundle bundle = new Bundle();
                    // The key "scenic" must match what the detail screen reads in its initView.
                    bundle.putSerializable("scenic", item);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }
    }
}
