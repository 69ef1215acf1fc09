/*
 * Binds house-listing rows for a list whose items may be Detail.JsonBean, Index.ResultBean or
 * Store.ResultBean.ListBean. convert copies each bean's fields into shared local variables and
 * adds per-type extras: a selection circle and store button for Index items, day headers for Store
 * items. A common pass then renders the type label, rent prices, tag chips, address and room
 * layout from those locals. setTwoBg fills the two side images and showTagDialog opens the full
 * tag list. The edit flag changes only through setEdit, which rebinds every row, and subclasses
 * supply backStore for the store button.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.Detail;
import sz.xinagdao.xiangdao.model.Index;
import sz.xinagdao.xiangdao.model.Store;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.dialog.TagDialog;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

/**
 * T only types the kept mDatas reference; rows reach convert as Object and are dispatched by
 * instanceof.
 */
public abstract class IdelHouseAdapter<T> extends CommonAdapter {
    private Context context;
    /**
     * Same list handed to the superclass; convert reads the previous element from it to decide
     * whether a Store row needs a day header.
     */
    List<T> mDatas;
    /**
     * Inflater for the tag chip views built in convert.
     */
    LayoutInflater from;
    /**
     * When true, Index rows show the selection circle; change it only through setEdit so rows
     * already on screen are rebound.
     */
    private boolean Edit = false;
    /**
     * Created on the first tag click and reused for every later one.
     */
    private TagDialog tagDialog;

    public IdelHouseAdapter(Context context, List<T> mDatas) {

        super(context, mDatas, R.layout.item_idel_house);
        from = LayoutInflater.from(context);
        this.context = context;
        this.mDatas = mDatas;
    }

    public boolean isEdit() {
        return Edit;
    }

