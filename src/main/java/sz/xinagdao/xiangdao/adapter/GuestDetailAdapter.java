/*
 * Binds one row per guest question: the asker's avatar and nickname, the question text, an
 * optional grid of attached images, the time it was asked and a nested list of answers. Each bind
 * builds new inner adapters for the two nested RecyclerViews: ImgAdapter for the image grid and
 * Comment2Adapter for the answers. The answer button's label depends on whether any answers exist.
 * Tapping the button passes the question's aq id and title to the subclass through backAnswe.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.Question;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public abstract class GuestDetailAdapter extends CommonAdapter<Question.ResultBean> {

    /**
     * Used on each bind to build the nested layout managers and adapters.
     */
    private Context context;

    public GuestDetailAdapter(Context context, List<Question.ResultBean> data) {
        super(context, data, R.layout.item_guest_detail);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, Question.ResultBean bean, int position) {
        String title = bean.getBizTitle();
        holder.setImagByGlide(R.id.iv_head, bean.getAvatar());
        //问题
        holder.setText(R.id.tv_name, bean.getNickName())
                .setText(R.id.tv_question, title);

        RecyclerView rvImg = (RecyclerView) holder.getView(R.id.rv_img);
        String images = bean.getImages();
        // TextUtils.isEmpty covers both null and "", so a question with no images hides the grid
        // entirely.
        if (TextUtils.isEmpty(images)) {
            rvImg.setVisibility(View.GONE);
        } else {
            rvImg.setVisibility(View.VISIBLE);
            // Images arrive as one comma-separated string. For example, "a.jpg,b.jpg" becomes two
            // URLs shown in a three-column grid.
            String[] split = images.split(",");
            // Arrays.asList returns a fixed-size list backed by the split array, which is enough
            // because ImgAdapter only reads it.
            List<String> stringList = Arrays.asList(split);
            // A new layout manager and adapter are attached on every bind, so a recycled row never
            // keeps the previous question's images.
            rvImg.setLayoutManager(new GridLayoutManager(context, 3));
            ImgAdapter imgAdapter = new ImgAdapter(context, stringList);
            rvImg.setAdapter(imgAdapter);
        }
        //提问于
        ((TextView) holder.getView(R.id.tv_time)).setText("提问于  " + CommonUtil.getTimeComment(bean.getCreateDate()));
        //更多回复
        TextView tvMore = (TextView) holder.getView(R.id.tv_more);
        RecyclerView rvComment = (RecyclerView) holder.getView(R.id.rv_comment2);
        final List<Question.ResultBean.ListBean> list = bean.getList();
        // When the answer list is null the answer list is hidden, so a recycled row shows no
        // answers from its previous question.
        if (list != null) {
            rvComment.setVisibility(View.VISIBLE);
            rvComment.setLayoutManager(new LinearLayoutManager(context));
            Comment2Adapter comment2Adapter = new Comment2Adapter(context, list);
            rvComment.setAdapter(comment2Adapter);
        } else {
            rvComment.setVisibility(View.GONE);
        }
        //回答
        final TextView tvBack = (TextView) holder.getView(R.id.tv_answer);
        // A null list and an empty list get the same first-answer label; only a non-empty list
        // switches to the answer-again label.
        if (list == null || list.size() == 0) {
            tvBack.setText("我来回答");
        } else {
            //再次回答
            tvBack.setText("再次回答");
        }
        // Copied into locals so the click listener below can capture the id and title of the row
        // being bound.
        int faqId = bean.getAqId();
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the question's id and title to the subclass, which decides how the answer
                // is entered.
                backAnswe(faqId, title);
            }
        });

    }

    /**
     * Called only from the answer button, with the question's aq id and its title text.
     */
    public abstract void backAnswe(int faqId, String title);

    /**
     * Each item is one image URL, loaded by Glide into a single grid cell.
     */
    class ImgAdapter extends CommonAdapter<String> {

        public ImgAdapter(Context context, List<String> data) {
            super(context, data, R.layout.item_img_commment);
        }

        @Override
        public void convert(ViewHolder holder, String bean, int position) {
            holder.setImagByGlide(R.id.iv, bean);

        }
    }

    /**
     * Each item is one answer; its avatar, content and answer time are shown.
     */
    class Comment2Adapter extends CommonAdapter<Question.ResultBean.ListBean> {

        public Comment2Adapter(Context context, List<Question.ResultBean.ListBean> data) {
            super(context, data, R.layout.item_guest_detail2);
        }

        @Override
        public void convert(ViewHolder holder, Question.ResultBean.ListBean bean, int position) {
            holder.setImagByGlide(R.id.iv_head, bean.getAvatar());
            String nickName = bean.getNickName();
            holder.setText(R.id.tv_content, bean.getContent());
            String date = "回答于  " + CommonUtil.getTimeComment(bean.getCreateDate());
            holder.setText(R.id.tv_date, date);
            View viewById = holder.getView(R.id.view);
            // The divider is set in both branches because rows are recycled: it is hidden only for
            // the answer at position 1 and shown for every other position.
            if (position == 1) {
                viewById.setVisibility(View.GONE);
            } else {
                viewById.setVisibility(View.VISIBLE);
            }

        }
    }
}
