/*
 * Binds LookHouse.ResultBean items into item_dou_main_house cards whose cover height comes from
 * the image's aspect ratio and the given column width. The first time an item is bound, its cover
 * is loaded as a bitmap to measure it. That height is snapped to a bucket by getSetHeight and
 * stored on the item, and later binds reuse it. Each card also shows a price, title, view count,
 * publish date, either video duration or a shortened province·city label, and a horizontal tag
 * list whose taps open DouActivity with the item's visitId.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.LookHouse;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.view.douyin.DouActivity;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public class DouHouseMainAdapter extends CommonAdapter<LookHouse.ResultBean> {

    private Context context;
    /**
     * Pixel width of each card image; every image height is this times a bucket factor.
     */
    private int width;

    public DouHouseMainAdapter(Context context, List<LookHouse.ResultBean> list, int width) {
        super(context, list, R.layout.item_dou_main_house);
        this.context = context;
        this.width = width;
    }

    @Override
    public void convert(ViewHolder holder, LookHouse.ResultBean item, int position) {

        ImageView iv = holder.getView(R.id.iv);
        // The tag ties the ImageView to the item bound now, so a late bitmap callback can tell
        // whether the view has been recycled.
        iv.setTag(R.id.iv, item);
        // A height of 0 marks an item whose cover has not been measured yet.
        if (item.getHeight() == 0) {

            Glide.with(context).asBitmap().load(item.getCover()).skipMemoryCache(true).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // Drops the result if the view has since been bound to another item; otherwise
                    // the wrong card would be resized.
                    if (iv.getTag(R.id.iv) != item) {
                        return;
                    }

                    float width1 = (float) resource.getWidth();
                    float height1 = (float) resource.getHeight();
                    float setH = height1 / width1;
                    // Example: a 1080x1440 cover gives setH 1.333, which falls in the 1.3 bucket,
                    // so with width 360 the height is 468.
                    int imgHeight = (int) (width * getSetHeight(setH));
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iv.getLayoutParams();
                    layoutParams.height = imgHeight;
                    iv.setLayoutParams(layoutParams);
                    // Storing the height on the item lets later binds size the card at once
                    // without the measuring load.
                    item.setHeight(imgHeight);
                    holder.setImagByGlide(R.id.iv, item.getCover());
                }
            });

        } else {

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iv.getLayoutParams();
            layoutParams.height = item.getHeight();
            iv.setLayoutParams(layoutParams);
            holder.setImagByGlide(R.id.iv, item.getCover());
        }

        LinearLayout llMoney = holder.getView(R.id.ll_money);
        TextView tvMoney = holder.getView(R.id.tv_money);
        String referPrice = item.getReferPrice();
        // Visibility is reset on every bind because cards are recycled.
        if (item.getReferPrice() == null) {
            llMoney.setVisibility(View.GONE);
        } else {

            llMoney.setVisibility(View.VISIBLE);


            // Any nonzero price is shown with trailing zeros and dot removed, e.g. "120.00"
            // becomes "120"; an empty or non-numeric string hides the price.
            try {
                if (Double.parseDouble(item.getReferPrice() == null ? "0" : item.getReferPrice()) != 0) {
                    String s = CommonUtil.subZeroAndDot(item.getReferPrice());
                    tvMoney.setText(s);

                } else {
                    // A price that parses to zero, such as "0.00", is shown as plain "0".
                    tvMoney.setText("0");
                }
            } catch (NumberFormatException e) {
                llMoney.setVisibility(View.GONE);
            }
        }
        holder.setText(R.id.tv_title, item.getTitle());
        TextView tvLook = holder.getView(R.id.tv_look);
        TextView tvDate = holder.getView(R.id.tv_date);
        int lookNumber = item.getLookNumber();
        // From 10000 views the count is shown in units of ten thousand with one decimal, e.g.
        // 12345 becomes "1.2W人观看".
        if (lookNumber > 9999) {
            tvLook.setText(new DecimalFormat("0.0").format(lookNumber / 10000f) + "W人观看");
        } else {
            tvLook.setText(lookNumber + "人观看");
        }
        tvDate.setText(CommonUtil.getTimeDate(item.getPublishDate() / 1000));


        int type = item.getType();


        ImageView ivLoc = holder.getView(R.id.iv_loc);
        TextView tvLoc = holder.getView(R.id.tv_loc);
        // Type 5 items show the video duration in place of the location and hide the pin icon.
        if (type == 5) {
            ivLoc.setVisibility(View.GONE);
            tvLoc.setText(item.getVideoDuration());
        } else {
            ivLoc.setVisibility(View.VISIBLE);
            // Every 省, 市 and 县 character is removed anywhere in the joined string, not just at the
            // end of each name.
            String locationCityName = (item.getLocationProvinceName() + "·" + item.getLocationCityName()).replace("省", "").replace("市", "").replace("县", "");
            tvLoc.setText(locationCityName);
        }


        RecyclerView rv = holder.getView(R.id.rv_tag);
        // A new layout manager and a new tag adapter are created on every bind.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(linearLayoutManager);

        String tagName = item.getTagName();
        if (!TextUtils.isEmpty(tagName)) {
            rv.setVisibility(View.VISIBLE);
            // String.split drops trailing empty strings, so "a,b," gives two tags, while "a,,b"
            // still gives an empty middle tag.
            String[] split = tagName.split(",");
            if (split != null) {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < split.length; i++) {
                    list.add(split[i]);
                }
                StoryTagAdapter storyTagAdapter = new StoryTagAdapter(context, list, true);
                rv.setAdapter(storyTagAdapter);
                storyTagAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object data, int positio) {

                        Intent intent = new Intent(context, DouActivity.class);
                        intent.putExtra("visitId", item.getVisitId());
                        context.startActivity(intent);


                    }
                });
            }
        } else {
            rv.setVisibility(View.GONE);
        }


    }

    /**
     * Snaps the height-to-width ratio to five fixed factors so cards come in a few set heights;
     * e.g. a 16:9 landscape cover (ratio 0.5625) gets 0.56, and anything above 1.4 gets 1.7.
     */
    private float getSetHeight(float setH) {
        if (setH < 0.65) {
            return 0.56f;
        } else if (setH >= 0.65 && setH <= 0.85) {
            return 0.75f;
        } else if (setH > 0.85 && setH <= 1.1) {
            return 1f;
        } else if (setH > 1.1 && setH <= 1.4) {
            return 1.3f;
        } else {
            return 1.7f;
        }
    }

}
