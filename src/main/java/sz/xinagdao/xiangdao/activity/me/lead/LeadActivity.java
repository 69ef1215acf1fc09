/*
 * Shows one guide as a single tall image in a scrolling list, picking the title and image from the
 * "pos" extra set by the selection screen. initView fills pos and width before the adapter is
 * attached, and the adapter's convert reads both, so that order must hold. While the list scrolls,
 * a listener fades in the header bar, its shadow and the title. Over the same distance it darkens
 * the back icon from white to black, then keeps everything fully opaque past that distance.
 */
package sz.xinagdao.xiangdao.activity.me.lead;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public class LeadActivity extends MVPBaseActivity<LeadContract.View, LeadPresenter> implements LeadContract.View{

    ImageView ivBack;
    RecyclerView rv;
    LinearLayout ll;
    View iv_shadew;
    TextView tv_title;
    /**
     * Guide number 1 to 5; any other value leaves both the title and the image unset.
     */
    int pos;
    /**
     * Screen width in pixels, used to scale each image's height.
     */
    float width;
    /**
     * Current back-icon tint, recomputed on every scroll event.
     */
    int color = 0;

    @Override
    public int getLayoutId() {
        setNeedTrans(true);
        return R.layout.activity_lead;
    }

    @Override
    public void initView() {
        CommonUtil.addViewRel(ll, this);
        // Defaults to 1 when the extra is missing, so the first guide is shown.
        pos = getIntent().getIntExtra("pos", 1);
        if(pos==1) tv_title.setText("目的地房源");
        else if(pos==2) tv_title.setText("连租优惠");
        else if(pos==3) tv_title.setText("可选时段/查看价格");
        else if(pos==4) tv_title.setText("预定房间");
        else if(pos==5) tv_title.setText("好友支付");

        rv.setLayoutManager(new LinearLayoutManager(this));

        // Read before the adapter is set, because convert uses it to compute the image height.
        width = getWindowManager().getDefaultDisplay().getWidth();

        List<Integer> list = new ArrayList<>();
        // A single placeholder item yields exactly one row; convert ignores its value and uses pos
        // instead.
        list.add(0);
        ImgAdapter adapter = new ImgAdapter(this, list);
        rv.setAdapter(adapter);

        // Scroll distance over which the fade runs, taken as whole pixels.
        float hegiht = getResources().getDimensionPixelOffset(R.dimen._150);
        rv.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // RecyclerView does not move its own scrollY, so the total offset is read from the
                // list instead of from the callback arguments.
                float move = rv.computeVerticalScrollOffset();
                if(move<=hegiht){
                    // Fraction of the fade from 0 to 1. With hegiht 300 and move 150,
                    // 150*100/300/100 = 0.5, so the views are half opaque and color becomes 255 -
                    // 127 = 128, a mid gray.
                    float value = move*100/hegiht/100;
                    iv_shadew.setAlpha(value);
                    ll.setAlpha(value);
                    tv_title.setAlpha(value);
                    color =  255-(int)(255*value);
                    color = Color.rgb(color,color,color);
                    iconColorFilter(color);
                }else{
                    iv_shadew.setAlpha(1f);
                    ll.setAlpha(1f);
                    tv_title.setAlpha(1f);
                    color = 0;
                    color = Color.rgb(color,color,color);
                    iconColorFilter(color);
                }
            }
        });

    }

    /**
     * 设置图标的颜色
     * @param color
     */
    private void iconColorFilter(int color) {
        // SRC_ATOP paints the color only over the icon's opaque pixels, so the icon keeps its
        // shape and only its tint changes.
        PorterDuffColorFilter colorFilter = new
                PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        ivBack.setColorFilter(colorFilter);
    }

    /**
     * Renders the single row as the guide image chosen by pos, setting its height so the image
     * keeps its proportions at the full screen width.
     */
    class ImgAdapter extends CommonAdapter<Integer> {
        public ImgAdapter(Context context, List<Integer> list) {
            super(context, list, R.layout.item_lead_img);
        }

        @Override
        public void convert(ViewHolder holder, Integer integer, int position) {
            ImageView iv = (ImageView) holder.getView(R.id.iv);
            if(pos==1){
                iv.setImageResource(R.drawable.lead_1);
                ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
                // The height is scaled from a 750-wide design size; for example, a width of 1080
                // gives 1080/750*3530 = 5083 px.
                layoutParams.height = (int)(width/750f*3530);
                iv.setLayoutParams(layoutParams);
            }else if(pos==2){
                iv.setImageResource(R.drawable.lead_2);
                ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
                layoutParams.height = (int)(width/750f*2055);
                iv.setLayoutParams(layoutParams);
            }else if(pos==3){
                iv.setImageResource(R.drawable.lead_3);
                ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
                layoutParams.height = (int)(width/750f*3162);
                iv.setLayoutParams(layoutParams);
            }else if(pos==4){
                iv.setImageResource(R.drawable.lead_4);
                ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
                layoutParams.height = (int)(width/750f*5634);
                iv.setLayoutParams(layoutParams);
            }else if(pos==5){
                iv.setImageResource(R.drawable.lead_5);
                ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
                layoutParams.height = (int)(width/750f*2054);
                iv.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Bound as the click handler of the back area; closes this screen.
     */
    public void ll_back() {
        finish();
    }
    @Override
    public String getTitleText() {
        return null;
    }
}
