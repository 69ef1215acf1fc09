/*
 * Binds comment rows with the avatar, the author name, content, a formatted date, and a like count
 * with an icon showing whether the comment is liked. A reply adds the replied-to name after the
 * author's. Taps on the reply and like areas are forwarded to the subclass through onClickLL with
 * a type code.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.Comment;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

//评论弹窗列表的适配器
public abstract class PopCommentAdater extends CommonAdapter<Comment.ResultBean> {
    /**
     * Type codes for onClickLL; the reply and like taps below pass 1 and 2, which match the first
     * two constants.
     */
    public static final int ResultBeanHuiFu = 1;
    public static final int ResultBeanZan = 2;
    public static final int ResultBeanTouSu = 5;


    public PopCommentAdater(Context context, List<Comment.ResultBean> mDatas) {
        super(context, mDatas, R.layout.item_pop_commment);

    }

    @Override
    public void convert(ViewHolder holder, Comment.ResultBean item, int position) {

        holder.setImagByGlide(R.id.iv_head, item.getAvatar());
        int likeCount = item.getLikeCount();
        String nickName = item.getNickName();
        String parentNickName = item.getParentNickName();
        // A non-empty parent nickname makes the name read "author 回复 parent".
        if (!TextUtils.isEmpty(parentNickName)) {
            //被回复的人昵称
            holder.setText(R.id.tv_name, nickName + " 回复 " + parentNickName);
        } else {
            //自己昵称
            holder.setText(R.id.tv_name, nickName);
        }
        ImageView iv_zan = (ImageView) holder.getView(R.id.iv_zan2);
        holder.setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_zan, likeCount == 0 ? "点赞" : likeCount + "");
        LinearLayout ll_huifu = (LinearLayout) holder.getView(R.id.ll_huifu2);
        LinearLayout ll_zan = (LinearLayout) holder.getView(R.id.ll_zan2);
        holder.setText(R.id.tv_date, CommonUtil.getTimeComment(item.getCreateDate()));
        // isLike 0 shows the unliked icon and any other value the liked one.
        iv_zan.setImageResource(item.getIsLike() == 0 ? R.mipmap.zan_nor : R.mipmap.zan);
        ll_huifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickLL(1, item);

            }
        });
        ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickLL(2, item);
            }
        });
    }

    /**
     * Receives 1 for a reply tap or 2 for a like tap, together with the tapped comment.
     */
    public abstract void onClickLL(int type, Comment.ResultBean resultBean);
}
