/*
 * Collects and edits a house listing for publishing: rent mode, floor and orientation, layout,
 * beds, lease dates, monthly and yearly rent terms, title, introduction, tags, facilities, a cover
 * image and three media galleries. When a Detail.JsonBean arrives in the intent, initView fills
 * every field from it and parses saved media strings into the "has" lists. Child editor screens
 * return their values through onActivityResult, keyed by request code, and those values land in
 * views and fields that tv_save reads later. tv_save checks the input by listing type and builds a
 * string map, then either posts it through the presenter's save_house or hands the map and media
 * lists to UploadService and finishes. The presenter reports back through backQiniuToken,
 * backIcons and backId, and isUpload blocks leaving the screen while a save runs.
 */
package sz.xinagdao.xiangdao.activity.me.houseowner.publish.free.housemsg;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.suke.widget.SwitchButton;

import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.housing.GroupAlbumActivity;
import sz.xinagdao.xiangdao.activity.me.houseowner.publish.basemsg.BedActivity;
import sz.xinagdao.xiangdao.activity.me.houseowner.publish.introduce.AddTextActivity;
import sz.xinagdao.xiangdao.activity.video.floatUtil.Util;
import sz.xinagdao.xiangdao.adapter.MediaHousingAdapter;
import sz.xinagdao.xiangdao.model.Album;
import sz.xinagdao.xiangdao.model.Bed;
import sz.xinagdao.xiangdao.model.Detail;
import sz.xinagdao.xiangdao.model.IndexDetail;
import sz.xinagdao.xiangdao.model.MediaEntity;
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.push.UploadService;
import sz.xinagdao.xiangdao.utils.AppUtil;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.GlideEngine;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.IconView;
import sz.xinagdao.xiangdao.view.dialog.ConfrimDialog;
import sz.xinagdao.xiangdao.view.douyin.Dou2Activity;
import sz.xinagdao.xiangdao.view.pick_3D.builder.TimePickerBuilder;
import sz.xinagdao.xiangdao.view.pick_3D.listener.CustomListener;
import sz.xinagdao.xiangdao.view.pick_3D.listener.OnTimeSelectListener;
import sz.xinagdao.xiangdao.view.pick_3D.view.TimePickerView;
import sz.xinagdao.xiangdao.view.pop.PopHouseWay;
import sz.xinagdao.xiangdao.view.pop.PopImg;

public class ActivityHouseMsg extends MVPBaseActivity<MsgHouseContract.View, MsgHousePresenter> implements MsgHouseContract.View {
    /**
     * Facilities saved on the listing being edited, taken from detail; backIcons uses them to
     * pre-select matching icons by iconValue.
     */
    List<IndexDetail.HotelIconListBean> houseIconList;
    List<IndexDetail.HotelIconListBean> icons;
    @BindView(R.id.iv_tishi)
    ImageView iv_tishi;
    /**
     * Whole years between lease start and end, found as a day count divided by 365 with integer
     * division (400 days gives 1, 364 gives 0); it stays -1 until both dates are known.
     */
    int year = -1;

    /**
     * Media already saved on the server, parsed from detail: village photos here, indoor photos in
     * houseHas, facade photos in outdoorHas. Each is also the list object handed to its adapter
     * through setData and setHas.
     */
    List<MediaEntity> has = new ArrayList<>();
    List<MediaEntity> houseHas = new ArrayList<>();
    List<MediaEntity> outdoorHas = new ArrayList<>();
    /**
     * Newly picked local media for the same three galleries (house, village, facade).
     * onActivityResult rebuilds each one after a pick, and tv_save turns them into upload entries.
     */
    List<MediaEntity> selects = new ArrayList<>();
    List<MediaEntity> quSelects = new ArrayList<>();
    List<MediaEntity> outdoorSelects = new ArrayList<>();
    /**
     * Upload queue of Album entries. tv_save rebuilds it on every save, and startService passes it
     * to UploadService.
     */
    List<Album> alls = new ArrayList<>();
    /**
     * Raw picker results for the three galleries, kept so selectVideo can pass them back as the
     * picker's pre-selected photos.
     */
    ArrayList<Photo> photos = new ArrayList<>(), quPhotos = new ArrayList<>(), outdoorPhotos = new ArrayList<>();
    MediaHousingAdapter quImgAdapter, houseImgAdapter, outdoorImgAdapter;

    /**
     * True from the moment tv_save passes validation until loadingErrorOrComplete or the exit
     * confirmation clears it. While it is true, back presses and the toolbar back button do not
     * simply close the screen.
     */
    private boolean isUpload = false;
    /**
     * Upload token from backQiniuToken, forwarded to UploadService; it stays null if the token
     * reply has not arrived or was null.
     */
    private String token;
    /**
     * type is the listing type from the intent (default 1) and drives which rows show and which
     * fields are required. rentType comes from the rent-way popup or from detail.
     */
    private int type, rentType;
    /**
     * Floor number stored without its floor suffix; tv_save sends it as houseFloor.
     */
    private String houseFloor;
    private String houseOrientation;
    private int houseId;
    /**
     * Which date field the shared date picker writes: true for tv_start, false for tv_end.
     */
    boolean showStart = true;

    /**
     * beds is a comma list of index-type-num triples that setBeds parses. infoCover is the saved
     * cover URL, sent as "cover". houseType is a comma list such as "1-3,2-1,3-2" for rooms, halls
     * and baths.
     */
    String beds, infoCover, houseType, houseImg;//接收外面传过来的字段
    /**
     * Path of the cover currently shown in ivPicture. Null means there is no cover, so tapping the
     * picture opens the single-image picker instead of the viewer.
     */
    String villageImg;
    /**
     * Request parameters, recreated at the start of every tv_save and passed either to save_house
     * or to UploadService.
     */
    Map<String, String> map;

