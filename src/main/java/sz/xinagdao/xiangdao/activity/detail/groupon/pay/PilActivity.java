/*
 * Loads one unpaid order and lets the user send it to a WeChat chat as a mini-program card whose
 * path carries the encrypted order number. initView reads which of three order kinds the intent
 * names (journey, holiday, or by default a lodging order) and asks the presenter for that order's
 * details. backPayDetail fills the screen through the matching set…Order method, which also
 * records cover, title and orderNo, and then requests a secret key. backKey encrypts orderNo with
 * that key into aes, and shareMinpro refuses to send until aes exists. The detail row opens the
 * related tour, combo popup or lodging page, depending on the same order kind.
 */
package sz.xinagdao.xiangdao.activity.detail.groupon.pay;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.groupon.GrouponIndexActivity;
import sz.xinagdao.xiangdao.activity.detail.tour.detail.TourDetailActivity;
import sz.xinagdao.xiangdao.adapter.StoryTagAdapter;
import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.HolidayDetail;
import sz.xinagdao.xiangdao.model.PayOrderDetail;
import sz.xinagdao.xiangdao.model.Wxpay;
import sz.xinagdao.xiangdao.model.key;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.AESUtil;
import sz.xinagdao.xiangdao.utils.ActivityCollector;
import sz.xinagdao.xiangdao.utils.AppUtil;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.CustomUtil;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.OderMsgView;
import sz.xinagdao.xiangdao.view.pop.PopSerMeal;
import sz.xinagdao.xiangdao.wxapi.WXEntryActivity;

public class PilActivity extends MVPBaseActivity<PayContract.View, PayPresenter> implements PayContract.View {

    LinearLayout ll_1;
    TextView tv_title_;
    TextView tv_bizName;
    LinearLayout ll_2;
    TextView tv_pil;
    ImageView iv_head;
    RecyclerView rv_tag;
    /**
     * Lodging kind taken from the order: 1 selects the village id, any other value the hotel id.
     * It stays 0 until setHouseOrder runs, and ll_detail treats 0 as "details not loaded yet".
     */
    private int type;
    private int id;
    private LayoutInflater inflater;
    LinearLayout ll_pay;
    /**
     * These price views and ll_add_price are looked up in initView rather than by the binder, and
     * only setVactionOrder fills them.
     */
    TextView tv_original_price;
    TextView tv_discont;
    TextView tv_price;
    TextView tv_return_price;
    TextView tv_tao_price;
    TextView tv_add_price;
    LinearLayout ll_add_price;
    LinearLayout ll_retrun;
    /**
     * Both flags are read once from the intent. isJourney wins when both are set, and when neither
     * is set the order is handled as a lodging order.
     */
    private boolean isJourney = false;
    private boolean isHoliday = false;
    private int journeyId = 0;
    private int holidayId = 0;
    WXMiniProgramObject miniProgramObj;
    /**
     * Kept in a field because the Glide callback in shareMinpro fills in its thumbnail after the
     * bitmap loads.
     */
    WXMediaMessage wxMediaMessage;

