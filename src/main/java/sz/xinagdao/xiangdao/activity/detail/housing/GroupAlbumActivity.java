/*
 * Shows a housing album screen whose content comes entirely from the launching intent. initView
 * picks one of two modes: a flat list built from linkImagesList, or a list of categories from
 * albumsList, each shown as a two-column grid. While building either mode it collects still-image
 * URLs into imgs, and in category mode it collects other items into albums. Click handlers look up
 * the tapped URL in these lists. Images open in a full-screen browser and videos in a player
 * activity; the presenter callbacks are left empty.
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
import sz.xinagdao.xiangdao.activity.video.VideoActivity;
import sz.xinagdao.xiangdao.model.Album;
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

public class GroupAlbumActivity extends MVPBaseActivity<DetailContract.View, DetailPresenter> implements DetailContract.View {

    // Views are bound by GroupAlbumActivity$$ViewBinder
    android.widget.ImageView ivBack;
    ImageView ivShare;
    ImageView ivLike;
    RecyclerView rv;
    TextView tv_name;
    RelativeLayout rl_all;

    /**
     * Categories passed in by the caller; replaced with an empty list when the extra is absent, so
     * the adapter never receives null.
     */
    List<IndexDetail.AlumsListBean> albumsList;
    /**
     * Value of the "type" extra; 1 changes the heading text.
     */
    int type = 0;

    /**
     * Every still-image URL in display order, used as the browser's page list; item clicks find
     * their start page with indexOf.
     */
    ArrayList<String> imgs = new ArrayList<>();
    /**
     * Non-image items from category mode, each wrapped as an Album of type 1 and handed as a whole
     * to the video player.
     */
    List<Album> albums = new ArrayList<>();

    public void ll_back() {
          finish();
    }

    public void tv_look() {
        // The result is set before finish so the caller receives RESULT_OK when this screen
        // closes.
        setResult(RESULT_OK);
        finish();

    }

    public void ll_ask() {

        Intent intent = new Intent(this, AskActivity.class);
        intent.putExtra("bizId", getIntent().getIntExtra("bizId", 0));
        // Maps the incoming bizType: 1 passes through, and every other value, including a missing
        // extra read as 0, becomes 3.
        intent.putExtra("bizType", getIntent().getIntExtra("bizType", 0) == 1 ? 1 : 3);
        intent.putExtra("str1", getIntent().getStringExtra("str1"));
        intent.putExtra("str2", getIntent().getStringExtra("str2"));
        startActivity(intent);
    }

    @Override
    public void initView() {

        type = getIntent().getIntExtra("type", 0);
        if(type == 1) {
            tv_name.setText("小区视频及照片");
        }

        iconColorFilter(Color.rgb(0x85, 0x85, 0x85));

        albumsList = (List<IndexDetail.AlumsListBean>) getIntent().getSerializableExtra("albumsList");

        final List<String> linkImagesList = (List<String>) getIntent().getSerializableExtra("linkImagesList");

        rv.setLayoutManager(new LinearLayoutManager(this));

        // With no albumsList extra, the category loop below runs zero times and the list stays
        // empty.
        if (albumsList == null) {
            albumsList = new ArrayList<>();
        }

       // When str1 is null or empty, rl_all is hidden; ll_ask also forwards str1.
       if(TextUtils.isEmpty(getIntent().getStringExtra("str1"))) {
           rl_all.setVisibility(View.GONE);
       }

       // Link mode: each URL becomes a ListBean of type 2 and is also added to imgs. The early
       // return skips category mode entirely.
       if(linkImagesList != null && linkImagesList.size() > 0) {
           albumsList = new ArrayList<>();
           List<IndexDetail.AlumsListBean.ListBean> list = new ArrayList<>();
           for (String str:linkImagesList) {
               list.add(new IndexDetail.AlumsListBean.ListBean(2, str));
               imgs.add(str);
           }
           Album3Adapter album3Adapter = new Album3Adapter(this, list);
           rv.setAdapter(album3Adapter);
           album3Adapter.setOnItemClickListener(new OnItemClickListener<IndexDetail.AlumsListBean.ListBean>() {
               @Override
               public void onItemClick(IndexDetail.AlumsListBean.ListBean listBean, int position) {

                   int type =  listBean.getType();
                   String url = listBean.getUrl();
                   if(type == 1) {
                       startActivity(new Intent(GroupAlbumActivity.this, VideoActivity.class).putExtra("url", url));
                   }else  {
                       // indexOf returns the first match, so with URLs [a, b, a] a tap on the
                       // third item opens the browser on page 0.
                       showImags(imgs.indexOf(url), imgs);
                   }

               }
           });
           return;
       }




        // Category mode flattens every category's items, skipping null categories and null item
        // lists, so imgs and albums follow the order the grids show.
        AlbumAdapter albumAdapter = new AlbumAdapter(this, albumsList);
        for(IndexDetail.AlumsListBean li:albumsList) {
            if (li != null) {
                List<IndexDetail.AlumsListBean.ListBean> lb = li.getList();

                if(lb != null) {
                    for (IndexDetail.AlumsListBean.ListBean listBean : lb) {
                        // Type 2 is treated as a still image; any other type is collected as a
                        // video for the player.
                        if (listBean.getType() == 2) {
                            imgs.add(listBean.getUrl());
                        } else {
                            Album album = new Album();
                            album.setType(1);
                            album.setUrl(listBean.getUrl());
                            albums.add(album);
                        }
                    }
                }
            }
        }

        // The adapter is set after imgs and albums are filled, because its click handlers read
        // both lists.
        rv.setAdapter(albumAdapter);
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_housing_album;
    }


    @Override
    public void backDetail(Detail.JsonBean jsonBean) {
    }


    @Override
    public void backQiniuToken(Token token) {

    }

    @Override
    public void backEditDetail(Detail.JsonBean jsonBean) {

    }

    @Override
    public void backHousing(List<Detail.JsonBean> list) {

    }

    @Override
    public void setStoreOk() {

    }

    @Override
    public void backZanok() {

    }

    @Override
    public void backPrices(List<Price> pricesList) {

    }


    @Override
    public void backFaq(Faq faq) {

    }

    @Override
    public void backFaqList(List<IndexDetail.FaqListBean> faqListList) {

    }

    @Override
    public void backDeleteComment() {

    }

    @Override
    public void backComments(List<Comment.ResultBean> resultList) {
    }

    @Override
    public void backTotalcont(int totalcont) {
    }


    @Override
    public void backChildComments(List<Comment.ResultBean> resultList) {

    }

    @Override
    public void backCommentok(Comment comment) {

    }

    @Override
    public void backCommentDetailList(List<Comment.ResultBean> listList) {

    }

    /**
     * Opens the full-screen browser over the given URL list at position, passing rv to show.
     */
    private void showImags(int position, ArrayList<String> list) {
        MNImageBrowser.with(this)
                //当前位置
                .setCurrentPosition(position)
                //图片数组
                .setImageList(list)
                //图片加载引擎
                .setImageEngine(new GlideImageEngine())
                //隐藏指示器
                .setIndicatorHide(false)
                //横竖屏
                .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                //全屏
                .setFullScreenMode(true)
                //下拉效果
                .setOpenPullDownGestureEffect(true)
                .show(rv);
    }


    //Glide加载引擎
    public static class GlideImageEngine implements ImageEngine {
        /**
         * Loads the URL straight into the target view with Glide; the progress and error views are
         * not used.
         */
        @Override
        public void loadImage(final Context context, final String imageUrl, final ImageView imageView, final View progressView, final View errorView) {
            Glide.with(context).load(imageUrl).into(imageView);

        }
    }

    private void iconColorFilter(int color) {
        // SRC_ATOP tints the opaque pixels of both icons with one color while keeping their
        // shapes; initView passes grey with 0x85 on each channel.
        PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        ivLike.setColorFilter(porterDuffColorFilter);
        ivShare.setColorFilter(porterDuffColorFilter);
    }


    class AlbumAdapter extends CommonAdapter<IndexDetail.AlumsListBean> {

        private Context context;
        public AlbumAdapter(Context context, List<IndexDetail.AlumsListBean> list) {
            super(context, list, R.layout.item_album);
            this.context = context;
        }

        @Override
        public void convert(ViewHolder holder, IndexDetail.AlumsListBean bean, int position) {

            // Each category row hosts its own nested RecyclerView, so a new two-column
            // GridLayoutManager is created on every bind; a layout manager cannot be shared
            // between views.
            RecyclerView rv_img = holder.getView(R.id.rv_img);

            GridLayoutManager gridLayoutManager=new GridLayoutManager(context,2);

            rv_img.setLayoutManager(gridLayoutManager);

            // The header is the category name plus its item count, so 5 items show "Name(5)"; a
            // null list counts as 0.
            holder.setText(R.id.tv, bean.getCategoryName() + "(" + (bean.getList() == null ? 0 : bean.getList().size()) + ")");

            Album2Adapter album2Adapter = new Album2Adapter(context, bean.getList());
            rv_img.setAdapter(album2Adapter);

            album2Adapter.setOnItemClickListener(new OnItemClickListener<IndexDetail.AlumsListBean.ListBean>() {
                @Override
                public void onItemClick(IndexDetail.AlumsListBean.ListBean listBean, int position) {


                    int type =  listBean.getType();
                    String url = listBean.getUrl();
                    if(type == 1) {


                        Intent intent=new Intent(context, Dou2Activity.class);
                        Bundle bundle = new Bundle();

                        // Finds the tapped video in the flat albums list. The loop does not break,
                        // so with URLs [a, b, a] a tap on a gives 2; an unmatched URL stays at 0.
                        int positonTem = 0;

                        for (int i = 0; i < albums.size(); i++) {
                            if(albums.get(i).getUrl().equals(url)){
                                positonTem = i;
                            }
                        }

                        intent.putExtra("positonTack", true);
                        intent.putExtra("position", positonTem);

                        intent.putExtra("last", true);

                        // The whole albums list goes to the player in one bundle, along with the
                        // start position and fixed paging flags.
                        bundle.putSerializable("homeVideo",(Serializable) albums);

                        intent.putExtra("pageNo", 1);
                        intent.putExtras(bundle);
                        context.startActivity(intent);

                    }else {


                        LogUtil.d("", "url = " + imgs.indexOf(url));
                        LogUtil.d("", "imgs size = " + imgs.size());

                        // The page comes from the flat imgs list, not the grid position, which
                        // only counts within this category.
                        showImags(imgs.indexOf(url), imgs);

                    }


                }
            });


        }
    }



    class Album2Adapter extends CommonAdapter<IndexDetail.AlumsListBean.ListBean> {

        List<IndexDetail.AlumsListBean.ListBean> mDatas;

        public Album2Adapter(Context context, List<IndexDetail.AlumsListBean.ListBean> list) {
            super(context, list, R.layout.item_album2);
            mDatas = list;
        }

        @Override
        public void convert(ViewHolder holder, IndexDetail.AlumsListBean.ListBean listBean, int position) {
            ImageView iv_bo = holder.getView(R.id.iv_bo);
            if (listBean.getType() == 1) {
                // Video items load a thumbnail from the URL with a fixed query suffix and show the
                // iv_bo overlay; images load the bare URL and hide it.
                holder.setImagByGlide(R.id.iv, listBean.getUrl() + "?vframe/jpg/offset/1");
                iv_bo.setVisibility(View.VISIBLE);
            } else {
                holder.setImagByGlide(R.id.iv, listBean.getUrl());
                iv_bo.setVisibility(View.GONE);
            }


        }
    }



    /**
     * Binds items the same way as Album2Adapter but with the item_album3 layout, for link mode.
     */
    class Album3Adapter extends CommonAdapter<IndexDetail.AlumsListBean.ListBean> {

        List<IndexDetail.AlumsListBean.ListBean> mDatas;

        public Album3Adapter(Context context, List<IndexDetail.AlumsListBean.ListBean> list) {
            super(context, list, R.layout.item_album3);
            mDatas = list;
        }

        @Override
        public void convert(ViewHolder holder, IndexDetail.AlumsListBean.ListBean listBean, int position) {
            ImageView iv_bo = holder.getView(R.id.iv_bo);
            if (listBean.getType() == 1) {
                holder.setImagByGlide(R.id.iv, listBean.getUrl() + "?vframe/jpg/offset/1");
                iv_bo.setVisibility(View.VISIBLE);
            } else {
                holder.setImagByGlide(R.id.iv, listBean.getUrl());
                iv_bo.setVisibility(View.GONE);
            }


        }
    }


}
