/*
 * Full-screen popup that shows a read-only summary of a package order, which may include an
 * extended stay, with contacts and server-computed amounts. The constructor inflates and binds the
 * views. setData(JsonBean) hides the tag strip and works out the end date, choosing the stay
 * return date unless it is zero. It then builds the purchase rows, adding two date rows when a
 * stay start date is present, and writes the amount strings from the bean. No totals are
 * calculated here. show_ dims the host Activity and the dismiss listener restores it, so the
 * context must be an Activity.
 */
package sz.xinagdao.xiangdao.view.pop;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.adapter.ContactTourAdapter;
import sz.xinagdao.xiangdao.model.Contact;
import sz.xinagdao.xiangdao.model.PayOrderDetail;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.view.detail.OrderView;

public class PopOrder3 extends PopupWindow {
    private Context context;
    private LinearLayout ll_add_1;
    private LinearLayout ll_add_2;
    private ImageView iv_dismiss;
    private TextView tv_villageName;
    private View v_top;
    private TextView tv_date;
    RecyclerView rv_tag;
    RecyclerView rv_msg;
    LinearLayout ll_return;
    TextView tv_original_price;
    TextView tv_discont;
    TextView tv_price;
    TextView tv_return_price;
    TextView tv_add_price;
    LinearLayout ll_add_price;
    TextView tv_tao_price;
    /**
     * Number of packages bought, shown as its own row in ll_add_1.
     */
    int reserveNumber;
    String price;
    String childPrice;
    String roomDifferencePrice;

    public PopOrder3(View parentView, Context context) {
        // Inflated with a null root; size comes from MATCH_PARENT, and the window is focusable so
        // it receives the back key.
        super(LayoutInflater.from(context).inflate(R.layout.pop_order3, null),
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, true);
        View contentView = getContentView();
        this.context = context;

        setAnimationStyle(R.style.dialogWindowAnim);
        setOnDismissListener(new poponDismissListener());

        ll_add_1 = contentView.findViewById(R.id.ll_add_1);
        ll_add_2 = contentView.findViewById(R.id.ll_add_2);
        iv_dismiss = contentView.findViewById(R.id.iv_dismiss);
        tv_villageName = contentView.findViewById(R.id.tv_villageName);
        v_top = contentView.findViewById(R.id.v_top);
        tv_date = contentView.findViewById(R.id.tv_date);
        rv_tag = contentView.findViewById(R.id.rv_tag);
        rv_msg = contentView.findViewById(R.id.rv_msg);
        ll_return = contentView.findViewById(R.id.ll_return);
        tv_original_price = contentView.findViewById(R.id.tv_original_price);
        tv_discont = contentView.findViewById(R.id.tv_discont);
        tv_price = contentView.findViewById(R.id.tv_price);
        tv_return_price = contentView.findViewById(R.id.tv_return_price);
        tv_add_price = contentView.findViewById(R.id.tv_add_price);
        ll_add_price = contentView.findViewById(R.id.ll_add_price);
        tv_tao_price = contentView.findViewById(R.id.tv_tao_price);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tag.setLayoutManager(manager);

        rv_msg.setLayoutManager(new LinearLayoutManager(context));


    }

