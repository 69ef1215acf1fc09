/*
 * Binds a card for each house video. Each card shows a cover whose height comes from the cover's
 * aspect ratio, plus the poster's avatar and name, the location, the title, tags, a reference
 * price and the like count with its liked state. The cover height is measured once from a bitmap
 * load and stored on the bean, so later binds of that bean size the view directly. Tapping the
 * like area passes the bean to the subclass through backZan. The user area opens HomePageActivity,
 * and any tag opens DouActivity for the video's visit id.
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
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.homePage.HomePageActivity;
import sz.xinagdao.xiangdao.model.LookHouse;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.view.douyin.DouActivity;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public abstract class HomeVideoAdapter extends CommonAdapter<LookHouse.ResultBean> {

    private Context context;
    /**
     * The card width in pixels, supplied by the caller; cover heights are scaled from it.
     */
    private int width;

    public HomeVideoAdapter(Context context, List<LookHouse.ResultBean> data, int width) {
        super(context, data, R.layout.item_house_video);
        this.context = context;
        this.width = width;
    }

    @Override
    public void convert(final ViewHolder holder, final LookHouse.ResultBean bean, int position) {
        final ImageView ivVideo = (ImageView) holder.getView(R.id.iv);
        // The bean is tagged on the view so the asynchronous bitmap callback can tell whether the
        // view now shows a different item.
        ivVideo.setTag(R.id.iv, bean);

        // A height of 0 means this bean has not been measured yet.
        if (bean.getHeight() == 0) {
            // The cover is loaded as a Bitmap only to read its pixel size, and the memory cache is
            // skipped for this request.
            RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(context).asBitmap().load(bean.getCover()).skipMemoryCache(true);
            bitmapRequestBuilder.into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    float outWidth = resource.getWidth();
                    float outHight1 = resource.getHeight();
                    // The ratio is height over width. For example, a 1080x1920 cover gives 1.78,
                    // which maps to 1.7; with a width of 500 the height becomes 850 px.
                    float bi = outHight1 / outWidth;
                    float setHeight = getSetHeight(bi);
                    int outHeight = (int) (width * setHeight);
                    // The height is saved on the bean before the recycling check, so even a result
                    // that arrives late is reused the next time this bean is bound.
                    bean.setHeight(outHeight);
                    // If the view was rebound to another bean while the bitmap loaded, stop here
                    // so this result does not resize that other card.
                    if (ivVideo.getTag(R.id.iv) != bean) {
                        return;
                    }
                    FrameLayout.LayoutParams para1 = (FrameLayout.LayoutParams) ivVideo.getLayoutParams();
                    para1.height = outHeight;
                    ivVideo.setLayoutParams(para1);
                    holder.setImagByGlide(R.id.iv, bean.getCover());
                }
            });
        } else {
            // The cast requires the cover ImageView to sit inside a FrameLayout; a different
            // parent would throw ClassCastException.
            FrameLayout.LayoutParams para2 = (FrameLayout.LayoutParams) ivVideo.getLayoutParams();
            para2.height = bean.getHeight();
            ivVideo.setLayoutParams(para2);
            holder.setImagByGlide(R.id.iv, bean.getCover());
        }

        //用户头像
        holder.setImagByGlide(R.id.iv_head, bean.getUserAvatar());
        //地址
        String province = bean.getLocationProvinceName();
        String city = bean.getLocationCityName();
        String loc = province + "·" + city;
        // Province, city and county characters are removed from the joined text. For example,
        // "广东省·深圳市" becomes "广东·深圳".
        loc = loc.replace("省", "").replace("市", "").replace("县", "");
        //地址
        holder.setText(R.id.tv_loc, loc)
                //标题
                .setText(R.id.tv_title, bean.getTitle())
                //昵称
                .setText(R.id.tv_userNickName, bean.getUserNickName());
        //点赞数量
        TextView tvZan = (TextView) holder.getView(R.id.tv_zan);
        int likeCount = bean.getLikeCount();
        DecimalFormat df = new DecimalFormat("0.0");
        // Counts of 10000 or more are shown in units of 10,000 with one decimal: 12345 gives
        // 1.2345, which formats as "1.2W". A count of zero shows empty text.
        if (likeCount > 9999) {
            //保留小数点后一位
            float zan = (float) likeCount / 10000;
            String s = df.format(zan);
            tvZan.setText(s + "W");
        } else {
            String s = likeCount == 0 ? "" : likeCount + "";
            tvZan.setText(s);
        }

        //标签
        RecyclerView rvTage = (RecyclerView) holder.getView(R.id.rv_tag);
        // A new horizontal layout manager is attached on every bind.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTage.setLayoutManager(linearLayoutManager);
        String type = bean.getTagName();
        if (!TextUtils.isEmpty(type)) {
            //标签不为空
            rvTage.setVisibility(View.VISIBLE);
            // Tags arrive as one comma-separated string, and each piece becomes one chip.
            final String[] split = type.split(",");
            if (split != null) {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < split.length; i++) {
                    list.add(split[i]);
                }
                StoryTagAdapter storyTagAdapter = new StoryTagAdapter(context, list, true);
                rvTage.setAdapter(storyTagAdapter);
                // Every tag opens the same DouActivity for this video's visit id, whichever tag
                // was tapped.
                storyTagAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object data, int position) {
                        Intent intent = new Intent(context, DouActivity.class);
                        intent.putExtra("visitId", bean.getVisitId());
                        context.startActivity(intent);
                    }
                });
            }
        } else {
            rvTage.setVisibility(View.GONE);
        }
        //价格
        LinearLayout llMoney = (LinearLayout) holder.getView(R.id.ll_money);
        TextView tvMoney = (TextView) holder.getView(R.id.tv_money);
        String referPrice = bean.getReferPrice();
        // A null price hides the whole price block.
        if (referPrice == null) {
            llMoney.setVisibility(View.GONE);
        } else {
            llMoney.setVisibility(View.VISIBLE);
            String money = bean.getReferPrice() == null ? "0" : bean.getReferPrice();
            // The price must parse as a double, or parseDouble throws NumberFormatException; a
            // value equal to zero is shown as "0".
            if (Double.parseDouble(money) != 0) {
                money = CommonUtil.subZeroAndDot(money);
                tvMoney.setText(money + "");
            } else {
                tvMoney.setText("0");
            }
        }
        //点赞设置
        int isLike = bean.getIsLike();//点赞
        ImageView ivZan = (ImageView) holder.getView(R.id.iv_like);
        // Only 1 shows the liked icon; any other value shows the unliked one.
        if (isLike == 1) {
            ivZan.setImageResource(R.mipmap.zan);
        } else {
            ivZan.setImageResource(R.mipmap.zan_nor);
        }
        //点赞
        LinearLayout llZan = (LinearLayout) holder.getView(R.id.ll_zan);
        llZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subclass handles the like change, receiving the bean so it can update the
                // bean and the row.
                backZan(bean);
            }
        });
        //点击头像 跳转个人主页
        LinearLayout llUser = (LinearLayout) holder.getView(R.id.ll_user);
        llUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(context, HomePageActivity.class);
                intent1.putExtra("userId", bean.getUserId());
                context.startActivity(intent1);
            }
        });
    }


    /**
     * Maps the height/width ratio to a fixed height factor: below 0.65 gives 0.56, up to 0.85
     * gives 0.75, up to 1.1 gives 1, up to 1.4 gives 1.3, and anything higher gives 1.7. Snapping
     * to these buckets limits the cards to five heights.
     */
    private float getSetHeight(float rat) {
        float setHeight;
        if (rat < 0.65) {
            setHeight = 0.56f;
        } else if (rat >= 0.65 && rat <= 0.85) {
            setHeight = 0.75f;
        } else if (rat > 0.85 && rat <= 1.1) {
            setHeight = 1;
        } else if (rat > 1.1 && rat <= 1.4) {
            setHeight = 1.3f;
        } else {
            setHeight = 1.7f;
        }

        return setHeight;
    }


    /**
     * Called only when the like area is tapped, with the bean bound to that card.
     */
    public abstract void backZan(LookHouse.ResultBean bean);
}
