/*
 * Renders Contact rows into item_contact with name, sex in parentheses and a masked identity
 * number, and colors name and sex by the contact's select flag. Subclasses implement backEdit,
 * which each row's edit icon calls with that row's contact. canSelct only decides whether the
 * selection icon is visible; the selected colors are applied either way.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.Contact;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public abstract class ContactAdapter extends CommonAdapter<Contact> {

    /**
     * Public and read on every bind, so a change shows only after rows are bound again.
     */
    public boolean canSelct = true;
    ColorStateList c_nor;
    ColorStateList c_pre;
    List<Contact> mDatas;


    public ContactAdapter(Context context, List<Contact> list, boolean select) {
        super(context, list, R.layout.item_contact);
        this.mDatas = list;
        // c_pre colors selected rows and c_nor unselected ones; both are loaded once here rather
        // than on every bind.
        c_pre = context.getResources().getColorStateList(R.color.text_nor5);
        c_nor = context.getResources().getColorStateList(R.color.text_nor4);
        this.canSelct = select;
    }


    public abstract void backEdit(Contact bean);

    public List<Contact> getData() {

        if (mDatas != null) {
            return mDatas;
        } else {
            return new ArrayList<>();
        }

    }

    @Override
    public void convert(ViewHolder holder, final Contact bean, int position) {

        String sex = bean.getSex();
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvSex = (TextView) holder.getView(R.id.tv_sex);
        TextView tvId = (TextView) holder.getView(R.id.tv_id);
        // Visibility is set on every bind because a recycled view may still show an earlier
        // contact's id. When the id is empty the old text stays but is hidden.
        tvId.setVisibility(TextUtils.isEmpty(bean.getIdentityNo()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(bean.getIdentityNo())) {
            tvId.setText(CommonUtil.setstarIdCard(bean.getIdentityNo()));
        }
        tvName.setText(bean.getUsername());
        // A null or empty sex gives an empty string rather than "()".
        tvSex.setText(TextUtils.isEmpty(sex) ? "" : "(" + sex + ")");
        ImageView ivEdit = (ImageView) holder.getView(R.id.iv_edit);
        ImageView ivSelect = (ImageView) holder.getView(R.id.iv_selet);
        if (bean.isSelect()) {
            ivSelect.setImageResource(R.drawable.yuan_select);
            tvName.setTextColor(c_pre);
            tvSex.setTextColor(c_pre);

        } else {
            ivSelect.setImageResource(R.drawable.yuan);
            tvName.setTextColor(c_nor);
            tvSex.setTextColor(c_nor);

        }

        // The icon image is still set above when hidden, so turning canSelct back on shows the
        // correct state after a rebind.
        ivSelect.setVisibility(canSelct ? View.VISIBLE : View.GONE);

        // A new listener is made on each bind, replacing the recycled view's old one, so backEdit
        // always gets the contact bound now.
        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backEdit(bean);
            }
        });

        LogUtil.d("", "canSelct = " + canSelct);

    }

}
