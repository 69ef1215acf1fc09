/*
 * Binds journey rows in item_addr_search2 from three item types, TourDTO, Index.ResultBean and
 * Store.ResultBean.ListBean, so one adapter serves several lists. Each type fills cover, title,
 * brief and price; the Index type adds order status, a selection circle for edit mode and a store
 * button that calls backStore, while the Store type adds a date header grouping rows by day. After
 * the type branch, every row gets up to three tags in a nested StoryTagAdapter2 list and a
 * journey-type label colored by journeyType; tapping a tag opens a shared TagDialog with the full
 * list.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.Index;
import sz.xinagdao.xiangdao.model.Store;
import sz.xinagdao.xiangdao.model.TourDTO;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.view.dialog.TagDialog;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

/**
 * 旅游列表adapter
 */
public abstract class TourAdapter<T> extends CommonAdapter {

    private Context context;
    /**
     * Kept alongside the raw base-class list so convert can read the previous item when deciding
     * whether to show the date header.
     */
    List<T> mDatas;
    private TagDialog tagDialog;
    /**
     * Shows the selection circle on Index.ResultBean rows; setEdit rebinds every row so the
     * circles appear or hide together.
     */
    private boolean edit = false;

    public TourAdapter(Context context, List<T> mDatas) {
        super(context, mDatas, R.layout.item_addr_search2);
        this.context = context;
        this.mDatas = mDatas;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, Object t, int position) {
        LinearLayout ll_price = holder.getView(R.id.ll_price);
        // Defaults for an item matched by no branch: no tags, and journeyType 0, which matches no
        // case of the final switch and leaves the label unchanged.
        String tag = "";
        int journeyType = 0;
        if (t instanceof TourDTO) {
            TourDTO tourDTO = (TourDTO) t;
            tag = tourDTO.getTagName();
            holder.setImagByGlide(R.id.iv, tourDTO.getJourneyCover());
            holder.setText(R.id.tv_journeyTitle, tourDTO.getJourneyTitle())
                    .setText(R.id.tv_brief, tourDTO.getBrief());
            journeyType = tourDTO.getJourneyType();
            TourDTO.JourneySkuDto journeySkuDto = tourDTO.getJourneySkuDto();
            // Without a SKU the whole price block is hidden rather than showing an empty price.
            if (journeySkuDto == null) {
                ll_price.setVisibility(View.GONE);
            } else {
                ll_price.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_totalPrice, CommonUtil.subZeroAndDot(journeySkuDto.getPrice()));
            }
        } else if (t instanceof Index.ResultBean) {
            Index.ResultBean resultBean = (Index.ResultBean) t;
            tag = resultBean.getTagName();
            holder.setImagByGlide(R.id.iv, resultBean.getJourneyCover());
            holder.setText(R.id.tv_journeyTitle, resultBean.getJourneyTitle())
                    .setText(R.id.tv_brief, resultBean.getBrief());
            journeyType = resultBean.getJourneyType();
            TourDTO.JourneySkuDto journeySkuDto = resultBean.getJourneySkuDto();
            if (journeySkuDto == null) {
                ll_price.setVisibility(View.GONE);
            } else {
                ll_price.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_totalPrice, CommonUtil.subZeroAndDot(journeySkuDto.getPrice()));
            }
            TextView tv_detail = holder.getView(R.id.tv_detail);
            ImageView iv_order = holder.getView(R.id.iv_order);
            // Status 0 shows the order icon; any other status shows the detail text instead.
            if (resultBean.getStatus() == 0) {
                tv_detail.setVisibility(View.GONE);
                iv_order.setVisibility(View.VISIBLE);
            } else {
                tv_detail.setVisibility(View.VISIBLE);
                iv_order.setVisibility(View.GONE);
            }

