/*
 * Shows a business's facilities in two parts: a horizontal strip of the facility items that have
 * photos, and below it one DeviceView2 block per top-level group that lists every item in that
 * group. The data is a three-level tree of HotelIconListBean groups, ListBean middle items and
 * List2 leaves. initView takes the tree from the launching intent, or asks DevicePresenter to load
 * it by bizType and bizId when none was passed. Both routes end in backDevice, which builds the
 * strip and the blocks. Tapping a strip item opens its comma-separated photos in an image viewer.
 */
package sz.xinagdao.xiangdao.view.device;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.adapter.IconTopAdapter;
import sz.xinagdao.xiangdao.model.IndexDetail;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.AppUtil;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.DeviceView2;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;

public class DeviceActivity extends MVPBaseActivity<DeviceContract.View, DevicePresenter> implements DeviceContract.View {


    /**
     * Bound by DeviceActivity$$ViewBinder and used by initView and backDevice, so binding must
     * have happened before either of them runs.
     */
    RecyclerView rv_top;
    LinearLayout ll_add;
    /**
     * Read from the intent with a default of 0, and only used to request the list when no iconList
     * extra was supplied.
     */
    private int bizType;
    private int bizId;
    private List<IndexDetail.HotelIconListBean> list;




    @Override
    public void initView() {
        bizType=getIntent().getIntExtra("bizType", 0);
        bizId=getIntent().getIntExtra("bizId",0);
        // Null when the caller passed no iconList extra, which sends control to the network
        // request below.
        list = (List<IndexDetail.HotelIconListBean>) getIntent().getSerializableExtra("iconList");
        initActionBar("设施", "", null);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        // Horizontal orientation makes rv_top a sideways-scrolling strip, and nested scrolling is
        // turned off so the strip does not scroll along with an enclosing scroll container.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_top.setLayoutManager(layoutManager);
        layoutManager.setSmoothScrollbarEnabled(true);
        rv_top.setNestedScrollingEnabled(false);
        rv_top.setHasFixedSize(true);
        if (list!=null){
            backDevice(list);
        }else {
            // The presenter calls backDevice on success or shows a toast on failure, so in the
            // failure case both sections stay empty.
            mPresenter.icon_biz_list(bizType,bizId);
        }
    }



    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void backDevice(List<IndexDetail.HotelIconListBean> list) {
        if (list != null) {
            // First pass: walk all three levels and keep only the leaves whose photos string is
            // non-empty. Null or empty middle lists are skipped.
            List<IndexDetail.HotelIconListBean.ListBean.List2> toplist = new ArrayList<>();
            for (IndexDetail.HotelIconListBean listBean : list) {
                List<IndexDetail.HotelIconListBean.ListBean> list2 = listBean.getList();
                if (list2 != null && list2.size() > 0) {
                    for (IndexDetail.HotelIconListBean.ListBean listBean2 : list2) {
                        if (listBean2 != null) {
                            List<IndexDetail.HotelIconListBean.ListBean.List2> list1 = listBean2.getList();
                            if (list1 != null && list1.size() > 0) {
                                for (IndexDetail.HotelIconListBean.ListBean.List2 list21 : list1) {
                                    if (!TextUtils.isEmpty(list21.getPhotos()))
                                        toplist.add(list21);//设施中有图片的
                                }
                            }
                        }
                    }
                }
            }
            LogUtil.d("", "toplist = " + toplist.size());
            // A new adapter is set on every call, which replaces whatever the strip showed before.
            IconTopAdapter iconTopAdapter = new IconTopAdapter(this, toplist);
            rv_top.setAdapter(iconTopAdapter);
            iconTopAdapter.setOnItemClickListener(new OnItemClickListener<IndexDetail.HotelIconListBean.ListBean.List2>() {
                @Override
                public void onItemClick(IndexDetail.HotelIconListBean.ListBean.List2 list2, int index) {
                    // Splits the photos string on commas and opens the viewer at position 0, so
                    // "x,y" shows two images, starting with x.
                    String photos = list2.getPhotos();
                    if (!TextUtils.isEmpty(photos)) {
                        String[] imgg = photos.split(",");
                        ArrayList<String> imgList = new ArrayList<>();
                        if (imgg != null && imgg.length > 0) {
                            for (String img : imgg) {
                                imgList.add(img);
                            }
                        }
                        AppUtil.showImags(0, imgList, DeviceActivity.this, rv_top);
                    }
                }
            });
            if (list != null && list.size() > 0) {
                ll_add.setVisibility(View.VISIBLE);
                // Clearing first keeps repeated calls from stacking duplicate blocks.
                ll_add.removeAllViews();
                //其余设施
                if (list != null && list.size() > 0) {
                    for (IndexDetail.HotelIconListBean listBean : list) {
                        List<IndexDetail.HotelIconListBean.ListBean> list2 = listBean.getList();
                        List<IndexDetail.HotelIconListBean.ListBean.List2> list3 = new ArrayList<>();
                        if (list2 != null) {
                            for (IndexDetail.HotelIconListBean.ListBean listBean2 : list2) {
                                // Unlike the first pass, this one adds every leaf, with or without
                                // photos. Null middle items and null lists are skipped.
                                if (listBean2 != null && listBean2.getList() != null)
                                    list3.addAll(listBean2.getList());
                            }
                        }
                        // A group with no leaves at all gets no block. Each block is titled with
                        // its group's name.
                        if (list3.size() > 0) {
                            DeviceView2 deviceView = new DeviceView2(this);
                            deviceView.setData2(list3, listBean.getName());
                            ll_add.addView(deviceView);
                        }
                    }
                } else {
                    ll_add.setVisibility(View.GONE);
                }
            } else {
                // An empty list hides the block area entirely.
                ll_add.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device;
    }


}