    /**
     * Created on the first holiday detail tap and reused after that.
     */
    private PopSerMeal popSerMeal;
    int comboId;
    /**
     * The last key from the presenter. Its secret id goes into the share path next to aes, so it
     * must match the key that produced aes.
     */
    private key key;
    String cover;
    String title;
    /**
     * orderNo encrypted with the secret key, with line breaks removed. It stays null until backKey
     * succeeds, and a null value makes shareMinpro refuse to share.
     */
    String aes;
    String orderNo;
    /**
     * Cached combo details. Once set, later holiday taps show the popup without sending another
     * request.
     */
    HolidayDetail.ComboListDTO detail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pil;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void initView() {
        initActionBar("好友代支付", "", null);
        tv_original_price = findViewById(R.id.tv_original_price);
        tv_discont = findViewById(R.id.tv_discont);
        tv_price = findViewById(R.id.tv_price);
        tv_return_price = findViewById(R.id.tv_return_price);
        tv_add_price = findViewById(R.id.tv_add_price);
        ll_add_price = findViewById(R.id.ll_add_price);

        // The three branches below, and the share type in shareMinpro, all follow these two flags.
        isJourney = getIntent().getBooleanExtra("isJourney", false);

        isHoliday = getIntent().getBooleanExtra("isHoliday", false);

        // The WeChat API object must exist before shareMinpro calls sendReq. appID is an instance
        // constant, so it is already set by the time initView runs.
        wxApi = WXAPIFactory.createWXAPI(this, appID);
        wxApi.registerApp("YOUR_WECHAT_REGISTER_APP_ID");

        LinearLayoutManager linearLayoutManager_follow = new LinearLayoutManager(this);
        // Tag chips for journey orders scroll horizontally. The other branches hide this list.
        linearLayoutManager_follow.setOrientation(RecyclerView.HORIZONTAL);
        rv_tag.setLayoutManager(linearLayoutManager_follow);

        // This local variable hides the orderNo field. The field is filled only later from the
        // loaded details, and that field value is what backKey encrypts.
        String orderNo = getIntent().getStringExtra("orderNo");

        if (isJourney) {
            mPresenter.tour_order_details(orderNo);//旅程详情
        } else if (isHoliday) {
            mPresenter.holiday_order_details(orderNo);
        } else {
            rv_tag.setVisibility(View.GONE);
            mPresenter.tuan_order_details(orderNo);//民宿
        }
        inflater = LayoutInflater.from(this);
    }

    @Override
    public void backPayDetail(PayOrderDetail.JsonBean bean) {
        // On a null result no key is requested, so aes stays null and sharing remains refused.
        if (bean == null) {
            showToast("未获取到信息");
            return;
        }
        if (isJourney) {
            setTourOrder(bean);
        } else if (isHoliday) {
            setVactionOrder(bean);
        } else {
            setHouseOrder(bean);
        }
        // The key is requested only after a set…Order method has stored orderNo, because backKey
        // encrypts that field when the key arrives.
        mPresenter.get_secret_key();

    }

    /**
     * Fills the holiday layout. The title goes into tv_bizName (up to two lines), four order rows
     * go into ll_1, and the price breakdown is shown in ll_pay while ll_2 is hidden. comboId is
     * stored for the combo request made in ll_detail.
     */
    private void setVactionOrder(PayOrderDetail.JsonBean bean) {
        cover = bean.getHolidayCover();
        title = bean.getComboTitle();
        orderNo = bean.getOrderNo();
        comboId = bean.getComboId();
        holidayId = bean.getHolidayId();

        String url = bean.getAvatar();
        Glide.with(this).load(url).into(iv_head);//头像


        tv_title_.setVisibility(View.GONE);
        tv_bizName.setText(title);
        tv_bizName.setSingleLine(false);
        tv_bizName.setMaxLines(2);
        rv_tag.setVisibility(View.GONE);

        // Clearing ll_1 first makes a repeated response replace the rows instead of appending to
        // them. Each row is inflated with ll_1 as parent only for layout parameters, because
        // attachToRoot is false, and is then added explicitly.
        ll_1.removeAllViews();
        OderMsgView order_view = (OderMsgView) inflater.inflate(R.layout.order_view, ll_1, false);
        order_view.setData2("订单号码", orderNo);
        ll_1.addView(order_view);

        long createTime = bean.getCreateTime();
        order_view = (OderMsgView) inflater.inflate(R.layout.order_view, ll_1, false);
        order_view.setData2("下单时间", CommonUtil.getTime4(createTime));
        ll_1.addView(order_view);

        order_view = (OderMsgView) inflater.inflate(R.layout.order_view, ll_1, false);
        order_view.setData2("联系人", bean.getUserName());
        ll_1.addView(order_view);

        order_view = (OderMsgView) inflater.inflate(R.layout.order_view, ll_1, false);
        order_view.setData2("联系电话", bean.getUserPhone());
        ll_1.addView(order_view);

        ll_2.setVisibility(View.GONE);
        ll_pay.setVisibility(View.VISIBLE);

        tv_original_price.setText("¥" + CommonUtil.subZeroAndDot(bean.getOriginalTotalAmount()));
        tv_return_price.setText("¥" + CommonUtil.subZeroAndDot(bean.getTotalStayAmount()));
        tv_discont.setText("—¥" + CommonUtil.subZeroAndDot(bean.getTotalDiscountsAmount()));
        tv_price.setText("¥" + CommonUtil.subZeroAndDot(bean.getPayAmount()));
        tv_add_price.setText("¥" + CommonUtil.subZeroAndDot(bean.getTotalRaiseAmount()));
        tv_tao_price.setText("¥" + CommonUtil.subZeroAndDot(bean.getTotalAmount()));

        // parseDouble throws on null or non-numeric text, so both amounts must be numeric strings.
        // A value equal to zero, such as "0.00", hides its row.
        Double raise = Double.parseDouble(bean.getTotalRaiseAmount());
        ll_add_price.setVisibility(raise == 0 ? View.GONE : View.VISIBLE);
        Double rturn = Double.parseDouble(bean.getTotalStayAmount());
        ll_retrun.setVisibility(rturn == 0 ? View.GONE : View.VISIBLE);

        // The holiday amount to pay is payAmount, whereas journey orders show totalAmount.
        tv_pil.setText(CommonUtil.subZeroAndDot(bean.getPayAmount()));
    }