    @BindView(R.id.tv_month_note)
    TextView tv_month_note;
    @BindView(R.id.tv_year_note)
    TextView tv_year_note;
    @BindView(R.id.tv_now)
    TextView tv_now;
    @BindView(R.id.ed_rentMonthPayment)
    TextView ed_rentMonthPayment;
    @BindView(R.id.ed_rentYearPayment)
    TextView ed_rentYearPayment;
    @BindView(R.id.tv_way)
    TextView tv_way;
    @BindView(R.id.tv_loc)
    TextView tv_loc;
    @BindView(R.id.tv_anjing)
    TextView tv_anjing;
    @BindView(R.id.tv_in_out)
    TextView tv_in_out;
    @BindView(R.id.tv_introduce)
    TextView tv_introduce;
    @BindView(R.id.tv_start)
    TextView tv_start;
    @BindView(R.id.tv_end)
    TextView tv_end;
    @BindView(R.id.tv_set)
    TextView tv_set;
    @BindView(R.id.tv_house_type)
    TextView tv_house_type;
    @BindView(R.id.tv_titele)
    TextView tv_titele;
    @BindView(R.id.sb_month)
    SwitchButton sb_month;
    @BindView(R.id.sb_year)
    SwitchButton sb_year;
    @BindView(R.id.ed_rentMonthPrice)
    EditText ed_rentMonthPrice;
    @BindView(R.id.ed_rentYearPrice)
    EditText ed_rentYearPrice;
    @BindView(R.id.ed_rentMonthDuration)
    EditText ed_rentMonthDuration;
    @BindView(R.id.ed_rentYearDuration)
    EditText ed_rentYearDuration;
    @BindView(R.id.ll_month_detail)
    LinearLayout ll_month_detail;
    @BindView(R.id.ll_year_detail)
    LinearLayout ll_year_detail;
    @BindView(R.id.rv_qu_img)
    RecyclerView rv_qu_img;
    @BindView(R.id.rv_house_img)
    RecyclerView rv_house_img;
    @BindView(R.id.rv_outdoor_img)
    RecyclerView rv_outdoor_img;
    @BindView(R.id.edCourtyardArea)
    EditText edCourtyardArea;
    @BindView(R.id.edIndoorArea)
    EditText edIndoorArea;
    @BindView(R.id.edIndoorArea2)
    EditText edIndoorArea2;
    @BindView(R.id.ll_year)
    LinearLayout ll_year;
    @BindView(R.id.ll_month)
    LinearLayout ll_month;
    @BindView(R.id.ll_add_house_icon)
    LinearLayout ll_add_house_icon;
    @BindView(R.id.ll_tag)
    LinearLayout ll_tag;
    @BindView(R.id.ivPicture)
    ImageView ivPicture;
    @BindView(R.id.llDelete)
    LinearLayout llDelete;
    @BindView(R.id.tv_tag_qu)
    TextView tv_tag_qu;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.ll_year_title)
    LinearLayout ll_year_title;
    @BindView(R.id.ll_year_select)
    LinearLayout ll_year_select;
    @BindView(R.id.ll_add)
    LinearLayout ll_add;
    @BindView(R.id.ll_no_house)
    LinearLayout ll_no_house;
    @BindView(R.id.ll_has_house)
    LinearLayout ll_has_house;
    @BindView(R.id.tv_xing)
    TextView tv_xing;
    @BindView(R.id.ll_bed)
    LinearLayout ll_bed;
    @BindView(R.id.ed_num)
    EditText ed_num;
    @BindView(R.id.tv_red_bed)
    TextView tv_red_bed;
    @BindView(R.id.ll_establish)
    LinearLayout ll_establish;
    @BindView(R.id.ll_now)
    LinearLayout ll_now;
    @BindView(R.id.tv_estab)
    TextView tv_estab;
    @BindView(R.id.tv_xuzhi_type)
    TextView tv_xuzhi_type;
    @BindView(R.id.tv_xuzhi)
    TextView tv_xuzhi;

    /**
     * Guideline popup, created lazily on the first tap of ll_guifan.
     */
    PopImg popImg;
    /**
     * pvCustomTime picks a full date and serves both lease fields, with showStart choosing the
     * target. pvCustomTime2 picks only a year for tv_estab.
     */
    TimePickerView pvCustomTime, pvCustomTime2;
    PopHouseWay popHouseWay, popHouseType;
    /**
     * Raw comma-separated codes kept for resubmission and for preloading the tag screens; the
     * views show translated labels built from them.
     */
    String currentType, noiseRefer, indoorScenery;

    @Override
    public void initView() {
        // The listing type decides the whole layout below, so it is read before any visibility is
        // set.
        type = getIntent().getIntExtra("type", 1);
        initActionBar("房源信息" + AppUtil.getTypeHouse(type), "", listener);
        houseId = getIntent().getIntExtra("houseId", 0);

        // Type 1 shows the establishment-year row and the required marker on beds; every other
        // type shows the current-status row instead.
        if (type == 1) {
            ll_establish.setVisibility(View.VISIBLE);
            ll_now.setVisibility(View.GONE);
            tv_red_bed.setVisibility(View.VISIBLE);
        } else {
            ll_establish.setVisibility(View.GONE);
            ll_now.setVisibility(View.VISIBLE);
            tv_red_bed.setVisibility(View.GONE);
        }

        // Type 4 hides the house block, the monthly rent row and the house tags, and shows the
        // yearly title without its toggle, so only yearly rent can be entered.
        if (type == 4) {//农家乐
            ll_has_house.setVisibility(View.GONE);
            ll_no_house.setVisibility(View.VISIBLE);
            tv_xuzhi_type.setText("租赁须知");
            ll_month.setVisibility(View.GONE);
            ll_add.setVisibility(View.VISIBLE);
            ll_tag.setVisibility(View.GONE);
            ll_year_title.setVisibility(View.VISIBLE);
            ll_year_select.setVisibility(View.GONE);
        } else {
            ll_no_house.setVisibility(View.GONE);
            ll_month.setVisibility(View.VISIBLE);
        }

        if (type != 3) {//普通民房不需要填写院子面积
            tv_xing.setVisibility(View.GONE);
        } else {
            tv_xing.setVisibility(View.VISIBLE);
        }

        // The upload token is requested at startup so backQiniuToken can store the token and
        // prefix before any save reaches startService.
        initQiniu();
        mPresenter.qiniuToken(10111);
        // Rent-way popup callback: keeps rentType, orientation and the bare floor number, and
        // shows them joined by "/". The display uses the floor text as the popup returned it.
        popHouseWay = new PopHouseWay(null, this) {
            //出租方式，楼层，朝向
            @Override
            public void backRule(int rentType, String houseFloor, String houseOrientation) {
                ActivityHouseMsg.this.rentType = rentType;
                ActivityHouseMsg.this.houseOrientation = houseOrientation;
                // The floor suffix is stripped so the stored value is a bare number; the prefill
                // path below adds the suffix back for display.
                ActivityHouseMsg.this.houseFloor = houseFloor.replace("层", "");
                tv_way.setText(AppUtil.getRentType(rentType) + "/" + houseFloor + "/" + houseOrientation);
            }

            @Override
            public void backHouseType(String houseText, String houseType) {
            }
        };
        // Layout popup callback: shows the layout text, keeps the coded houseType for tv_save, and
        // reveals the beds row since bed choice follows the layout.
        popHouseType = new PopHouseWay(null, this, true) {
            //户型选择
            @Override
            public void backHouseType(String inOut, String houseType) {
                tv_house_type.setText(inOut);
                ActivityHouseMsg.this.houseType = houseType;
                ll_bed.setVisibility(View.VISIBLE);
            }

            @Override
            public void backRule(int rentType, String houseFloor, String houseOrientation) {
            }
        };

        initCustomTimePicker();
        initCustomTimePicker2();
        // Both switches share one listener that shows or hides the matching detail pane.
        sb_month.setOnCheckedChangeListener(onCheckedChangeListener);
        sb_year.setOnCheckedChangeListener(onCheckedChangeListener);
        // Facility groups arrive asynchronously in backIcons, which builds the IconView rows read
        // by tv_save.
        mPresenter.icon_group(3);

        // Three identical 3-column grids follow. Nested scrolling is off so each grid scrolls with
        // the page rather than on its own.
        GridLayoutManager manager4 = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        manager4.setSmoothScrollbarEnabled(true);
        manager4.setAutoMeasureEnabled(true);
        rv_qu_img.setHasFixedSize(true);
        rv_qu_img.setNestedScrollingEnabled(false);
        rv_qu_img.setLayoutManager(manager4);
        // The add tile of the village grid opens the picker with request code 19; case 19 in
        // onActivityResult handles the result.
        quImgAdapter = new MediaHousingAdapter(new MediaHousingAdapter.OnAddMediaListener() {
            @Override
            public void onaddMedia() {
                selectVideo(19);
            }
        }, true);
        rv_qu_img.setAdapter(quImgAdapter);
        // Tapping a tile previews it: fileType 2 opens the video player with a one-item album
        // list, and anything else opens the image browser.
        quImgAdapter.setOnItemClickListener(new MediaHousingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                MediaEntity entity = quImgAdapter.getData().get(position);
                String url = entity.getFinalPath();
                if (entity.getFileType() == 2) {//视频
                    List<Album> albumList = new ArrayList<>();
                    Album album = new Album();
                    album.setUrl(url);
                    album.setType(1);
                    albumList.add(album);
                    Intent intent = new Intent(ActivityHouseMsg.this, Dou2Activity.class);
                    Bundle bundle = new Bundle();
                    intent.putExtra("positonTack", true);
                    intent.putExtra("position", 0);
                    intent.putExtra("last", true);
                    bundle.putSerializable("homeVideo", (Serializable) albumList);
                    intent.putExtra("pageNo", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {//图片
                    showImags(url, tv_end);
                }
            }
        });

        GridLayoutManager manager5 = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        manager5.setSmoothScrollbarEnabled(true);
        manager5.setAutoMeasureEnabled(true);
        rv_house_img.setHasFixedSize(true);
        rv_house_img.setNestedScrollingEnabled(false);
        rv_house_img.setLayoutManager(manager5);
        // House grid: its add tile uses request code 17, handled by case 17.
        houseImgAdapter = new MediaHousingAdapter(new MediaHousingAdapter.OnAddMediaListener() {
            @Override
            public void onaddMedia() {
                selectVideo(17);
            }
        }, true);
        rv_house_img.setAdapter(houseImgAdapter);

        GridLayoutManager manager6 = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        manager6.setSmoothScrollbarEnabled(true);
        manager6.setAutoMeasureEnabled(true);
        rv_outdoor_img.setHasFixedSize(true);
        rv_outdoor_img.setNestedScrollingEnabled(false);
        rv_outdoor_img.setLayoutManager(manager6);
        // Facade grid: its add tile uses request code 20, handled by case 20.
        outdoorImgAdapter = new MediaHousingAdapter(new MediaHousingAdapter.OnAddMediaListener() {
            @Override
            public void onaddMedia() {
                selectVideo(20);
            }
        }, true);
        rv_outdoor_img.setAdapter(outdoorImgAdapter);

        outdoorImgAdapter.setOnItemClickListener(new MediaHousingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                MediaEntity entity = outdoorImgAdapter.getData().get(position);
                String url = entity.getFinalPath();
                if (entity.getFileType() == 2) {//视频
                    List<Album> albumList = new ArrayList<>();
                    Album album = new Album();
                    album.setUrl(url);
                    album.setType(1);
                    albumList.add(album);
                    Intent intent = new Intent(ActivityHouseMsg.this, Dou2Activity.class);
                    Bundle bundle = new Bundle();
                    intent.putExtra("positonTack", true);
                    intent.putExtra("position", 0);
                    intent.putExtra("last", true);
                    bundle.putSerializable("homeVideo", (Serializable) albumList);
                    intent.putExtra("pageNo", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {//图片
                    showImags(url, tv_end);
                }
            }
        });

        houseImgAdapter.setOnItemClickListener(new MediaHousingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                MediaEntity entity = houseImgAdapter.getData().get(position);
                String url = entity.getFinalPath();
                if (entity.getFileType() == 2) {//视频
                    List<Album> albumList = new ArrayList<>();
                    Album album = new Album();
                    album.setUrl(url);
                    album.setType(1);
                    albumList.add(album);
                    Intent intent = new Intent(ActivityHouseMsg.this, Dou2Activity.class);
                    Bundle bundle = new Bundle();
                    intent.putExtra("positonTack", true);
                    intent.putExtra("position", 0);
                    intent.putExtra("last", true);
                    bundle.putSerializable("homeVideo", (Serializable) albumList);
                    intent.putExtra("pageNo", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {//图片
                    showImags(url, tv_end);
                }
            }
        });

        ed_rentMonthDuration.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s))
                    return;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ed_rentYearDuration.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s))
                    return;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // A non-null detail means an existing listing is being edited; everything in this block
        // prefills the form from it.
        detail = (Detail.JsonBean) getIntent().getSerializableExtra("detail");

        if (detail != null) {
            beds = detail.getBedType();//床铺类型
            // setBeds rebuilds listBed from beds. Only the first two beds are shown, one per line
            // as "name x num"; a third or later bed stays in listBed but is not displayed.
            bes = setBeds();
            if (listBed.size() >= 2) {
                tv_set.setText((listBed.get(0).getName() + "x" + listBed.get(0).getNum()) + "\n" + listBed.get(1).getName() + "x" + listBed.get(1).getNum());
            } else if (listBed.size() == 1) {
                tv_set.setText((listBed.get(0).getName() + "x" + listBed.get(0).getNum()));
            } else {
                tv_set.setText("");
            }

            if (type == 4) {//农家乐
                tv_loc.setText(detail.getHomesteadLocation());
                edIndoorArea2.setText(detail.getHomesteadArea());
            }

            // rentType and orientation are restored even without a floor, but the rent-way text
            // and popup are set only when a floor exists.
            rentType = detail.getRentType();
            houseOrientation = detail.getHouseOrientation();
            String houseFloor = detail.getHouseFloor();
            if (!TextUtils.isEmpty(houseFloor)) {
                this.houseFloor = houseFloor.replace("层", "");
                tv_way.setText(AppUtil.getRentType(rentType) + "/" + this.houseFloor + "层/" + houseOrientation);
                popHouseWay.setData(rentType, this.houseFloor, houseOrientation);
            }
            currentType = detail.getCurrentType();

            if (!TextUtils.isEmpty(currentType)) {
                // Each status code is mapped through AppUtil.getCurrentType and joined with
                // spaces; the raw codes stay in currentType.
                String[] split = currentType.split(",");
                StringBuilder builder = new StringBuilder();
                for (String s : split) {
                    builder.append(AppUtil.getCurrentType(s));
                    builder.append(" ");
                }
                tv_now.setText(builder.toString());
            }

            int liveNumber = detail.getLiveNumber();
            // A live number of 0 leaves the field empty rather than showing "0".
            if (liveNumber != 0)
                ed_num.setText(String.valueOf(liveNumber));

            edIndoorArea.setText(detail.getIndoorArea());
            edCourtyardArea.setText(detail.getCourtyardArea());

            houseType = detail.getHouseType();

            if (!TextUtils.isEmpty(houseType)) {
                // Only a three-part value fills the popup and label. Each part loses its "1-",
                // "2-" or "3-" prefix, so "1-3,2-1,3-2" gives 3, 1 and 2, followed by their room,
                // hall and bath suffixes.
                String[] split = houseType.split(",");
                LogUtil.d("", "split.length = " + split.length);
                if (split != null && split.length == 3) {
                    String s = split[0].replace("1-", "") + "室";
                    String s2 = split[1].replace("2-", "") + "厅";
                    String s3 = split[2].replace("3-", "") + "卫";
                    popHouseType.setData(s, s2, s3);
                    tv_house_type.setText(s + s2 + s3);
                }
                // The beds row is revealed whenever houseType is non-empty, even if it did not
                // split into three parts.
                ll_bed.setVisibility(View.VISIBLE);
            }

            tv_xuzhi.setText(detail.getBookingNotice());

            String start = CommonUtil.getTime(detail.getValidBeginTime());
            String end = CommonUtil.getTime(detail.getValidEndTime());

            // The year count needs both dates; with either one missing, year keeps -1.
            if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
                year = CommonUtil.daysBetween(start, end);
                year = year / 365;
                LogUtil.d("", "year = " + year);
            }

            tv_start.setText(start);
            tv_end.setText(end);
            tv_titele.setText(detail.getTitle());
            tv_introduce.setText(detail.getBrief());
            int isRentMonth = detail.getIsRentMonth();
            int isRentYear = detail.getIsRentYear();

            // Monthly terms are restored only for non-type-4 listings, since type 4 has no monthly
            // row.
            if (isRentMonth == 1 && type != 4) {
                sb_month.setChecked(true);
                ll_month_detail.setVisibility(View.VISIBLE);
                ed_rentMonthPrice.setText(detail.getRentMonthPrice());
                ed_rentMonthDuration.setText(String.valueOf(detail.getRentMonthDuration()));
                ed_rentMonthPayment.setText(detail.getRentMonthPayment());
                tv_month_note.setText(detail.getRentMonthCostRemark());
            }

            // A saved yearly flag turns the switch on and reveals both the section and its detail
            // pane.
            if (isRentYear == 1) {
                sb_year.setChecked(true);
                ll_year.setVisibility(View.VISIBLE);
                ll_year_detail.setVisibility(View.VISIBLE);
                ed_rentYearPrice.setText(detail.getRentYearPrice());
                ed_rentYearDuration.setText(String.valueOf(detail.getRentYearDuration()));
                ed_rentYearPayment.setText(detail.getRentYearPayment());
                tv_year_note.setText(detail.getRentYearCostRemark());
            }

            // Type 4 always shows the yearly section with its detail open and without the toggle,
            // matching tv_save forcing isRentYear to 1.
            if (type == 4) {//农家乐
                ll_year.setVisibility(View.VISIBLE);
                ll_year_detail.setVisibility(View.VISIBLE);
                ll_year_select.setVisibility(View.GONE);
            }

            houseIconList = detail.getHouseIconList();//房源设施;

            villageImg = detail.getVillageCover();//小区外景照片
            String villagePhotos = detail.getVillagePhotos();
            LogUtil.d("", "villagePhotos = " + villagePhotos);
            // Saved media entries look like "<kind>-<url>". Kind "1" means video and anything else
            // means image, and the URL starts at index 2; so "1-a/b.mp4" becomes a video at
            // "a/b.mp4". Entries of 3 characters or fewer are skipped.
            if (!TextUtils.isEmpty(villagePhotos)) {
                String[] split = villagePhotos.split(",");

                if (split != null) {
                    for (int i = 0; i < split.length; i++) {
                        String s = split[i];
                        if (s != null && s.length() > 3) {
                            MediaEntity entity = new MediaEntity();
                            int type = 2;
                            if (s.substring(0, 1).equals("1"))
                                type = 1;
                            String finalUrl = s.substring(2, s.length());
                            entity.setChecked(true);
                            // The server kind is inverted into the local fileType: kind 1 (video)
                            // becomes fileType 2, which the click handlers treat as video, and
                            // every other kind becomes 1.
                            entity.setFileType(type == 1 ? 2 : 1);
                            entity.setCompressPath(finalUrl);
                            entity.setNumber(99);
                            entity.setMimeType(type == 1 ? "video/mp4" : "image/png");
                            has.add(entity);
                        }
                    }
                }

                // The same list object becomes both the adapter's data and its saved set, so later
                // clears of the adapter data act on this list.
                if (has.size() > 0) {
                    quImgAdapter.setData(has);
                    quImgAdapter.setHas(has);
                }
            }

            //房屋封面图
            houseImg = detail.getCover();
            infoCover = detail.getCover();
            String indoorPhotos = detail.getIndoorPhotos();
            LogUtil.d("", "housePhotos = " + indoorPhotos);

            // A saved cover becomes imgAlbum with isOld true, which keeps tv_save from queuing it
            // for upload again; seq 11 marks it as the cover entry.
            if (infoCover != null) {
                if (imgAlbum == null)
                    imgAlbum = new Album();
                imgAlbum.setType(2);
                imgAlbum.setName("房屋封面");
                imgAlbum.setChecked(true);
                imgAlbum.setUpload(false);
                imgAlbum.setSeq(11);
                imgAlbum.setOld(true);
                imgAlbum.setUrl(infoCover);
                imgAlbum.setCompressPath(infoCover);
                llDelete.setVisibility(View.VISIBLE);
                iv_tishi.setVisibility(View.GONE);
                Glide.with(this).load(houseImg).into(ivPicture);
            }

            if (!TextUtils.isEmpty(indoorPhotos)) {
                // Indoor photos use the same "<kind>-<url>" format and kind inversion as the
                // village photos.
                String[] split = indoorPhotos.split(",");

                if (split != null) {
                    for (int i = 0; i < split.length; i++) {
                        String s = split[i];
                        if (s != null && s.length() > 3) {
                            MediaEntity entity = new MediaEntity();
                            int type = 2;
                            if (s.substring(0, 1).equals("1"))
                                type = 1;
                            String url = s.substring(2, s.length());
                            entity.setChecked(true);
                            entity.setFileType(type == 1 ? 2 : 1);
                            entity.setCompressPath(url);
                            entity.setNumber(99);
                            entity.setMimeType(type == 1 ? "video/mp4" : "image/png");
                            houseHas.add(entity);
                        }
                    }
                }

                if (houseHas.size() > 0) {
                    houseImgAdapter.setData(houseHas);
                    houseImgAdapter.setHas(houseHas);
                }
            }

            String facadePhotos = detail.getFacadePhotos();
            LogUtil.d("", "facadePhotos = " + facadePhotos);

            if (!TextUtils.isEmpty(facadePhotos)) {
                // Facade photos use the same format; they fill outdoorHas and the facade grid.
                String[] split = facadePhotos.split(",");

                if (split != null) {
                    for (int i = 0; i < split.length; i++) {
                        String s = split[i];
                        if (s != null && s.length() > 3) {
                            MediaEntity entity = new MediaEntity();
                            int type = 2;
                            if (s.substring(0, 1).equals("1"))
                                type = 1;
                            String url = s.substring(2, s.length());
                            entity.setChecked(true);
                            entity.setFileType(type == 1 ? 2 : 1);
                            entity.setCompressPath(url);
                            entity.setNumber(99);
                            entity.setMimeType(type == 1 ? "video/mp4" : "image/png");
                            outdoorHas.add(entity);
                        }
                    }
                }

                if (outdoorHas.size() > 0) {
                    outdoorImgAdapter.setData(outdoorHas);
                    outdoorImgAdapter.setHas(outdoorHas);
                }
            }

            String tagName = detail.getTagName();
            // A single trailing comma is trimmed before display, for example "a,b," becomes "a,b".
            if (!TextUtils.isEmpty(tagName)) {
                String s = tagName.substring(tagName.length() - 1);
                if (s.equals(","))
                    tagName = tagName.substring(0, tagName.length() - 1);
                tv_tag.setText(tagName);
            }

            String villageTagName = detail.getVillageTagName();
            if (!TextUtils.isEmpty(villageTagName)) {
                String s = villageTagName.substring(villageTagName.length() - 1);
                if (s.equals(","))
                    villageTagName = villageTagName.substring(0, villageTagName.length() - 1);
                tv_tag_qu.setText(villageTagName);
            }

            // Noise and indoor-scenery codes are kept raw for saving and shown through the
            // translating helpers.
            noiseRefer = detail.getNoiseRefer();
            setNoicse(noiseRefer);

            indoorScenery = detail.getIndoorScenery();
            setINOUT(indoorScenery);

            long decorationDate = detail.getDecorationDate();

            // A decoration date of 0 means none was saved, so the field stays empty.
            if (decorationDate != 0)
                tv_estab.setText(CommonUtil.getTimeYear(decorationDate));
        }
    }

    @OnClick(R.id.ll_guifan)
    public void ll_guifan() {
        // The popup is built on first use and reused afterwards, anchored to tv_end.
        if (popImg == null)
            popImg = new PopImg(null, this);
        popImg.show_(tv_end);
    }

    @OnClick(R.id.tv_save)
    public void tv_save() {//保存
        // Validation runs in screen order and stops at the first failure with a toast, so map may
        // be left partly filled; it is rebuilt on the next attempt anyway.
        int isRentMonth, isRentYear;
        map = new HashMap<>();

        // Types up to 3 need the rent-way, floor and orientation choice; type 4 skips it.
        if (type <= 3 && TextUtils.isEmpty(tv_way.getText().toString())) {
            showToast("请选择出租方式/楼层/朝向");
            return;
        }

        String indoorArea = edIndoorArea.getText().toString();
        if (type <= 3 && TextUtils.isEmpty(indoorArea)) {
            showToast("请输入建筑面积");
            return;
        }

        String courtyardArea = edCourtyardArea.getText().toString();
        // Courtyard area is required only for type 3, matching the marker shown in initView.
        if (type == 3 && TextUtils.isEmpty(courtyardArea)) {
            showToast("请输入院子面积");
            return;
        }

        // Type 4 uses the separate land-area field instead of building area.
        if (type == 4 && TextUtils.isEmpty(edIndoorArea2.getText().toString())) {
            showToast("请输入占地面积");
            return;
        }

        if (type != 4 && TextUtils.isEmpty(houseType)) {
            showToast("请选择户型");
            return;
        }

        // Beds are required only for type 1, the type that shows the red bed marker.
        if (type == 1 && TextUtils.isEmpty(beds)) {
            showToast("请选择床型");
            return;
        }

        String start_time = tv_start.getText().toString();

        if (TextUtils.isEmpty(start_time)) {
            showToast("请选择起租时间");
            return;
        }

        String end_time = tv_end.getText().toString();

        // The end date is optional; validBeginTime is added near the end once the other checks
        // pass.
        if (!TextUtils.isEmpty(end_time))
            map.put("validEndTime", end_time);

        isRentMonth = sb_month.isChecked() ? 1 : 0;
        // Yearly rent counts only when its section is visible and switched on. Type 4 then forces
        // it to 1, because that type offers no toggle.
        isRentYear = ll_year.getVisibility() == View.VISIBLE && sb_year.isChecked() ? 1 : 0;

        if (type == 4) {
            isRentYear = 1;
        }

        // For other types, a visible yearly section means at least one of the two switches must be
        // on; with the section hidden, monthly rent must be on.
        if (type != 4 && ll_year.getVisibility() == View.VISIBLE && !sb_year.isChecked() && !sb_month.isChecked()) {
            showToast("请开启月租或者年租并填写相关信息");
            return;
        }

        if (type != 4 && ll_year.getVisibility() == View.GONE && isRentMonth == 0) {
            showToast("请开启月租并填写相关信息");
            return;
        }

        // Each enabled rent mode needs a price, a minimum duration and a payment method; its
        // remark is optional and added as soon as it is found.
        if (isRentMonth == 1) {//月租开启
            String price = ed_rentMonthPrice.getText().toString();
            if (TextUtils.isEmpty(price)) {
                showToast("请输入月租价格");
                return;
            }
            String duration = ed_rentMonthDuration.getText().toString();
            if (TextUtils.isEmpty(duration)) {
                showToast("请输入月租起租时长");
                return;
            }
            String dmsg = tv_month_note.getText().toString();
            if (!TextUtils.isEmpty(dmsg)) {
                map.put("rentMonthCostRemark", dmsg);
            }
            String payment = ed_rentMonthPayment.getText().toString();
            if (TextUtils.isEmpty(payment)) {
                showToast("请输入月租付款方式");
                return;
            }
            map.put("rentMonthPrice", price);
            map.put("rentMonthDuration", duration);
            map.put("rentMonthPayment", payment);
        }

        if (isRentYear == 1) {//年租开启
            String price = ed_rentYearPrice.getText().toString();
            if (TextUtils.isEmpty(price)) {
                showToast("请输入年租价格");
                return;
            }
            String duration = ed_rentYearDuration.getText().toString();
            if (TextUtils.isEmpty(duration)) {
                showToast("请输入年租起租时长");
                return;
            }
            String nmsg = tv_year_note.getText().toString();
            if (!TextUtils.isEmpty(nmsg)) {
                map.put("rentYearCostRemark", nmsg);
            }
            String payment = ed_rentYearPayment.getText().toString();
            if (TextUtils.isEmpty(payment)) {
                showToast("请输入年租付款方式");
                return;
            }
            map.put("rentYearPrice", price);
            map.put("rentYearPayment", payment);
            map.put("rentYearDuration", duration);
        }

        String title = tv_titele.getText().toString();

        if (TextUtils.isEmpty(title)) {
            showToast("请输入房源标题");
            return;
        }


        String brief = tv_introduce.getText().toString();

        if (TextUtils.isEmpty(brief)) {
            showToast("请输入房源介绍");
            return;
        }

        // rentType and houseFloor are always sent. houseFloor may be null for type 4, where the
        // rent-way row is never filled.
        map.put("rentType", String.valueOf(rentType));
        map.put("houseFloor", houseFloor);

        String bookingroom = tv_xuzhi.getText().toString();//预订提示
        if (!TextUtils.isEmpty(bookingroom)) {
            map.put("bookingNotice", bookingroom);
        }

        // Village tags are required for every type; house tags are required for every type except
        // 4.
        String village_tag = tv_tag_qu.getText().toString();//小区标签
        if (TextUtils.isEmpty(village_tag)) {
            showToast("请选择小区标签");
            return;
        }

        if (type != 4) {//农家乐不需要
            String house_tag = tv_tag.getText().toString();//房源标签
            if (TextUtils.isEmpty(house_tag)) {
                showToast("请选择房源标签");
                return;
            }
            if (!TextUtils.isEmpty(house_tag))
                map.put("tagName", house_tag);
        }

        if (!TextUtils.isEmpty(village_tag))
            map.put("villageTagName", village_tag);

        String num = ed_num.getText().toString();

        // Types below 4 send live number, building area and courtyard area when they are filled.
        // Type 4 always sends land area and sends location when present.
        if (type < 4) {
            if (!TextUtils.isEmpty(num))
                map.put("liveNumber", num);
            if (!TextUtils.isEmpty(indoorArea))
                map.put("indoorArea", indoorArea);

            if (!TextUtils.isEmpty(courtyardArea))
                map.put("courtyardArea", courtyardArea);
        } else {
            map.put("homesteadArea", edIndoorArea2.getText().toString());
            String s = tv_loc.getText().toString();
            if (!TextUtils.isEmpty(s))
                map.put("homesteadLocation", s);
        }

        // Layout, beds and orientation belong only to non-type-4 listings.
        if (type != 4) {
            map.put("houseType", houseType);//户型
            map.put("bedType", beds);//床铺
            map.put("houseOrientation", houseOrientation);//朝向
        }

        // Current status is never sent for type 1, which shows the establishment row instead of
        // the status row.
        if (type != 1 && !TextUtils.isEmpty(currentType))//房屋当前状态(可多选)
            map.put("currentType", currentType);
        map.put("validBeginTime", start_time);
        map.put("isRentMonth", String.valueOf(isRentMonth));
        map.put("isRentYear", String.valueOf(isRentYear));
        map.put("title", title);
        map.put("brief", brief);
        map.put("houseId", String.valueOf(houseId));
        String estab = tv_estab.getText().toString();//装修年份
        if (!TextUtils.isEmpty(estab))
            map.put("decorationDate", String.valueOf(estab));//装修年份
        if (!TextUtils.isEmpty(indoorScenery))
            map.put("indoorScenery", indoorScenery);
        if (!TextUtils.isEmpty(noiseRefer))
            map.put("noiseRefer", noiseRefer);

        // Selected facilities are gathered from every IconView row that backIcons created. Type 1
        // needs at least one; the values are joined by CommonUtil.listToString1 into houseIcon.
        List<IndexDetail.HotelIconListBean.ListBean.List2> list = new ArrayList<>();

        for (int i = 0; i < ll_add_house_icon.getChildCount(); i++) {
            IconView view = (IconView) ll_add_house_icon.getChildAt(i);
            List<IndexDetail.HotelIconListBean.ListBean.List2> listSelect = view.getListSelect();
            if (listSelect.size() > 0)
                list.addAll(listSelect);
        }

        if (type == 1 && list.size() == 0) {
            showToast("请选择房屋设施");
            return;
        }

        List<String> icons = new ArrayList<>();

        for (IndexDetail.HotelIconListBean.ListBean.List2 bean : list) {
            icons.add(bean.getIconValue());
        }

        String icon = CommonUtil.listToString1(icons);

        if (!TextUtils.isEmpty(icon))
            map.put("houseIcon", icon);

        // A cover is required. The check looks only at whether imgAlbum exists, not at its path.
        if (imgAlbum == null) {
            showToast("请选择房屋的封面图");
            return;
        }

        // The upload queue is rebuilt with one Album per new item: seq 2 for house media, 1 for
        // village and 3 for facade. Album type is 2 for images (fileType 1) and 1 for videos.
        alls = new ArrayList<>();

        if (selects != null && selects.size() > 0) {
            for (MediaEntity mediaEntity : selects) {
                Album album = new Album();
                album.setUrl(mediaEntity.getFinalPath());
                album.setSeq(2);
                album.setType(mediaEntity.getFileType() == 1 ? 2 : 1);
                alls.add(album);
            }
        }

        if (quSelects != null && quSelects.size() > 0) {
            for (MediaEntity mediaEntity : quSelects) {
                Album album = new Album();
                album.setUrl(mediaEntity.getFinalPath());
                album.setSeq(1);
                album.setType(mediaEntity.getFileType() == 1 ? 2 : 1);
                alls.add(album);
            }
        }

        // The village gallery must hold at least one item, saved or new.
        if (quSelects.size() + has.size() == 0) {
            showToast("请选择小区外观的视频/图片");
            return;
        }

        if (outdoorSelects != null && outdoorSelects.size() > 0) {
            for (MediaEntity mediaEntity : outdoorSelects) {
                Album album = new Album();
                album.setUrl(mediaEntity.getFinalPath());
                album.setSeq(3);
                album.setType(mediaEntity.getFileType() == 1 ? 2 : 1);
                alls.add(album);
            }
        }
        // All six lists together must hold at least two items; for example, one saved village
        // photo plus one new house video passes.
        if (has.size() + houseHas.size() + outdoorHas.size() + selects.size() + quSelects.size() + outdoorSelects.size() < 2) {
            showToast("请至少上传两张图片或视频");
            return;
        }
        // The cover is queued only when it is not the already saved one, so an untouched saved
        // cover adds nothing to alls.
        if (imgAlbum == null || !imgAlbum.isOld())
            alls.add(imgAlbum);
        isUpload = true;

        // With nothing queued, there is nothing to upload. The saved lists are written back as
        // "<kind>-<url>" strings, with kind 2 for images and 1 for videos, comma-joined with the
        // trailing comma trimmed; one image "x.png" and one video "y.mp4" give "2-x.png,1-y.mp4".
        if (alls.size() == 0) {
            StringBuilder villagePhotos = new StringBuilder();
            if (has.size() > 0) {
                for (MediaEntity entity : has) {
                    int type = entity.getFileType() == 1 ? 2 : 1;
                    String f = entity.getFinalPath();
                    if (f != null)
                        villagePhotos.append(String.valueOf(type)).append("-").append(f).append(",");
                }
            }
            String villagePhotoss = villagePhotos.toString();
            if (!TextUtils.isEmpty(villagePhotoss)) {
                if (villagePhotoss.length() > 2 && villagePhotoss.substring(villagePhotoss.length() - 1).equals(","))
                    villagePhotoss = villagePhotoss.substring(0, villagePhotoss.length() - 1);
                map.put("villagePhotos", villagePhotoss);
            }

            StringBuilder indoorPhotos = new StringBuilder();
            if (houseHas.size() > 0) {
                for (MediaEntity entity : houseHas) {
                    int type = entity.getFileType() == 1 ? 2 : 1;
                    String f = entity.getFinalPath();
                    if (f != null)
                        indoorPhotos.append(String.valueOf(type)).append("-").append(f).append(",");
                }
            }

            String indoorPhotoss = indoorPhotos.toString();
            if (!TextUtils.isEmpty(indoorPhotoss)) {
                if (indoorPhotoss.length() > 2 && indoorPhotoss.substring(indoorPhotoss.length() - 1).equals(","))
                    indoorPhotoss = indoorPhotoss.substring(0, indoorPhotoss.length() - 1);

                map.put("indoorPhotos", indoorPhotoss);
            }

            StringBuilder facadePhotos = new StringBuilder();
            if (outdoorHas.size() > 0) {
                for (MediaEntity entity : outdoorHas) {
                    int type = entity.getFileType() == 1 ? 2 : 1;
                    String f = entity.getFinalPath();
                    if (f != null)
                        facadePhotos.append(String.valueOf(type)).append("-").append(f).append(",");
                }
            }
            String facadePhotoss = facadePhotos.toString();
            if (!TextUtils.isEmpty(facadePhotoss)) {
                if (facadePhotoss.length() > 2 && facadePhotoss.substring(facadePhotoss.length() - 1).equals(","))
                    facadePhotoss = facadePhotoss.substring(0, facadePhotoss.length() - 1);
                map.put("facadePhotos", facadePhotoss);
            }

            // The saved cover URL is sent unchanged, and the presenter's reply arrives in backId.
            map.put("cover", infoCover);
            if (!isUpload)
                return;
            mPresenter.save_house(map);
        } else {

            // Otherwise UploadService does the upload after this screen closes. From API 23 (M), a
            // missing overlay permission shows a dialog first; older versions start the service
            // directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Util.hasPermission(this)) {
                    showStartCust();
                } else {
                    startService();
                }
            } else {
                startService();
            }

        }
    }

    /**
     * Bundles the queue, the parameter map, the three saved lists, the token, prefix and cover,
     * then starts UploadService. It then returns RESULT_OK with startService=true and closes, so
     * the caller learns the save moved to the background.
     */
    private void startService() {
        Intent intent = new Intent(this, UploadService.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("alls", (Serializable) alls);
        bundle.putSerializable("map", (Serializable) map);
        bundle.putSerializable("houseHas", (Serializable) houseHas);
        bundle.putSerializable("has", (Serializable) has);
        bundle.putSerializable("outdoorHas", (Serializable) outdoorHas);
        intent.putExtra("prefix", prefix);
        intent.putExtra("infoCover", infoCover);
        intent.putExtra("token", token);
        intent.putExtras(bundle);
        startService(intent);
        Intent i = new Intent();
        i.putExtra("startService", true);
        setResult(RESULT_OK, i);
        finish();
    }

    /**
     * Yes sends the user to the overlay-permission settings, and request 137 resumes the flow; No
     * starts the upload without the permission.
     */
    private void showStartCust() {
        con = new ConfrimDialog(this) {
            @Override
            public void clickYes() {
                requestAlertWindowPermission();
            }
        };
        con.show();
        con.setContent("将退到后台上传，是否开启权限查看进度");
        con.tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //启动service上传
                startService();
            }
        });
    }

    /**
     * 请求用户给予悬浮窗的权限
     */
    private void requestAlertWindowPermission() {
        // Opens the system overlay-permission screen scoped to this package; the return comes to
        // onActivityResult as request 137.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, 137);
    }


    /**
     * Clears the upload flag once the presenter's request ends or fails, so the back button closes
     * the screen normally again.
     */
    @Override
    public void loadingErrorOrComplete() {
        super.loadingErrorOrComplete();
        isUpload = false;
    }

    /**
     * Builds an upload client configuration with a 10-second connect timeout, 60-second response
     * timeout, HTTPS and FixedZone.zone2.
     */
    private void initQiniu() {
        new Configuration.Builder()
                .connectTimeout(10)
                .useHttps(true)
                .responseTimeout(60)
                .recorder(null)
                .zone(FixedZone.zone2)
                .build();
    }

    @OnClick(R.id.tv_loc)
    public void ll_loc() {
        // Type 2 selects the tag screen's title, and the current location text is passed in for
        // editing; the result comes back as request 36.
        Intent intent = new Intent(this, ActivityAddTag.class);
        intent.putExtra("type", 2);//用于显示顶部标题
        intent.putExtra("tags", tv_loc.getText().toString());
        startActivityForResult(intent, 36);
    }

    @OnClick(R.id.tv_way)
    public void ll_way() {
        popHouseWay.showDown(tv_way);
    }

    /**
     * The layout popup is anchored under tv_way, the same anchor the rent-way popup uses.
     */
    @OnClick(R.id.tv_house_type)
    public void ll_house_type() {
        popHouseType.showDown(tv_way);
    }

    @OnClick(R.id.tv_set)
    public void ll_bed() {
        // Passes the current bed string so the bed screen can show it; the returned string arrives
        // under BED and is parsed by setBeds.
        Intent intent = new Intent(this, BedActivity.class);
        intent.putExtra("beds", beds);
        startActivityForResult(intent, BED);
    }

    @OnClick(R.id.tv_titele)
    public void ll_title() {
        // AddTextActivity is reused for several text fields: type picks the editor mode and
        // content preloads the current text. Each caller uses its own request code so
        // onActivityResult knows which view to fill.
        Intent intent = new Intent(this, AddTextActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("content", tv_titele.getText().toString());
        startActivityForResult(intent, TITLE);
    }

    @OnClick(R.id.tv_introduce)
    public void ll_intruduce() {
        Intent intent = new Intent(this, AddTextActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("content", tv_introduce.getText().toString());
        startActivityForResult(intent, INTRUDUCE);
    }

    @OnClick(R.id.ll_month_type)
    public void ll_month_type() {
        // Type 99 with status 2 edits a payment method; monthly and yearly share the mode and
        // differ only by request code.
        Intent intent = new Intent(this, AddTextActivity.class);
        intent.putExtra("type", 99);
        intent.putExtra("status", 2);
        intent.putExtra("content", ed_rentMonthPayment.getText().toString());
        startActivityForResult(intent, MONTHTYPE);
    }

    @OnClick(R.id.ll_year_type)
    public void ll_year_type() {
        Intent intent = new Intent(this, AddTextActivity.class);
        intent.putExtra("type", 99);
        intent.putExtra("status", 2);
        intent.putExtra("content", ed_rentYearPayment.getText().toString());
        startActivityForResult(intent, YEARTYPE);
    }

    @OnClick(R.id.tv_xuzhi)
    public void ll_xuzhi() {
        Intent intent = new Intent(this, AddTextActivity.class);
        intent.putExtra("type", 6);//文字编辑
        intent.putExtra("content", tv_xuzhi.getText().toString());
        // The listing type is passed as status, so the notice editor can depend on the listing
        // type.
        intent.putExtra("status", type);
        startActivityForResult(intent, XUZHI);
    }

    @OnClick({R.id.ll_in_out, R.id.tv_in_out})
    public void ll_inout() {
        Intent intent = new Intent(this, ActivityAddTag.class);
        intent.putExtra("type", 3);//用于显示顶部标题
        // Raw indoor-scenery codes are passed rather than the displayed labels, and the result
        // replaces indoorScenery under INOUT.
        intent.putExtra("tags", indoorScenery);//用于显示内景
        startActivityForResult(intent, INOUT);
    }

    @OnClick(R.id.tv_anjing)
    public void ll_anjing() {
        Intent intent = new Intent(this, ActivityAddTag.class);
        intent.putExtra("type", 4);//用于显示顶部标题
        intent.putExtra("tags", noiseRefer);//声音环境
        startActivityForResult(intent, ANJING);
    }


    @OnClick(R.id.tv_start)
    public void ll_start() {
        // Sets the target before showing, since one picker serves both fields. setDate then moves
        // the wheel to the current value and shows the picker again.
        showStart = true;
        if (pvCustomTime != null)
            pvCustomTime.show();
        setDate(tv_start.getText().toString());
    }

    @OnClick(R.id.ll_end)
    public void ll_end() {
        showStart = false;
        if (pvCustomTime != null)
            pvCustomTime.show();
        setDate(tv_end.getText().toString());
    }

    @OnClick(R.id.ll_establish)
    public void ll_establish() {
        // setDate2 does nothing when tv_estab is empty, so the year picker keeps its default
        // position of today.
        if (pvCustomTime2 != null)
            pvCustomTime2.show();
        setDate2(tv_estab.getText().toString());
    }

    @OnClick(R.id.tv_now)
    public void ll_now() {
        // ActivityAddTag2 receives the listing type and the current raw codes; the new codes come
        // back under HOUSETYPE.
        Intent intent = new Intent(this, ActivityAddTag2.class);
        intent.putExtra("type", type);//类型
        intent.putExtra("currentType", currentType);
        startActivityForResult(intent, HOUSETYPE);
    }

    @OnClick(R.id.ll_month_note)
    public void ll_month_note() {
        Intent intent = new Intent(this, AddTextActivity.class);
        intent.putExtra("type", 99);
        // Type 99 with status 1 edits a cost remark; requests 33 and 34 separate the monthly and
        // yearly remarks.
        intent.putExtra("status", 1);
        intent.putExtra("content", tv_month_note.getText());
        startActivityForResult(intent, 33);
    }

    @OnClick(R.id.ll_year_note)
    public void ll_year_note() {
        Intent intent = new Intent(this, AddTextActivity.class);
        intent.putExtra("type", 99);
        intent.putExtra("status", 1);
        intent.putExtra("content", tv_year_note.getText());
        startActivityForResult(intent, 34);
    }

    @OnClick(R.id.ll_tag)
    public void ll_tag() {
        Intent intent = new Intent(this, ActivityAddTag.class);
        intent.putExtra("type", 1);//用于显示顶部标题
        // House tags use status 5 for types 1 and 2 and status 6 otherwise; the result comes back
        // as request 35.
        intent.putExtra("status", type <= 2 ? 5 : 6);//用于判断显示及哪些标签
        intent.putExtra("tags", tv_tag.getText().toString());
        startActivityForResult(intent, 35);
    }

    @OnClick(R.id.ll_tag_qu)
    public void ll_tag_qu() {
        Intent intent = new Intent(this, ActivityAddTag.class);
        intent.putExtra("type", 1);//用于显示顶部标题
        // Village tags pass the listing type itself as status and return as request 37.
        intent.putExtra("status", type);//用于判断显示及哪些标签
        intent.putExtra("tags", tv_tag_qu.getText().toString());
        startActivityForResult(intent, 37);
    }

    /**
     * Named request codes; they must stay distinct from the literal codes (17 to 20, 33 to 37, 49,
     * 137) handled in the same switch.
     */
    private final int BED = 4625, TITLE = 4626, INTRUDUCE = 4627, INOUT = 4628, ANJING = 4629;
    private final int XUZHI = 4630, MONTHTYPE = 4631, YEARTYPE = 4632, HOUSETYPE = 4633;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handled only when RESULT_OK, except 137. That one is handled whatever the
        // result code, because the permission is checked directly.
        if (resultCode == RESULT_OK || requestCode == 137) {
            switch (requestCode) {
                case 137:
                    // After returning from settings, the upload starts only if the overlay
                    // permission is now granted; otherwise the screen stays open and isUpload
                    // remains true.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (Util.hasPermission(this)) {
                            LogUtil.d("", "hasPermission hasPermission");
                            //启动service上传
                            startService();
                        } else {
                            LogUtil.d("", "noPermission noPermission");
                        }
                    }
                    break;
                case TITLE:
                    String title = data.getStringExtra("content");
                    tv_titele.setText(title);
                    break;
                case XUZHI:
                    String xz = data.getStringExtra("content");
                    tv_xuzhi.setText(xz);
                    break;
                case INTRUDUCE:
                    String in = data.getStringExtra("content");
                    tv_introduce.setText(in);
                    break;
                case 36:
                    tv_loc.setText(data.getStringExtra("tags"));
                    break;
                case 33:
                    String t = data.getStringExtra("content");
                    tv_month_note.setText(t);
                    break;
                case 34:
                    String t2 = data.getStringExtra("content");
                    tv_year_note.setText(t2);
                    break;
                case MONTHTYPE:
                    String t3 = data.getStringExtra("content");
                    ed_rentMonthPayment.setText(t3);
                    break;
                case YEARTYPE:
                    String t4 = data.getStringExtra("content");
                    ed_rentYearPayment.setText(t4);
                    break;
                case HOUSETYPE:
                    // The raw status codes replace currentType and are shown translated and
                    // space-separated. An empty result leaves the old label in place, though
                    // currentType is still overwritten.
                    currentType = data.getStringExtra("tags");
                    LogUtil.d("", "currentType = " + currentType);
                    if (!TextUtils.isEmpty(currentType)) {
                        String[] split = currentType.split(",");
                        StringBuilder builder = new StringBuilder();
                        for (String s : split) {
                            builder.append(AppUtil.getCurrentType(s));
                            builder.append(" ");
                        }
                        tv_now.setText(builder.toString());
                    }
                    break;
                case 35:
                    String tag = data.getStringExtra("tags");
                    // A single trailing comma is trimmed from the returned tag text before
                    // display.
                    String s = tag.substring(tag.length() - 1);
                    if (s.equals(","))
                        tag = tag.substring(0, tag.length() - 1);

                    tv_tag.setText(tag);
                    break;
                case 37:
                    String tagqu = data.getStringExtra("tags");
                    String s2 = tagqu.substring(tagqu.length() - 1);
                    if (s2.equals(","))
                        tagqu = tagqu.substring(0, tagqu.length() - 1);

                    tv_tag_qu.setText(tagqu);
                    break;
                case INOUT:
                    indoorScenery = data.getStringExtra("tags");
                    setINOUT(indoorScenery);
                    break;
                case ANJING:
                    noiseRefer = data.getStringExtra("tags");
                    setNoicse(noiseRefer);
                    break;
                case 17://房屋
                    // The picker was preloaded with the previous picks, so it returns the full new
                    // selection. selects is rebuilt from scratch, and oldSelects keeps the prior
                    // list to restore on any rejection.
                    photos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
                    if (photos == null)
                        photos = new ArrayList<>();
                    List<MediaEntity> oldSelects = new ArrayList<>(selects);
                    selects.clear();
                    if (photos != null) {
                        for (Photo p : photos) {
                            LogUtil.d("", "type = " + p.type);
                            LogUtil.d("", "uri = " + p.uri);
                            LogUtil.d("", "path = " + p.path);
                            LogUtil.d("", "duration = " + p.duration);
                            LogUtil.d("", "size = " + p.size);
                            // 60 * 1024 * 1024 is 62,914,560 bytes. One oversized file aborts the
                            // whole pick and restores the previous selection list.
                            if (p.size > (60 * 1024 * 1024)) {
                                showToast("上传的视频和图片不能大于60M");
                                selects.clear();
                                selects.addAll(oldSelects);
                                return;
                            }
                            MediaEntity entity = new MediaEntity();
                            // A MIME type containing "video" becomes fileType 2, anything else 1,
                            // matching the convention used when parsing saved media.
                            entity.setFileType(p.type.contains("video") ? 2 : 1);
                            entity.setMimeType(p.type);
                            entity.setLocalPath(p.path);
                            entity.setDuration(p.duration);
                            entity.setSize((int) p.size);
                            entity.setCreateTime(p.time);
                            entity.setHeight(p.height);
                            entity.setWidth(p.width);
                            entity.setSeq(2);
                            selects.add(entity);
                        }
                    }

                    // The cap of 9 counts only new house selections; going over restores the
                    // previous list without touching the grid.
                    if (selects != null && selects.size() > 9) {
                        showToast("房源视频和图片最多能选择9个");
                        selects.clear();
                        selects.addAll(oldSelects);
                        return;
                    }
                    // Each item is opened with MediaPlayer to read its length. Anything over 60000
                    // ms restores the previous list and stops. An IOException from setDataSource
                    // or prepare is printed and that item passes. The finally block releases the
                    // player on every path, including the early return.
                    for (MediaEntity entity : selects) {
                        MediaPlayer player = new MediaPlayer();
                        try {
                            player.setDataSource(entity.getFinalPath());
                            player.prepare();
                            int duration = player.getDuration();
                            LogUtil.d("", "duration  " + duration);
                            if (duration > 60 * 1000) {
                                showToast("请上传一分钟以内的视频");
                                mPresenter.dismiss();
                                selects.clear();
                                selects.addAll(oldSelects);
                                return;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            player.release();
                        }
                    }

                    // New items are marked unchecked and not uploaded, and their compress path is
                    // set to their final path, which the adapter and the upload step read.
                    for (MediaEntity en : selects) {
                        en.setChecked(false);
                        en.setUploaded(false);
                        en.setCompressPath(en.getFinalPath());
                    }

                    // The grid shows saved items first, then new ones; the adapter also gets the
                    // selection and raw photos so it can track them.
                    List<MediaEntity> datas3 = houseImgAdapter.getData();
                    datas3.clear();

                    if (houseHas.size() > 0)
                        datas3.addAll(houseHas);

                    datas3.addAll(selects);
                    houseImgAdapter.setSelects(selects);
                    houseImgAdapter.setPhotos(photos);
                    houseImgAdapter.notifyDataSetChanged();
                    break;
                case 18://小区外景封面
                    // The cover picker allows one item, so any larger result is rejected and the
                    // current cover kept.
                    ArrayList<Photo> fengmian = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
                    if (fengmian != null && fengmian.size() > 1) {
                        showToast("小区封面图最多只能选择一个");
                        return;
                    }
                    List<MediaEntity> medias = new ArrayList<>();
                    if (fengmian != null) {
                        for (Photo p : fengmian) {
                            if (p.size > (60 * 1024 * 1024)) {
                                showToast("上传的视频和图片不能大于60M");
                                return;
                            }
                            MediaEntity entity = new MediaEntity();
                            entity.setFileType(p.type.contains("video") ? 2 : 1);
                            entity.setMimeType(p.type);
                            entity.setLocalPath(p.path);
                            entity.setDuration(p.duration);
                            entity.setSize((int) p.size);
                            entity.setCreateTime(p.time);
                            entity.setHeight(p.height);
                            entity.setWidth(p.width);
                            medias.add(entity);
                        }
                    }

                    // The first picked item becomes the cover. isOld false makes tv_save queue it
                    // for upload, and villageImg changes ivPicture taps to preview instead of
                    // pick.
                    MediaEntity cover = medias.get(0);
                    villageImg = cover.getFinalPath();

                    if (imgAlbum == null)
                        imgAlbum = new Album();
                    imgAlbum.setType(2);
                    imgAlbum.setName("房屋封面");
                    imgAlbum.setChecked(false);
                    imgAlbum.setUpload(false);
                    imgAlbum.setOld(false);
                    imgAlbum.setSeq(11);
                    imgAlbum.setUrl(cover.getFinalPath());
                    imgAlbum.setCompressPath(cover.getFinalPath());

                    llDelete.setVisibility(View.VISIBLE);
                    iv_tishi.setVisibility(View.GONE);
                    Glide.with(this).load(villageImg).into(ivPicture);
                    break;
                case 19://小区外景
                    // Same flow as case 17, but the cap of 9 counts saved plus new village items;
                    // for example, 4 saved and 6 new gives 10, which is rejected.
                    quPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
                    if (quPhotos == null)
                        quPhotos = new ArrayList<>();
                    List<MediaEntity> oldQuSelects = new ArrayList<>(quSelects);
                    quSelects.clear();
                    if (quPhotos != null) {
                        for (Photo p : quPhotos) {
                            if (p.size > (60 * 1024 * 1024)) {
                                showToast("上传的视频和图片不能大于60M");
                                quSelects.clear();
                                quSelects.addAll(oldQuSelects);
                                return;
                            }
                            MediaEntity entity = new MediaEntity();
                            entity.setFileType(p.type.contains("video") ? 2 : 1);
                            entity.setMimeType(p.type);
                            entity.setLocalPath(p.path);
                            entity.setDuration(p.duration);
                            entity.setSize((int) p.size);
                            entity.setCreateTime(p.time);
                            entity.setHeight(p.height);
                            entity.setWidth(p.width);
                            entity.setSeq(1);
                            quSelects.add(entity);
                        }
                    }

                    if (quSelects != null && quSelects.size() + has.size() > 9) {
                        showToast("小区视频和图片最多能选择9个");
                        quSelects.clear();
                        quSelects.addAll(oldQuSelects);
                        return;
                    }
                    for (MediaEntity en : quSelects) {
                        MediaPlayer player = new MediaPlayer();
                        try {
                            player.setDataSource(en.getFinalPath());
                            player.prepare();
                            int duration = player.getDuration();
                            if (duration > 60 * 1000) {
                                showToast("请上传一分钟以内的视频");
                                mPresenter.dismiss();
                                quSelects.clear();
                                quSelects.addAll(oldQuSelects);
                                return;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            player.release();
                        }
                    }

                    for (MediaEntity en : quSelects) {
                        en.setChecked(false);
                        en.setUploaded(false);
                        en.setCompressPath(en.getFinalPath());
                    }

                    List<MediaEntity> datas = quImgAdapter.getData();
                    datas.clear();
                    datas.addAll(has);
                    datas.addAll(quSelects);
                    quImgAdapter.setSelects(quSelects);
                    quImgAdapter.setPhotos(quPhotos);
                    quImgAdapter.notifyDataSetChanged();
                    break;
                case 20://房屋外观相册
                    // Same flow again for the facade grid, also capped at 9 saved plus new.
                    outdoorPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
                    if (outdoorPhotos == null)
                        outdoorPhotos = new ArrayList<>();
                    List<MediaEntity> oldOutdoorSelects = new ArrayList<>(outdoorSelects);
                    outdoorSelects.clear();
                    if (outdoorPhotos != null) {
                        for (Photo p : outdoorPhotos) {
                            if (p.size > (60 * 1024 * 1024)) {
                                showToast("上传的视频和图片不能大于60M");
                                outdoorSelects.clear();
                                outdoorSelects.addAll(oldOutdoorSelects);
                                return;
                            }
                            MediaEntity entity = new MediaEntity();
                            entity.setFileType(p.type.contains("video") ? 2 : 1);
                            entity.setMimeType(p.type);
                            entity.setLocalPath(p.path);
                            entity.setDuration(p.duration);
                            entity.setSize((int) p.size);
                            entity.setCreateTime(p.time);
                            entity.setHeight(p.height);
                            entity.setWidth(p.width);
                            entity.setSeq(3);
                            outdoorSelects.add(entity);
                        }
                    }
                    if (outdoorSelects != null && outdoorSelects.size() + outdoorHas.size() > 9) {
                        showToast("房屋内部视频和图片最多能选择9个");
                        outdoorSelects.clear();
                        outdoorSelects.addAll(oldOutdoorSelects);
                        return;
                    }
                    for (MediaEntity en : outdoorSelects) {
                        MediaPlayer player = new MediaPlayer();
                        try {
                            player.setDataSource(en.getFinalPath());
                            player.prepare();
                            int duration = player.getDuration();
                            if (duration > 60 * 1000) {
                                showToast("请上传一分钟以内的视频");
                                mPresenter.dismiss();
                                outdoorSelects.clear();
                                outdoorSelects.addAll(oldOutdoorSelects);
                                return;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            player.release();
                        }
                    }

                    for (MediaEntity en : outdoorSelects) {
                        en.setChecked(false);
                        en.setUploaded(false);
                        en.setCompressPath(en.getFinalPath());
                    }

                    List<MediaEntity> datas2 = outdoorImgAdapter.getData();
                    datas2.clear();

                    datas2.addAll(outdoorHas);
                    datas2.addAll(outdoorSelects);
                    outdoorImgAdapter.setSelects(outdoorSelects);
                    outdoorImgAdapter.setPhotos(outdoorPhotos);
                    outdoorImgAdapter.notifyDataSetChanged();
                    break;
                case 49:
                    // The facility screen returns one edited group; it replaces the data of the
                    // IconView whose group name matches.
                    IndexDetail.HotelIconListBean bean = (IndexDetail.HotelIconListBean) data.getSerializableExtra("icon");

                    if (bean != null) {
                        for (int i = 0; i < ll_add_house_icon.getChildCount(); i++) {
                            IconView view = (IconView) ll_add_house_icon.getChildAt(i);
                            if (view.getHotelIconListBean().getName().equals(bean.getName())) {
                                view.setData(bean);
                            }
                        }
                    }
                    break;
                case BED:
                    // The returned bed string replaces beds and is reparsed; the display rule
                    // matches initView, showing at most two beds.
                    if (data != null) {
                        beds = data.getStringExtra("beds");
                        bes = setBeds();
                        LogUtil.d("", "listBed size = " + listBed.size());
                        if (listBed.size() >= 2) {
                            tv_set.setText((listBed.get(0).getName() + "x" + listBed.get(0).getNum()) + "\n" + listBed.get(1).getName() + "x" + listBed.get(1).getNum());
                        } else if (listBed.size() == 1) {
                            tv_set.setText((listBed.get(0).getName() + "x" + listBed.get(0).getNum()));
                        } else {
                            tv_set.setText("");
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Maps each comma-separated noise code through AppUtil.getNoise and joins the labels with "/",
     * dropping the last slash; codes "a,b" give "A/B". Null or empty input leaves the label
     * unchanged.
     */
    private void setNoicse(String noiseRefer) {
        if (!TextUtils.isEmpty(noiseRefer)) {
            String[] split = noiseRefer.split(",");
            StringBuilder builder = new StringBuilder();
            for (String s : split) {
                builder.append(AppUtil.getNoise(s));
                builder.append("/");
            }
            String s2 = builder.toString();
            if (!TextUtils.isEmpty(s2))
                s2 = s2.substring(0, s2.length() - 1);

            tv_anjing.setText(s2);
        }
    }

    /**
     * Same joining for indoor-scenery codes, using AppUtil.getIndoor and writing tv_in_out.
     */
    private void setINOUT(String indoorScenery) {
        if (!TextUtils.isEmpty(indoorScenery)) {
            String[] split = indoorScenery.split(",");
            StringBuilder builder = new StringBuilder();
            for (String s : split) {
                builder.append(AppUtil.getIndoor(s));
                builder.append("/");
            }
            String s2 = builder.toString();
            if (!TextUtils.isEmpty(s2))
                s2 = s2.substring(0, s2.length() - 1);

            tv_in_out.setText(s2);
        }
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_house_msg;
    }

    /**
     * Presenter callback after a successful direct save: returns the listing id with RESULT_OK and
     * closes. The success toast shows only while isUpload is still set.
     */
    @Override
    public void backId(int id) {
        if (isUpload)
            showToast("上传成功");
        Intent intent = new Intent();
        intent.putExtra("id", id);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * URL prefix from the token reply, forwarded to UploadService; an empty string until the reply
     * arrives.
     */
    private String prefix = "";

    @Override
    public void backQiniuToken(Token token) {
        // A null token leaves both token and prefix at their previous values.
        if (token != null) {
            this.token = token.getToken();
            this.prefix = token.getPrefix();
        }
    }

    /**
     * Merges every returned group's items into one synthetic group. The first group's list object
     * becomes the base and the later lists are appended to it. With no groups, the facility area
     * is just cleared.
     */
    @Override
    public void backIcons(List<IndexDetail.HotelIconListBean> icons, int code) {
        List<IndexDetail.HotelIconListBean> iconList = new ArrayList<>();
        IndexDetail.HotelIconListBean bean = new IndexDetail.HotelIconListBean();
        bean.setName("房屋信息");

        if (icons != null && icons.size() > 0) {
            for (int i = 0; i < icons.size(); i++) {
                List<IndexDetail.HotelIconListBean.ListBean> list = icons.get(i).getList();
                if (bean.getList() == null)
                    bean.setList(list);
                else
                    bean.getList().addAll(list);
            }
            iconList.add(bean);
        }

        ll_add_house_icon.removeAllViews();

        if (iconList.size() > 0) {

            // When editing, the saved facilities are flattened into one list, and any offered item
            // with an equal iconValue is marked selected. This compares every offered item with
            // every saved one.
            if (houseIconList != null) {//编辑。需要先设置好之前选中的房屋设施

                List<IndexDetail.HotelIconListBean.ListBean.List2> list = new ArrayList<>();

                for (IndexDetail.HotelIconListBean bean2 : houseIconList) {
                    List<IndexDetail.HotelIconListBean.ListBean> list1 = bean2.getList();
                    if (list1 != null) {
                        for (IndexDetail.HotelIconListBean.ListBean bean1 : list1) {
                            if (bean1 != null) {
                                list.addAll(bean1.getList());
                            }
                        }
                    }
                }

                for (IndexDetail.HotelIconListBean bean3 : iconList) {
                    List<IndexDetail.HotelIconListBean.ListBean> list3 = bean3.getList();
                    if (list3 != null) {
                        for (IndexDetail.HotelIconListBean.ListBean bean1 : list3) {
                            if (bean1 != null) {
                                List<IndexDetail.HotelIconListBean.ListBean.List2> list2 = bean1.getList();
                                for (IndexDetail.HotelIconListBean.ListBean.List2 bean2 : list2) {
                                    for (IndexDetail.HotelIconListBean.ListBean.List2 listBean : list) {
                                        if (bean2.getIconValue().equals(listBean.getIconValue())) {
                                            bean2.setSelect(1);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // One IconView per merged group; request code 49 lets the row's editor send its result
            // back to case 49.
            for (IndexDetail.HotelIconListBean bean3 : iconList) {
                IconView view = new IconView(this);
                view.setTv_name(bean3.getName());
                view.setData(bean3);
                view.showStar();
                view.setCode(49);
                if (code == 1)
                    view.showStar();
                ll_add_house_icon.addView(view);
            }
        }
    }

    /**
     * Builds the lease date picker. Its range starts today, so earlier dates cannot be picked; its
     * upper bound is set by the Calendar call below, whose months are zero-based.
     */
    private void initCustomTimePicker() {
        CommonUtil.hideSoftInput(this, tv_start);

        /*
         * @desc 滚轮显示的年限,若设置setRangDate,则以setRangDate设置的为准
         */
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar endDate = Calendar.getInstance();

        endDate.set(2050, 1, 23);

        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Checks the gap in days between the candidate date and the other field. Any gap
                // of 0 or less is rejected. Types other than 4 accept any positive gap and update
                // year only above 365 days (400 gives 1). Type 4 rejects gaps under 365 days.
                String start = tv_start.getText().toString();
                String end = tv_end.getText().toString();


                if (!TextUtils.isEmpty(start)) {
                    if (showStart) {
                        if (!TextUtils.isEmpty(end)) {
                            int i = CommonUtil.daysBetween(getTime(date), end);
                            if (i <= 0) {
                                showToast("终止时间应该大于起租时间");
                                return;
                            } else {
                                if (type != 4) {//农家乐强制出租一年以上
                                    if (i > 365) {
                                        int y = i / 365;
                                        year = y;
                                    }
                                } else {
                                    if (i < 365) {
                                        int y = i / 365;
                                        year = y;
                                        showToast("年租需要大于365天");
                                        return;
                                    }
                                }
                            }
                        }
                    } else {
                        // Editing the end with a start present: the gap is measured from start to
                        // the picked date, with the same rules. Editing the end with no start
                        // skips every check.
                        int i = CommonUtil.daysBetween(start, getTime(date));

                        if (i <= 0) {
                            showToast("终止时间应该大于起租时间");
                            return;
                        } else {
                            if (type != 4) {//农家乐强制出租一年以上
                                if (i > 365) {
                                    int y = i / 365;
                                    year = y;
                                }
                            } else {
                                if (i < 365) {
                                    showToast("年租需要大于365天");
                                    return;
                                } else {
                                    int y = i / 365;
                                    year = y;
                                }
                            }
                        }
                    }
                } else {
                    if (showStart) {
                        if (!TextUtils.isEmpty(end)) {
                            int i = CommonUtil.daysBetween(getTime(date), end);
                            if (i <= 0) {
                                showToast("终止时间应该大于起租时间");
                                return;
                            } else {
                                if (type != 4) {//农家乐强制出租一年以上
                                    if (i > 365) {
                                        int y = i / 365;
                                        year = y;
                                    }
                                } else {
                                    if (i < 365) {
                                        showToast("年租需要大于365天");
                                        return;
                                    } else {
                                        int y = i / 365;
                                        year = y;
                                    }
                                }
                            }
                        }
                    }
                }

                // The date is written only after it passes every check; a rejection returns early
                // and leaves the picker open.
                if (showStart)
                    tv_start.setText(getTime(date));
                else
                    tv_end.setText(getTime(date));

                pvCustomTime.dismiss();
            }
        })
                .setDate(selectedDate)
                .setRangDate(selectedDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);


                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires onTimeSelect with the wheel's date, and the
                                // picker is then dismissed.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });


                    }
                })
                .setContentTextSize(20)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setLineSpacingMultiplier(1.6f)
                .setTextXOffset(-40, 0, 40, 80, 0, -80)
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#999999"))
                .build();
    }

    /**
     * Parses the field text as "yyyy-MM-dd" to position the wheel and shows the picker anchored to
     * tv_end. Empty text returns early, and a parse failure is printed without showing.
     */
    public void setDate(String date) {
        if (TextUtils.isEmpty(date))
            return;
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
            pvCustomTime.setDate(c);
            pvCustomTime.show(tv_end);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as setDate for the year picker, but it parses with the "yyyy-MM" pattern.
     */
    public void setDate2(String date) {
        if (TextUtils.isEmpty(date))
            return;
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat("yyyy-MM").parse(date));
            pvCustomTime2.setDate(c);
            pvCustomTime2.show(tv_end);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the establishment-year picker: a year-only wheel ranging from a fixed past year up to
     * today, starting at today.
     */
    private void initCustomTimePicker2() {
        CommonUtil.hideSoftInput(this, tv_start);

        /*
         * @desc 滚轮显示的年限,若设置setRangDate,则以setRangDate设置的为准
         */
        Calendar startDate = Calendar.getInstance();
        startDate.set(1950, 1, 23);
        Calendar endDate = Calendar.getInstance();

        //时间选择器 ，自定义布局
        pvCustomTime2 = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Writes only the year, formatted by getTime2.
                tv_estab.setText(getTime2(date));
            }
        })
                .setDate(endDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);


                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime2.returnData();
                                pvCustomTime2.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime2.dismiss();
                            }
                        });


                    }
                })
                .setContentTextSize(20)
                .setType(new boolean[]{true, false, false, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setLineSpacingMultiplier(1.6f)
                .setTextXOffset(-40, 0, 40, 80, 0, -80)
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#999999"))
                .build();
    }

    /**
     * Date format used for both lease fields and sent as validBeginTime and validEndTime.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private String getTime2(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        return format.format(date);
    }

    ConfrimDialog confrimDialog, con;

    /**
     * While a save is running, the system back press is ignored entirely.
     */
    @Override
    public void onBackPressed() {
        if (!isUpload)
            super.onBackPressed();
    }

    /**
     * Single-pick album for the cover; the result comes back as request 18.
     */
    public void selectQuImg() {//小区外景
        EasyPhotos.createAlbum(this, false, false, GlideEngine.getInstance())//参数说明：上下文，是否显示相机按钮，是否使用宽高数据（false时宽高数据为0，扫描速度更快），[配置Glide为图片加载引擎]
                .setFileProviderAuthority("sz.xinagdao.xiangdao.fileprovider")
                .setCount(1)//参数说明：最大可选数，默认1
                .start(18);
    }

    /**
     * Opens the media picker for the gallery named by code (19 village, 17 house, 20 facade). The
     * guard reads the village grid's size for every code and refuses at 9 items. The matching
     * saved count and previous picks are passed so the picker returns the full selection.
     */
    private void selectVideo(int code) {
        if (quImgAdapter.getData().size() >= 9) {
            showToast("视频和图片最多能选择9个");
            return;
        }
        EasyPhotos.createAlbum(this, false, false, GlideEngine.getInstance())//参数说明：上下文，是否显示相机按钮，是否使用宽高数据（false时宽高数据为0，扫描速度更快）
                .setFileProviderAuthority("sz.xinagdao.xiangdao.fileprovider")
                .setPuzzleMenu(false)
                .complexSelector(false, 9, 9, code == 19 ? has.size() : code == 17 ? houseHas.size() : outdoorHas.size())
                .setSelectedPhotos(code == 19 ? quPhotos : code == 17 ? photos : outdoorPhotos)
                .start(code);//请求码
    }

    /**
     * Full-screen portrait image viewer for one URL, with pull-down to close.
     */
    private void showImags(String imgPath, View v) {
        MNImageBrowser.with(this)
                .setImageUrl(imgPath)
                .setImageEngine(new GroupAlbumActivity.GlideImageEngine())
                .setIndicatorHide(false)
                .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)//屏幕方向：竖直
                .setFullScreenMode(true)
                .setOpenPullDownGestureEffect(true)//下拉手势关闭效果
                .show(v);

    }

    @OnClick(R.id.llDelete)
    public void llDelete() {
        // Clears villageImg so the next ivPicture tap opens the picker, and blanks the cover's
        // compress path. imgAlbum itself stays non-null and keeps its isOld flag.
        llDelete.setVisibility(View.INVISIBLE);
        villageImg = null;
        imgAlbum.setChecked(false);
        imgAlbum.setUpload(false);
        imgAlbum.setSeq(11);
        imgAlbum.setCompressPath("");
        imgAlbum.setType(2);
        imgAlbum.setName("房源封面");
        Glide.with(this).load(R.drawable.add_img).into(ivPicture);
        iv_tishi.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ivPicture)
    public void ivPicture() {
        // No cover means the tap picks one; otherwise it previews the current cover.
        if (villageImg == null) {
            selectQuImg();
        } else {
            showImags(villageImg, tv_start);
        }
    }

    /**
     * Parses beds entries "index-type-num". The index (1 to 5) picks an AppUtil bed catalogue, and
     * the catalogue entry with a matching type gets num set and is added to listBed and to the
     * text. Entries without exactly three parts, and unknown indexes, are skipped; an empty part
     * counts as 0. For example "1-2-1,3-1-2" yields two beds.
     */
    private String setBeds() {
        listBed = new ArrayList<>();
        List<Bed> beds_1 = AppUtil.getBeds_1();
        List<Bed> beds_2 = AppUtil.getBeds_2();
        List<Bed> beds_3 = AppUtil.getBeds_3();
        List<Bed> beds_4 = AppUtil.getBeds_4();
        List<Bed> beds_5 = AppUtil.getBeds_5();

        StringBuilder builder = new StringBuilder();

        if (!TextUtils.isEmpty(beds)) {
            String[] split = beds.split(",");
            if (split != null) {
                for (String s : split) {
                    if (!TextUtils.isEmpty(s)) {
                        String[] split1 = s.split("-");
                        if (split1 != null && split1.length == 3) {
                            // Integer.parseInt throws NumberFormatException on a non-numeric part,
                            // which nothing here catches.
                            int index = Integer.parseInt(TextUtils.isEmpty(split1[0]) ? "0" : split1[0]);
                            int type = Integer.parseInt(TextUtils.isEmpty(split1[1]) ? "0" : split1[1]);
                            int num = Integer.parseInt(TextUtils.isEmpty(split1[2]) ? "0" : split1[2]);

                            if (index == 1) {
                                for (Bed bed : beds_1) {
                                    // setNum changes the Bed object returned by the AppUtil
                                    // catalogue, and that same object is what goes into listBed.
                                    if (bed.getType() == type) {
                                        bed.setNum(num);
                                        builder.append("(").append(bed.getName()).append(") x").append(num).append("\n");
                                        listBed.add(bed);
                                    }
                                }
                            } else if (index == 2) {
                                for (Bed bed : beds_2) {
                                    if (bed.getType() == type) {
                                        bed.setNum(num);
                                        builder.append("(").append(bed.getName()).append(") x").append(num).append("\n");
                                        listBed.add(bed);
                                    }
                                }
                            } else if (index == 3) {
                                for (Bed bed : beds_3) {
                                    if (bed.getType() == type) {
                                        bed.setNum(num);
                                        builder.append("(").append(bed.getName()).append(") x").append(num).append("\n");
                                        listBed.add(bed);
                                    }
                                }
                            } else if (index == 4) {
                                for (Bed bed : beds_4) {
                                    if (bed.getType() == type) {
                                        bed.setNum(num);
                                        builder.append("(").append(bed.getName()).append(") x").append(num).append("\n");
                                        listBed.add(bed);
                                    }
                                }

                            } else if (index == 5) {
                                for (Bed bed : beds_5) {
                                    if (bed.getType() == type) {
                                        bed.setNum(num);
                                        listBed.add(bed);
                                        builder.append("(").append(bed.getName()).append(") x").append(num).append("\n");
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        String string = builder.toString();
        return string;
    }

    /**
     * Cover entry checked and possibly queued by tv_save; it is null until detail supplies a cover
     * or case 18 picks one.
     */
    Album imgAlbum;

    /**
     * Toolbar back: asks for confirmation while a save runs, otherwise closes at once.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isUpload) {
                confrimDialogShow();
            } else
                finish();
        }
    };

    /**
     * The dialog is created once and reused. Yes clears isUpload, dismisses the presenter's
     * loading view and closes, discarding the form.
     */
    private void confrimDialogShow() {
        if (confrimDialog == null) {
            confrimDialog = new ConfrimDialog(this) {
                @Override
                public void clickYes() {
                    isUpload = false;
                    mPresenter.dismissLoad();
                    finish();
                }
            };
        }
        confrimDialog.show();
        confrimDialog.setContent("正在传中，退出将无法保存刚刚填写的内容");
    }

    /**
     * Presenter callback; it only shows the exit confirmation while a save is in progress.
     */
    @Override
    public void backDismiss() {
        if (isUpload) {
            confrimDialogShow();
        }
    }

    /**
     * Shows or hides the monthly or yearly detail pane to match its switch. tv_save reads the
     * switch states, not the pane visibility.
     */
    private SwitchButton.OnCheckedChangeListener onCheckedChangeListener = new SwitchButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(SwitchButton view, boolean isChecked) {
            switch (view.getId()) {
                case R.id.sb_month:
                    if (isChecked)
                        ll_month_detail.setVisibility(View.VISIBLE);
                    else
                        ll_month_detail.setVisibility(View.GONE);
                    break;
                case R.id.sb_year:
                    if (isChecked)
                        ll_year_detail.setVisibility(View.VISIBLE);
                    else
                        ll_year_detail.setVisibility(View.GONE);
                    break;
            }
        }
    };
    /**
     * Beds parsed by setBeds, rebuilt on each call; initView and the BED result show at most its
     * first two entries.
     */
    List<Bed> listBed = new ArrayList<>();
    /**
     * Text form of the parsed beds as returned by setBeds, one "(name) xnum" line per bed.
     */
    String bes = "";
    /**
     * Listing being edited, from the "detail" intent extra; null when creating a new listing.
     */
    private Detail.JsonBean detail;
}
