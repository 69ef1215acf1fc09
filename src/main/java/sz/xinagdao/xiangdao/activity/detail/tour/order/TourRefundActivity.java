/*
 * Runs the refund application screen for one order, which is either a journey order or a holiday
 * ("vaction") order passed in the intent extras. initView fills the header from that order, asks
 * the presenter for an upload token and sets up a three-column grid of picked media. tv_submit
 * checks the agreement flag, the reason text and the token. With no pictures it sends the refund
 * request at once; otherwise it uploads each picked file to Qiniu, and the completion that
 * finishes the set joins the resulting URLs and sends the request. Presenter callbacks feed back
 * the token, the rule text, combo details and the final success, which returns the order number to
 * the caller.
 */
package sz.xinagdao.xiangdao.activity.detail.tour.order;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.maning.imagebrowserlibrary.ImageEngine;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.tour.detail.TourDetailActivity;
import sz.xinagdao.xiangdao.activity.detail.tour.sightSpot.TourRuleActivity;
import sz.xinagdao.xiangdao.adapter.MediaHousingAdapter;
import sz.xinagdao.xiangdao.adapter.StoryTagAdapter;
import sz.xinagdao.xiangdao.model.Album;
import sz.xinagdao.xiangdao.model.Contact;
import sz.xinagdao.xiangdao.model.HolidayDetail;
import sz.xinagdao.xiangdao.model.MediaEntity;
import sz.xinagdao.xiangdao.model.OrderSucces;
import sz.xinagdao.xiangdao.model.PayOrderDetail;
import sz.xinagdao.xiangdao.model.Text;
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.model.TourOrder;
import sz.xinagdao.xiangdao.model.VactionOrder;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.GlideEngine;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.PermissUtil;
import sz.xinagdao.xiangdao.view.dialog.ConfrimDialog;
import sz.xinagdao.xiangdao.view.pop.PopSerMeal;

public class TourRefundActivity extends MVPBaseActivity<TuorOrderContract.View, TourOrderPresenter> implements TuorOrderContract.View {
    /**
     * Only one of journey and vaction is expected to be set; initView reads vaction's order number
     * whenever journey is absent.
     */
    private TourOrder.JsonDTO journey;
    private VactionOrder.JsonDTO vaction;
    ImageView iv_infoCover;
    TextView tv_infoTitle;
    RecyclerView rv_tag;
    RecyclerView rv_img;
    MediaHousingAdapter adapter;
    EditText ed_content;
    LinearLayout ll_rule;
    TextView tv_submit;
    ImageView iv_agree;
    /**
     * Stays 0 unless a vaction order was passed; a non-zero value sends the submission to the
     * holiday refund endpoint instead of the journey one.
     */
    private int holidayId;
    /**
     * Rebuilt on every submit with one Album per picked file. Its checked flag marks an upload as
     * finished, and its url changes from the local path to the uploaded URL.
     */
    private List<Album> list = new ArrayList<>();
    /**
     * This same list instance is handed to the adapter, so removals made through the adapter's
     * listener and the rebuilds in onActivityResult are what tv_submit reads.
     */
    private List<MediaEntity> imgs = new ArrayList<>();
    private String orderNo = "";
    private String token;
    /**
     * Prepended to every upload key; it is set together with token in backQiniuToken.
     */
    private String prefix = "";
    /**
     * Toggled by iv_agree. backRule also forces it to true when a holiday order has no rule text.
     */
    private boolean agree = false;
    private PopSerMeal popSerMeal;
    /**
     * Stays null until backRule delivers the text, and tv_rule uses null to decide between
     * fetching the rule and showing it.
     */
    private String rule;
    HolidayDetail.ComboListDTO combo;
    int comboId;
    private int journeyId;

    /**
     * 查看退订规则
     */
    public void tv_rule() {
        // If the rule is not loaded yet, only the fetch is started here; for a journey order,
        // backRule then opens the rule screen.
        if (rule == null) {
            if (journey != null) {
                mPresenter.remark_update_rule(journeyId);
            } else if (vaction != null) {
                mPresenter.holiday_refund_rule();
            }
        } else {
            startRule();
        }
    }