    /**
     * Fills the journey layout: title, comma-separated tag chips, four order rows in ll_1, and in
     * ll_2 a total row followed by one row for each category whose count is at least 1. It stores
     * journeyId for ll_detail.
     */
    private void setTourOrder(PayOrderDetail.JsonBean bean) {
        cover = bean.getJourneyCover();
        title = bean.getJourneyTitle();
        orderNo = bean.getOrderNo();
        journeyId = bean.getJourneyId();

        String url = bean.getAvatar();
        Glide.with(this).load(url).into(iv_head);//头像

        tv_title_.setVisibility(View.GONE);//标题
        tv_bizName.setText(title);
        String tag = bean.getJourneyTagName();//标签
        // Tags arrive as one comma-separated string; for example, "a,b" gives two chips. Empty
        // tags leave the adapter unset.
        if (!TextUtils.isEmpty(tag)) {
            List<String> list = Arrays.asList(tag.split(","));
            StoryTagAdapter storyTagAdapter = new StoryTagAdapter(this, list, true);
            rv_tag.setAdapter(storyTagAdapter);
        }

        ll_1.removeAllViews();
        OderMsgView order_view = (OderMsgView) inflater.inflate(R.layout.order_view, ll_1, false);
        order_view.setData2("订单号码", orderNo);
        ll_1.addView(order_view);

        long createTime = bean.getCreateTime();
        order_view = (OderMsgView) inflater.inflate(R.layout.order_view, ll_1, false);
        order_view.setData2("下单时间", CommonUtil.getTime4(createTime));
        ll_1.addView(order_view);

        order_view = (OderMsgView) inflater.inflate(R.layout.order_view, ll_1, false);
        order_view.setData2("联系人", bean.getUserName());
        ll_1.addView(order_view);

        order_view = (OderMsgView) inflater.inflate(R.layout.order_view, ll_1, false);
        order_view.setData2("联系电话", bean.getUserPhone());
        ll_1.addView(order_view);

        ll_2.removeAllViews();
        // These rows are inflated against ll_1 only for layout parameters and are added to ll_2.
        order_view = (OderMsgView) inflater.inflate(R.layout.order_view, ll_1, false);
        order_view.setData2("全部费用", "¥" + CommonUtil.subZeroAndDot(bean.getTotalAmount()));
        ll_2.addView(order_view);

        tv_pil.setText(CommonUtil.subZeroAndDot(bean.getTotalAmount()));

        // Each line total is unit price times count, computed with BigDecimal. For example, price
        // "120.5" and 2 adults give 241.0 before subZeroAndDot formats it. new BigDecimal throws
        // if a price string is null or not a number.
        int num = bean.getGrownNumber();//成人数量
        if (num >= 1) {
            BigDecimal add = new BigDecimal(bean.getGrownPrice());
            BigDecimal nums = new BigDecimal(String.valueOf(num));
            BigDecimal total = add.multiply(nums);

            order_view = (OderMsgView) inflater.inflate(R.layout.order_view, ll_1, false);
            order_view.setData2("成人" + "(" + num + "x¥" + CommonUtil.subZeroAndDot(bean.getGrownPrice()) + ")",
                    "¥" + CommonUtil.subZeroAndDot(total.toString()));
            ll_2.addView(order_view);
        }

        int roomDifferencenum = bean.getRoomDifferenceNumber();//单房数量
        if (roomDifferencenum >= 1) {
            BigDecimal add = new BigDecimal(bean.getRoomDifferencePrice());
            BigDecimal nums = new BigDecimal(String.valueOf(roomDifferencenum));
            BigDecimal total = add.multiply(nums);

            order_view = (OderMsgView) inflater.inflate(R.layout.order_view, ll_1, false);
            // Unlike the other lines, the room-difference row also passes the raw unit price to
            // setData5.
            order_view.setData5("单房差" + "(" + roomDifferencenum + "x¥" + CommonUtil.subZeroAndDot(bean.getRoomDifferencePrice()) + ")",
                    "¥" + CommonUtil.subZeroAndDot(total.toString()), bean.getRoomDifferencePrice());
            ll_2.addView(order_view);
        }
        int childnum = bean.getChildNumber();//儿童数量
        if (childnum >= 1) {
            BigDecimal add = new BigDecimal(bean.getChildPrice());

            BigDecimal nums = new BigDecimal(String.valueOf(childnum));
            BigDecimal total = add.multiply(nums);

            order_view = (OderMsgView) inflater.inflate(R.layout.order_view, ll_1, false);
            order_view.setData2("儿童(" + childnum + "x¥" +
                            CommonUtil.subZeroAndDot(bean.getChildPrice()) + ")",
                    "¥" + CommonUtil.subZeroAndDot(total.toString()));
            ll_2.addView(order_view);
        }
    }

