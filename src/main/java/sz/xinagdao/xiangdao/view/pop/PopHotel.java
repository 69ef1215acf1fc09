/*
 * Shows a full-screen bottom popup with the details of one room listing: a media banner, tags,
 * notice text, facility icons, room layout, area and bed summary. The constructor inflates the
 * layout, binds views and wires the close clicks and the banner loader. setData must run before
 * the content means anything, and it can run again because it rebuilds the lists and clears the
 * containers it fills. show_ dims the host window, and the dismiss listener restores it. Banner
 * pages call back into bofan, which opens the video screen with a single URL.
 */
package sz.xinagdao.xiangdao.view.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.housing.HousingAlbumActivity;
import sz.xinagdao.xiangdao.adapter.DetailBedAdapter;
import sz.xinagdao.xiangdao.adapter.StoryTagAdapter2;
import sz.xinagdao.xiangdao.model.Album;
import sz.xinagdao.xiangdao.model.Album2;
import sz.xinagdao.xiangdao.model.DetailBed;
import sz.xinagdao.xiangdao.model.IndexDetail;
import sz.xinagdao.xiangdao.utils.AppUtil;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.ToastUtil;
import sz.xinagdao.xiangdao.view.DeviceView;
import sz.xinagdao.xiangdao.view.HousingView;
import sz.xinagdao.xiangdao.view.MedioView2;
import sz.xinagdao.xiangdao.view.dialog.TagDialog;
import sz.xinagdao.xiangdao.view.douyin.Dou2Activity;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;

/**
 * The popup is also the playback listener that the ImageLoader attaches to every banner page.
 */
public class PopHotel extends PopupWindow implements MedioView2.BoFaListener {
    LinearLayout ll_left;
    ImageView iv_more;
    /**
     * 上层空白
     */
    View v_top;
    /**
     * Banner items, one per comma-separated URL piece. setData replaces this list on each call,
     * and the page-change listener reads its size.
     */
    List<Album2> imgs = new ArrayList<>();
    private Context context;
    private Banner banner;
    private TextView tv_title;
    /**
     * 房源标签
     */
    RelativeLayout ll_tag;
    /**
     * 图片数量
     */
    private TextView tv_img;
    /**
     * 标签
     */
    private RecyclerView rv_tag;
    private TextView tv_must_see;
    /**
     * Full tag list parsed from the room tag name. It is only reassigned when that name is
     * non-empty, so otherwise it keeps the value from an earlier setData call, or null before the
     * first one.
     */
    List<String> tags;
    /**
     * One entry per album bean, keeping its whole URL string. This list, not imgs, is what a
     * banner click hands to the album screen.
     */
    List<Album2> albums;
    private TextView tv_infoTitle;
    LinearLayout ll_add;

    LayoutInflater inflater;
    /**
     * 房源须知
     */
    LinearLayout ll_roomNotice;
    private TextView tv_roomNotice;

    /*房型*/
    LinearLayout ll_type;

    private RecyclerView rv_bed;

    private TagDialog tagDialog;

    /**
     * The parent argument is not used here, and context must be an Activity because
     * backgroundAlpha casts it. The window fills the screen in both directions, and v_top acts as
     * the tap-outside area.
     */
    public PopHotel(View parent, Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_hotel, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);

        View view = getContentView();
        this.context = context;
        setOnDismissListener(new poponDismissListener());
        // 设置弹出窗体的背景
        setBackgroundDrawable(new BitmapDrawable());

        this.setAnimationStyle(R.style.dialogWindowAnim);
        // Focus is turned on after construction, although the super call passed false, so the
        // popup takes key events such as back.
        this.setFocusable(true);

        ll_left = view.findViewById(R.id.ll_left);

        iv_more = view.findViewById(R.id.iv_more);

        v_top = view.findViewById(R.id.v_top);

        banner = view.findViewById(R.id.banner);

        ll_tag = view.findViewById(R.id.ll_tag);

        tv_title = view.findViewById(R.id.tv_title);