    public void setData(PayOrderDetail.JsonBean jsonBean) {

        // This order type shows no tags, so the horizontal tag list is always hidden.
        rv_tag.setVisibility(View.GONE);

        // A stay return date of 0 means no extended stay, so the end falls back to the journey
        // return date. With a journey ending on the 5th and a stay ending on the 7th, both the
        // return line and the night count use the 7th.
        long day_out = jsonBean.getJourneyReturnDate();
        long day_return = jsonBean.getStayReturnDate();
        int i = CommonUtil.daysBetween(CommonUtil.getTime(jsonBean.getJourneyStartDate()),
                CommonUtil.getTime(day_return == 0 ? day_out : day_return));
        tv_date.setText("出发：" + CommonUtil.getTime5(jsonBean.getJourneyStartDate()) + "\n" +
                "返回：" + (CommonUtil.getTime5(day_return == 0 ? day_out : day_return)) + "\n" +
                "时长：" + (i + 1) + "天" + (i) + "晚");

        tv_villageName.setText(jsonBean.getComboTitle());

        price = jsonBean.getGrownPrice();
        childPrice = jsonBean.getChildPrice();
        roomDifferencePrice = jsonBean.getRoomDifferencePrice();


        // Cleared first so repeated setData calls do not stack rows.
        ll_add_1.removeAllViews();
        // A nonzero stay start date switches the type row to "套餐+延住" and adds the two date rows
        // below.
        long day_return_stay = jsonBean.getStayStartDate();
        reserveNumber = jsonBean.getReserveNumber();

        final OrderView tao_type = new OrderView(context);
        tao_type.setData("购买套餐：", day_return_stay == 0 ? "套餐" : "套餐+延住");
        ll_add_1.addView(tao_type);

        final OrderView tao_number = new OrderView(context);
        tao_number.setData("购买数量：", String.valueOf(reserveNumber));
        ll_add_1.addView(tao_number);

        //日期
        if (day_return_stay != 0) {
            // Two ranges are shown: journey start to journey return for the package, then stay
            // start to stay return for the extension.
            final OrderView tao_day = new OrderView(context);
            tao_day.setData("套餐日期：",
                    CommonUtil.getTimeCh(jsonBean.getJourneyStartDate()) + "~" + (CommonUtil.getTimeCh(day_out)));
            ll_add_1.addView(tao_day);

            final OrderView tao_day_return = new OrderView(context);
            tao_day_return.setData("延住日期：",
                    CommonUtil.getTimeCh(day_return_stay) + "~" + (CommonUtil.getTimeCh(day_return)));
            ll_add_1.addView(tao_day_return);
        }


        String contactStr = jsonBean.getContactStr();
        List<Contact> contacts = new ArrayList<>();
        // Same contact format as the group-tour popup: comma-separated entries, each of exactly
        // three "-"-separated parts. Other entries are skipped.
        if (!TextUtils.isEmpty(contactStr)) {
            String[] strings = contactStr.split(",");
            if (strings != null && strings.length > 0) {
                for (String str : strings) {
                    String[] strs = str.split("-");
                    if (strs.length == 3) {
                        Contact contact = new Contact(strs[0], strs[1], strs[2]);
                        contacts.add(contact);
                    }
                }
            }
        }

        ContactTourAdapter adapter = new ContactTourAdapter(context, contacts);
        adapter.setMax(false);
        rv_msg.setAdapter(adapter);

        setSum(jsonBean);

        ll_add_2.removeAllViews();

        final OrderView contact_name = new OrderView(context);
        contact_name.setData("联系人：", jsonBean.getUserName());
        contact_name.setGray();
        ll_add_2.addView(contact_name);

        final OrderView phone = new OrderView(context);
        phone.setData("联系电话：", jsonBean.getUserPhone());
        phone.setGray();
        ll_add_2.addView(phone);


        // All amounts are strings taken from the bean as they are. The discount line gets a
        // leading dash to read as a deduction.
        tv_original_price.setText("¥" + CommonUtil.subZeroAndDot(jsonBean.getOriginalTotalAmount()));

        tv_return_price.setText("¥" + CommonUtil.subZeroAndDot(jsonBean.getTotalStayAmount()));

        tv_discont.setText("—¥" + CommonUtil.subZeroAndDot(jsonBean.getTotalDiscountsAmount()));
        tv_price.setText("¥" + CommonUtil.subZeroAndDot(jsonBean.getPayAmount()));
        tv_add_price.setText("¥" + CommonUtil.subZeroAndDot(jsonBean.getTotalRaiseAmount()));
        tv_tao_price.setText("¥" + CommonUtil.subZeroAndDot(jsonBean.getTotalAmount()));
        // Double.parseDouble throws if the string is null or not numeric. A value such as "0.00"
        // parses to 0 and hides the row, so only nonzero raise and stay amounts are shown.
        Double a = Double.parseDouble(jsonBean.getTotalRaiseAmount());
        ll_add_price.setVisibility(a == 0 ? View.GONE : View.VISIBLE);
        Double b = Double.parseDouble(jsonBean.getTotalStayAmount());
        ll_return.setVisibility(b == 0 ? View.GONE : View.VISIBLE);

        // Both the close icon and the top area close the popup.
        iv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopOrder3.this.dismiss();
            }
        });
        v_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopOrder3.this.dismiss();
            }
        });
    }

    private void setSum(PayOrderDetail.JsonBean jsonBean) {
    }

    /**
     * Dims the host window to 0.7, then shows the popup at the bottom of parentView's window.
     */
    public void show_(View parentView) {
        backgroundAlpha(0.7f);
        this.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Restores full opacity on every dismiss path.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }

    /**
     * Requires the constructor's context to be an Activity, or the cast fails.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) context).getWindow().setAttributes(lp);
    }
}