    /**
     * Fills the lodging layout. ll_1 holds the order number, time, reservation type, room count,
     * guests, phone and remark; ll_2 holds the total, the prepaid deposit and the amount paid at
     * the store. type and id are stored here for ll_detail.
     */
    private void setHouseOrder(PayOrderDetail.JsonBean bean) {
        cover = bean.getCover();
        title = bean.getTitle();
        orderNo = bean.getOrderNo();

        String url = bean.getAvatar();
        Glide.with(this).load(url).into(iv_head);//头像
        type = bean.getType();
        // Type 1 takes the village id; every other type, including 0, takes the hotel id.
        if (type == 1) id = bean.getVillageId();
        else id = bean.getHotelId();

        String houseTitle = bean.getTitle();//民宿名称
        tv_title_.setText(houseTitle);
        tv_bizName.setText(bean.getBizName());

        ll_1.removeAllViews();
        OderMsgView order_view = (OderMsgView) inflater.inflate(R.layout.order_view, ll_1, false);
        order_view.setData2("订单号码", orderNo);
        ll_1.addView(order_view);

        long createTime = bean.getCreateTime();
        order_view = (OderMsgView) inflater.inflate(R.layout.order_view, ll_1, false);
        order_view.setData2("下单时间", CommonUtil.getTime4(createTime));
        ll_1.addView(order_view);

        order_view = (OderMsgView) inflater.inflate(R.layout.order_view, ll_1, false);
        order_view.setData2("预订类型", AppUtil.getReserveType(bean.getReserveType()));
        ll_1.addView(order_view);

        int number = bean.getReserveNumber();//房间数
        // For the rest of this method, type means this String reservation code, not the int field
        // already set above.
        String type = bean.getReserveType();//预订类型
        // Codes map to units: "10" gives beds, "20" and "11" to "14" give whole rooms, "30" gives
        // suites and "40" gives whole buildings. Nothing is added when the code is null.
        if (type != null) {
            order_view = (OderMsgView) inflater.inflate(R.layout.order_view, ll_1, false);
            if (type.equals("10"))
                order_view.setData2("房间数", number + "床位");
            else if (type.equals("20") || type.equals("11") || type.equals("12") || type.equals("13") || type.equals("14"))
                order_view.setData2("房间数", number + "整间");
            else if (type.equals("30"))
                order_view.setData2("房间数", number + "整套");
            else if (type.equals("40"))
                order_view.setData2("房间数", number + "整栋");
            ll_1.addView(order_view);
        }


        // The contact string holds comma-separated "name-gender" entries. For example, "A-M,B-F"
        // yields rows for guest 1 (A, M) and guest 2 (B, F).
        String contact = bean.getContactStr();
        if (!TextUtils.isEmpty(contact)) {
            String[] str = contact.split(",");
            if (str != null) {
                if (str.length > 1) {
                    // Guests are numbered by their original index plus one, so an empty entry is
                    // skipped but still uses up a number. For example, "A-M,,B-F" gives guests 1
                    // and 3.
                    for (int i = 0; i < str.length; i++) {
                        String s = str[i];
                        if (TextUtils.isEmpty(s)) continue;
                        String[] man = s.split("-");
                        // Only entries that split into exactly two parts produce rows; an entry
                        // with no dash or several dashes is dropped.
                        if (man != null && man.length == 2) {
                            order_view = (OderMsgView) inflater.inflate(R.layout.order_view, ll_1, false);
                            order_view.setData2("入住人" + (i + 1), man[0]);
                            ll_1.addView(order_view);

                            order_view = (OderMsgView) inflater.inflate(R.layout.order_view, ll_1, false);
                            order_view.setData2("性别", man[1]);
                            ll_1.addView(order_view);
                        }
                    }
                } else {
                    // This branch is also reached when split discards trailing empty parts. For
                    // example, "A-M," has one element and is labelled without a number.
                    String[] man = str[0].split("-");
                    if (man != null && man.length == 2) {
                        order_view = (OderMsgView) inflater.inflate(R.layout.order_view, ll_1, false);
                        order_view.setData2("入住人", man[0]);
                        ll_1.addView(order_view);

                        order_view = (OderMsgView) inflater.inflate(R.layout.order_view, ll_1, false);
                        order_view.setData2("性别", man[1]);
                        ll_1.addView(order_view);
                    }
                }
            }

            // The phone row and the remark row appear only when a contact string was present.
            String phone = bean.getPhone();
            order_view = (OderMsgView) inflater.inflate(R.layout.order_view, ll_1, false);
            order_view.setData2("联系电话", phone);
            ll_1.addView(order_view);

            String remark = bean.getRemark();
            if (!TextUtils.isEmpty(remark)) {
                order_view = (OderMsgView) inflater.inflate(R.layout.order_view, ll_1, false);
                order_view.setData2("特别要求", remark);
                ll_1.addView(order_view);
            }
        }


        ll_2.removeAllViews();
        order_view = (OderMsgView) inflater.inflate(R.layout.order_view, ll_1, false);
        // The total and pay-at-store rows use the three-argument setData2, and the deposit row
        // also receives payRatio.
        order_view.setData2("全部费用", "¥" + CommonUtil.subZeroAndDot(bean.getTotalAmount()), true);
        ll_2.addView(order_view);//全部

        order_view = (OderMsgView) inflater.inflate(R.layout.order_view, ll_1, false);
        order_view.setData4("预付保证金", "¥" + CommonUtil.subZeroAndDot(bean.getPayAmount()), bean.getPayRatio());
        ll_2.addView(order_view);//预付
        // For lodging orders the amount the friend pays is the deposit, not the total.
        tv_pil.setText(CommonUtil.subZeroAndDot(bean.getPayAmount()));

        order_view = (OderMsgView) inflater.inflate(R.layout.order_view, ll_1, false);
        order_view.setData2("实际到店支付", "¥" + CommonUtil.subZeroAndDot(bean.getOfflineAmount()), true);
        ll_2.addView(order_view);//到店
    }

