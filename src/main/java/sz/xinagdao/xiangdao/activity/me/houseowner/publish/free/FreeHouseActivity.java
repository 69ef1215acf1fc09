/*
 * Shows the house owner's idle-house drafts in a horizontal list and offers four entry points to
 * publish a new one. On start, and after any successful return from the publish screen, addData1
 * asks the presenter for the list. backHouselist then either builds a CaoAdapter over it or shows
 * a full-width placeholder image when it is empty. Deleting a draft goes through a confirmation
 * dialog and the presenter's delete call, then backstatusListok reloads the whole list. The
 * delItem1 field carries the draft chosen for deletion from the adapter callback to the refresh
 * logic.
 */
package sz.xinagdao.xiangdao.activity.me.houseowner.publish.free;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.me.houseowner.publish.PubulishNewActiviy;
import sz.xinagdao.xiangdao.model.Detail;
import sz.xinagdao.xiangdao.model.HousingList;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.AppUtil;
import sz.xinagdao.xiangdao.view.dialog.ConfrimDialog;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

/**
 * 闲置房源列表
 */
public class FreeHouseActivity extends MVPBaseActivity<FreeHouseContract.View, FreeHousePresenter> implements FreeHouseContract.View {
    ImageView iv;
    RecyclerView rv;
    LinearLayout ll_house;
    View view_bg;
    /**
     * Current drafts, replaced wholesale by each list response. It is reset to a new empty list
     * when the response has none, so backHouselist never leaves it null.
     */
    List<Detail.JsonBean> results = new ArrayList();
    ConfrimDialog customDialog;
    CaoAdapter caoAdapter;
    /**
     * Draft picked through the adapter's delete icon; backRefreshok uses it to find the row to
     * remove.
     */
    Detail.JsonBean delItem1;
    Detail.JsonBean delItem2;

    public FreeHouseActivity() {
    }

    public int getLayoutId() {
        return R.layout.activity_free_house;
    }

    public void initView() {
        this.initActionBar("闲置房发布", "", null);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        // Drafts scroll sideways.
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.rv.setLayoutManager(layoutManager1);
        // Starts the first list request; rows only appear once the presenter calls backHouselist.
        this.addData1();
    }

    /**
     * A null response leaves the screen untouched. A non-empty result swaps the placeholder for
     * the list, and anything else shows the placeholder. A new adapter is created on each call, so
     * a reload rebuilds all rows and re-registers the item click and delete callbacks.
     */
    public void backHouselist(HousingList houseList) {
        if (houseList != null) {
            this.results = houseList.getResult();
            if (this.results != null && this.results.size() > 0) {
                this.ll_house.setVisibility(View.VISIBLE);
                this.iv.setVisibility(View.GONE);
                this.caoAdapter = new FreeHouseActivity.CaoAdapter(this, this.results) {
                    // The delete icon only records the draft and opens the confirmation; nothing
                    // is removed until the server call succeeds.
                    public void del(Detail.JsonBean item) {
                        FreeHouseActivity.this.delItem1 = item;
                        FreeHouseActivity.this.delItem2 = null;
                        FreeHouseActivity.this.showCancelDialog(delItem1.getHouseId(), "确定要删除这个草稿房源？");
                    }
                };
                this.rv.setAdapter(this.caoAdapter);
                this.caoAdapter.setOnItemClickListener(new OnItemClickListener<Detail.JsonBean>() {
                    // Opens the publish screen on the existing draft with its type and houseId,
                    // under request code 1, so a successful return reloads the list.
                    public void onItemClick(Detail.JsonBean bean, int position) {
                        Intent intent = new Intent(FreeHouseActivity.this, PubulishNewActiviy.class);
                        intent.putExtra("type", bean.getType());
                        intent.putExtra("houseId", bean.getHouseId());
                        intent.putExtra("fromUnse", true);
                        FreeHouseActivity.this.startActivityForResult(intent, 1);
                    }
                });
                this.view_bg.setVisibility(View.VISIBLE);
            } else {
                this.results = new ArrayList();
                this.ll_house.setVisibility(View.GONE);
                this.iv.setVisibility(View.VISIBLE);
                this.view_bg.setVisibility(View.GONE);
                // The placeholder fills the screen width at a 375:169 ratio. For a width of 1080
                // px the height is 1080 / 375 * 169 = 486.72, truncated to 486.
                float width = this.getWindowManager().getDefaultDisplay().getWidth();
                ViewGroup.LayoutParams para = this.iv.getLayoutParams();
                para.width = (int)width;
                para.height = (int)(width / 375.0F * 169.0F);
                this.iv.setLayoutParams(para);
                this.iv.setImageResource(R.drawable.xz_pic);
            }
        }

    }

