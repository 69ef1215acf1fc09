/*
 * Shows each Contact's name and sex in item_contact_tour rows. After setMax(false), rows bound
 * afterwards get the margins of their ll container cleared to zero.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.Contact;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public class ContactTourAdapter extends CommonAdapter<Contact> {


    private Context context;
    /**
     * Defaults to true, which leaves the margins as they were inflated.
     */
    private boolean max = true;

    public ContactTourAdapter(Context context, List<Contact> list) {
        super(context, list, R.layout.item_contact_tour);
        this.context = context;
    }

    /**
     * Affects only rows bound after the call.
     */
    public void setMax(boolean b) {
        this.max = b;
    }

    @Override
    public void convert(ViewHolder holder, Contact bean, int position) {
        TextView tvNameTitle = holder.getView(R.id.tv_name_title);

        TextView tvSex = holder.getView(R.id.tv_sex);
        tvSex.setText(bean.getSex());
        holder.setText(R.id.tv_name, bean.getUsername());

        // Nothing here restores the margins when max is true, so a view zeroed here keeps zero
        // margins when it is reused.
        if (!max) {
            int _5 = context.getResources().getDimensionPixelOffset(R.dimen._5);
            LinearLayout ll = holder.getView(R.id.ll);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ll.getLayoutParams();
            lp.setMargins(0, 0, 0, 0);
            ll.setLayoutParams(lp);
        }


    }

}
