/*
 * Binds each Contact into an item_contact2 row showing the user name. A contact whose select flag
 * is set gets a red outlined background, a red name and a visible check icon; any other contact
 * gets the gray background, a gray name and no icon.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.Contact;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public class Contact2Adapter extends CommonAdapter<Contact> {

    /**
     * Holds the constructor's list reference itself, not a copy.
     */
    List<Contact> mDatas;


    public Contact2Adapter(Context context, List<Contact> list) {
        super(context, list, R.layout.item_contact2);
        this.mDatas = list;
    }

    /**
     * A null list yields a fresh empty list, so anything added to that result never reaches the
     * adapter.
     */
    public List<Contact> getData() {

        if (mDatas != null) {
            return mDatas;
        } else {
            return new ArrayList<>();
        }

    }

    @Override
    public void convert(ViewHolder holder, final Contact bean, int position) {


        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        tvName.setText(bean.getUsername());
        RelativeLayout rlBg = (RelativeLayout) holder.getView(R.id.rl_bg);
        ImageView ivSelect = (ImageView) holder.getView(R.id.iv_selet);
        // Both branches set all three views because recycled rows keep the look of the contact
        // they showed before.
        if (bean.isSelect()) {
            rlBg.setBackgroundResource(R.drawable.bg_red_9_line);
            ivSelect.setVisibility(View.VISIBLE);
            tvName.setTextColor(Color.parseColor("#F24B4B"));
        } else {
            rlBg.setBackgroundResource(R.drawable.bg_gray_9_line);
            ivSelect.setVisibility(View.GONE);
            tvName.setTextColor(Color.parseColor("#666666"));

        }

    }

}
