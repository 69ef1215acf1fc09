/*
 * Binds the home feed, drawing each Index.ResultBean as one of three row kinds: a listing card
 * when isAd() is false, a Banner slideshow of Ad images when isBanner() is true, and otherwise one
 * clickable ad image. A listing card fills discount badges, a tag strip capped at four chips,
 * food, location and price labels, and a favourite icon whose click goes to the subclass through
 * backStore. The search flag and selectDay decide whether a card shows a starting price or a total
 * next to the chosen number of nights. Tag and text dialogs are created on first use and shared by
 * all rows.
 */
package sz.xinagdao.xiangdao.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.Ad;
import sz.xinagdao.xiangdao.model.Index;
import sz.xinagdao.xiangdao.utils.AppUtil;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.view.dialog.TagDialog;
import sz.xinagdao.xiangdao.view.dialog.TextDialog;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.MutiTypeSupport;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public abstract class IndexAdapter extends CommonAdapter<Index.ResultBean> {
    /**
     * Inflater reused to build one chip per tag inside ll_tag.
     */
    LayoutInflater from;
    private Context context;
    /**
     * Only the isSearch constructor can set this. When it is true, cards with a rent start time
     * show their total price and the nights label.
     */
    private boolean search = false;
    /**
     * Nights shown on each card, e.g. as 3晚. It starts at 1 and is changed only through setDay.
     */
    int selectDay=1;
    /**
     * Per-item layouts come from the MutiTypeSupport, and search stays false here. The context
     * must be an Activity if a banner row is ever bound.
     */
    public IndexAdapter(Context context, List<Index.ResultBean> datas, MutiTypeSupport<Index.ResultBean> mutiTypeSupport) {
        super(context, datas, mutiTypeSupport);
        this.context = context;
        from = LayoutInflater.from(context);
    }

    public IndexAdapter(Context context, List<Index.ResultBean> datas, boolean isSearch) {
        super(context, datas, R.layout.item_index);
        this.context = context;
        this.search = isSearch;
        from = LayoutInflater.from(context);
    }

    /**
     * The value is stored unchecked, and all rows are redrawn so each nights label picks it up.
     */
    public void setDay(int days){
        this.selectDay=days;
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, final Index.ResultBean bean, int position) {
        // Listing card branch; ad rows fall through to the banner or single-image branches below.
        if (!bean.isAd()) {
            int leastType = bean.getLeastType();
//            多种优惠
            TextView tv_discount2 = (TextView) holder.getView(R.id.tv_discount2);
            TextView tv_discount3 = (TextView) holder.getView(R.id.tv_discount3);
            String pinTuanTxt = bean.getPinTuanTxt();
            String discountTxt = bean.getactivityTagName();
            if (TextUtils.isEmpty(pinTuanTxt)) {
                tv_discount2.setVisibility(View.GONE);
            } else {
                tv_discount2.setVisibility(View.VISIBLE);
                tv_discount2.setText(pinTuanTxt + "》");
            }
            if (TextUtils.isEmpty(discountTxt)) {
                tv_discount3.setVisibility(View.GONE);
            } else {
                tv_discount3.setVisibility(View.VISIBLE);
                tv_discount3.setText(discountTxt);
            }

            holder.setText(R.id.tv_bird, bean.getEarlyDiscountTxt() + "优惠");
            holder.setImagByGlide(R.id.iv_bg, bean.getCover());

            TextView tv_select_day = (TextView) holder.getView(R.id.tv_select_day);
            TextView tv_totalPrice = (TextView) holder.getView(R.id.tv_totalPrice);
            TextView tv_note = (TextView) holder.getView(R.id.tv_note);
            // Set on every card, but shown only in search mode when the rent start time is
            // non-zero.
            tv_select_day.setText(selectDay + "晚");

            holder.setText(R.id.tv_villageName, bean.getTitle())
                    .setText(R.id.tv_titel, bean.getName())
                    .setText(R.id.tv_day, bean.getLeastDay() + "晚起租");

            String tagName = bean.getTagName();
            ImageView iv_more = (ImageView) holder.getView(R.id.iv_more);
            String reserveType = bean.getReserveType();//计价方式

            // Built fresh on each bind and captured by both click listeners, so the dialog always
            // gets the full list, not just the four chips shown.
            final List<String> tags = new ArrayList<>();
            if (!TextUtils.isEmpty(tagName)) {
                // String.split drops trailing empty parts, so "a,b," gives two tags, while "a,,b"
                // keeps an empty middle tag.
                String[] split = tagName.split(",");
                if (split != null && split.length > 0) {
                    for (int i = 0; i < split.length; i++) {
                        tags.add(split[i]);
                    }
                }
            }
            List<String> showTag = new ArrayList<>();

            // More than four tags shows the first four plus the more icon, e.g. five tags give
            // four chips and a visible iv_more.
            if (tags.size() > 4) {
                showTag = tags.subList(0, 4);
                iv_more.setVisibility(View.VISIBLE);
            } else {
                iv_more.setVisibility(View.INVISIBLE);
                showTag = tags;
            }
            //标签
            LinearLayout ll_tag = (LinearLayout) holder.getView(R.id.ll_tag);
            //避免复用,先清除
            ll_tag.removeAllViews();
            for (String s : showTag) {
                TextView tv = (TextView) from.inflate(R.layout.item_tag, ll_tag, false);
                tv.setText(s);
                ll_tag.addView(tv);
            }
            // Tapping the tag strip or the more icon opens the same dialog with every tag.
            ll_tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTagDialog(tags, context);
                }
            });
            iv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTagDialog(tags, context);
                }
            });

            // Every 省, 市 and 县 is removed from the joined text, e.g. 广东省·深圳市 becomes 广东·深圳.
            holder.setText(R.id.tv_loc, (bean.getLocationProvinceName() + "·" + bean.getLocationCityName()).replace("省", "").replace("市", "").replace("县",""));

            TextView tv_food = (TextView) holder.getView(R.id.tv_food);
            View view_line = holder.getView(R.id.view_line);
            LinearLayout ll_days = (LinearLayout) holder.getView(R.id.ll_days);

            int foodType = bean.getFoodType();
            // Types 1 and 2 show their label, the divider and the rounded ll_days background. Any
            // other value hides both views and clears the background so a recycled card drops
            // them.
            if (foodType == 1) {
                tv_food.setVisibility(View.VISIBLE);
                view_line.setVisibility(View.VISIBLE);
                tv_food.setText("包三餐");
                ll_days.setBackgroundResource(R.drawable.bg_white_4_right);
            } else if (foodType == 2) {
                tv_food.setVisibility(View.VISIBLE);
                view_line.setVisibility(View.VISIBLE);
                tv_food.setText("可做饭");
                ll_days.setBackgroundResource(R.drawable.bg_white_4_right);
            } else {
                tv_food.setVisibility(View.GONE);
                view_line.setVisibility(View.GONE);
                ll_days.setBackgroundResource(0);
            }

            TextView tv_monthPrice = (TextView) holder.getView(R.id.tv_monthPrice);
            // leastType 1 shows the month price per 30 nights, and any other value shows the day
            // price per night, e.g. a month price of 3000 reads ¥3000/30晚.
            tv_monthPrice.setText("¥" + (leastType == 1 ? bean.getMonthPrice() + "/30晚" : bean.getDayPrice() + "/晚"));
            // An empty or null reference price is shown as 价格待定 instead.
            String monthPrice = TextUtils.isEmpty(bean.getMonthReferPrice()) ? "价格待定" : bean.getMonthReferPrice();
            String dayPrice = TextUtils.isEmpty(bean.getDayReferPrice()) ? "价格待定" : bean.getDayReferPrice();
            // Outside search mode every card shows the reference starting price with a unit note,
            // and the nights and ¥ price labels are hidden.
            if (!search) {
                tv_select_day.setVisibility(View.GONE);
                tv_monthPrice.setVisibility(View.GONE);
                tv_totalPrice.setText(leastType == 1 ? monthPrice : dayPrice);
                // With no reserveType the unit follows leastType, per 30 nights or per night.
                if (TextUtils.isEmpty(reserveType)) {
                    tv_note.setText(leastType == 1 ? "起/30晚" : "起/晚");
                } else if (bean.getType() == 1) {
                    // Type 1 never adds the 人/ segment here, while other types add it when
                    // reserveType is 10; the search branch below adds it for both.
                    if (leastType == 1) {
                        tv_note.setText("起/" + AppUtil.getReserveType2(reserveType) + "/30晚");
                    } else {
                        tv_note.setText("起/" + AppUtil.getReserveType2(reserveType) + "/晚");
                    }
                } else {
                    // reserveType is non-empty here because the isEmpty case is tested first, so
                    // equals cannot hit a null.
                    if (reserveType.equals("10")) {
                        if (leastType == 1) {
                            tv_note.setText("起/人/" + AppUtil.getReserveType2(reserveType) + "/30晚");
                        } else {
                            tv_note.setText("起/人/" + AppUtil.getReserveType2(reserveType) + "/晚");
                        }
                    } else {
                        if (leastType == 1) {
                            tv_note.setText("起/" + AppUtil.getReserveType2(reserveType) + "/30晚");
                        } else {
                            tv_note.setText("起/" + AppUtil.getReserveType2(reserveType) + "/晚");
                        }
                    }
                }
            } else {
                long rentBeginTime = bean.getRentBeginTime();
                // A zero rent start time falls back to the same starting-price display used
                // outside search mode.
                if (rentBeginTime == 0) {
                    tv_select_day.setVisibility(View.GONE);
                    tv_monthPrice.setVisibility(View.GONE);
                    tv_totalPrice.setText(leastType == 1 ? monthPrice : dayPrice);
                    if (TextUtils.isEmpty(reserveType)) {
                        tv_note.setText(leastType == 1 ? "起/30晚" : "起/晚");
                    } else if (bean.getType() == 1) {
                        if (reserveType.equals("10")) {
                            if (leastType == 1) {
                                tv_note.setText("起/人/" + AppUtil.getReserveType2(reserveType) + "/30晚");
                            } else {
                                tv_note.setText("起/人/" + AppUtil.getReserveType2(reserveType) + "/晚");
                            }
                        } else {
                            if (leastType == 1) {
                                tv_note.setText("起/" + AppUtil.getReserveType2(reserveType) + "/30晚");
                            } else {
                                tv_note.setText("起/" + AppUtil.getReserveType2(reserveType) + "/晚");
                            }
                        }
                    } else {
                        if (reserveType.equals("10")) {
                            if (leastType == 1) {
                                tv_note.setText("起/人/" + AppUtil.getReserveType2(reserveType) + "/30晚");
                            } else {
                                tv_note.setText("起/人/" + AppUtil.getReserveType2(reserveType) + "/晚");
                            }
                        } else {
                            if (leastType == 1) {
                                tv_note.setText("起/" + AppUtil.getReserveType2(reserveType) + "/30晚");
                            } else {
                                tv_note.setText("起/" + AppUtil.getReserveType2(reserveType) + "/晚");
                            }
                        }
                    }
                } else {
                    // With a start time set, the card shows the bean's total price beside the
                    // nights label and the ¥ unit price.
                    tv_select_day.setVisibility(View.VISIBLE);
                    tv_monthPrice.setVisibility(View.VISIBLE);
                    tv_totalPrice.setText(bean.getTotalPrice());
                    if (TextUtils.isEmpty(reserveType)) {
                        // Cleared rather than left alone so a recycled card doesn't keep an
                        // earlier note.
                        tv_note.setText("");
                    } else if (bean.getType() == 1) {
                        if (reserveType.equals("10")) {
                            tv_note.setText("人/" + AppUtil.getReserveType2(reserveType));
                        } else {
                            tv_note.setText("/" + AppUtil.getReserveType2(reserveType));
                        }
                    } else {
                        if (reserveType.equals("10")) {
                            tv_note.setText("人/" + AppUtil.getReserveType2(reserveType));
                        } else {
                            tv_note.setText("/" + AppUtil.getReserveType2(reserveType));
                        }
                    }
                }
            }


            LinearLayout ll_discount = (LinearLayout) holder.getView(R.id.ll_discount);
            String maxEarlyPrice = bean.getMaxEarlyPrice();
            // The early-discount row appears only when a maximum early price is given, and its
            // amount goes through CommonUtil.subZeroAndDot before being shown.
            if (TextUtils.isEmpty(maxEarlyPrice)) {
                ll_discount.setVisibility(View.GONE);
            } else {
                ll_discount.setVisibility(View.VISIBLE);
                holder.setText(R.id.tvEarlyPrice, "最高可减¥" + CommonUtil.subZeroAndDot(maxEarlyPrice) + "》");
            }

            // The remark is read on each tap, and an empty one opens no dialog.
            ll_discount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String earlyDiscountRemark = bean.getEarlyDiscountRemark();
                    if (!TextUtils.isEmpty(earlyDiscountRemark)) {
                        showTextDialog(earlyDiscountRemark);
                    }
                }
            });

            tv_discount2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String pinBookingNotice = bean.getPinBookingNotice();
                    if (!TextUtils.isEmpty(pinBookingNotice)) {
                        showTextDialog(pinBookingNotice);
                    }
                }
            });

            ImageView iv_store = (ImageView) holder.getView(R.id.iv_store);
            // isStore 0 shows like_white and any other value shows like_pre. A tap only calls
            // backStore, so the icon changes when the row is bound again.
            if (bean.getIsStore() == 0) {
                iv_store.setImageResource(R.mipmap.like_white);
            } else {
                iv_store.setImageResource(R.mipmap.like_pre);
            }
            iv_store.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backStore(bean);
                }
            });
        } else if (bean.isBanner()) {
            Banner banner = (Banner) holder.getView(R.id.banner);
            // Casts the adapter's context, so binding a banner row with a non-Activity context
            // throws ClassCastException.
            Activity activity = (Activity) context;
            // Width is the display width less the _32 dimension, and height keeps a 686:258 ratio,
            // e.g. a 1016 px width gives about 382 px.
            int width = activity.getWindowManager().getDefaultDisplay().getWidth()-context.getResources().getDimensionPixelOffset(R.dimen._32);
            float height = width / 686f * 258;
            ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
            layoutParams.height = (int) height;
            banner.setLayoutParams(layoutParams);
            banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
            final List<Ad> ads = bean.getAds();

            // The loader makes rounded image views and loads each Ad through its getImages value.
            banner.setImageLoader(new ImageLoader(true));
            banner.setImages(ads);
            banner.setDelayTime(4000);
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // The banner's click position indexes into the same ads list given to
                    // setImages.
                    Ad ad = ads.get(position);
                    AppUtil.toAdActivity(context,ad);
                }
            });
            banner.start();
        } else {
            holder.setImagByGlide(R.id.iv, bean.getUrl());
            ImageView iv = holder.getView(R.id.iv);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the bean's ad fields into a new Ad so a single-image row opens
                    // through the same AppUtil.toAdActivity path as a banner slide.
                    Ad ad = new Ad();
                    ad.setBizId(bean.getBizId());
                    ad.setType(bean.getType());
                    ad.setBizType(bean.getBizType());
                    ad.setBizContent(bean.getBizContent());
                    ad.setUrl(bean.getUrl());
                    AppUtil.toAdActivity(context,ad);
                }
            });
        }
    }

    /**
     * Called with the bound bean when a listing card's favourite icon is tapped; the subclass
     * decides what the tap does.
     */
    public abstract void backStore(Index.ResultBean bean);

    /**
     * A single TagDialog, built on the first call with the passed context, is reused. It is shown
     * first and then given the tags.
     */
    private void showTagDialog(List<String> tags, Context context) {
        if (tagDialog == null) {
            tagDialog = new TagDialog(context);
        }
        tagDialog.show();
        tagDialog.setData(tags);
    }

    private TagDialog tagDialog;
    private TextDialog textDialog;

    /**
     * Shared by the early-discount and pin-booking taps; created on first use with the adapter's
     * context and reused after that.
     */
    private void showTextDialog(String temp) {
        if (textDialog == null) {
            textDialog = new TextDialog(context);
        }
        textDialog.show();
        textDialog.setContent(temp);
    }

    /**
     * Banner image loader that treats every image entry as an Ad. needRound chooses a
     * RoundedImageView with corner radius 28 over a plain ImageView, and both are center-cropped.
     */
    class ImageLoader implements ImageLoaderInterface<ImageView> {

        private boolean needRound;

        public ImageLoader(boolean round){
            this.needRound = round;
        }

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // The cast holds because the banner's images are the Ad list passed to setImages.
            Ad ad = (Ad) path;
            Glide.with(context).load(ad.getImages()).into(imageView);
        }

        @Override
        public ImageView createImageView(Context context) {
            if(needRound) {
                RoundedImageView imageView = new RoundedImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setCornerRadius(28);
                return imageView;
            }else{
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return imageView;
            }
        }
    }
}
