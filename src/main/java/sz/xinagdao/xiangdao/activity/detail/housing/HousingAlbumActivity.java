/*
 * Shows a listing's photos and videos, passed in as the "albums" intent extra, in a RecyclerView
 * and opens them when tapped. initView picks one of three layouts. In edit mode without "village"
 * it regroups entries by bizType and type into up to six named sections. In edit mode with
 * "village" it shows a flat two-column grid. Otherwise it shows each incoming entry as its own
 * section. It also fills two shared lists, imgs (image URLs for MNImageBrowser) and albumList
 * (video URLs passed to Dou2Activity), and the tap handlers find the tapped URL's index in these
 * lists.
 */
package sz.xinagdao.xiangdao.activity.detail.housing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.maning.imagebrowserlibrary.ImageEngine;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.index.ask.AskActivity;
import sz.xinagdao.xiangdao.model.Album;
import sz.xinagdao.xiangdao.model.Album2;
import sz.xinagdao.xiangdao.model.Comment;
import sz.xinagdao.xiangdao.model.Detail;
import sz.xinagdao.xiangdao.model.Faq;
import sz.xinagdao.xiangdao.model.IndexDetail;
import sz.xinagdao.xiangdao.model.Price;
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.douyin.Dou2Activity;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public class HousingAlbumActivity extends MVPBaseActivity<DetailContract.View, DetailPresenter> implements DetailContract.View {
    ImageView ivBack;
    ImageView ivShare;


    ImageView ivLike;
    RecyclerView rv;
    TextView tv_name;
    RelativeLayout rl_all;
    /**
     * Entries from the "albums" extra. A getUrl value may hold several comma-separated URLs, which
     * some paths split into separate tiles.
     */
    List<Album2> albums;
    /**
     * Read from the "editAlbum" extra. When true, initView takes the regrouped or grid path
     * instead of showing entries as they arrive.
     */
    boolean editAlbum;
    int type = 0;
    /**
     * One Album per video URL. The whole list is passed to Dou2Activity under "homeVideo", along
     * with the index of the tapped video.
     */
    List<Album> albumList = new ArrayList<>();

    public void ll_back() {
        finish();
    }

    public void tv_look() {
        // Reports RESULT_OK to the launching activity before closing, unlike ll_back, which closes
        // without setting a result.
        setResult(RESULT_OK);
        finish();
    }

    public void ll_ask() {
        Intent intent = new Intent(this, AskActivity.class);
        intent.putExtra("bizId", getIntent().getIntExtra("bizId", 0));
        // bizId, str1 and str2 are forwarded unchanged. bizType 1 stays 1, and any other value,
        // including a missing extra read as 0, is sent as 3. For example, bizType 2 becomes 3.
        intent.putExtra("bizType", (getIntent().getIntExtra("bizType", 0) == 1 ? 1 : 3));
        intent.putExtra("str1", getIntent().getStringExtra("str1"));
        intent.putExtra("str2", getIntent().getStringExtra("str2"));
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_housing_album;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void initView() {
        editAlbum = getIntent().getBooleanExtra("editAlbum", false);
        type = getIntent().getIntExtra("type", 0);
        // Tints the like and share icons a mid grey, rgb(133, 133, 133).
        iconColorFilter(Color.rgb(133, 133, 133));
        // Unchecked cast of the serialized extra. A missing extra is replaced by an empty list on
        // the next lines, so the loops below then see zero entries.
        albums = (List<Album2>) getIntent().getSerializableExtra("albums");
        rv.setLayoutManager(new LinearLayoutManager(this));
        if (albums == null) albums = new ArrayList<>();
        // Hides rl_all when "str1" is null or empty. The same value is the one ll_ask forwards.
        if (TextUtils.isEmpty(getIntent().getStringExtra("str1"))) rl_all.setVisibility(View.GONE);
        if (editAlbum) {//编辑相册
            if (!getIntent().getBooleanExtra("village", false)) {
                List<Album2> album1s = new ArrayList<>();//小区/乡村视频

                List<Album2> album2s = new ArrayList<>();//小区/乡村相册

                List<Album2> album3s1 = new ArrayList<>();//房源外部视频

                List<Album2> album4s1 = new ArrayList<>();//房源外部相册

                List<Album2> album5s1 = new ArrayList<>();//房源内部视频

                List<Album2> album6s1 = new ArrayList<>();//房源内部相册

                // Sorts each entry into a bucket. bizType 1 goes to the community/village lists, 3
                // to the listing exterior lists and 2 to the listing interior lists. Within each,
                // type 1 is a video and any other type is a photo. Entries with any other bizType
                // land in no bucket and get no section.
                for (Album2 album :
                        albums) {
                    if (album.getBizType() == 1) {
                        if (album.getType() == 1) album1s.add(album);
                        else album2s.add(album);
                    } else if (album.getBizType() == 2) {
                        if (album.getType() == 1) {
                            album5s1.add(album);
                            LogUtil.d("", "album url = " + album.getUrl());
                        } else album6s1.add(album);
                    } else if (album.getBizType() == 3) {
                        if (album.getType() == 1) {
                            album3s1.add(album);
                            LogUtil.d("", "album url = " + album.getUrl());
                        } else album4s1.add(album);
                    }
                }

                // Each non-empty bucket is merged into one Album2 that holds the bucket's URLs
                // joined by commas, a label, and type 1 or 2. The section order is fixed:
                // community videos, community photos, exterior videos, exterior photos, interior
                // videos, interior photos. For example, exterior photos "a" and "b" give one
                // section with url "a,b" and type 2, which AlbumAdapter splits back into two
                // tiles.
                List<Album2> albumS = new ArrayList<>();
                if (album1s.size() > 0) {
                    Album2 album = new Album2();
                    StringBuffer stringBuffer = new StringBuffer();
                    int size = album1s.size();
                    for (int ii = 0; ii < size; ii++) {
                        stringBuffer.append(String.valueOf(album1s.get(ii).getUrl()));
                        if (ii < size - 1) {
                            stringBuffer.append(",");
                        }
                    }
                    album.setUrl(stringBuffer.toString());
                    album.setName("小区/乡村视频");
                    album.setType(1);
                    albumS.add(album);
                }

                if (album2s.size() > 0) {
                    Album2 album = new Album2();
                    StringBuffer stringBuffer = new StringBuffer();
                    int size = album2s.size();
                    for (int ii = 0; ii < size; ii++) {
                        stringBuffer.append(String.valueOf(album2s.get(ii).getUrl()));
                        if (ii < size - 1) {
                            stringBuffer.append(",");
                        }
                    }
                    album.setUrl(stringBuffer.toString());
                    album.setType(2);
                    album.setName("小区/乡村相册");
                    albumS.add(album);
                }


                if (album3s1.size() > 0) {
                    Album2 album = new Album2();
                    StringBuffer str_buff = new StringBuffer();
                    int size = album3s1.size();
                    for (int ii = 0; ii < size; ii++) {
                        str_buff.append(String.valueOf(album3s1.get(ii).getUrl()));
                        if (ii < size - 1) {
                            str_buff.append(",");
                        }
                    }
                    album.setUrl(str_buff.toString());
                    LogUtil.d("", "str_buff.toString() " + str_buff.toString());
                    album.setName("房源外部视频");
                    album.setType(1);
                    albumS.add(album);
                }

                if (album4s1.size() > 0) {
                    Album2 album = new Album2();
                    StringBuffer stringBuffer = new StringBuffer();
                    int size = album4s1.size();
                    for (int ii = 0; ii < size; ii++) {
                        stringBuffer.append(String.valueOf(album4s1.get(ii).getUrl()));
                        if (ii < size - 1) {
                            stringBuffer.append(",");
                        }
                    }
                    album.setUrl(stringBuffer.toString());
                    album.setName("房源外部相册");
                    album.setType(2);
                    albumS.add(album);
                }


                if (album5s1.size() > 0) {
                    Album2 album = new Album2();
                    StringBuffer stringBuffer = new StringBuffer();
                    int size = album5s1.size();
                    for (int ii = 0; ii < size; ii++) {
                        stringBuffer.append(String.valueOf(album5s1.get(ii).getUrl()));
                        if (ii < size - 1) {
                            stringBuffer.append(",");
                        }
                    }
                    album.setUrl(stringBuffer.toString());
                    LogUtil.d("", "str_buff.toString() " + stringBuffer.toString());
                    album.setName("房源内部视频");
                    album.setType(1);
                    albumS.add(album);
                }
                if (album6s1.size() > 0) {
                    Album2 album = new Album2();
                    StringBuffer stringBuffer = new StringBuffer();
                    int size = album6s1.size();
                    for (int ii = 0; ii < size; ii++) {
                        stringBuffer.append(String.valueOf(album6s1.get(ii).getUrl()));
                        if (ii < size - 1) {
                            stringBuffer.append(",");
                        }
                    }
                    album.setUrl(stringBuffer.toString());
                    album.setName("房源内部相册");
                    album.setType(2);
                    albumS.add(album);
                }
                // imgs is built from the original entries, not the merged sections. So the
                // browser's image order follows the incoming order, with only type 2 pieces and
                // with entries named "其他" skipped.
                final AlbumAdapter adapter = new AlbumAdapter(this, albumS);
                for (Album2 album :
                        albums) {
                    if (album.getName() != null && album.getName().equals("其他"))
                        continue;
                    String url = album.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        String[] urls = url.split(",");
                        if (urls != null) {
                            for (String s :
                                    urls) {
                                if (album.getType() == 2) imgs.add(s);
                            }
                        }
                    }
                }
                rv.setAdapter(adapter);
            } else {
                // In the village grid each entry is one tile, and its whole URL goes into imgs
                // without splitting.
                final Album2Adapter adapter = new Album2Adapter(this, albums);
                for (Album2 album :
                        albums) {
                    String url = album.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        imgs.add(url);
                    }
                }
                // Replaces the linear layout manager set earlier in initView with a two-column
                // grid.
                rv.setLayoutManager(new GridLayoutManager(this, 2));
                rv.setAdapter(adapter);
                adapter.setOnItemClickListener(new OnItemClickListener<Album2>() {
                    @Override
                    public void onItemClick(Album2 album, int position) {
                        int type = album.getType();
                        String url = album.getUrl();
                        if (type == 1) {

                            Intent intent = new Intent(HousingAlbumActivity.this, Dou2Activity.class);
                            Bundle bundle = new Bundle();
                            int positon = 0;
                            // Keeps the last matching index in albumList. If nothing matches, the
                            // player starts at position 0. albumList is filled further down in
                            // initView, before any tap can happen.
                            for (int i = 0; i < albumList.size(); i++) {
                                if (albumList.get(i).getUrl().equals(url)) {
                                    positon = i;
                                }
                            }
                            intent.putExtra("positonTack", true);
                            intent.putExtra("position", positon);
                            intent.putExtra("last", true);
                            bundle.putSerializable("homeVideo", (Serializable) albumList);
                            intent.putExtra("pageNo", 1);


                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            // Opens the browser at the first occurrence of the tapped URL in imgs.
                            showImags(imgs.indexOf(url), imgs);
                        }
                    }
                });
            }
            // Both edit paths add one Album per type 1 entry using its whole URL, without
            // splitting at commas, unlike the non-edit path below.
            for (Album2 album :
                    albums) {
                if (album.getType() == 1) {
                    String url = album.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        Album album1 = new Album();
                        album1.setUrl(url);
                        albumList.add(album1);
                    }
                }
            }
        } else {
            // Non-edit path: each incoming entry is shown as its own section, in the order
            // received.
            AlbumAdapter adapter = new AlbumAdapter(this, albums);
            for (Album2 album :
                    albums) {
                // Entries named "其他" are kept out of the image browser list. Their thumbnails
                // still appear in the adapter, and tapping one opens that image on its own.
                if (album.getName() != null && album.getName().equals("其他"))
                    continue;
                String url = album.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    String[] urls = url.split(",");
                    if (urls != null) {
                        for (String s :
                                urls) {
                            if (album.getType() == 2) imgs.add(s);
                        }
                    }
                }
            }
            rv.setAdapter(adapter);
            // Splits video URLs so that each URL gets its own Album. This matches the per-URL
            // tiles AlbumAdapter builds, so the index lookup in its click handler can find the
            // tapped video.
            for (Album2 album :
                    albums) {
                if (album.getType() == 1) {
                    String url = album.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        String[] urls = url.split(",");
                        if (urls != null) {
                            for (String s :
                                    urls) {

                                Album album1 = new Album();
                                album1.setUrl(s);
                                albumList.add(album1);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Renders one section: a header of name and count, and a nested two-column grid of tiles made
     * from the section's comma-split URL. For example, a section named X with url "a,b,c" shows
     * "X(3)" and three tiles. A null or empty url shows "X(0)" with an empty grid.
     */
    class AlbumAdapter extends CommonAdapter<Album2> {
        private Context context;

        public AlbumAdapter(Context context, List<Album2> datas) {
            super(context, datas, R.layout.item_album);
            this.context = context;
        }

        @Override
        public void convert(ViewHolder holder, final Album2 album, int i) {
            RecyclerView rv_img = holder.getView(R.id.rv_img);
            // A new layout manager, tile list and adapter are created every time a row is bound,
            // so nothing is carried over from a recycled row.
            rv_img.setLayoutManager(new GridLayoutManager(context, 2));
            List<Album2> albums = new ArrayList<>();
            String url = album.getUrl();
            if (!TextUtils.isEmpty(url)) {
                String[] urls = url.split(",");
                for (String s :
                        urls) {
                    Album2 album1 = new Album2();
                    // Each tile copies its parent's type and cover, so Album2Adapter and the click
                    // handler can tell videos from photos and pick the thumbnail.
                    album1.setType(album.getType());
                    album1.setCover(album.getCover());
                    album1.setUrl(s);
                    albums.add(album1);
                }
            }
            holder.setText(R.id.tv, album.getName() + "(" + albums.size() + ")");
            Album2Adapter adapter = new Album2Adapter(context, albums);
            rv_img.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener<Album2>() {
                @Override
                public void onItemClick(Album2 album, int position) {
                    int type = album.getType();
                    String url = album.getUrl();
                    if (type == 1) {
                        LogUtil.d("", "url = " + url);
                        Intent intent = new Intent(context, Dou2Activity.class);
                        Bundle bundle = new Bundle();
                        for (Album ii :
                                albumList) {
                            LogUtil.d("", "album url = " + ii.getUrl());
                        }
                        int positon = 0;
                        // Uses the same last-match rule as the village grid. With no match,
                        // Dou2Activity opens at position 0.
                        for (int i = 0; i < albumList.size(); i++) {
                            if (albumList.get(i).getUrl().equals(url)) {
                                positon = i;
                            }
                        }
                        intent.putExtra("positonTack", true);
                        intent.putExtra("position", positon);
                        intent.putExtra("last", true);
                        bundle.putSerializable("homeVideo", (Serializable) albumList);


                        intent.putExtra("pageNo", 1);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    } else {
                        LogUtil.d("", "url = " + imgs.indexOf(url));
                        LogUtil.d("", "imgs size = " + imgs.size());
                        int index = imgs.indexOf(url);
                        // A URL that is not in imgs, such as an image from an entry named "其他", is
                        // shown on its own in a one-item browser list.
                        if (index < 0) {
                            ArrayList<String> single = new ArrayList<>();
                            single.add(url);
                            showImags(0, single);
                        } else {
                            showImags(index, imgs);
                        }
                    }
                }
            });
        }
    }

    /**
     * Renders a single tile. Type 1 tiles show the iv_bo overlay and use the cover as the image.
     * When the cover is empty, they use the URL with "?vframe/jpg/offset/1" appended. Other types
     * load the URL directly and hide the overlay.
     */
    class Album2Adapter extends CommonAdapter<Album2> {
        List<Album2> mDatas;

        public Album2Adapter(Context context, List<Album2> datas) {
            super(context, datas, R.layout.item_album2);
            this.mDatas = datas;
        }

        @Override
        public void convert(ViewHolder holder, Album2 album, int position) {
            final ImageView iv_bo = holder.getView(R.id.iv_bo);
            if (album.getType() == 1) {
                String cover = album.getCover();
                holder.setImagByGlide(R.id.iv, TextUtils.isEmpty(cover) ? album.getUrl() + "?vframe/jpg/offset/1" : cover);
                iv_bo.setVisibility(View.VISIBLE);
            } else {
                holder.setImagByGlide(R.id.iv, album.getUrl());
                iv_bo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Image URLs shared by every tap handler. The indexes passed to showImags refer to this list,
     * so it must keep the order it was given in initView.
     */
    ArrayList<String> imgs = new ArrayList<>();

    /**
     * Opens a full-screen, portrait-only browser at pos with the indicator shown and
     * pull-down-to-shrink enabled. It uses rv as the view it opens from.
     */
    private void showImags(int pos, ArrayList<String> imgs) {
        MNImageBrowser.with(this)
                .setCurrentPosition(pos)
                .setImageList(imgs)
                .setImageEngine(new GlideImageEngine())
                .setIndicatorHide(false)//是否隐藏指示器
                .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)//屏幕方向设置
                .setFullScreenMode(true)//是否是全屏
                .setOpenPullDownGestureEffect(true)//开户下拉手势特效-下拉缩小特效
                .show(rv);
    }

    /**
     * Loads each browser page straight into its ImageView with Glide. The thumb and loadingView
     * arguments are not used.
     */
    public static class GlideImageEngine implements ImageEngine {
        @Override
        public void loadImage(Context context, String url, ImageView imageView, View thumb, View loadingView) {
            Glide.with(context)
                    .load(url)
                    .into(imageView);
        }
    }

    private void iconColorFilter(int colorname) {
        // SRC_ATOP paints the colour only over the icon's opaque pixels, so the icon keeps its
        // shape and transparency.
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(colorname, PorterDuff.Mode.SRC_ATOP);
        ivLike.setColorFilter(colorFilter);
        ivShare.setColorFilter(colorFilter);
    }

    /**
     * The DetailContract.View callbacks from here down all have empty bodies, so any presenter
     * result delivered to this screen has no effect.
     */
    @Override
    public void backCommentok(Comment comment) {

    }

    @Override
    public void backComments(List<Comment.ResultBean> resultBeans) {

    }

    @Override
    public void backChildComments(List<Comment.ResultBean> resultBeans) {

    }

    @Override
    public void backCommentDetailList(List<Comment.ResultBean> resultBeans) {

    }

    @Override
    public void backDeleteComment() {

    }

    @Override
    public void backDetail(Detail.JsonBean jsonBean) {

    }

    @Override
    public void backEditDetail(Detail.JsonBean jsonBean) {

    }

    @Override
    public void backPrices(List<Price> prices) {

    }

    @Override
    public void backFaq(Faq faq) {

    }


    @Override
    public void backFaqList(List<IndexDetail.FaqListBean> faqListBeans) {

    }

    @Override
    public void backTotalcont(int totalcont) {

    }

    @Override
    public void backZanok() {

    }

    @Override
    public void backQiniuToken(Token token) {

    }

    @Override
    public void backHousing(List<Detail.JsonBean> list) {

    }

    @Override
    public void setStoreOk() {

    }
}
