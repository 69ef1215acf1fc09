/*
 * Renders one placeholder row that shows an empty-state or error screen: an icon, a title, a hint
 * line and an optional button. The adapter is built over a one-element dummy list, so convert runs
 * for that single row, and each setter stores its value and calls notifyDataSetChanged to rebind
 * it. The current type picks the icon and texts, with OTHER and OTHER2 taking them from setShow. A
 * tap on the button is forwarded to the AgainListener when one is set.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public class ChooseAdapter extends CommonAdapter {

    /**
     * Display type codes compared with == in convert; only their distinctness matters, and the
     * values are not contiguous (ORDER2 is 25, COMMENT3 is 24).
     */
    public final static int NONET =1; //无网络
    public final static int MSG =2; //信息
    public final static int STORE =3; //收藏
    public final static int FOOT =4; //足迹
    public final static int ORDER =5; //订单
    public final static int ORDER2 =25; //订单
    public final static int HOUSE =6; //相关房源信息
    public final static int QUESTION =7; //提问
    public final static int ANSWER =8; //回答
    public final static int SEARCH =9; //搜索
    public final static int COMMENT =16; //评论
    public final static int COMMENT2 =21; //评论
    public final static int OTHER =17; //其他 自定义text1 text2 id
    public final static int OTHER2 =18; //其他 自定义text1 text2 id 显示按钮
    public final static int QU =20; //小区
    public final static int CONTENT =22; //内容
    public final static int LOGIN =19; //登录
    public final static int CONTENT2 =23; //无内容 啥都没有
    public final static int COMMENT3 = 24;//只有文字

    /**
     * Read on every bind; NONET is the default, so an adapter that is never configured shows the
     * network-failure screen with its button.
     */
    private int type =NONET;
    private boolean hasTop =false;
    /**
     * buttonText defaults to the reload label and is written to tv_3 on each bind.
     */
    private String text1,text2,buttonText="重新加载";
    /**
     * id is a drawable resource id used as the icon for OTHER and OTHER2; hegiht is a pixel height
     * read once from R.dimen._240 and applied only by COMMENT3.
     */
    private int id,hegiht;
    public ChooseAdapter(Context context ) {
        super(context, getDatas(), R.layout.item_choose);
        hegiht = context.getResources().getDimensionPixelOffset(R.dimen._240);
    }
    /**
     * The row's content never comes from data: one placeholder object gives exactly one row, and
     * convert ignores the bound object.
     */
    private static List<Object> getDatas() {
        List<Object> data = new ArrayList<>();
        Object b = new Object();
        data.add(b);
        return data;
    }

    /**
     * 设置类型
     */
    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    /**
     * 设置是否有 top
     */
    public void setHasTop(boolean hasTop) {
        this.hasTop = hasTop;
        notifyDataSetChanged();
    }

    /**
     * 设置显示内容
     */
    public void setShow(String text1, String text2 ,int id) {
        // Supplies the title, hint and icon resource used by OTHER and OTHER2; they appear only
        // once setType selects one of those two types.
        this.text1 = text1;
        this.id = id;
        this.text2 = text2;
        notifyDataSetChanged();
    }

    /**
     * Changes only the hint; text1 and id keep their values.
     */
    public void setText2(String text2 ) {
        this.text2 = text2;
        notifyDataSetChanged();
    }
    public void setButtonText(String buttonText ) {
        this.buttonText = buttonText;
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, Object o, final int position) {
        // Views are reused, so every property one branch changes must be reset by the others. tv_1,
        // iv_bottom and the ll_item height that COMMENT3 changes are reset before the type checks.
        ImageView iv=( ImageView ) holder.getView(R.id.iv);
        TextView tv_1=(TextView ) holder.getView(R.id.tv_1);
        TextView tv_2=(TextView ) holder.getView(R.id.tv_2);
        final TextView tv_3=(TextView ) holder.getView(R.id.tv_3);
        LinearLayout ll_body=(LinearLayout) holder.getView(R.id.ll_item);
        View iv_bottom =holder.getView(R.id.iv_bottom);
        ImageView tv_top=(ImageView ) holder.getView(R.id.iv_top);
        // The listener field is read at click time, so a listener set after binding still receives
        // taps; with none set, a tap does nothing.
        tv_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(againListener!=null){
                    againListener.again();
                }
            }
        });
        // Reset on every bind so the LOGIN label written below does not remain after the type
        // changes.
        tv_3.setText(buttonText);
        if (hasTop){
            tv_top.setVisibility(View.VISIBLE);
        }else {
            tv_top.setVisibility(View.GONE);
        }
        tv_1.setVisibility(View.VISIBLE);
        iv_bottom.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams bodyParams=ll_body.getLayoutParams();
        // The first bind stores the layout's own height as a tag keyed by the ll_item id, and each
        // later bind restores the height from that tag.
        if (ll_body.getTag(R.id.ll_item)==null) ll_body.setTag(R.id.ll_item, bodyParams.height);
        bodyParams.height=(Integer) ll_body.getTag(R.id.ll_item);
        ll_body.setLayoutParams(bodyParams);

        // This chain decides only the button: NONET, OTHER2 and LOGIN show it and set their own
        // icon and texts here, so they match nothing in the second chain; every other type hides
        // it.
        if (type==NONET){
            tv_3.setVisibility(View.VISIBLE);
            iv.setImageResource(R.drawable.choose_net);
            tv_1.setText("网络请求失败");
            tv_2.setText("网络不给力，请稍后刷新");
        }else if (type==OTHER2){
            tv_3.setVisibility(View.VISIBLE);
            iv.setImageResource(id);
            tv_1.setText(text1);
            tv_2.setText(text2);
        }else if (type==LOGIN){
            tv_3.setVisibility(View.VISIBLE);
            iv.setImageResource(R.drawable.choose_login);
            tv_1.setText("请先登录");
            tv_3.setText("去登录");
        }else {
            tv_3.setVisibility(View.GONE);
        }
        // Sets icon and texts for the remaining types; a value outside the constants hides the
        // button and leaves icon and texts as they were last bound.
        if (type==MSG){
            iv.setImageResource(R.drawable.choose_msg);
            tv_1.setText("暂无消息");
            tv_2.setText("暂时还没收到任何消息");
        }else if (type==STORE){
            iv.setImageResource(R.drawable.choose_file);
            tv_1.setText("暂未收藏");
            tv_2.setText("可以将喜欢的房源收藏到这里");
        }else if (type==FOOT){
            iv.setImageResource(R.drawable.choose_foot);
            tv_1.setText("暂无足迹");
            tv_2.setText("还没有查看房源足迹");
        }else if (type==ORDER){
            iv.setImageResource(R.drawable.choose_order);
            tv_1.setText("暂无订单");
            tv_2.setText("暂无此类型订单");
        }else if (type==ORDER2){
            iv.setImageResource(R.drawable.choose_order2);
            tv_1.setText("暂无订单");
            tv_2.setText("暂无此类型订单");
        }else if (type==HOUSE){
            iv.setImageResource(R.drawable.choose_house);
            tv_1.setText("暂无相关房源信息");
            tv_2.setText("房源信息在这里显示");
        }else if (type==QUESTION){
            iv.setImageResource(R.drawable.choose_question);
            tv_1.setText("暂无提问");
            tv_2.setText("");
        }else if (type==ANSWER){
            iv.setImageResource(R.drawable.choose_answer);
            tv_1.setText("暂无回答");
            tv_2.setText("");
        }else if (type==SEARCH){
            iv.setImageResource(R.drawable.choose_search);
            tv_1.setText("搜索无结果");
            tv_2.setText("搜索内容没有相关详情");
        }else if (type==COMMENT){
            iv.setImageResource(R.drawable.choose_comment);
            tv_1.setText("暂无评论");
            tv_2.setText("还没有房客给与评论");
        }else if (type==COMMENT2){
            iv.setImageResource(R.drawable.choose_comment);
            tv_1.setText("暂无评论");
            tv_2.setText("还没有用户给与评论");
        }else if (type==COMMENT3){
            // COMMENT3 shows only the icon and hint in a row of fixed height hegiht; the tag
            // restore above undoes this height when another type is bound.
            ViewGroup.LayoutParams layoutParams=ll_body.getLayoutParams();
            layoutParams.height = hegiht;
            ll_body.setLayoutParams(layoutParams);
            iv.setImageResource(R.drawable.choose_comment);
            tv_1.setVisibility(View.GONE);
            iv_bottom.setVisibility(View.GONE);
            tv_2.setText("还没有用户给与评论");
        }else if (type==QU){
            iv.setImageResource(R.drawable.choose_house);
            tv_1.setText("暂无相关小区信息");
            tv_2.setText("小区信息在这里显示");
        }else if (type==CONTENT){
            iv.setImageResource(R.drawable.choose_conten);
            tv_1.setText("暂无内容");
            tv_2.setText("还没有发布信息呢！");
        }else if (type==OTHER){
            iv.setImageResource(id);
            tv_1.setText(text1);
            tv_2.setText(text2);
        }else if (type==CONTENT2){
            iv.setImageResource(R.drawable.choose_order);
            tv_1.setText("暂无数据");
            tv_2.setText("");
        }
    }
    /**
     * Callback for button taps; may stay null.
     */
    private AgainListener againListener;

    public AgainListener getAgainListener() {
        return againListener;
    }

    public void setAgainListener(AgainListener againListener) {
        this.againListener = againListener;
    }

    /**
     * again() is called with no arguments whenever tv_3 is tapped, whichever type is shown.
     */
    public interface AgainListener{
        void again();

    }
}
