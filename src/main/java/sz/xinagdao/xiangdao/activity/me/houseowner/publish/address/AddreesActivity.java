/*
 * Collects where a house is located (province, city, district and town codes), the village name
 * and an optional detail, and sends them to the presenter to save. initView loads the region tree,
 * builds the region popup from it and then prefills from an optional "detail" extra. Choices in
 * the region popup set the location codes and the ed_loc text. A village search keyed by the town
 * or district code fills a second popup. When the presenter returns a saved id, the screen hands
 * it back as its result and closes.
 */
package sz.xinagdao.xiangdao.activity.me.houseowner.publish.address;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.Detail;
import sz.xinagdao.xiangdao.model.Home;
import sz.xinagdao.xiangdao.model.IndexDetail;
import sz.xinagdao.xiangdao.model.Zhen;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.pick_3D.entity.CityBean;
import sz.xinagdao.xiangdao.view.pick_3D.entity.DistrictBean;
import sz.xinagdao.xiangdao.view.pick_3D.entity.ProvinceBean;
import sz.xinagdao.xiangdao.view.pick_3D.utils.CityParseHelper;
import sz.xinagdao.xiangdao.view.pop.PopPlaceLoc;
import sz.xinagdao.xiangdao.view.pop.PopQuSearch;

public class AddreesActivity extends MVPBaseActivity<AddressContract.View, AddressPresenter> implements AddressContract.View {
    int height;
    EditText ed_detail;
    TextView ed_loc;
    LinearLayout ll_qu;
    PopPlaceLoc pop;
    LinearLayout ll_has_qu;
    EditText ed_no_qu;
    TextView tv_has_qu;
    EditText ed_house_name;

    private ArrayList<ProvinceBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<CityBean>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<DistrictBean>>> options3Items = new ArrayList<>();

    CityParseHelper parseHelper;

