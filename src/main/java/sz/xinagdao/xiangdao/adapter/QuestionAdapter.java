/*
 * Binds question entries into list rows that show the asker, the title, the latest reply, a reply
 * count with a pile of reply avatars, and an optional grid of attached pictures. CommonAdapter
 * calls convert for each visible row, and convert takes every value from the Question.ResultBean
 * it is given. Avatars are piled through setAvertImages. Pictures go into a nested ImgAdapter,
 * whose item clicks open a full-screen browser through showImags.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.housing.GroupAlbumActivity;
import sz.xinagdao.xiangdao.model.Question;
import sz.xinagdao.xiangdao.utils.PileView;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public class QuestionAdapter extends CommonAdapter<Question.ResultBean> {


    private Context context;

    /**
     * Same list object given to the superclass, kept so convert can tell whether a row is the last
     * one.
     */
    private List<Question.ResultBean> mDatas;

    /**
     * Once setNoLine sets this, it stays true for the adapter's lifetime, since no method clears
     * it.
     */
    private boolean noLine = false;

    public QuestionAdapter(Context context, List<Question.ResultBean> mDatas) {
        super(context, mDatas, R.layout.item_question);
        this.context = context;
        this.mDatas = mDatas;

    }

    int bizType = 1;

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    /**
     * Does not call notifyDataSetChanged, so rows already on screen keep their divider until they
     * are rebound.
     */
    public void setNoLine() {
        noLine = true;
    }

    @Override
    public void convert(ViewHolder holder, Question.ResultBean resultBean, int position) {
        holder.setImagByGlide(R.id.iv_head, resultBean.getAvatar());
        holder.setText(R.id.tv_title, resultBean.getTitle())
                .setText(R.id.tv_name, resultBean.getNickName());
        PileView paintView = ((PileView) holder.getView(R.id.paintView));
        LinearLayout ll_huifu = (LinearLayout) holder.getView(R.id.ll_huifu);
        String lastReplyTitle = resultBean.getLastReplyTitle();

        View view_line = holder.getView(R.id.view_line);
        // Both branches set visibility because a recycled holder may still carry the state of the
        // row it showed before.
        if (noLine) {
            view_line.setVisibility(View.GONE);

        } else {
            view_line.setVisibility(View.VISIBLE);

        }


        // The latest-reply block is shown only when the reply title is non-empty; both null and ""
        // hide it.
        if (TextUtils.isEmpty(lastReplyTitle)) {
            ll_huifu.setVisibility(View.GONE);
        } else {
            ll_huifu.setVisibility(View.VISIBLE);
            holder.setImagByGlide(R.id.iv_last, resultBean.getLastReplyAvatar());
            holder.setText(R.id.tv_last_name, resultBean.getLastReplyNickName())
                    .setText(R.id.tv_last_title, resultBean.getLastReplyTitle());
        }

        TextView tv_num = (TextView) holder.getView(R.id.tv_num);
        int replyCount = resultBean.getReplyCount();
        // With no replies the avatar pile is hidden and the count text is fixed, so the entry list
        // is not read at all.
        if (replyCount == 0) {
            paintView.setVisibility(View.GONE);
            tv_num.setText("0人进行了回答");
        } else {
            List<String> list=new ArrayList<>();

            // A null or empty entry list leaves the pile visible but empty, while the count text
            // still uses getReplyCount.
            List<Question.ResultBean.ListBean> list1 = resultBean.getList();

            if (list1 != null && list1.size() > 0) {
                for ( Question.ResultBean.ListBean bean: list1) {
                    list.add(bean.getAvatar());
                }
            }

            paintView.setVisibility(View.VISIBLE);
            // Uses the nickname of the last list entry, or only the count when the list is empty.
            if (list1 != null && list1.size() > 0) {
                tv_num.setText(list1.get(list1.size() - 1).getNickName() + "等" + replyCount + "人也进行了回答");
            } else {
                tv_num.setText(replyCount + "人进行了回答");
            }

            setAvertImages(list, 5, context, paintView);

        }

        RecyclerView rv_img = (RecyclerView) holder.getView(R.id.rv_img);
        String url = resultBean.getUrl();
        // The url field holds comma-separated picture addresses; for example, "a.jpg,b.jpg" gives
        // two cells in a three-column grid.
        if (TextUtils.isEmpty(url)) {
            rv_img.setVisibility(View.GONE);
        } else {
            rv_img.setVisibility(View.VISIBLE);
            List<String> list = Arrays.asList(url.split(","));
            // A new layout manager and adapter are created on every bind, replacing whatever the
            // recycled RecyclerView held before.
            GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 3);
            rv_img.setLayoutManager(linearLayoutManager);
            ImgAdapter imgAdapter = new ImgAdapter(context, list);
            rv_img.setAdapter(imgAdapter);
            imgAdapter.setOnItemClickListener(new OnItemClickListener<String>() {
                @Override
                public void onItemClick(String s, int position) {
                    showImags(s, rv_img);
                }
            });

            // Passes a finger lift on to the row's click handler, so tapping the picture area also
            // counts as a row click; returning false lets the inner RecyclerView still handle the
            // event.
            rv_img.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        holder.itemView.performClick();//调用父view的OnClick
                    }

                    return false;
                }
            });
        }

        View line = holder.getView(R.id.line);
        // Hides the separator only for the final row, compared against the current size of the
        // shared data list.
        if (position == mDatas.size() - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 构造图片
     *
     * @param list
     * @param showNum
     * @param context
     */
    public void setAvertImages(List<String> list, int showNum, final Context context, PileView pileView) {

        // With more avatars than showNum, this takes showNum entries that stop before the last
        // one: with 7 avatars and showNum 5, subList(1, 6) keeps indices 1 to 5. subList is a view
        // backed by the original list.
        List<String> showList = list;
        if (list.size() > showNum) {
            showList = list.subList(list.size() - 1 - showNum, list.size() - 1);
        }
        // Clears avatars left by an earlier binding of this recycled PileView before the new ones
        // are added.
        pileView.removeAllViews();

        for (int i = 0; i < showList.size(); i++) {

            RoundedImageView item = (RoundedImageView) LayoutInflater.from(context).inflate(R.layout.item_img, pileView, false);

            Glide.with(context).load(showList.get(i)).into(item);

            pileView.addView(item);
        }

    }

    /**
     * Opens a full-screen, portrait-locked browser for one picture, anchored on the tapped grid
     * view.
     */
    private void showImags(String url, View rv) {

        MNImageBrowser.with(context)

                /**
                 * 2.需要配置的参数
                 */
                .setImageUrl(url) //单张图片地址
                .setImageEngine(new GroupAlbumActivity.GlideImageEngine())//设置图片加载引擎(必须设置)

                /**
                 * 3.非必须设置
                 */

                .setIndicatorHide(false)
                .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)//Element_Landscape 横屏   ScreenOrientation_Portrait 竖屏
                .setFullScreenMode(true) //全屏模式
                .setOpenPullDownGestureEffect(true)//下拉关闭效果
                .show(rv);

    }

    /**
     * Only loads each picture address into its cell's image view; click handling is attached from
     * convert.
     */
    class ImgAdapter extends CommonAdapter<String> {

        public ImgAdapter(Context context, List<String> mDatas) {
            super(context, mDatas, R.layout.item_img_commment);
        }

        @Override
        public void convert(ViewHolder holder, String picUrl, int position) {
            holder.setImagByGlide(R.id.iv, picUrl);
        }
    }

}