    /**
     * Removes delItem1 from the shown list locally instead of reloading. The index is taken before
     * remove so notifyItemRemoved gets the row's old position. notifyItemRangeChanged then rebinds
     * the rows from that position on, whose positions shifted. When the last draft goes, the same
     * placeholder sizing as in backHouselist is applied.
     */
    public void backRefreshok() {
        if (this.delItem1 != null && this.results != null) {
            int index = this.results.indexOf(this.delItem1);
            this.results.remove(this.delItem1);
            this.caoAdapter.notifyItemRemoved(index);
            this.caoAdapter.notifyItemRangeChanged(index, this.results.size());
            if (this.results.size() != 0) {
                this.view_bg.setVisibility(View.VISIBLE);
            }

            this.ll_house.setVisibility(this.results.size() == 0 ? View.GONE : View.VISIBLE);
            if (this.results.size() == 0) {
                this.iv.setVisibility(View.VISIBLE);
                this.ll_house.setVisibility(View.GONE);
                this.view_bg.setVisibility(View.GONE);
                float width = this.getWindowManager().getDefaultDisplay().getWidth();
                ViewGroup.LayoutParams para = this.iv.getLayoutParams();
                para.width = (int)width;
                para.height = (int)(width / 375.0F * 169.0F);
                this.iv.setLayoutParams(para);
                this.iv.setImageResource(R.drawable.xz_pic);
            }
        }

    }

    /**
     * Called by the presenter after a successful delete; it refetches the whole list rather than
     * removing the row locally.
     */
    public void backstatusListok() {
        this.addData1();
    }

    /**
     * Only a yes click sends the delete. The houseId is captured when the dialog is built, and
     * each call replaces customDialog with a new dialog.
     */
    private void showCancelDialog(final int houseId, String content) {
        this.customDialog = new ConfrimDialog(this) {
            public void clickYes() {
                FreeHouseActivity.this.mPresenter.index_list_del(houseId);
            }
        };
        this.customDialog.show();
        this.customDialog.setContent(content);
    }

    /**
     * The four publish rows differ only in the type extra (1 to 4) they pass. All use request code
     * 1, so onActivityResult reloads the draft list on a successful return.
     */
    public void rl_1() {
        Intent intent = new Intent(this, PubulishNewActiviy.class);
        intent.putExtra("type", 1);
        intent.putExtra("fromUnse", true);
        this.startActivityForResult(intent, 1);
    }

    public void rl() {
        Intent intent = new Intent(this, PubulishNewActiviy.class);
        intent.putExtra("type", 2);
        intent.putExtra("fromUnse", true);
        this.startActivityForResult(intent, 1);
    }

    public void rl_3() {
        Intent intent = new Intent(this, PubulishNewActiviy.class);
        intent.putExtra("type", 3);
        intent.putExtra("fromUnse", true);
        this.startActivityForResult(intent, 1);
    }

    public void rl_4() {
        Intent intent = new Intent(this, PubulishNewActiviy.class);
        intent.putExtra("type", 4);
        intent.putExtra("fromUnse", true);
        this.startActivityForResult(intent, 1);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests 1 and 17 both trigger a reload.
        if (resultCode == RESULT_OK && (requestCode == 1 || requestCode == 17)) {
            this.addData1();
        }

    }

    /**
     * Always queries type "1" and passes 3 as the presenter's type. Since that is not 1, the
     * presenter forwards the result to backHouselist.
     */
    private void addData1() {
        Map<String, String> params = new HashMap();
        params.put("type", "1");
        this.mPresenter.idle_house_index_list(params, 3);
    }

    /**
     * Dismisses the dialog only if it is still showing, so it does not stay attached to the
     * destroyed activity's window.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (this.customDialog != null && this.customDialog.isShowing()) {
            this.customDialog.dismiss_();
            this.customDialog = null;
        }

    }

    public String getTitleText() {
        return null;
    }

    /**
     * Binds one draft per item_cao row: a cover image or a plain background, the house type label,
     * a location title and a status label. The delete icon is routed to the abstract del.
     */
    abstract class CaoAdapter extends CommonAdapter<Detail.JsonBean> {
        public CaoAdapter(Context context, List<Detail.JsonBean> datas) {
            super(context, datas, R.layout.item_cao);
        }

        public abstract void del(Detail.JsonBean item);

