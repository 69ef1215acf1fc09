/*
 * Binds rows of comments, each tied to a target item shown with its cover, title and author, or
 * with a removal notice when that item is not live. The comment text is rebuilt as a spannable:
 * the comment's own content, then a quoted parent comment "//@nick content" whose nickname opens
 * that user's home page, then an icon and a link that open the parent's images. The comment's own
 * images go into a nested grid whose cells open a full-screen browser at the tapped index. The
 * clickable spans and the browser all use the context kept at construction.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

import java.util.ArrayList;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.homePage.HomePageActivity;
import sz.xinagdao.xiangdao.activity.detail.housing.HousingAlbumActivity;
import sz.xinagdao.xiangdao.app.App;
import sz.xinagdao.xiangdao.model.Comment;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public class CommentDouAdapter extends CommonAdapter<Comment.ResultBean> {
    /**
     * Used for grid layout managers, nested adapters, drawables, the image browser and starting
     * HomePageActivity.
     */
    private Context context;
    public CommentDouAdapter(Context context, List<Comment.ResultBean> mDatas) {
        super(context, mDatas, R.layout.item_comment_dou);
        this.context =context;
    }

    @Override
    public void convert(ViewHolder holder, final Comment.ResultBean item, int position) {
        holder.setImagByGlide(R.id.iv_head,item.getAvatar());
        holder.setImagByGlide(R.id.iv_cover,item.getBizCover());
        TextView tv_content =(TextView) holder.getView(R.id.tv_content);
        final String content =item.getContent();
        // Visibility follows only the item's own content and is set before the parent quote is
        // added below.
        tv_content.setVisibility(TextUtils.isEmpty(content)?View.GONE:View.VISIBLE);
        tv_content.setText(content);
        TextView tv_bizNickName =(TextView)holder.getView(R.id.tv_bizNickName);
        tv_bizNickName.setVisibility(TextUtils.isEmpty(item.getBizNickName())?View.GONE:View.VISIBLE);
        tv_bizNickName.setText("@"+item.getBizNickName());
        holder.setText(R.id.iv_name,item.getNickName())
                .setText(R.id.tv_biz_title,item.getBizTitle())
                .setText(R.id.tv_date, CommonUtil.getTimeDate(item.getCreateDate()/1000));
        final ImageView iv_bo =(ImageView)holder.getView(R.id.iv_bo);
        int bizType =item.getBizType();
        // bizType 5 shows the extra iv_bo marker; every other type hides it.
        if (bizType==5){
            iv_bo.setVisibility(View.VISIBLE);
        }else {
            iv_bo.setVisibility(View.GONE);
        }
        LinearLayout ll_content =(LinearLayout)holder.getView(R.id.ll_content);
        TextView tv_del =(TextView)holder.getView(R.id.tv_del);
        int bizStatus =item.getBizStatus();
        // Status 1 shows the target's content block; any other status hides it and shows a notice
        // chosen by bizType 4 versus all other types and by status 0 versus the rest.
        if (bizStatus==1){
            tv_del.setVisibility(View.GONE);
            ll_content.setVisibility(View.VISIBLE);
        }else {//0 已下架 其他 已删除
            tv_del.setVisibility(View.VISIBLE);
            ll_content.setVisibility(View.GONE);
            if (bizType==4){
                if (bizStatus==0){
                    tv_del.setText("房源已下架");
                }else {
                    tv_del.setText("房源已删除");
                }
            }else {
                if (bizStatus==0){
                    tv_del.setText("内容已下架");
                }else {
                    tv_del.setText("内容已删除");
                }
            }
        }
        final ArrayList<String> imgs =new ArrayList<>();
        String images =item.getImages();
        // A null or empty string gives no images; otherwise each comma-separated part is one path,
        // so "a,b,c" gives three.
        if (!TextUtils.isEmpty(images)){
        String[] imgArray =images.split(",");
            if (imgArray!=null){
                for (int i=0;i<imgArray.length;i++){
                    imgs.add(imgArray[i]);
                }
            }
        }
        final RecyclerView  rv_img=(RecyclerView) holder.getView(R.id.rv_img);
        // Exactly four images use a two-column grid, giving 2x2; any other count, such as 3 or 5,
        // uses three columns. A new adapter is set on every bind, even an empty one when there are
        // no images.
        if (imgs.size()==4){
            rv_img.setLayoutManager(new GridLayoutManager(context,2));
        }else {
            rv_img.setLayoutManager(new GridLayoutManager(context,3));
        }
        ImageAdapter imageAdapter =new ImageAdapter(context,imgs);
        rv_img.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(String data, int position) {
                showImags(position,imgs, rv_img);
            }
        });

        // Parent images are not shown in the grid; they open only through the link appended below.
        final ArrayList<String> listTextImg =new ArrayList<>();
        String imagesParent =item.getParentImages();
        if (!TextUtils.isEmpty(imagesParent)){
        String[] imgArray =imagesParent.split(",");
            if (imgArray!=null){
                for (int i=0;i<imgArray.length;i++){
                    listTextImg.add(imgArray[i]);
                }
            }

        }

        final String parentNickName =item.getParentNickName();
        LogUtil.d("","parentNickName "+parentNickName);
        // Stays empty unless the parent has a nickname; a null parent content becomes empty,
        // giving "//@nick " with a trailing space.
        String parentText ="";
        if (!TextUtils.isEmpty(parentNickName)){
            String pContent = item.getParentContent()==null?"":item.getParentContent();
            parentText = "//@" + parentNickName + " "+pContent;
        }
        String parentText2 =content==null?"":content;
        // Own content comes first, then the quote: content "hi" with parent "Tom" saying "ok"
        // gives "hi//@Tom ok".
        SpannableStringBuilder spannableStringBuilder=new SpannableStringBuilder(parentText2 + parentText);
        // The span starts two characters into the quote, at the '@', and covers it plus the
        // nickname: in "hi//@Tom ok" it runs from index 4 to 8, covering "@Tom".
        if (!TextUtils.isEmpty(parentNickName)){
            // highlight "@nickName" after the leading "//"
            spannableStringBuilder.setSpan(new TextNick(item.getParentUserId()),parentText2.length()+2, (parentText2.length()+2) + parentNickName.length()+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // LinkMovementMethod lets the clickable spans receive taps, and the transparent highlight
        // keeps a tapped span from being tinted.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setHighlightColor(App.getContext().getResources().getColor(R.color.transparent));
        tv_content.setText(spannableStringBuilder);
        // Appended after setText so the icon and link follow the quote; "icon" is a four-character
        // placeholder that the ImageSpan draws over, and the link span covers all four characters
        // of its text.
        if (listTextImg.size() > 0) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.img_blue);
            Bitmap bitmap = drawableToBitmap(drawable);
            ImageSpan imageSpan = new ImageSpan(context, bitmap);
            SpannableString s1 = new SpannableString("icon");
            s1.setSpan(imageSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_content.append(s1);
            SpannableString s2 = new SpannableString("查看图片");
            TextAgreementClick clickableSpan = new TextAgreementClick(listTextImg);
            s2.setSpan(clickableSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_content.append(s2);
        }

    }

    /**
     * Draws the drawable into a bitmap at half its intrinsic size, so 40x40 becomes 20x20, with
     * the drawing bounds 7 pixels shorter than the bitmap. Non-opaque drawables get ARGB_8888 to
     * keep transparency; opaque ones use the smaller RGB_565.
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth()/2;
        int height = drawable.getIntrinsicHeight()/2;
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height-7);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Link span for the parent's images: blue, not underlined, opening the browser at the first
     * image. It is created only when the list has at least one entry, so get(0) has an element.
     */
    private class TextAgreementClick extends ClickableSpan {
        private ArrayList<String> list;
        public TextAgreementClick(ArrayList<String> listTextImg) {
            this.list =listTextImg;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#3397C6"));
            ds.setUnderlineText(false);

        }

        @Override
        public void onClick(View widget) {
            LogUtil.d("","点击 TextAgreementClick");
            LogUtil.d("","list img "+list.get(0));
            showImags(0,list, widget);
        }
    }

    /**
     * Nickname span with the same blue style; a tap starts HomePageActivity with the parent's user
     * id as the int extra "userId".
     */
    private class TextNick extends ClickableSpan {
        int userId;
        public TextNick(int userId) {
            this.userId =userId;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#3397C6"));
            ds.setUnderlineText(false);

        }

        @Override
        public void onClick(View widget) {
            LogUtil.d("","点击 TextNick");
            Intent intent=new Intent(context, HomePageActivity.class);
            intent.putExtra("userId",userId);
            context.startActivity(intent);
        }
    }


    /**
     * Grid cell adapter that loads each path with Glide into item_img3.
     */
    class ImageAdapter extends CommonAdapter<String>{
        public ImageAdapter(Context context, List<String> mDatas) {
            super(context, mDatas, R.layout.item_img3);
        }
        @Override
        public void convert(ViewHolder holder, String item, int position) {
            holder.setImagByGlide(R.id.iv_img,item);
        }
    }


    /**
     * Opens the browser at index in portrait full-screen mode, with the indicator shown and the
     * pull-down gesture effect on, using the housing album's Glide engine and the given view; grid
     * cells and the parent-image link both use it.
     */
    private void showImags(int index, ArrayList<String> imageList, View view) {
        MNImageBrowser.with(context)
                .setCurrentPosition(index)
                .setImageList(imageList)
                .setImageEngine(new HousingAlbumActivity.GlideImageEngine())
                .setIndicatorHide(false)
                .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                .setFullScreenMode(true)
                .setOpenPullDownGestureEffect(true)
                .show(view);
    }
}
