/*
 * Shows a list of tours handed over in the launching intent, with no network request of its own.
 * initView reads the list and, when a journey type is given, reorders it so that tours of that
 * type, headed by the chosen journey, come before all others. It then sets a TourAdapter whose
 * item clicks open the detail screen for the clicked journey, while the presenter callbacks
 * required by the contract are left empty.
 */
package sz.xinagdao.xiangdao.activity.detail.tour;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.tour.detail.TourDetailActivity;
import sz.xinagdao.xiangdao.adapter.TourAdapter;
import sz.xinagdao.xiangdao.model.Ad;
import sz.xinagdao.xiangdao.model.Dict;
import sz.xinagdao.xiangdao.model.HaiNa;
import sz.xinagdao.xiangdao.model.Index;
import sz.xinagdao.xiangdao.model.TourDTO;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;

public class TourHotListActivity extends MVPBaseActivity<TuorContract.View, TourPresenter> implements TuorContract.View {

    @Override
    public void initView() {

        initActionBar("热门旅居游", "", null);
        // Shows the overlay view and turns off both pull to refresh and load more, because the
        // whole list is fixed at launch.
        view.setVisibility(View.VISIBLE);
        pull.setEnableLoadMore(false);
        pull.setEnableRefresh(false);

        rv.setLayoutManager(new LinearLayoutManager(this));
        // A missing "result" extra leaves tourDTOS null; then no adapter is set and the list stays
        // empty.
        List<TourDTO> tourDTOS = (List<TourDTO>) getIntent().getSerializableExtra("result");

        int journeyId = getIntent().getIntExtra("journeyId", 0);
        int journeyType = getIntent().getIntExtra("journeyType", 0);
        if (tourDTOS != null) {
            List<TourDTO> list = new ArrayList<>();
            TourDTO top = null;
            // Example with journeyType 2 and journeyId 7 on [A(type 1), B(type 2, id 7), C(type 2,
            // id 5), D(type 3)]: the loop sets top to B, collects C and removes B and C from
            // tourDTOS, the remaining [A, D] is appended, and B goes in at index 0, giving [B, C,
            // A, D].
            if (journeyType != 0) {
                // Tours of the requested type go first, with the selected tour at the very top
                Iterator<TourDTO> iterator = tourDTOS.iterator();
                while (iterator.hasNext()) {
                    TourDTO next = iterator.next();
                    if (next.getJourneyType() == journeyType) {
                        if (next.getJourneyId() == journeyId) {
                            top = next;
                        } else {
                            list.add(next);
                        }
                        iterator.remove();
                    }
                }
                if (tourDTOS.size() > 0) {
                    list.addAll(tourDTOS);
                }
                // If no tour of that type has the given journeyId, top stays null and the list
                // simply starts with the other tours of that type.
                if (top != null) {
                    list.add(0, top);
                }
            } else {
                list.addAll(tourDTOS);
            }

            TourAdapter adapter = new TourAdapter(this, list) {
                @Override
                public void backStore(Index.ResultBean bean) {
                }
            };
            rv.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener<TourDTO>() {
                @Override
                public void onItemClick(TourDTO o, int position) {
                    Intent intent = new Intent(TourHotListActivity.this, TourDetailActivity.class);
                    intent.putExtra("journeyId", o.getJourneyId());
                    startActivity(intent);
                }
            });
        }

    }

    @Override
    public void backTours(List<TourDTO> tours) {

    }

    @Override
    public void backDicts(List<Dict> list) {

    }

    @Override
    public void backHaina(List<HaiNa> list) {

    }

    @Override
    public void backAds(List<Ad> list, int type) {

    }

    @Override
    public void backToursHot(List<TourDTO> list) {

    }

    @Override
    public String getTitleText() {
        return null;
    }

    /**
     * Assigned and cleared by the generated view binder, which is why they are not private.
     */
    SmartRefreshLayout pull;
    RecyclerView rv;
    View view;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recyc_pull;
    }
}