        ll_add = view.findViewById(R.id.ll_add);
        tv_infoTitle = view.findViewById(R.id.tv_infoTitle);

        rv_tag = view.findViewById(R.id.rv_tag);

        tv_must_see = view.findViewById(R.id.tv_must_see);

        tv_img = view.findViewById(R.id.tv_img);
        /*房源须知*/
        ll_roomNotice =  view.findViewById(R.id.ll_roomNotice);
        tv_roomNotice = view.findViewById(R.id.tv_roomNotice);

        /*房型*/
        ll_type = view.findViewById(R.id.ll_type);

        rv_bed = view.findViewById(R.id.rv_bed);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Tags scroll horizontally in one row, and setData decides how many go in it.
        rv_tag.setLayoutManager(manager);

        //床铺
        LinearLayoutManager manager2 = new LinearLayoutManager(context);
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        manager2.setSmoothScrollbarEnabled(true);  //开启平滑
        // Nested scrolling is disabled so this horizontal list does not take over the vertical
        // scroll of the enclosing layout.
        rv_bed.setNestedScrollingEnabled(false);
        rv_bed.setLayoutManager(manager2);

        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        v_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);

        //设置图片加载器
        banner.setImageLoader(new ImageLoader());

        // This placeholder click handler is replaced in setData by one that opens the album
        // screen.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                LogUtil.d("","Tttttt00--");

            }
        });

        // Starting with no images yet gives an empty banner, and setData sets images and starts it
        // again.
        banner.start();

        inflater = LayoutInflater.from(context);

    }

    public void show_(View parent) {
        // The host window is dimmed before the popup shows, and poponDismissListener undoes this
        // by restoring alpha 1.
        backgroundAlpha(0.7f);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 内容背景透明度
     */
    private void backgroundAlpha(float bgAlpha) {
        // The cast throws ClassCastException if the popup was built with a non-Activity context.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    class poponDismissListener implements OnDismissListener {
        @Override
        public void onDismiss() {
            LogUtil.d("", "tttttttt");
            backgroundAlpha(1f);
        }
    }

    /**
     * Builds and fills each banner page. The page objects Banner passes in are the Album2 items
     * from imgs, so the cast in displayImage depends on setImages receiving that list.
     */
    class ImageLoader implements ImageLoaderInterface<MedioView2> {

        @Override
        public void displayImage(Context context, Object path, MedioView2 imageView) {
            Album2 album = (Album2) path;
            int type = album.getType();
            LogUtil.d("", "type " + type);
            // The type picks how the page renders: 1 comes from video albums and 2 from picture
            // albums. The cover is only set on type-1 items.
            imageView.setMedio(type, album.getUrl(), album.getCover());
            // Every page reports its play request back to this popup, and the request ends in
            // bofan.
            imageView.setBoFaListener(PopHotel.this);
        }

        @Override
        public MedioView2 createImageView(Context context) {
            // The detail_video layout's root view must be a MedioView2, or this cast fails.
            MedioView2 view = (MedioView2) LayoutInflater.from(context).inflate(R.layout.detail_video, null);
            return view;
        }
    }

    /**
     * Fills every section from one IndexDetail. The media parsing runs first, then the notice,
     * titles, tags, icons and layout. Bed parsing comes last because it reads loft, which the
     * layout step sets.
     */
    public void setData(IndexDetail detail) {

        List<IndexDetail.AblumListBean> ablumList = detail.getAblumList();
        // Reset on every call so repeated setData calls do not pile up banner pages. albums is
        // only rebuilt when the album list is non-null.
        imgs =  new ArrayList<>();
        if (ablumList != null) {
            albums = new ArrayList<>();
            // Two passes over the same list put every type-1 (video) item ahead of every type-2
            // (picture) item, whatever the source order. Beans of any other type are ignored.
            for (IndexDetail.AblumListBean a:ablumList) {
                int type = a.getType();
                if (type == 1) {
                    Album2 album = new Album2();
                    album.setName(a.getName());
                    album.setUrl(a.getUrl());
                    album.setCover(detail.getRoomCover());
                    album.setType(a.getType());
                    albums.add(album);
                    String urls = a.getUrl();
                    if (!TextUtils.isEmpty(urls)) {
                        // One bean may carry several URLs. For example, "a,b" yields two banner
                        // items that share the bean's cover, while albums keeps a single entry
                        // holding "a,b".
                        String[] array = urls.split(",");
                        if (array != null) {
                            for (int i = 0; i < array.length; i++) {
                                Album2 item = new Album2();
                                item.setType(1);
                                item.setUrl(array[i]);
                                item.setCover(detail.getRoomCover());
                                item.setName("视频介绍");
                                imgs.add(item);
                            }
                        }
                    }
                }
            }

            // The second pass covers pictures. Items get no cover, and each is labelled with the
            // picture caption instead of the video one.
            for (IndexDetail.AblumListBean a:ablumList) {
                int type = a.getType();
                if (type == 2) {
                    Album2 album = new Album2();
                    album.setName(a.getName());
                    album.setUrl(a.getUrl());
                    album.setType(a.getType());

                    albums.add(album);
                    String urls = a.getUrl();
                    if (!TextUtils.isEmpty(urls)) {
                        String[] array = urls.split(",");
                        if (array != null) {
                            for (int i = 0; i < array.length; i++) {
                                Album2 item = new Album2();
                                item.setType(2);
                                item.setUrl(array[i]);
                                item.setName("图片介绍");
                                imgs.add(item);
                            }
                        }
                    }
                }
            }
        }

        banner.setImages(imgs);
        banner.setDelayTime(4000);
        banner.start();
        // The counter text is updated as pages change, using the page index the banner reports and
        // the current imgs size.
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (i > imgs.size()) {
                    return;
                }
                if (tv_img != null) {
                    tv_img.setText(i + "/" + imgs.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // A click passes the per-bean albums list to HousingAlbumActivity. The list is
                // serializable because it is an ArrayList, even though the declared type is List.
                if (albums == null) return;
                Intent intent = new Intent(context, HousingAlbumActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("albums", (Serializable) albums);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        //设置房源须知
        String roomNoticeItem = detail.getRoomNoticeItem();
        // The notice block is hidden when there is no notice text and shown again when text
        // arrives, so reuse across calls stays consistent.
        if(TextUtils.isEmpty(roomNoticeItem)){
            ll_roomNotice.setVisibility(View.GONE);
        }else {
            ll_roomNotice.setVisibility(View.VISIBLE);
            tv_roomNotice.setText(roomNoticeItem);
        }

        // The counter starts at 1 over the item count, for example "1/5" for five URL pieces. With
        // no media it reads "1/0".
        tv_img.setText("1/" + imgs.size());

        tv_title.setText(detail.getRoomTitle());

        tv_infoTitle.setText(detail.getRoomTitle());

        String roomTagName = detail.getRoomTagName();
        if (!TextUtils.isEmpty(roomTagName)) {
            String[] array = roomTagName.split(",");
            // Arrays.asList gives a fixed-size list backed by the split array, which is enough
            // here because tags is only read.
            tags = Arrays.asList(array);
        }

        if (tags != null && tags.size() > 0) {
            List<String> array = new ArrayList<>();
            // At most three tags are shown inline. With five tags, the first three go to the
            // adapter and the more icon appears. Tapping any inline tag opens the dialog with all
            // five.
            if (tags.size() > 3) {
                array = tags.subList(0, 3);
            } else {
                array = tags;
            }
            StoryTagAdapter2 adapter = new StoryTagAdapter2(context, array);
            rv_tag.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(Object t, int position) {
                    ll_tag();
                }
            });
            if (tags.size() > 3) {
                iv_more.setVisibility(View.VISIBLE);
            } else {
                iv_more.setVisibility(View.GONE);
            }
        } else {
            ll_tag.setVisibility(View.GONE);
        }

        tv_must_see.setText(detail.getRoomBrief());

        List<IndexDetail.HotelIconListBean> houseIconList = detail.getHouseIconList();

        // Icons are cleared before being re-added so a second setData does not duplicate them. A
        // null icon list would throw in the loop.
        ll_add.removeAllViews();

        for (IndexDetail.HotelIconListBean h :houseIconList) {
            DeviceView dv = (DeviceView) LayoutInflater.from(context).inflate(R.layout.layout_device2,ll_add,false);
            dv.setData(h);
            ll_add.addView(dv);
        }


        //房型
        String loft = "";
        {
            String houseType = detail.getHouseType();
            if (!TextUtils.isEmpty(houseType)) {
                String[] array = houseType.split(",");
                StringBuilder stringBuilder = new StringBuilder();
                // Each entry has the form "code-count". Entries without a dash, and entries whose
                // count is "0", add nothing.
                for (int i = 0; i < array.length; i++) {
                    String s = array[i];
                    if (s.contains("-")) {
                        LogUtil.d("", "s " + s);
                        String substringN = s.substring(0, s.indexOf("-"));
                        String substringM = s.substring(s.indexOf("-") + 1);
                        if (substringM != null && substringM.equals("0")) {
                            continue;
                        }
                        // The numeric code is mapped to a unit label. A non-numeric code makes
                        // parseInt throw NumberFormatException.
                        String houseType_ = AppUtil.getHouseType(Integer.parseInt(substringN));
                        LogUtil.d("", "houseType = " + houseType_);
                        // The "层" label is dropped. The "卧" label is appended and its count is
                        // kept in loft for the bed row.
                        if (houseType_.equals("层") || houseType_.equals("卧")) {
                            // 层不拼接，卧室数单独记下
                            if (houseType_.equals("卧")) {

                                stringBuilder.append(substringM + houseType_);
                                stringBuilder.append("/");
                                loft = substringM;
                            }
                        } else {
                            // Other labels get a trailing slash unless they are the last entry. If
                            // code 1 gives "卧" and code 2 gives a label X, "1-2,2-1" traces to
                            // "2卧/" then "1X", giving "2卧/1X", and loft becomes "2".
                            if (i != array.length - 1) {
                                stringBuilder.append(substringM + houseType_);
                                stringBuilder.append("/");
                            } else {
                                stringBuilder.append(substringM + houseType_);
                            }
                        }
                    }
                }
                houseType = stringBuilder.toString();
                if (!TextUtils.isEmpty(houseType)) {
                    // A trailing slash can remain when the last entry is skipped or is "卧", for
                    // example "2卧/", so one final slash is removed.
                    String s2 = houseType.substring(houseType.length() - 1);
                    if (s2.equals("/")) {
                        houseType = houseType.substring(0, houseType.length() - 1);
                    }
                }

                // The layout rows are rebuilt from scratch each call. The area row is added only
                // when an area value exists, and it gets the square-metre suffix.
                ll_type.removeAllViews();

                HousingView housingView = (HousingView) inflater.inflate(R.layout.housing_view,ll_type,false);
                housingView.setText("房       型",houseType);
                ll_type.addView(housingView);

                String roomArea = detail.getRoomArea();
                LogUtil.d("","baseIndoorArea " + roomArea);
                //房源面积
                if(!TextUtils.isEmpty(roomArea)){
                    HousingView housingView2 = (HousingView) inflater.inflate(R.layout.housing_view,ll_type,false);
                    housingView2.setText("建筑面积",roomArea + "m²");
                    ll_type.addView(housingView2);
                }

            }
        }

        //设置床铺
        String bedType = detail.getBedType();
        if (!TextUtils.isEmpty(bedType)) {
            // Each bed entry must split on "-" into exactly three parts, such as "2-x-y". Other
            // shapes are skipped.
            String[] split = bedType.split(",");
            if (split != null) {

                List<String> list1 = new ArrayList<>();
                List<String> list2 = new ArrayList<>();
                List<String> list3 = new ArrayList<>();
                List<String> list4 = new ArrayList<>();
                List<String> list5 = new ArrayList<>();

                for (String str : split) {
                    if (!TextUtils.isEmpty(str)) {
                        String[] strings = str.split("-");
                        if (strings != null && strings.length == 3) {
                            // An empty first part counts as 0 and, like any kind outside 1 to 5,
                            // is dropped. A non-numeric first part throws NumberFormatException.
                            int k = Integer.parseInt(TextUtils.isEmpty(strings[0])?"0":strings[0]);
                            if (k == 1) {
                                list1.add(str);
                            } else if (k == 2) {
                                list2.add(str);
                            } else if (k == 3) {
                                list3.add(str);
                            } else if (k == 4) {
                                list4.add(str);
                            } else if (k == 5) {
                                list5.add(str);
                            }
                        }
                    }
                }

                // Row order is fixed: guest count first (id 6), then bedroom count (id 7), then
                // bed kinds 1 to 5. The whole bed list, guest row included, is only built when
                // bedType is non-empty.
                List<DetailBed> data = new ArrayList<>();

                int roomCount = detail.getLiveNumber();

                if (roomCount > 0) {
                    DetailBed item = new DetailBed();
                    item.setNote(roomCount + "个房客");
                    item.setIcon(R.drawable.bed_6);
                    item.setId(6);
                    data.add(item);
                }

                // loft is only non-empty when the layout string contained a non-zero "卧" entry.
                // For example, loft "2" gives the note "2间卧室".
                if (!TextUtils.isEmpty(loft)) {
                    DetailBed item = new DetailBed();
                    item.setNote(loft + "间卧室");
                    item.setIcon(R.drawable.bed_7);
                    item.setId(7);
                    data.add(item);
                }

                if (list1.size() > 0) {
                    // Each kind's entries are merged into one row by AppUtil.getBebs, which
                    // receives that kind's unit text, icon and id.
                    DetailBed item = AppUtil.getBebs(list1, "张床", R.drawable.bed_1, 1);
                    data.add(item);
                }

                if (list2.size() > 0) {
                    DetailBed item = AppUtil.getBebs(list2, "张床", R.drawable.bed_2, 2);
                    data.add(item);
                }

                if (list3.size() > 0) {
                    DetailBed item = AppUtil.getBebs(list3, "张双层床", R.drawable.bed_3, 3);
                    data.add(item);
                }

                if (list4.size() > 0) {
                    DetailBed item = AppUtil.getBebs(list4, "张沙发床", R.drawable.bed_4, 4);
                    data.add(item);
                }

                if (list5.size() > 0) {
                    DetailBed item = AppUtil.getBebs(list5, "张圆床", R.drawable.bed_5, 5);
                    data.add(item);
                }

                // A new adapter replaces any earlier one, so the bed row reflects only the latest
                // data.
                DetailBedAdapter adapter = new DetailBedAdapter(context, data);
                rv_bed.setAdapter(adapter);

            }
        }
    }

    /**
     * This is called from tag clicks and opens the dialog with the full tag list. Nothing happens
     * if tags was never set.
     */
    public void ll_tag() {
        if (tags != null) {
            showTagDialog(tags, context);
        }
    }

    private void showTagDialog(List<String> list, Context context) {
        // One dialog is created lazily and reused. It is shown before setData, so the list is
        // filled on an already-visible dialog.
        if (tagDialog == null) {
            tagDialog = new TagDialog(context);
        }
        tagDialog.show();
        tagDialog.setData(list);
    }

    @Override
    public void bofan(String url) {
        if(url == null){
            ToastUtil.showToast(context,"图片资源没有获取到");
            return;
        }

        Intent intent = new Intent(context, Dou2Activity.class);
        Bundle bundle = new Bundle();
        // The video screen receives a one-item list at position 0 on page 1, with "last" false, so
        // it plays just this URL.
        List<Album> albums_ = new ArrayList<>();
        Album item = new Album();
        item.setUrl(url);
        albums_.add(item);
        intent.putExtra("positonTack",true);
        intent.putExtra("position",0);
        intent.putExtra("last",false);
        bundle.putSerializable("homeVideo",(Serializable)albums_);
        intent.putExtra("pageNo",1);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