    @Override
    public void backZFBpay(String s) {

    }

    @Override
    public void backWxpay(Wxpay bean) {

    }

    @Override
    public void backKey(key key) {
        // A null key leaves aes unchanged, so sharing stays refused if no key ever arrived. If
        // encryption throws, the error is only logged and aes keeps its previous value.
        if (key != null) {
            this.key = key;
            try {
                aes = AESUtil.aesEncrypt(orderNo, key.getSecretKey());
                if (aes != null) {
                    // Line breaks are removed because aes is placed directly into the mini-program
                    // path as a query value.
                    aes = aes.replace("\n", "");
                }
            } catch (Exception e) {
                LogUtil.d("", "exception = " + e.getLocalizedMessage());
                e.printStackTrace();
            }
        }
    }

    @Override
    public void backCombo(HolidayDetail.ComboListDTO bean) {
        // popSerMeal was created in ll_detail before holiday_combo_details was requested, so the
        // popup exists by the time this runs. The popup is shown anchored at ll_1.
        this.detail = bean;

        popSerMeal.setData(bean);
        popSerMeal.show_(ll_1);
    }

    /**
     * The detail-row tap target. It opens the tour detail for journeys, the combo popup for
     * holidays, or the lodging index page with id and type.
     */
    public void ll_detail() {
        if (isJourney) {
            // ActivityCollector is asked to finish an existing activity with this class name
            // before a new one is started.
            ActivityCollector.finishActivityExists("sz.xinagdao.xiangdao.activity.detail.tour.detail.TourDetailActivity");
            Intent intent = new Intent(PilActivity.this, TourDetailActivity.class);
            intent.putExtra("journeyId", journeyId);
            startActivity(intent);
        } else if (isHoliday) {
            if (popSerMeal == null) {
                popSerMeal = new PopSerMeal(null, this);
                popSerMeal.setNoBottom();
            }
            // The first tap fetches combo details and lets backCombo show the popup; later taps
            // reuse the cached detail.
            if (detail == null) {
                mPresenter.holiday_combo_details(comboId);
            } else {
                popSerMeal.show_(ll_1);
            }
        } else {
            // Type 0 means setHouseOrder has not run, so the tap does nothing until details have
            // loaded.
            if (type == 0) return;
            ActivityCollector.finishActivityExists("activity.detail.groupon.GrouponIndexActivity");
            Intent i = new Intent(PilActivity.this, GrouponIndexActivity.class);
            i.putExtra("id", id);
            i.putExtra("type", type);
            startActivity(i);
        }
    }