    public void setEdit(boolean edit) {
        Edit = edit;
        // Without this only rows bound later would reflect the new mode.
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, Object object, int postion) {
        ImageView iv_selet = holder.getView(R.id.iv_selet);
        TextView tv_month = holder.getView(R.id.tv_month);
        TextView tv_year = holder.getView(R.id.tv_year);
        TextView tv_more = holder.getView(R.id.tv_more);
        View view_line = holder.getView(R.id.view_line);
        TextView tv_type = holder.getView(R.id.tv_type);
        LinearLayout ll_month2 = holder.getView(R.id.ll_month2);
        LinearLayout ll_year2 = holder.getView(R.id.ll_year2);
        TextView tv_monthPrice2 = holder.getView(R.id.tv_monthPrice2);
        TextView tv_monthPayment = holder.getView(R.id.tv_monthPayment);
        TextView tv_yearPrice2 = holder.getView(R.id.tv_yearPrice);
        TextView tv_yearPayment = holder.getView(R.id.tv_yearPayment);
        String monthPrice = "", yearPrice = "";
        // Defaults for an item matching none of the three bean types: such a row gets the type-1
        // label and shows both rent blocks with nothing after the ¥ sign and durations of 1.
        int isRentMonth = 1, rentType = 1, monthDuration = 1,
                isRentYear = 1, yearDuration = 1, type = 1;
        String tagName = "";
        String s_villageName = "";
        String s_houseType = "";
        String location_province_name = "", location_city_name = "", location_district_name = "", location_town_name = "";
        // Each branch fills the same locals from its bean, and the rendering after the branches
        // reads only these locals, so a new bean type needs the same full set of assignments.
        if (object instanceof Detail.JsonBean) {
            Detail.JsonBean programResult = (Detail.JsonBean) object;
            String s1 = programResult.getCover();
            holder.setImagByGlide(R.id.iv_bg1, s1);
            // The cover is passed too, so setTwoBg can fall back to it when no photo entries
            // qualify.
            setTwoBg(holder, s1, programResult.getFacadePhotos(), programResult.getIndoorPhotos(), programResult.getVillagePhotos());
            holder.setText(R.id.tv_villageName, programResult.getTitle());
            type = programResult.getType();
            isRentMonth = programResult.getIsRentMonth();
            rentType = programResult.getRentType();
            monthPrice = programResult.getRentMonthPrice();
            isRentYear = programResult.getIsRentYear();
            yearPrice = programResult.getRentYearPrice();
            monthDuration = programResult.getRentMonthDuration();
            yearDuration = programResult.getRentYearDuration();
            tagName = programResult.getTagName();
            s_villageName = programResult.getVillageTagName();
            location_province_name = programResult.getLocationProvinceName();
            location_town_name = programResult.getLocationTownName();
            location_district_name = programResult.getLocationDistrictName();
            location_city_name = programResult.getLocationCityName();
            s_houseType = programResult.getHouseType();
        }
        if (object instanceof Index.ResultBean) {
            final Index.ResultBean finalItem = (Index.ResultBean) object;
            String s1 = finalItem.getCover();
            holder.setImagByGlide(R.id.iv_bg1, s1);
            setTwoBg(holder, s1, finalItem.getFacadePhotos(), finalItem.getIndoorPhotos(), finalItem.getVillagePhotos());
            holder.setText(R.id.tv_villageName, finalItem.getTitle());
            type = finalItem.getType();
            isRentMonth = finalItem.getIsRentMonth();
            rentType = finalItem.getRentType();
            monthPrice = finalItem.getRentMonthPrice();
            isRentYear = finalItem.getIsRentYear();
            yearPrice = finalItem.getRentYearPrice();
            monthDuration = finalItem.getRentMonthDuration();
            yearDuration = finalItem.getRentYearDuration();
            tagName = finalItem.getTagName();
            s_villageName = finalItem.getVillageTagName();
            location_province_name = finalItem.getLocationProvinceName();
            location_town_name = finalItem.getLocationTownName();
            location_district_name = finalItem.getLocationDistrictName();
            location_city_name = finalItem.getLocationCityName();
            s_houseType = finalItem.getHouseType();

            TextView tv_detail = holder.getView(R.id.tv_detail);
            ImageView iv_order = holder.getView(R.id.iv_order);
            int status = finalItem.getStatus();
            int delFlag = finalItem.getDelFlag();
            //判断房源的上下架
            if (status >= 21 || delFlag == 1) {
                tv_detail.setVisibility(View.GONE);
                iv_order.setVisibility(View.VISIBLE);
            } else {
                tv_detail.setVisibility(View.VISIBLE);
                iv_order.setVisibility(View.GONE);
            }
            // Visibility and image are set on every bind because holders are recycled and may
            // still show the previous item's state.
            if (Edit) {
                iv_selet.setVisibility(View.VISIBLE);

                if (finalItem.getSelect() == 1) {
                    iv_selet.setImageResource(R.drawable.yaun_red);
                } else {
                    iv_selet.setImageResource(R.drawable.yuan);
                }
            } else {
                iv_selet.setVisibility(View.GONE);

            }
            // Selection is stored on the bean itself, so it survives scrolling; the click updates
            // the image directly instead of rebinding the row.
            iv_selet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (finalItem.getSelect() == 1) {
                        finalItem.setSelect(0);
                        iv_selet.setImageResource(R.drawable.yuan);
                    } else {
                        finalItem.setSelect(1);
                        iv_selet.setImageResource(R.drawable.yaun_red);
                    }
                }
            });
            ImageView iv_store = holder.getView(R.id.iv_store);
            iv_store.setVisibility(View.VISIBLE);
            // Only Index items get this button wired, and the tapped item is handed to the
            // subclass's backStore.
            iv_store.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //收藏房源
                    backStore(finalItem);
                }
            });

        } else if (object instanceof Store.ResultBean.ListBean) {
            final Store.ResultBean.ListBean item_store = (Store.ResultBean.ListBean) object;
            String s1 = item_store.getCover();
            holder.setImagByGlide(R.id.iv_bg1, item_store.getCover());
            setTwoBg(holder, s1, item_store.getFacadePhotos(), item_store.getIndoorPhotos(), item_store.getVillagePhotos());
            holder.setText(R.id.tv_villageName, item_store.getTitle());
            type = item_store.getType();
            isRentMonth = item_store.getIsRentMonth();
            rentType = item_store.getRentType();
            monthPrice = item_store.getRentMonthPrice();
            isRentYear = item_store.getIsRentYear();
            yearPrice = item_store.getRentYearPrice();
            monthDuration = item_store.getRentMonthDuration();
            yearDuration = item_store.getRentYearDuration();
            tagName = item_store.getTagName();
            s_villageName = item_store.getVillageTagName();
            location_province_name = item_store.getLocationProvinceName();
            location_town_name = item_store.getLocationTownName();
            location_district_name = item_store.getLocationDistrictName();
            location_city_name = item_store.getLocationCityName();
            s_houseType = item_store.getHouseType();
            LinearLayout ll_date = holder.getView(R.id.ll_date);
            TextView tv_date = holder.getView(R.id.tv_date);
            String day = item_store.getDay();
            View line = holder.getView(R.id.line);
            TextView tv_detail = holder.getView(R.id.tv_detail);
            ImageView iv_order = holder.getView(R.id.iv_order);
            int status = item_store.getStatus();
            int delFlag = item_store.getDelFlag();
            //判断房源的上下架
            if (status >= 21 || delFlag == 1) {
                tv_detail.setVisibility(View.GONE);
                iv_order.setVisibility(View.VISIBLE);
            } else {
                tv_detail.setVisibility(View.VISIBLE);
                iv_order.setVisibility(View.GONE);
            }
            // A day header shows for the first row and whenever the day differs from the previous
            // row's, so the list must already be grouped by day and hold only
            // Store.ResultBean.ListBean items, or the cast on the previous element fails. Example:
            // day "03-15" becomes "03月15", then "03月15日浏览".
            if (postion == 0) {
                ll_date.setVisibility(View.VISIBLE);
                tv_date.setVisibility(View.VISIBLE);
                String s2 = day.replace("-", "月");
                tv_date.setText(s2 + "日浏览");
            } else {
                Store.ResultBean.ListBean listBean = (Store.ResultBean.ListBean) mDatas.get(postion - 1);
                String day2 = listBean.getDay();
                if (day.equals(day2)) {
                    ll_date.setVisibility(View.GONE);
                    tv_date.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                } else {

                    ll_date.setVisibility(View.VISIBLE);
                    tv_date.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                    String s2 = day.replace("-", "月");
                    tv_date.setText(s2 + "日浏览");
                }
            }
        }
        LogUtil.d("", "Edit 33333= " + Edit);
        // Type codes 1 to 4 get fixed labels; any other value shows the fallback label.
        if (type == 1) {
            tv_type.setText("可入住");
        } else if (type == 2) {
            tv_type.setText("要装配");
        } else if (type == 3) {
            tv_type.setText("乡村院子");
        } else if (type == 4) {
            tv_type.setText("宅基地");
        } else {
            tv_type.setText("未知");
        }
        // A rentType of 4 picks the 栋 unit and any other value the 套 unit; for example monthPrice
        // "1500" with rentType 4 shows ¥1500 and /栋/月.
        if (isRentMonth == 1) {
            ll_month2.setVisibility(View.VISIBLE);
            tv_monthPrice2.setText("¥" + monthPrice);
            tv_monthPayment.setText("/" + (rentType == 4 ? "栋/月" : "套/月"));
        } else {
            ll_month2.setVisibility(View.GONE);
        }
        if (isRentYear == 1) {
            ll_year2.setVisibility(View.VISIBLE);
            tv_yearPrice2.setText("¥" + yearPrice);
            tv_yearPayment.setText("/" + (rentType == 4 ? "栋/年" : "套/年"));
        } else {
            ll_year2.setVisibility(View.GONE);
        }
        if (isRentMonth == 1) {
            tv_month.setVisibility(View.VISIBLE);
            tv_month.setText(monthDuration + "个月起租");
        } else {
            tv_month.setVisibility(View.GONE);
        }
        if (isRentYear == 1) {
            tv_year.setVisibility(View.VISIBLE);
            tv_year.setText(yearDuration + "年起租");
        } else {
            tv_year.setVisibility(View.GONE);
        }
        // The divider between the two duration labels shows only when both rent modes are on.
        if (isRentYear == 1 && isRentMonth == 1) {
            view_line.setVisibility(View.VISIBLE);
        } else {
            view_line.setVisibility(View.GONE);
        }
        // Only the month-only case clears tv_month's background; every other combination sets
        // bg_white_4_right.
        if (isRentMonth == 1 && isRentYear == 0) {
            tv_month.setBackgroundResource(0);
        } else if (isRentMonth == 0 && isRentYear == 1) {
            tv_month.setBackgroundResource(R.drawable.bg_white_4_right);
        } else if (isRentMonth == 1 && isRentYear == 1) {
            tv_month.setBackgroundResource(R.drawable.bg_white_4_right);
        } else {
            tv_month.setBackgroundResource(R.drawable.bg_white_4_right);
        }
        LinearLayout ll_tag = holder.getView(R.id.ll_tag);
        LinearLayout ll_add_tag = holder.getView(R.id.ll_add_tag);
        // data1 collects village tags first, then the item's own tags, each split on commas; data
        // holds the chips actually drawn.
        List<String> data1 = new ArrayList<>();
        List<String> data = new ArrayList<>();
        if (!TextUtils.isEmpty(s_villageName) && !TextUtils.isEmpty(s_villageName)) {
            String[] split = s_villageName.split(",");
            if (split != null) {
                for (int i = 0; i < split.length; i++) {
                    data1.add(split[i]);
                }
            }
        }

        if (!TextUtils.isEmpty(tagName) && !TextUtils.isEmpty(tagName)) {
            String[] split1 = tagName.split(",");
            if (split1 != null) {

                for (int i = 0; i < split1.length; i++) {
                    data1.add(split1[i]);
                }
            }
        }
        if (data1.size() == 0) {
            ll_tag.setVisibility(View.GONE);
        } else {
            ll_tag.setVisibility(View.VISIBLE);
            // At most three chips are drawn, and data is then a subList view of data1; for example
            // five tags draw the first three and show tv_more. INVISIBLE instead of GONE keeps
            // tv_more's space in the layout.
            if (data1.size() > 3) {
                data = data1.subList(0, 3);
                tv_more.setVisibility(View.VISIBLE);
            } else {
                data = data1;
                tv_more.setVisibility(View.INVISIBLE);
            }
            // Clears chips left in a recycled row before adding this item's.
            ll_add_tag.removeAllViews();
            for (int i = 0; i < data.size(); i++) {
                String s2 = data.get(i);
                View view = from.inflate(R.layout.item_tag2, ll_add_tag, false);
                TextView tv = (TextView) view;
                tv.setText(s2);
                ll_add_tag.addView(view);
            }

            // The dialog receives the full data1 list, not just the three drawn chips.
            ll_tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTagDialog(data1, context);
                }
            });
        }
        TextView tv_note = holder.getView(R.id.tv_note);
        String address_ = null;
        // An address is built only when a province is present: suffixes are stripped from
        // province, city and district and the town is appended unchanged, so 广东省, 深圳市, 南山区 and X
        // give 广东深圳南山区X. replace removes every occurrence, not only a trailing one.
        if (!TextUtils.isEmpty(location_province_name)) {
            String s1 = location_province_name.replace("省", "").replace("自治区", "");
            if (!TextUtils.isEmpty(location_district_name)) {
                location_district_name = location_district_name.replace("市", "").replace("县", "").replace("自治区", "");
            }
            if (!TextUtils.isEmpty(location_city_name)) {
                location_city_name = location_city_name.replace("市", "").replace("县", "").replace("自治区", "");
            }
            address_ = s1 + location_city_name + location_district_name + location_town_name;
        }
        String houseType_ = null;
        // The house type is read as three comma parts prefixed 1-, 2- and 3-; "1-3,2-0,3-2" gives
        // 3室2卫 because zero counts are dropped. Any other part count leaves all three pieces
        // empty, so houseType_ becomes "" and still counts as present below.
        if (!TextUtils.isEmpty(s_houseType)) {
            String[] split1 = s_houseType.split(",");
            String s1 = "";
            String s2 = "";
            String s3 = "";
            if (split1 != null && split1.length == 3) {
                s1 = split1[0].replace("1-", "") + "室";
                if (s1.equals("0室")) {
                    s1 = "";
                }
                s2 = split1[1].replace("2-", "") + "厅";
                if (s2.equals("0厅")) {
                    s2 = "";
                }
                s3 = split1[2].replace("3-", "") + "卫";
                if (s3.equals("0卫")) {
                    s3 = "";
                }
            }
            houseType_ = s1 + s2 + s3;
        }
        tv_note.setVisibility(View.VISIBLE);
        // Type 4 rows show only the address; other types join whichever of address and room layout
        // exist with a middle dot, and hide the note when neither exists.
        if (type == 4) {
            tv_note.setText(address_);
        } else {
            if (address_ == null && houseType_ != null) {
                tv_note.setText(houseType_);
            } else if (address_ != null && houseType_ == null) {
                tv_note.setText(address_);
            } else if (address_ != null && houseType_ != null) {
                tv_note.setText(address_ + " · " + houseType_);
            } else {
                tv_note.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills iv_bg2 and iv_bg3 with up to two media entries taken from village, then facade (s2),
     * then indoor (s3) photos, stopping once two are found. Each list is comma-separated with
     * entries of the form tag-url; an entry whose split on "-" does not give exactly two pieces is
     * skipped, tag 1 gets the ?vframe/jpg/offset/2 suffix and tag 2 is used as is. One entry fills
     * both views, and none falls back to the cover s.
     */
    private void setTwoBg(ViewHolder holder, String s, String s2, String s3, String villagePhotos) {
        List<String> data1 = new ArrayList<>();
        if (data1.size() < 2) {
            if (!TextUtils.isEmpty(villagePhotos)) {
                String[] split2 = villagePhotos.split(",");
                if (split2 != null && split2.length > 0) {
                    for (int i1 = 0; i1 < split2.length; i1++) {
                        String s4 = split2[i1];
                        String[] split3 = s4.split("-");
                        if (split3 != null && split3.length == 2) {
                            // Checked before adding, so the list never grows past two entries.
                            if (data1.size() >= 2) {
                                break;
                            }
                            String s5 = split3[0];
                            if (s5.equals("1")) {
                                data1.add(split3[1] + "?vframe/jpg/offset/2");
                            } else if (s5.equals("2")) {
                                data1.add(split3[1]);
                            }

                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(s2)) {
                String[] split2 = s2.split(",");
                if (split2 != null && split2.length > 0) {
                    for (int i1 = 0; i1 < split2.length; i1++) {
                        String s4 = split2[i1];
                        String[] split3 = s4.split("-");
                        if (split3 != null && split3.length == 2) {
                            if (data1.size() >= 2) {
                                break;
                            }
                            String s5 = split3[0];
                            if (s5.equals("1")) {
                                data1.add(split3[1] + "?vframe/jpg/offset/2");
                            } else if (s5.equals("2")) {
                                data1.add(split3[1]);
                            }

                        }
                    }
                }
            }
            if (data1.size() < 2) {
                if (!TextUtils.isEmpty(s3)) {
                    String[] split2 = s3.split(",");
                    if (split2 != null && split2.length > 0) {
                        for (int i1 = 0; i1 < split2.length; i1++) {
                            String s4 = split2[i1];
                            String[] split3 = s4.split("-");
                            if (split3 != null && split3.length == 2) {
                                if (data1.size() >= 2) {
                                    break;
                                }
                                String s5 = split3[0];
                                if (s5.equals("1")) {
                                    data1.add(split3[1] + "?vframe/jpg/offset/2");
                                } else if (s5.equals("2")) {
                                    data1.add(split3[1]);
                                }
                            }
                        }
                    }
                }
            }
        }

        if (data1.size() >= 2) {
            String s4 = data1.get(0);
            String s5 = data1.get(1);
            holder.setImagByGlide(R.id.iv_bg2, s4);
            holder.setImagByGlide(R.id.iv_bg3, s5);
        } else if (data1.size() == 1) {
            // With a single entry, for example one village photo and nothing else, that image
            // fills both slots.
            String s4 = data1.get(0);
            holder.setImagByGlide(R.id.iv_bg2, s4);
            holder.setImagByGlide(R.id.iv_bg3, s4);
        } else if (data1.size() == 0) {
            holder.setImagByGlide(R.id.iv_bg2, s);
            holder.setImagByGlide(R.id.iv_bg3, s);

        }
    }

    /**
     * One dialog is created lazily and reused; the data is set after show on each call, so every
     * opening lists the tags of the row that was tapped.
     */
    private void showTagDialog(List<String> strings, Context context) {
        if (tagDialog == null) {
            tagDialog = new TagDialog(context);
        }
        tagDialog.show();
        tagDialog.setData(strings);
    }

    /**
     * Receives the Index item whose iv_store was tapped; the subclass decides what storing it
     * does.
     */
    public abstract void backStore(Index.ResultBean p);
}
