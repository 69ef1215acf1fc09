/*
 * Shows a fixed list of house-condition options, picked by the integer "type" extra, and lets the
 * user tick any number of them before returning the ticked ids. initView builds the option list,
 * marks the options already named in the "currentType" extra, and lays the list out in a
 * two-column grid. Tapping an item toggles its select flag, and the adapter draws each item from
 * that flag. The right action-bar button joins the ticked ids into the "tags" result and finishes.
 * The presenter callbacks do nothing here.
 */
package sz.xinagdao.xiangdao.activity.me.houseowner.publish.free.housemsg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.IndexDetail;
import sz.xinagdao.xiangdao.model.Structure;
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public class ActivityAddTag2 extends MVPBaseActivity<MsgHouseContract.View, MsgHousePresenter> implements
    MsgHouseContract.View {
  RecyclerView rv;
  LinearLayout ll_add;
  int type;
  DeviceAdapter deviceAdapter;
  /**
   * The same list backs the adapter, the span lookup and the confirm handler, so select flags set
   * here are what the result is built from.
   */
  List<Structure> house = new ArrayList<>();
  String currentType;

  @Override public int getLayoutId() {
    return R.layout.activity_add_tag;
  }

  @Override public String getTitleText() {
    return null;
  }

  @Override public void initView() {
    // Any type other than 2, 3 or 4 keeps this empty title and an empty list, so confirming
    // returns an empty "tags".
    initActionBar("", "确定", true, listener);
    ll_add.setVisibility(View.GONE);
    currentType = getIntent().getStringExtra("currentType");
    type = getIntent().getIntExtra("type", 0);
    if (type == 2) {
      initActionBar("房屋现状(要装配)", "确定", true, listener);
      // Ids 1–3, 4–7 and 8–12 belong to different types and do not overlap, so a currentType
      // written for another type marks nothing.
      house.add(new Structure(1, "要装配"));
      house.add(new Structure(2, "已装修"));
      house.add(new Structure(3, "要配置家电"));
    } else if (type == 3) {
      initActionBar("房屋现状(乡村院子)", "确定", true, listener);
      house.add(new Structure(4, "可直接入住"));
      house.add(new Structure(5, "要装修"));
      house.add(new Structure(6, "已装修"));
      house.add(new Structure(7, "要配置家电"));
    } else if (type == 4) {
      initActionBar("房屋现状(宅基地)", "确定", true, listener);
      house.add(new Structure(8, "已通电"));
      house.add(new Structure(9, "已通水"));
      house.add(new Structure(10, "已通路"));
      house.add(new Structure(11, "旧房子要翻建"));
      house.add(new Structure(12, "空地"));
    }
    // currentType holds comma-separated ids; for example, "1,3" selects the options with ids 1 and
    // 3, while unknown or repeated ids have no further effect.
    if (!TextUtils.isEmpty(currentType)) {
      String[] split = currentType.split(",");
      for (String s : split) {
        for (Structure structure : house) {
          if (String.valueOf(structure.getI()).equals(s)) {
            structure.setSelect(1);
          }
        }
      }
    }
    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      // A name longer than 8 characters spans both columns. Every name above has 8 characters or
      // fewer, so each one takes a single column.
      @Override public int getSpanSize(int position) {
        // 返回1 或者2 1表示占用1个单元格，2表示占用2个单元格
        return house.get(position).getName().length() > 8 ? 2 : 1;
      }
    });
    rv.setLayoutManager(gridLayoutManager);
    deviceAdapter = new DeviceAdapter(this, house);
    rv.setAdapter(deviceAdapter);
    deviceAdapter.setOnItemClickListener(new OnItemClickListener<Structure>() {
      @Override public void onItemClick(Structure model, int positon) {
        // Flips select between 0 and 1, then redraws the whole list so the item's icon updates.
        model.setSelect(model.getSelect() == 0 ? 1 : 0);
        deviceAdapter.notifyDataSetChanged();
      }
    });
  }

  class DeviceAdapter extends CommonAdapter<Structure> {
    public DeviceAdapter(Context context, List<Structure> mData) {
      super(context, mData, R.layout.item_decice2);
    }

    @Override public void convert(ViewHolder holder, Structure item, int position) {
      holder.setText(R.id.tv_name, item.getName());
      ImageView imageView = holder.getView(R.id.iv);
      // Select 0 shows the plain circle and any other value shows the selected one.
      if (item.getSelect() == 0) {
        imageView.setImageResource(R.drawable.yuan);
      } else {
        imageView.setImageResource(R.drawable.yuan_select);
      }
    }
  }

  private View.OnClickListener listener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      switch (v.getId()) {
        case R.id.ll_left:
          finish();
          break;
        case R.id.ll_right:
          // With ids 1 and 3 ticked this builds "1,3," and the trim below yields "1,3". With
          // nothing ticked it stays empty and is returned as "".
          StringBuilder stringBuilder = new StringBuilder();
          for (Structure structure : house) {
            if (structure.getSelect() == 1) stringBuilder.append(structure.getI() + ",");
          }
          String s = stringBuilder.toString();
          if (!TextUtils.isEmpty(s)) {
            s = s.substring(0, s.length() - 1);
          }
          Intent intent = new Intent();
          intent.putExtra("tags", s);
          setResult(Activity.RESULT_OK, intent);
          finish();
          break;
      }
    }
  };

  /**
   * The contract callbacks below take no action, so any presenter result is ignored on this
   * screen.
   */
  @Override public void backId(int id) {

  }

  @Override public void backDismiss() {

  }

  @Override public void backQiniuToken(Token token) {

  }

  @Override public void backIcons(List<IndexDetail.HotelIconListBean> hotelIconList, int type) {

  }
}