    private IWXAPI wxApi;
    public final String appID = "YOUR_WECHAT_APP_ID";

    public void tv_send() {
        shareMinpro();
    }

    public void shareMinpro() {
        if (aes == null) {
            showToast("加密信息失败");
            return;
        }
        // The share type follows the same branch order as initView: 1 for lodging, 2 for journey
        // and 3 for holiday.
        int type = 1;
        if (isJourney) type = 2;
        else if (isHoliday) type = 3;
        miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = HttpUtil.miniprogramType;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = HttpUtil.minPro;     // 小程序原始id
        // For example, aes "X", secret id 5 and a journey order make the path end in
        // secretBody=X&secretId=5&type=2. key is non-null here because aes is only set after a key
        // arrived.
        miniProgramObj.path = "/order/pages/payBehalf/payBehalf?secretBody=" + aes + "&secretId=" + key.getSecretId() + "&type=" + type;   //小程序页面路径

        wxMediaMessage = new WXMediaMessage(miniProgramObj);
        wxMediaMessage.title = "【代支付】" + title;                  // 小程序消息title
        wxMediaMessage.description = "";      // 小程序消息desc

        if (wxMediaMessage == null) {
            showToast("加密订单失败");
            return;
        }
        // Without a cover, the app icon is used as the thumbnail and the request is sent at once.
        if (TextUtils.isEmpty(cover)) {
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.icon);
            wxMediaMessage.thumbData = WXEntryActivity.bmpToByteArray(thumb, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = CustomUtil.buildTransaction("webpage");
            req.message = wxMediaMessage;
            // WXSceneSession sends the card to a chat chosen by the user.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            wxApi.sendReq(req);
        } else {
            // With a cover, the request is sent only from the load callback. Nothing is sent if
            // the image never loads, and skipMemoryCache makes Glide bypass its in-memory cache
            // for this bitmap.
            Glide.with(PilActivity.this).asBitmap().
                    load(cover).skipMemoryCache(true).
                    into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // The cover is compressed through CustomUtil with limit 64 before it
                            // becomes the card's thumbnail bytes.
                            wxMediaMessage.thumbData = CustomUtil.compressBitmapToData(resource, 64);
                            LogUtil.d("", " msg.thumbData size 1= " + wxMediaMessage.thumbData.length);

                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = CustomUtil.buildTransaction("webpage");
                            req.message = wxMediaMessage;
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                            wxApi.sendReq(req);
                        }
                    });
        }
    }
}