            ImageView iv_selet = holder.getView(R.id.iv_selet);
            // Outside edit mode the circle is hidden but the bean's select flag is kept, so it
            // reappears unchanged when edit mode returns.
            if (edit) {
                iv_selet.setVisibility(View.VISIBLE);
                if (resultBean.getSelect() == 1) {
                    iv_selet.setImageResource(R.drawable.yaun_red);
                } else {
                    iv_selet.setImageResource(R.drawable.yuan);
                }
            } else {
                iv_selet.setVisibility(View.GONE);
            }
            // Tapping flips the bean's select flag between 0 and 1 and swaps the icon in place
            // without a rebind.
            iv_selet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (resultBean.getSelect() == 1) {
                        resultBean.setSelect(0);
                        iv_selet.setImageResource(R.drawable.yuan);
                    } else {
                        resultBean.setSelect(1);
                        iv_selet.setImageResource(R.drawable.yaun_red);
                    }
                }
            });
            // Only this item type shows the store button; its tap passes the bean to the subclass
            // through backStore.
            ImageView iv_store = holder.getView(R.id.iv_store);
            iv_store.setVisibility(View.VISIBLE);
            iv_store.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backStore(resultBean);
                }
            });
            LinearLayout ll = holder.getView(R.id.ll);
            // Left padding _12 and right padding dp_16 are applied only to this item type.
            ll.setPadding(context.getResources().getDimensionPixelOffset(R.dimen._12), 0, context.getResources().getDimensionPixelOffset(R.dimen.dp_16), 0);
        } else if (t instanceof Store.ResultBean.ListBean) {
            Store.ResultBean.ListBean journeyDTO = (Store.ResultBean.ListBean) t;
            tag = journeyDTO.getTagName();
            holder.setImagByGlide(R.id.iv, journeyDTO.getJourneyCover());
            holder.setText(R.id.tv_journeyTitle, journeyDTO.getJourneyTitle())
                    .setText(R.id.tv_brief, journeyDTO.getBrief());
            journeyType = journeyDTO.getJourneyType();
            TourDTO.JourneySkuDto journeySkuDto = journeyDTO.getJourneySkuDto();
            TextView tv_detail = holder.getView(R.id.tv_detail);
            ImageView iv_order = holder.getView(R.id.iv_order);
            if (journeyDTO.getStatus() == 0) {
                tv_detail.setVisibility(View.GONE);
                iv_order.setVisibility(View.VISIBLE);
            } else {
                tv_detail.setVisibility(View.VISIBLE);
                iv_order.setVisibility(View.GONE);
            }

            if (journeySkuDto == null) {
                ll_price.setVisibility(View.GONE);
            } else {
                String price = journeySkuDto.getPrice();
                ll_price.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_totalPrice, CommonUtil.subZeroAndDot(price));
            }

            // 同一天的浏览记录只在第一条显示日期
            LinearLayout ll_date = holder.getView(R.id.ll_date);
            TextView tv_date = holder.getView(R.id.tv_date);
            String day = journeyDTO.getDay();
            View line = holder.getView(R.id.line);
            // The first row always shows the header; later rows show it only when their day
            // differs from the row above, so days 03-15, 03-15, 03-16 give headers on rows 0 and
            // 2. The previous item is cast directly, so it must also be a
            // Store.ResultBean.ListBean.
            if (position == 0) {
                ll_date.setVisibility(View.VISIBLE);
                tv_date.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                // Each hyphen becomes 月, so a day of "03-15" is shown as 03月15日浏览.
                tv_date.setText(day.replace("-", "月") + "日浏览");


            } else {
                if (day.equals((((Store.ResultBean.ListBean) mDatas.get(position - 1)).getDay()))) {
                    ll_date.setVisibility(View.GONE);
                    tv_date.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                } else {
                    ll_date.setVisibility(View.VISIBLE);
                    tv_date.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                    tv_date.setText(day.replace("-", "月") + "日浏览");
                }
            }

        }
        LinearLayout ll_tag = holder.getView(R.id.ll_tag);
        RecyclerView rv_tag = holder.getView(R.id.rv_tag);
        TextView tv_tag = holder.getView(R.id.tv_tag);
        View v_tag = holder.getView(R.id.v_tag);

        // The tag string is comma-separated; a null or empty string leaves the list empty and
        // hides the tag row.
        List<String> tags = new ArrayList<>();
        if (!TextUtils.isEmpty(tag)) {
            tags.addAll(Arrays.asList(tag.split(",")));
        }
        if (tags.size() > 0) {
            ll_tag.setVisibility(View.VISIBLE);
            List<String> strings = new ArrayList<>();
            // At most three tags are shown: "a,b,c,d" shows a, b and c, and iv_more appears
            // because four exceeds three. subList gives a view of tags, not a copy.
            if (tags.size() > 3) {
                strings = tags.subList(0, 3);
            } else {
                strings = tags;
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_tag.setLayoutManager(linearLayoutManager);
            StoryTagAdapter2 storyTagAdapter = new StoryTagAdapter2(context, strings);
            rv_tag.setAdapter(storyTagAdapter);
            // Tapping any shown tag opens the dialog with the full tags list, including those past
            // the third.
            storyTagAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    ll_tag(tags);
                }
            });

            ImageView iv_more = holder.getView(R.id.iv_more);
            iv_more.setVisibility(tags.size() > 3 ? View.VISIBLE : View.GONE);
        } else {
            ll_tag.setVisibility(View.GONE);
        }

        // Values 1 to 4 pick the label and fill colors; mutate() gives each row its own background
        // copies so recoloring one row does not change others sharing the drawable.
        switch (journeyType) {
            case 1:
                tv_tag.setText("考察游");
                // Only this case sets the background resources before recoloring; cases 2 to 4
                // recolor whatever backgrounds the views already have.
                v_tag.setBackgroundResource(R.drawable.bg_brown_9);
                tv_tag.setBackgroundResource(R.drawable.bg_orage_4);
                GradientDrawable drawable = (GradientDrawable) v_tag.getBackground().mutate();
                drawable.setColor(context.getResources().getColor(R.color.tv_bg_0));
                GradientDrawable drawable2 = (GradientDrawable) tv_tag.getBackground().mutate();
                drawable2.setColor(context.getResources().getColor(R.color.bg_0));

                break;
            case 2:
                tv_tag.setText("旅居游");
                GradientDrawable drawable3 = (GradientDrawable) v_tag.getBackground().mutate();
                drawable3.setColor(context.getResources().getColor(R.color.bg_1));
                GradientDrawable drawable4 = (GradientDrawable) tv_tag.getBackground().mutate();
                drawable4.setColor(context.getResources().getColor(R.color.tv_bg_1));
                break;
            case 3:
                tv_tag.setText("环岛游");

                GradientDrawable drawable5 = (GradientDrawable) v_tag.getBackground().mutate();
                drawable5.setColor(context.getResources().getColor(R.color.bg_2));
                GradientDrawable drawable6 = (GradientDrawable) tv_tag.getBackground().mutate();
                drawable6.setColor(context.getResources().getColor(R.color.tv_bg_2));
                break;
            case 4:
                tv_tag.setText("康养游");
                GradientDrawable drawable7 = (GradientDrawable) v_tag.getBackground().mutate();
                drawable7.setColor(context.getResources().getColor(R.color.bg_3));
                GradientDrawable drawable8 = (GradientDrawable) tv_tag.getBackground().mutate();
                drawable8.setColor(context.getResources().getColor(R.color.tv_bg_3));
                break;
        }
    }

    /**
     * Receives the Index.ResultBean whose store button was tapped.
     */
    public abstract void backStore(Index.ResultBean journeyDTO);

    /**
     * A null list is ignored; otherwise the dialog opens with the given tags.
     */
    public void ll_tag(List<String> data) {
        if (data != null) {
            showTagDialog(data, context);
        }
    }

    /**
     * 显示标签弹窗
     */
    private void showTagDialog(List<String> data, Context context) {
        // Created once and reused on later calls, with the newest data set after it is shown.
        if (tagDialog == null) {
            tagDialog = new TagDialog(context);
        }
        tagDialog.show();
        tagDialog.setData(data);
    }
}
