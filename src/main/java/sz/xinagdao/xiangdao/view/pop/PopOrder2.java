/*
 * Full-screen popup that shows a read-only summary of a group-tour order: journey tags, dates and
 * length, traveller counts, contacts and a price breakdown. The constructor inflates the layout
 * and finds the views. setData(JsonBean) then fills them, copies the counts and unit prices into
 * fields, and calls setSum. setSum multiplies those fields with BigDecimal and hands the results
 * as strings to the ten-argument setData. show_ dims the host window before showing, and the
 * dismiss listener undims it, so the context passed in must be an Activity.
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.adapter.ContactTourAdapter;
import sz.xinagdao.xiangdao.adapter.StoryTagAdapter;
import sz.xinagdao.xiangdao.model.Contact;
import sz.xinagdao.xiangdao.model.PayOrderDetail;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.view.detail.OrderView;

public class PopOrder2 extends PopupWindow {
    private Context context;
    private LinearLayout ll_add_1;
    private LinearLayout ll_add_2;
    private ImageView iv_dismiss;
    private TextView tv_villageName;
    private View v_top;
    private TextView tv_date;
    RecyclerView rv_tag;
    RecyclerView rv_msg;
    TextView tv_1;
    TextView tv_2;
    TextView tv_3;
    TextView tv_price;
    TextView tv_diff;
    TextView tv_chlid;
    TextView tv_all;
    LinearLayout ll_diff;
    LinearLayout ll_chlid;
    /**
     * Counts and unit-price strings copied from the bean by setData(JsonBean); setSum reads only
     * these fields, so they must be set first.
     */
    int grownNumber;
    String price;
    String childPrice;
    String roomDifferencePrice;

    int childNumber;
    int roomDifferenceNumber;
    /**
     * Start at zero and are replaced on each setSum call.
     */
    BigDecimal totalAmount=BigDecimal.valueOf(0);
    BigDecimal diffAmount=BigDecimal.valueOf(0);
    BigDecimal chlidAmount=BigDecimal.valueOf(0);

    public PopOrder2(View parentView, Context context) {
        // The layout is inflated with a null root, so the popup's size comes from the MATCH_PARENT
        // arguments; the final true makes the window focusable.
        super(LayoutInflater.from(context).inflate(R.layout.pop_order2, null),
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, true);
        View contentView = getContentView();
        this.context = context;

        setAnimationStyle(R.style.dialogWindowAnim);
        // The listener runs however the popup closes (close icon, top area or back key), so the
        // window dim is always undone.
        setOnDismissListener(new poponDismissListener());

        ll_add_1 = contentView.findViewById(R.id.ll_add_1);
        ll_add_2 = contentView.findViewById(R.id.ll_add_2);
        iv_dismiss = contentView.findViewById(R.id.iv_dismiss);
        tv_villageName = contentView.findViewById(R.id.tv_villageName);
        v_top = contentView.findViewById(R.id.v_top);
        tv_date = contentView.findViewById(R.id.tv_date);
        rv_tag = contentView.findViewById(R.id.rv_tag);
        rv_msg = contentView.findViewById(R.id.rv_msg);
        tv_1 = contentView.findViewById(R.id.tv_1);
        tv_2 = contentView.findViewById(R.id.tv_2);
        tv_3 = contentView.findViewById(R.id.tv_3);
        tv_price = contentView.findViewById(R.id.tv_price);
        tv_diff = contentView.findViewById(R.id.tv_diff);
        tv_chlid = contentView.findViewById(R.id.tv_chlid);
        tv_all = contentView.findViewById(R.id.tv_all);
        ll_diff = contentView.findViewById(R.id.ll_diff);
        ll_chlid = contentView.findViewById(R.id.ll_chlid);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        // Tags are laid out in a single horizontal strip; contacts in rv_msg use the default
        // vertical list.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tag.setLayoutManager(manager);

        rv_msg.setLayoutManager(new LinearLayoutManager(context));


    }

    public void setData(PayOrderDetail.JsonBean jsonBean) {
        String journeyTagName = jsonBean.getJourneyTagName();
        // Tags arrive as one comma-separated string, so "a,b" becomes two chips. An empty or null
        // string leaves rv_tag with whatever adapter it already had.
        if (!TextUtils.isEmpty(journeyTagName)) {
            String[] split = journeyTagName.split(",");
            List<String> list = Arrays.asList(split);
            StoryTagAdapter adapter = new StoryTagAdapter(context, list, true);
            rv_tag.setAdapter(adapter);
        }

        // The length line shows i+1 days and i nights; if daysBetween returns 2 for the two dates,
        // the text reads 3天2晚.
        int i = CommonUtil.daysBetween(CommonUtil.getTime(jsonBean.getJourneyStartDate()), CommonUtil.getTime(jsonBean.getJourneyReturnDate()));
        tv_date.setText("出发：" + CommonUtil.getTime5(jsonBean.getJourneyStartDate()) + "\n" +
                "返回：" + CommonUtil.getTime5(jsonBean.getJourneyReturnDate()) + "\n" +
                "时长：" + (i + 1) + "天" + (i) + "晚");

        tv_villageName.setText(jsonBean.getJourneyTitle());

        grownNumber = jsonBean.getGrownNumber();
        childNumber = jsonBean.getChildNumber();
        roomDifferenceNumber = jsonBean.getRoomDifferenceNumber();
        price = jsonBean.getGrownPrice();
        childPrice = jsonBean.getChildPrice();
        roomDifferencePrice = jsonBean.getRoomDifferencePrice();

        // Both row containers are cleared first, so calling setData again replaces the rows
        // instead of appending duplicates.
        ll_add_1.removeAllViews();

        final OrderView travellerView = new OrderView(context);
        // The child part is left out when the count is zero, so 2 adults and 0 children gives
        // "2成人", and 2 and 1 gives "2成人1儿童".
        travellerView.setData("出行人数：", grownNumber + "成人" + (childNumber == 0 ? "" : (childNumber + "儿童")));
        ll_add_1.addView(travellerView);

        String contactStr = jsonBean.getContactStr();
        List<Contact> contacts = new ArrayList<>();
        // Each comma-separated entry must split on "-" into exactly three parts to become a
        // Contact. Other entries are dropped, so "a-b-c,d-e" yields one contact and an empty
        // string yields an empty list.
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

        // Must run after the count and price fields above are assigned, since setSum reads them
        // rather than the bean's values.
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

        // Both the close icon and the top area dismiss the popup; the listeners are set again on
        // every setData call.
        iv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopOrder2.this.dismiss();
            }
        });
        v_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopOrder2.this.dismiss();
            }
        });
    }

    /**
     * new BigDecimal throws if a price string is null, empty or not numeric. Example: adult "99.5"
     * x2 = 199.00, room "30" x1 = 30.00, child "50" x0 = 0.00, and the grand total is 229.00.
     * Because counts are whole numbers, rounding to two places only changes prices with more than
     * two decimals, e.g. "10.005" x1 gives 10.01.
     */
    private void setSum(PayOrderDetail.JsonBean jsonBean) {

        totalAmount=new BigDecimal(price);
        diffAmount=new BigDecimal(roomDifferencePrice);
        chlidAmount=new BigDecimal(childPrice);

        totalAmount=totalAmount.multiply(new BigDecimal(grownNumber)).setScale(2, BigDecimal.ROUND_HALF_UP);
        diffAmount=diffAmount.multiply(new BigDecimal(roomDifferenceNumber)).setScale(2, BigDecimal.ROUND_HALF_UP);
        chlidAmount=chlidAmount.multiply(new BigDecimal(childNumber)).setScale(2, BigDecimal.ROUND_HALF_UP);
        // Unit prices are passed as the raw strings from the bean, while line totals and the grand
        // total are the rounded BigDecimal strings.
        setData(grownNumber,
                roomDifferenceNumber,
                childNumber,
                jsonBean.getGrownPrice(),
                jsonBean.getRoomDifferencePrice(),
                jsonBean.getChildPrice(),
                totalAmount.toString(),
                diffAmount.toString(),
                chlidAmount.toString(),
                totalAmount.add(diffAmount).add(chlidAmount).toString()
                );
    }

    /**
     * Fills the three "(count x ¥unit)" lines and their amounts. The room-difference and child
     * rows are hidden when their count is 0, while the adult row always shows. sum is printed as
     * given and not recomputed here.
     */
    public void setData(int count, int count_diff, int count_chlid,
                        String old, String room, String child, String allPrice, String roomPrice, String childPrice, String sum) {
        tv_1.setText("(" + count + " x ¥" + CommonUtil.subZeroAndDot(old) + ")");
        tv_2.setText("(" + count_diff + " x ¥" + CommonUtil.subZeroAndDot(room) + ")");
        tv_3.setText("(" + count_chlid + " x ¥" + CommonUtil.subZeroAndDot(child) + ")");

        ll_diff.setVisibility(count_diff == 0 ? View.GONE : View.VISIBLE);
        ll_chlid.setVisibility(count_chlid == 0 ? View.GONE : View.VISIBLE);

        tv_price.setText("¥" + CommonUtil.subZeroAndDot(allPrice));
        tv_diff.setText("¥" + CommonUtil.subZeroAndDot(roomPrice));
        tv_chlid.setText("¥" + CommonUtil.subZeroAndDot(childPrice));
        tv_all.setText("¥" + CommonUtil.subZeroAndDot(sum));
    }

    /**
     * The 0.7 dim must be applied before showing; parentView only anchors the window to the screen
     * bottom.
     */
    public void show_(View parentView) {
        backgroundAlpha(0.7f);
        this.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }

    /**
     * Alpha applies to the whole activity window behind the popup. The cast throws
     * ClassCastException if the constructor got a context that is not an Activity.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) context).getWindow().setAttributes(lp);
    }
}