    @Override
    public void initView() {
        initActionBar("小区/乡村信息", "", null);
        // type defaults to 1 when the extra is missing. Only type 1 lets a picked village set
        // houseId, and the value is sent as "type" on save.
        type = getIntent().getIntExtra("type", 1);
        LogUtil.d("", "type 1234 = " + type);
        Display display = getWindowManager().getDefaultDisplay();
        height = display.getHeight();

        // init must run before setDetail, because setDetail only feeds a prefilled path into the
        // popup when pop already exists.
        init();

        detail = (Detail.JsonBean) getIntent().getSerializableExtra("detail");
        setDetail();
        mPresenter.icon_group(1);

        ed_house_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    public void init() {
        parseHelper = new CityParseHelper();

        // The region data is parsed only while the helper's province list is still empty.
        if (parseHelper.getProvinceBeanArrayList().isEmpty()) {
            parseHelper.initData(this);
        }
        options1Items = parseHelper.getProvinceBeanArrayList();
        options2Items = parseHelper.getCityBeanArrayList();
        options3Items = parseHelper.getDistrictBeanArrayList();
        initPop();
    }


    private void initPop() {
        // The popup holds the three-level region lists. It reports a raw code through backCode and
        // a finished path through backSelect.
        pop = new PopPlaceLoc(null, this) {
            @Override
            public void backCode(String s) {
                // The code goes to the presenter's location request; the town list comes back
                // through backZhen.
                mPresenter.location(s);
            }

            @Override
            public void backSelect(List<PopPlaceLoc.Loc> loc, boolean isHas, boolean isHasZhen) {
                // A new region choice clears the chosen village, the detail text and the village
                // row, because those belong to the old region.
                tv_has_qu.setText("");
                ed_detail.setText("");
                ll_qu.setVisibility(View.GONE);
                String str = "";
                if (!isHasZhen) {
                    // Entries named "选择完成" or containing "请在下方选择" are skipped, so a position is
                    // read only when it holds a real pick. Position 0 is the province.
                    for (int i = 0; i < loc.size(); i++) {
                        if (!loc.get(i).getName().equals("选择完成")
                                && !loc.get(i).getName().contains("请在下方选择")) {
                            if (i == 0) {
                                locationProvince = loc.get(i).getCode();
                                str += loc.get(i).getName();
                            }

                            // With isHas, positions 1 to 3 give city, district and town. Without
                            // it, the town is cleared and only positions 1 and 2 are read. For
                            // example, [P, C, D] without isHas gives the text "PCD" and an empty
                            // town.
                            if (isHas) {
                                if (i == 1) {
                                    locationCity = loc.get(i).getCode();
                                    str += loc.get(i).getName();
                                }
                                if (i == 2) {
                                    locationDistrict = loc.get(i).getCode();
                                    str += loc.get(i).getName();
                                }
                                if (i == 3) {
                                    locationTown = loc.get(i).getCode();
                                    str += loc.get(i).getName();
                                }
                            } else {
                                locationTown = "";
                                if (i == 1) {
                                    locationCity = loc.get(i).getCode();
                                    str += loc.get(i).getName();
                                }
                                if (i == 2) {
                                    locationDistrict = loc.get(i).getCode();
                                    str += loc.get(i).getName();
                                }
                            }
                        }
                    }
                } else {
                    // With towns available, only the three upper levels are read from positions 0
                    // to 2, and the town code is then set to "-1".
                    for (int i = 0; i < loc.size(); i++) {
                        if (!loc.get(i).getName().equals("选择完成")) {
                            if (i == 0) {
                                locationProvince = loc.get(i).getCode();
                                str += loc.get(i).getName();
                            }
                            if (i == 1) {
                                locationCity = loc.get(i).getCode();
                                str += loc.get(i).getName();
                            }
                            if (i == 2) {
                                locationDistrict = loc.get(i).getCode();
                                str += loc.get(i).getName();
                            }
                        }
                    }
                    locationTown = "-1";
                }

                // The literal "请选择镇" is removed from the joined names so it never shows in ed_loc.
                if (str.contains("请选择镇")) {
                    str = str.replace("请选择镇", "");
                }

                ed_loc.setText(str);
                ed_detail.setText("");
            }

            @Override
            public void reset() {

            }
        };

        // The region lists must be set before setSelect initialises the popup's selection.
        pop.setDate(options1Items, options2Items, options3Items);
        pop.setSelect();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    public String getTitleText() {
        return null;
    }


    /**
     * pageNo is static, so every instance shares it. backLoad resets it to 1 for a fresh network
     * load.
     */
    public static int pageNo = 1;
    Map<String, String> map;
    public void tv_save() {
        // Saving needs a region text and a village name. Either one empty shows a toast and sends
        // nothing.
        if (TextUtils.isEmpty(ed_loc.getText().toString())) {
            showToast("请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(ed_house_name.getText().toString())) {
            showToast("请输入或者选择小区/乡村的名称");
            return;
        }
        map = new HashMap<>();
        // houseId is sent only when non-zero, which happens when it came from the prefilled detail
        // or from a village picked in the search popup.
        if (houseId != 0) {
            map.put("houseId", String.valueOf(houseId));
        }
        map.put("locationProvince", locationProvince);
        map.put("locationCity", locationCity);
        map.put("locationDistrict", locationDistrict);
        map.put("locationTown", locationTown);
        map.put("locationDetail", ed_loc.getText().toString());
        map.put("type", String.valueOf(type));
        map.put("villageName", ed_house_name.getText().toString());
        String detaiStr = ed_detail.getText().toString();

        // The detail text is optional and is sent only when it is non-empty.
        if (!TextUtils.isEmpty(detaiStr)) {
            map.put("locationDetailCut", detaiStr);
        }

        mPresenter.saveLoction(map);
    }

    public void ll_has_qu() {
        // A village search needs at least a town or a district code, because addQus searches by
        // one of them.
        if (TextUtils.isEmpty(locationTown) && TextUtils.isEmpty(locationDistrict)) {
            showToast("请先选择所在地区");
            return;
        }

        addQus();
    }

    private void addQus() {
        String location = "";
        // The town code wins over the district code. After a choice with towns available, the town
        // is "-1", so "-1" is what gets sent.
        if (TextUtils.isEmpty(locationTown)) {
            location = locationDistrict;
        } else {
            location = locationTown;
        }
        mPresenter.indexQus(pageNo, location);
    }

    private int houseId = 0;
    private String locationProvince;
    private String locationCity;
    private String locationDistrict;
    private String locationTown;

    private Detail.JsonBean detail;

    /**
     * Copies the saved location codes into the fields and shows the four joined names in ed_loc.
     * It then rebuilds the popup's selection path and fills the village name and detail.
     */
    private void setDetail() {
        if (detail != null) {
            detail.getLocationDetail();
            locationTown = detail.getLocationTown();
            locationDistrict = detail.getLocationDistrict();
            locationProvince = detail.getLocationProvince();
            locationCity = detail.getLocationCity();
            ed_loc.setText(detail.getLocationProvinceName() + detail.getLocationCityName() + detail.getLocationDistrictName() + detail.getLocationTownName());

            if (pop != null) {
                List<PopPlaceLoc.Loc> list = new ArrayList<>();
                // The path grows one level per non-empty code. At the first empty code it ends
                // with a prompt entry whose code is null, so the popup resumes at that level.
                if (!TextUtils.isEmpty(locationProvince)) {
                    list.add(new PopPlaceLoc.Loc(detail.getLocationProvinceName(), locationProvince));
                    if (!TextUtils.isEmpty(locationCity)) {
                        list.add(new PopPlaceLoc.Loc(detail.getLocationCityName(), locationCity));
                        if (!TextUtils.isEmpty(locationDistrict)) {
                            list.add(new PopPlaceLoc.Loc(detail.getLocationDistrictName(), locationDistrict));
                            if (!TextUtils.isEmpty(locationTown)) {
                                list.add(new PopPlaceLoc.Loc(detail.getLocationTownName(), locationTown, true));
                            } else {
                                list.add(new PopPlaceLoc.Loc("请在下方选择街道、开发区、乡、镇", null));
                            }
                        } else {
                            list.add(new PopPlaceLoc.Loc("请在下方选择县、区", null));
                        }
                    } else {
                        list.add(new PopPlaceLoc.Loc("请在下方选择市、区", null));
                    }
                }
                pop.setSelect(list);
            }

            // The detail text is restored only when a village name exists.
            houseId = detail.getHouseId();
            String villageName = detail.getVillageName();
            if (!TextUtils.isEmpty(villageName)) {
                ed_house_name.setText(villageName);
                String locationDetailCut = detail.getLocationDetailCut();

                if (!TextUtils.isEmpty(locationDetailCut)) {
                    ed_detail.setText(locationDetailCut);
                }
            }
        }
    }

    int type = 0;

    public void tv_select() {
        if (pop != null) {
            // The picker is anchored to tv_has_qu. pop stays null only if init has not run.
            pop.show_(tv_has_qu);
        } else {
            showToast("请开启定位后再重新进入该界面");
        }
    }

    @Override
    public void backId(int id) {
        // The new id is returned under "id" with RESULT_OK, and the screen closes.
        Intent intent = new Intent();
        intent.putExtra("id", id);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    List<Zhen> zhens;

    @Override
    public void backZhen(List<Zhen> zhenBeans) {
        // The town list is kept and also passed into the region popup for its town level.
        this.zhens = zhenBeans;
        if (pop != null) {
            pop.setZhen(zhenBeans);
        }
    }

    private Handler handler;

    @Override
    public void backQus(final List<Home.ResultBean> list) {
        // When the soft keyboard is up, it is hidden first and the popup opens 500 ms later. The
        // delay lets the layout settle before the popup is anchored. The handler is created lazily
        // on the thread that first needs it.
        if (isSoftShowing()) {
            if (handler == null) {
                handler = new Handler();
            }
            CommonUtil.hideSoftInput(this, ed_detail);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showPop(list);
                }
            }, 500);
        } else {
            showPop(list);
        }

    }

    private void showPop(final List<Home.ResultBean> list) {
        // The village popup is built once and reused, so later results only refresh its list.
        if (popQuSearch == null) {
            popQuSearch = new PopQuSearch(null, this) {
                @Override
                public void backPoiItem(Home.ResultBean data) {
                    // A picked village fills the field and sets houseId only when type is 1; other
                    // types ignore the pick.
                    if (data != null && type == 1) {
                        tv_has_qu.setText(data.getVillageName());
                        houseId = data.getHouseId();
                    }
                }

                @Override
                public void backLoad(boolean isNet) {
                    // Both branches request again with the current pageNo; a network-triggered
                    // load first resets it to 1.
                    if (isNet) {
                        pageNo = 1;
                        addQus();
                    } else {
                        addQus();
                    }
                }
            };
        }
        popQuSearch.show_(ed_detail, list);
    }

    PopQuSearch popQuSearch;

    /**
     * For example, a decor height of 1920 sets the threshold at 1280. A visible bottom of 1100
     * then counts as the keyboard showing.
     */
    private boolean isSoftShowing() {
//获取当前屏幕的大小
        int screenHeight = getWindow().getDecorView().getHeight();
//获取View可见区域的bottom
        Rect rect = new Rect();
//DecorView即为activity的顶级view
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
//选取screenHeight*2/3进行判断
        return screenHeight * 2 / 3 > rect.bottom;
    }

    @Override
    public void backIcons(List<IndexDetail.HotelIconListBean> list) {

    }

    @Override
    public void backDismiss() {

    }

    /**
     * After the base handling, the village popup's loading indicator is also stopped, so it never
     * spins on after an error.
     */
    @Override
    public void loadingErrorOrComplete() {
        super.loadingErrorOrComplete();
        if (popQuSearch != null) {
            popQuSearch.setStopLoad();
        }
    }


    @Override
    public void backDetail(Detail.JsonBean data) {
        if (data != null) {
            // houseId is zeroed before the data is applied, so setDetail sets houseId to 0 and
            // tv_save leaves it out unless a village is picked afterwards.
            data.setHouseId(0);
            this.detail = data;
            setDetail();
        }
    }
}
