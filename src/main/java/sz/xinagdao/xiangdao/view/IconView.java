/*
 * Shows a row that summarizes the selected icons of an IndexDetail.HotelIconListBean. setData
 * keeps the bean and collects every second-level entry whose select flag is 1. The names of those
 * entries are joined into tv_select. Tapping ll_device opens ActivityAddTag for a result, with the
 * bean serialized under "icon" and the request code held in code. The context must be an Activity
 * for that call. The host reads the bean and the selection back through the getters.
 */
package sz.xinagdao.xiangdao.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.me.houseowner.publish.free.housemsg.ActivityAddTag;
import sz.xinagdao.xiangdao.model.IndexDetail;

public class IconView extends LinearLayout {

    TextView tv_star;
    TextView tv_name;
    TextView tv_select;
    LinearLayout ll_device;
    /**
     * Request code for startActivityForResult; setCode changes it so the host can tell which view
     * a result belongs to.
     */
    private int code = 49;
    List<IndexDetail.HotelIconListBean.ListBean.List2> listSelect = new ArrayList<>();
    private Context context;
    IndexDetail.HotelIconListBean hotelIconListBean;

    /**
     * Both constructors inflate the same layout and then bind views in init.
     */
    public IconView(Context context) {
        super(context);
        inflate(context, R.layout.view_icon, this);
        this.context = context;
        init();

    }

    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_icon, this);
        this.context = context;
        init();


    }
    public void showStar(){
        tv_star.setVisibility(VISIBLE);
    }
    public void setCode(int code) {
        this.code = code;
    }

    private void init() {
        tv_star = findViewById(R.id.tv_star);
        tv_name = findViewById(R.id.tv_name);
        tv_select = findViewById(R.id.tv_select);
        ll_device = findViewById(R.id.ll_device);
        ll_device.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until setData has supplied a bean.
                if (hotelIconListBean != null) {
                    Intent intent = new Intent(context, ActivityAddTag.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("icon", hotelIconListBean);
                    intent.putExtras(bundle);
                    ((Activity) context).startActivityForResult(intent, code);
                }
            }
        });
    }

    public void setTv_name(String desc) {
        tv_name.setText(desc);
    }

    public void setTv_select(String select) {
        tv_select.setText(select);;
    }

    /**
     * hotelIconListBean must not be null, since getList is called on it directly.
     */
    public void setData(IndexDetail.HotelIconListBean hotelIconListBean) {

        this.hotelIconListBean = hotelIconListBean;
        List<IndexDetail.HotelIconListBean.ListBean> list = hotelIconListBean.getList();
         // A new list replaces the old one, so a list returned earlier by getListSelect keeps its
         // old contents.
         listSelect = new ArrayList<>();
                        if (list != null) {
                            for (IndexDetail.HotelIconListBean.ListBean bean : list) {
                                if (bean != null) {
                                    List<IndexDetail.HotelIconListBean.ListBean.List2> lists2 = bean.getList();
                                    if (lists2 != null) {
                                        for (IndexDetail.HotelIconListBean.ListBean.List2 list2 : lists2) {
                                            // Null ListBeans and null sublists are skipped, but
                                            // each List2 element must be non-null.
                                            if (list2.getSelect() == 1) {
                                                listSelect.add(list2);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // With no selected entries, tv_select keeps its previous text. Example:
                        // selected names A and B give "A  B  ", with two spaces after each name.
                        if (listSelect.size() > 0) {
                            StringBuilder stringBuilder = new StringBuilder();
                            for (IndexDetail.HotelIconListBean.ListBean.List2 select : listSelect) {
                                stringBuilder.append(select.getIconName());
                                stringBuilder.append("  ");
                            }
                            tv_select.setText(stringBuilder.toString());
                        }



    }

    public List<IndexDetail.HotelIconListBean.ListBean.List2> getListSelect() {
        return listSelect;
    }

    public IndexDetail.HotelIconListBean getHotelIconListBean() {
        return hotelIconListBean;
    }
}