    /**
     * 提交审核
     */
    public void tv_submit() {
        if (!agree) {
            showToast("请先阅读并且同意退订规则");
            return;
        }
        // The reason must be non-empty and at least 10 characters long; for example, a 9-character
        // reason is rejected and a 10-character one is accepted.
        String content = ed_content.getText().toString();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入退款原因");
            return;
        }
        if (content.length() < 10) {
            showToast("退款原因需要十字以上");
            return;
        }
        if (TextUtils.isEmpty(token)) {
            showToast("token 没有获取到 请重新进入该页面");
            return;
        }
        // The list is rebuilt from imgs' final paths on each submit, so a retry after a failed
        // upload sends every file again.
        list = new ArrayList<>();
        if (!(imgs.isEmpty() || imgs.size() == 0)) {
            for (int i = 0; i < imgs.size(); i++) {
                Album album = new Album();
                album.setUrl(imgs.get(i).getFinalPath());
                list.add(album);
            }
        }

        // This map is only used by the branch with no pictures; the upload path builds its own map
        // once all uploads finish.
        Map<String, String> stringMap = new HashMap<>();
        if (journey != null) {
            stringMap.put("orderNo", journey.getOrderNo());
        } else if (vaction != null) {
            stringMap.put("orderNo", vaction.getOrderNo());
        }
        stringMap.put("refundApplyReason", content);
        // With pictures, the request is not sent here; it is sent from the upload completion that
        // makes every Album checked.
        if (list != null && list.size() > 0) {
            uploadArray();
        } else {
            if (holidayId != 0) {
                mPresenter.holiday_order_refund_apply_order(stringMap);
            } else {
                mPresenter.refund_apply_order(stringMap);
            }
        }
    }

    /**
     * 同意
     */
    public void iv_agree() {
        // The icon is chosen from the old value before the flag flips, so an unchecked box turns
        // red as agree becomes true.
        iv_agree.setImageResource(agree ? R.drawable.agree_gray : R.drawable.agree_red);
        agree = !agree;
    }

    /**
     * 显示大图
     *
     * @param url
     * @param view
     */
    private void showImags(String url, View view) {
        // Shows the single image at url in a full-screen browser that stays in portrait and closes
        // on a pull-down gesture.
        MNImageBrowser.with(this)
                //设置图片路径和地址
                .setImageUrl(url)
                //设置加载引擎
                .setImageEngine(new GlideImageEngine())
                //设置隐藏indicator样式
                .setIndicatorHide(false)
                //屏幕方向,可横屏,可竖屏,也可以跟随系统
                .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                //启动模式:全屏,非全屏沉浸式,非全屏非沉浸式
                .setFullScreenMode(true)
                //下滑是否关闭当前页面
                .setOpenPullDownGestureEffect(true)
                //显示
                .show(view);
    }

    /**
     * 图片加载器
     */
    public class GlideImageEngine implements ImageEngine {

        @Override
        public void loadImage(Context context, String url, ImageView imageView, View model, View transition) {
            LogUtil.d("", "url = " + url);
            // Glide loads the url straight into the browser's ImageView; the model and transition
            // views are not used.
            Glide.with(context)
                    .load(url)
                    .into(imageView);
        }
    }

    private void setImgs() {
        // Tapping the adapter's add tile starts a permission check with request code 123, which
        // leads to the photo picker once all permissions are granted.
        adapter = new MediaHousingAdapter(new MediaHousingAdapter.OnAddMediaListener() {
            @Override
            public void onaddMedia() {
                initPermission(123);
            }
        });
        adapter.setPingzheng(true);
        rv_img.setAdapter(adapter);
        adapter.setData(imgs);
        adapter.setOnItemClickListener(new MediaHousingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Positions at or beyond imgs.size() do not open the image browser.
                if (position < imgs.size()) {
                    String url = imgs.get(position).getFinalPath();
                    showImags(url, rv_img);
                }
            }
        });
        adapter.setOnRemoveListener(new MediaHousingAdapter.OnRemoveListener() {
            @Override
            public void onRemove(MediaEntity entity) {
                // Removal only changes imgs, the list tv_submit later turns into uploads.
                if (imgs.contains(entity)) {
                    imgs.remove(entity);
                }
            }
        });

    }

    ArrayList<Photo> photos = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 102 is the request code that selectImags starts the picker with.
            if (requestCode == 102) {
                // EasyPhotos returns the full current selection, not only additions, so imgs is
                // rebuilt from it.
                photos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
                if (photos == null) {
                    photos = new ArrayList<>();
                }
                if (photos != null) {
                    imgs.clear();
                    for (Photo photo : photos) {
                        // 62914560 bytes is 60 × 1024 × 1024. The first file above that size stops
                        // the rebuild, leaving imgs with only the items before it, and the adapter
                        // is not refreshed.
                        if (photo.size > 62914560) {
                            showToast("上传的视频和图片不能大于60M");
                            return;
                        }
                        MediaEntity media = new MediaEntity();
                        // A mime type containing "video" gives file type 2; anything else gives 1.
                        int type = photo.type.contains("video") ? 2 : 1;
                        media.setFileType(type);
                        media.setMimeType(photo.type);
                        media.setLocalPath(photo.path);
                        media.setDuration(photo.duration);
                        // The cast to int cannot overflow here, because sizes above 62914560 have
                        // already returned.
                        media.setSize((int) photo.size);
                        media.setCreateTime(photo.time);
                        media.setHeight(photo.height);
                        media.setWidth(photo.width);
                        imgs.add(media);
                    }
                }
                // The picker itself is capped at 9 by setCount, and this check returns before the
                // adapter is refreshed.
                if (photos.size() > 9) {
                    showToast("最多能上传9张图片");
                    return;
                }
                LogUtil.d("", "result size " + imgs.size());
                // Each picked item starts out unchecked and not uploaded, and its local path is
                // used as its compress path.
                for (MediaEntity entity : imgs) {
                    entity.setChecked(false);
                    entity.setUploaded(false);
                    entity.setCompressPath(entity.getLocalPath());
                }
                adapter.setSelects(imgs);
                adapter.setPhotos(photos);
                adapter.setData(imgs);
            }
        }
    }

    private void selectImags() {
        // The current photos are passed back as the preselection, so reopening the picker shows
        // the existing choice and the result replaces it.
        EasyPhotos.createAlbum(this, false, false, GlideEngine.getInstance())
                .setFileProviderAuthority("sz.xinagdao.xiangdao.fileprovider")
                .setCount(9)//参数说明：最大可选数9
                .setSelectedPhotos(photos)
                .start(102);
    }

    //    申请读写权限
    private void initPermission(int request) {
        // Storage read and write and the camera are checked together, and only the missing ones
        // are requested with the given code; onRequestPermissionsResult handles the answer.
        String permissions[] = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };

        ArrayList<String> toApplyList = new ArrayList<String>();

        for (String perm : permissions) {
            // For request 123 the picker is opened once, after the loop, when every permission is
            // already granted.
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, perm)) {
                toApplyList.add(perm);
                Log.e("--------->", "没有权限");
                //进入到这里代表没有权限.

            } else {
                Log.d("--------->", "已经被授权 03");
            }
        }

        String tmpList[] = new String[toApplyList.size()];
        if (!toApplyList.isEmpty()) {
            ActivityCompat.requestPermissions(this, toApplyList.toArray(tmpList), request);
        } else if (request == 123) {
            selectImags();
        }
    }

    @Override
    public void initView() {

        initActionBar("申请退款", "", null);

        // The order arrives as a serializable extra under either "journey" or "vaction".
        journey = (TourOrder.JsonDTO) getIntent().getSerializableExtra("journey");
        vaction = (VactionOrder.JsonDTO) getIntent().getSerializableExtra("vaction");
        if (journey != null) {
            orderNo = journey.getOrderNo();
        } else {
            orderNo = vaction.getOrderNo();
            // The rule row starts hidden for a holiday order; backRule shows it again if the
            // holiday has rule text.
            ll_rule.setVisibility(View.GONE);
        }

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        rv_img.setHasFixedSize(true);
        rv_img.setNestedScrollingEnabled(false);
        rv_img.setLayoutManager(layoutManager);

        initQiniu();
        // Submission is refused until backQiniuToken stores this token.
        mPresenter.qiniuToken(10071);

        // Asks for the permissions up front; the result of this request is only logged.
        initPermission(1234);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tag.setLayoutManager(linearLayoutManager);

        // Runs after the grid layout manager is attached, so the adapter is set on a configured
        // RecyclerView.
        setImgs();

        if (journey != null) {
            journeyId = journey.getJourneyId();
            tv_infoTitle.setText(journey.getJourneyTitle());
            Glide.with(this).load(journey.getJourneyCover()).into(iv_infoCover);
            String journeyTagName = journey.getJourneyTagName();
            if (!TextUtils.isEmpty(journeyTagName)) {
                // The tag names arrive as one comma-separated string, for example "a,b", which
                // becomes two tags in the horizontal list.
                String[] split = journeyTagName.split(",");
                List<String> array = Arrays.asList(split);
                StoryTagAdapter tagAdapter1 = new StoryTagAdapter(this, array, true);
                rv_tag.setAdapter(tagAdapter1);
            }
        }
        if (vaction != null) {
            holidayId = vaction.getHolidayId();
            comboId = vaction.getComboId();
            tv_infoTitle.setSingleLine(false);
            tv_infoTitle.setMaxLines(2);
            tv_infoTitle.setEllipsize(TextUtils.TruncateAt.END);
            tv_infoTitle.setText(vaction.getComboTitle());
            Glide.with(this).load(vaction.getHolidayCover()).into(iv_infoCover);
            rv_tag.setVisibility(View.GONE);
            // The holiday rule is fetched up front so that backRule can hide the row and pre-agree
            // when the rule is empty.
            mPresenter.holiday_refund_rule();
        }

        ed_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button only changes colour here and turns red once more than 10 characters
                // are entered; tv_submit does its own length check.
                if (s.length() > 10) {
                    tv_submit.setBackgroundResource(R.drawable.bt_red_45);
                    tv_submit.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    tv_submit.setBackgroundResource(R.drawable.bt_gray_45);
                    tv_submit.setTextColor(Color.parseColor("#666666"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tour_refund;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    private void initQiniu() {
        com.qiniu.android.storage.Configuration config = new com.qiniu.android.storage.Configuration.Builder().
                connectTimeout(10).
                useHttps(true).
                responseTimeout(60)
                .recorder(null) // recorder分片上传时，已上传片记录器。默认null
                .zone(FixedZone.zone2).build();
    }

    private ConfrimDialog confrimDialog;

    /**
     * 多图片上传
     */
    public void uploadArray() {
        for (int i = 0; i < list.size(); i++) {
            // Every upload is started in this loop, and their completions arrive separately; index
            // tells each completion which Album to update.
            uploadImg2QiNiu(list.get(i).getUrl(), i, list.size());
        }
    }

    /**
     * 七牛上传
     *
     * @param url
     * @param index
     * @param size
     */
    private void uploadImg2QiNiu(String url, int index, int size) {
        // Before starting, the files already marked finished give a base percentage for the
        // progress text; for example, 2 of 4 checked gives yes = 50.
        UploadManager uploadManager = new UploadManager();
        int i = 0;
        for (Album l : list) {
            if (l.isChecked()) {
                i++;
            }
        }

        int yes = i * 100 / size;//已加载完成的
        LogUtil.d("", "yes " + yes);
        // The key is prefix + "image" + a 32-character dashless UUID + "/images_compress", so no
        // two uploads share a key.
        String key = prefix + "image" + UUID.randomUUID().toString().replace("-", "") + "/images_compress";  //key为上传代替文件名，不重复
        LogUtil.d("", "picPath: " + url);

        uploadManager.put(url, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                Album l = list.get(index);
                String value = "https://resource.example/" + key;
                // Success, or status 614, stores the public URL built from the key; any other
                // failure leaves the URL null.
                if (info.isOK()) {
                    LogUtil.d("", " " + info.statusCode);
                    Log.i("", "complete-- " + value);
                    LogUtil.d("", "is ok");
                    l.setChecked(true);
                    l.setUrl(value);
                } else {
                    LogUtil.d("", "is fail " + info.error);
                    if (info.statusCode == 614) {
                        l.setChecked(true);
                        l.setUrl(value);
                    } else {
                        l.setChecked(true);
                        // A failed upload still counts as finished, but its null URL stops the
                        // refund request and the user is told.
                        l.setUrl(null);
                    }
                }
                // Finished uploads are counted again after this one; for example, 1 of 3 gives the
                // progress text "上传中...33".
                int j = 0;
                for (Album la : list) {
                    if (la.isChecked()) {
                        j++;
                    }
                }
                int yes_j = j * 100 / size;
                LogUtil.d("", "j = " + j + " size-1 " + (size - 1));
                // Only the completion that makes every Album checked goes on to build and send the
                // request.
                if (j != size) {
                    mPresenter.setContent("上传中..." + yes_j);
                } else {
                    mPresenter.setContent("请稍后...");
                    // A single null URL stops the request and shows a retry message; the next
                    // submit rebuilds the list and uploads again.
                    for (Album failed : list) {
                        if (failed.getUrl() == null) {
                            showToast("上传失败，请重试");
                            return;
                        }
                    }
                    String dynamicImages = "";
                    // For example, the URLs a, b and c join into "a,b,c".
                    for (int i = 0; i < list.size(); i++) {
                        String url = list.get(i).getUrl();
                        if (url != null) {
                            // The comma is skipped only for the last index.
                            if (i != list.size() - 1) {
                                dynamicImages = dynamicImages + url + ",";
                            } else {
                                dynamicImages = dynamicImages + url;
                            }
                        }
                    }
                    Map<String, String> stringMap = new HashMap<>();
                    if (journey != null) {
                        stringMap.put("orderNo", journey.getOrderNo());
                    } else if (vaction != null) {
                        stringMap.put("orderNo", vaction.getOrderNo());
                    }
                    // The reason is read again from the edit text at this point, so any edit made
                    // during the upload is what gets sent.
                    stringMap.put("refundApplyReason", ed_content.getText().toString());
                    stringMap.put("refundApplyImg", dynamicImages);
                    if (holidayId != 0) {
                        mPresenter.holiday_order_refund_apply_order(stringMap);
                    } else {
                        mPresenter.refund_apply_order(stringMap);
                    }
                }
            }
        }, new UploadOptions(null, null, false,
                new UpProgressHandler() {
                    public void progress(String key, double percent) {
                        // This file's fraction is scaled down by size and added to the base value;
                        // for example, size 4, yes 25 and percent 0.5 give 12, shown as
                        // "上传中...37".
                        int yes_j = (int) (100 * percent / size);
                        LogUtil.d("qiniu", "qiniu " + yes_j + ": " + percent);
                        LogUtil.d("qiniu", "qiniu " + yes + yes_j);
                        mPresenter.setContent("上传中..." + (yes + yes_j));
                    }
                }, null));
    }

    /**
     * 获取到七牛token
     *
     * @param qiniuToken
     */
    @Override
    public void backQiniuToken(Token qiniuToken) {
        // A null token object leaves the previous token and prefix as they were.
        if (qiniuToken != null) {
            token = qiniuToken.getToken();
            prefix = qiniuToken.getPrefix();
        }
    }

    @Override
    public void backContacts(List<Contact> list) {

    }

    @Override
    public void backText(Text qiniuToken) {

    }

    @Override
    public void backOrderDetail(PayOrderDetail.JsonBean jsonBean) {

    }

    @Override
    public void backOrderSucces(OrderSucces succes) {

    }

    @Override
    public void backTourDel() {

    }

    @Override
    public void backTourcancel() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 123: {
                // Only the first result is checked, and it belongs to the first permission that
                // was missing.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtil.d("", "已经被授权 04");
                    selectImags();
                } else {
                    showToast("授权请求被拒绝");
                    LogUtil.d("-------->", "授权请求被拒绝");
                    // After a refusal the dialog offers a path to the system settings, since a
                    // repeated request may no longer show a prompt.
                    showConfrimDialog();
                }
                break;
            }
            case 1234: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtil.d("", "已经被授权 04");
                } else {
                    LogUtil.d("-------->", "授权请求被拒绝");
                }
                break;
            }
        }
    }

    private void showConfrimDialog() {
        // The dialog is created once and reused; its Yes button opens the permission settings.
        if (confrimDialog == null) {
            confrimDialog = new ConfrimDialog(this) {
                @Override
                public void clickYes() {
                    getPermiss();
                }
            };
        }
        confrimDialog.show();
        confrimDialog.setContent("授权请求被拒绝,如果再次点击不能授权，请手动开启");
    }

    private void getPermiss() {
        // The lowercased brand picks a vendor permission screen for Redmi or Xiaomi, Meizu, or
        // Huawei or Honor; any other brand gets the app's detail settings page.
        String brand = android.os.Build.BRAND;
        if (brand.toLowerCase().equals("redmi") || brand.toLowerCase().equals("xiaomi")) {
            PermissUtil.gotoMiuiPermission(this);
        } else if (brand.toLowerCase().equals("meizu")) {
            PermissUtil.gotoMeizuPermission();
        } else if (brand.toLowerCase().equals("huawei") || brand.toLowerCase().equals("honor")) {
            PermissUtil.gotoHuaweiPermission();
        } else {
            startActivity(PermissUtil.getAppDetailSettingIntent());
        }
    }

    @Override
    public void backRefund() {
        showToast("退款申请成功");
        // The caller gets the order number with RESULT_OK so it can tell which order was refunded.
        Intent intent = new Intent();
        intent.putExtra("orderNo", orderNo);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void backRule(String rule) {
        // For a holiday order, an empty rule needs no agreement, so agree is set and the row
        // hidden. For a journey order, the fetch came from a tap on tv_rule, so the rule screen
        // opens.
        this.rule = rule;
        if (vaction != null) {
            if (TextUtils.isEmpty(rule)) {
                agree = true;
                ll_rule.setVisibility(View.GONE);
            } else {
                ll_rule.setVisibility(View.VISIBLE);
            }
        } else {
            startRule();
        }
    }

    @Override
    public void backCombo(HolidayDetail.ComboListDTO combo) {
        // The combo is cached so later taps on the house row show the popup without fetching
        // again.
        this.combo = combo;
        popSerMeal.setData(combo);
        popSerMeal.show_(ll_rule);
    }

    public void ll_house() {
        // A journey order opens its detail page. A holiday order shows the combo popup, which is
        // created on the first tap before any combo fetch starts.
        if (journey != null) {
            Intent intent = new Intent(this, TourDetailActivity.class);
            intent.putExtra("journeyId", journeyId);
            startActivity(intent);
        }
        if (vaction != null) {
            if (popSerMeal == null) {
                popSerMeal = new PopSerMeal(null, this);
                popSerMeal.setNoBottom();
            }
            if (combo == null) {
                mPresenter.holiday_combo_details(comboId);
            } else {
                popSerMeal.show_(ll_rule);
            }
        }
    }

    private void startRule() {
        // The rule text is passed as "content" with type 7.
        Intent intent = new Intent(this, TourRuleActivity.class);
        intent.putExtra("type", 7);
        intent.putExtra("content", rule);
        startActivity(intent);
    }
}