        public void convert(ViewHolder holder, final Detail.JsonBean item, int position) {
            if (item.getCover() != null) {
                holder.setImagByGlide(R.id.iv, item.getCover());
            } else {
                holder.getView(R.id.iv).setBackgroundColor(getResources().getColor(R.color.bg));
            }

            TextView tv_type = (TextView)holder.getView(R.id.tv_type);
            TextView tv_wait = (TextView)holder.getView(R.id.tv_wait);
            tv_type.setText(AppUtil.getTypeHouse2(item.getType()));
            String province = item.getLocationProvinceName();
            String next = item.getLocationTownName();
            String next2 = item.getLocationDistrictName();
            String next3 = item.getLocationCityName();
            // Suffixes are stripped only when a province is present. City and district lose 市, 县
            // and 自治区, and the province loses 省 and 自治区, so 广东省 becomes 广东.
            if (!TextUtils.isEmpty(province)) {
                province = province.replace("省", "");
                province = province.replace("自治区", "");
                if (!TextUtils.isEmpty(next2)) {
                    next2 = next2.replace("市", "");
                    next2 = next2.replace("县", "");
                    next2 = next2.replace("自治区", "");
                }

                if (!TextUtils.isEmpty(next3)) {
                    next3 = next3.replace("市", "");
                    next3 = next3.replace("县", "");
                    next3 = next3.replace("自治区", "");
                }
            }

            // Missing parts are left out of the title.
            String title = (province == null ? "" : province) + (next3 == null ? "" : next3) + (next2 == null ? "" : next2) + (next == null ? "" : next) + (item.getVillageName() == null ? "" : item.getVillageName());
            TextView tv_next = (TextView)holder.getView(R.id.tv_next);
            // The label reads 待提交 only when village name, title, certification images and rent
            // phone are all non-null; any missing one gives 待完善. The title text is the same in
            // every branch.
            if (item.getVillageName() != null) {
                if (item.getTitle() != null) {
                    if (item.getCertificationImgs() != null) {
                        if (item.getRentPhone() != null) {
                            tv_next.setText(title);
                            tv_wait.setText("待提交");
                        } else {
                            tv_next.setText(title);
                            tv_wait.setText("待完善");
                        }
                    } else {
                        tv_next.setText(title);
                        tv_wait.setText("待完善");
                    }
                } else {
                    tv_next.setText(title);
                    tv_wait.setText("待完善");
                }
            } else {
                tv_next.setText(title);
                tv_wait.setText("待完善");
            }

            ((ImageView)holder.getView(R.id.iv_del)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    del(item);
                }
            });
        }
    }

    /**
     * Variant for the item_real layout that also routes a tv_again click to the abstract again.
     */
    abstract class RealAdapter extends CommonAdapter<Detail.JsonBean> {
        public RealAdapter(Context context, List<Detail.JsonBean> datas) {
            super(context, datas, R.layout.item_real);
        }

        public abstract void del(Detail.JsonBean item);

        public abstract void again(Detail.JsonBean item);

        public void convert(ViewHolder holder, final Detail.JsonBean item, int position) {
            if (item.getCover() != null) {
                holder.setImagByGlide(R.id.iv, item.getCover());
            } else {
                holder.getView(R.id.iv).setBackgroundColor(getResources().getColor(R.color.bg));
            }

            TextView tv_type = (TextView)holder.getView(R.id.tv_type);
            TextView tv_title = (TextView)holder.getView(R.id.tv_title);
            tv_type.setText(AppUtil.getTypeHouse2(item.getType()));
            String province = item.getLocationProvinceName();
            String next = item.getLocationTownName();
            String next2 = item.getLocationDistrictName();
            String next3 = item.getLocationCityName();
            String title = null;
            // The title is built only when a province is present, in the order province, city,
            // district, town, with the same suffix stripping as CaoAdapter. The village name is
            // appended afterwards in every case.
            if (!TextUtils.isEmpty(province)) {
                province = province.replace("省", "");
                province = province.replace("自治区", "");
                if (!TextUtils.isEmpty(next2)) {
                    next2 = next2.replace("市", "");
                    next2 = next2.replace("县", "");
                    next2 = next2.replace("自治区", "");
                }

                if (!TextUtils.isEmpty(next3)) {
                    next3 = next3.replace("市", "");
                    next3 = next3.replace("县", "");
                    next3 = next3.replace("自治区", "");
                }

                title = province + next3 + next2 + next;
            }

            tv_title.setText(title + item.getVillageName());
            ((TextView)holder.getView(R.id.tv_again)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    again(item);
                }
            });
            ((ImageView)holder.getView(R.id.iv_del)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    del(item);
                }
            });
        }
    }
}
