/*
 * Shows a comparison table in a focusable popup that fills the screen. setData turns a
 * ComboListDTO into an ordered list of Praity rows, three fixed ones followed by rows parsed from
 * the comparison string. It then rebuilds the ll_add container with one PraityView per row, styled
 * by the row's type. show_ dims the host Activity window to 0.7 alpha and opens the popup at the
 * bottom, and the dismiss listener sets the alpha back to 1. Tapping the close icon or the area
 * above the panel dismisses it.
 */
package sz.xinagdao.xiangdao.view.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.HolidayDetail;
import sz.xinagdao.xiangdao.model.Praity;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.view.detail.PraityView;

public class PopParity extends PopupWindow {
    /**
     * This is cast to Activity in backgroundAlpha, so callers must pass an Activity.
     */
    private Context context;
    private ImageView iv_dismiss;
    private LinearLayout ll_add;
    private View view_top;
    /**
     * Replaced with a new list on each setData call, so rows never build up across calls.
     */
    List<Praity> praities = new ArrayList<>();

    public PopParity(View v, Context context) {
        // The last argument makes the popup focusable, so it receives key events such as back
        // before the Activity does.
        super(LayoutInflater.from(context).inflate(R.layout.pop_parity, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        View view = getContentView();
        this.context = context;
        iv_dismiss = view.findViewById(R.id.iv_dismiss);
        setAnimationStyle(R.style.dialogWindowAnim);
        //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
        setOnDismissListener(new poponDismissListener());
        //控制popupwindow点击屏幕其他地方消失
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        ll_add = view.findViewById(R.id.ll_add);
        view_top = view.findViewById(R.id.view_top);
        view_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        iv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public void setData(HolidayDetail.ComboListDTO comboListDTO) {
        praities = new ArrayList<>();
        // Row types: 3 is the header drawn by setTop, 4 a price row drawn by setText, 2 a text row
        // drawn by setText2, and 1 an image row drawn by setImag.
        Praity praity = new Praity("当前套餐","VS","单独订房",3);
        praities.add(praity);
        // Both prices pass through CommonUtil.subZeroAndDot before the currency sign is prefixed.
        Praity praity2 = new Praity("¥"+ CommonUtil.subZeroAndDot(comboListDTO.getPrice()),"价格","¥" +CommonUtil.subZeroAndDot(comboListDTO.getOriginalPrice()),4);
        praities.add(praity2);
        // Both sides of this row show the same night count from getComboDay.
        Praity praity3 = new Praity(comboListDTO.getComboDay()+"晚","时间",comboListDTO.getComboDay()+"晚",2);
        praities.add(praity3);
        String comparisonData = comboListDTO.getComparisonData();
        if (!TextUtils.isEmpty(comparisonData)){
            // Entries are separated by "@@@@@" and fields by "#####". Neither contains regex
            // metacharacters, so split matches them literally. For example,
            // "0#####A#####B@@@@@x#####y#####z" yields a type 1 row (0, A, B) and a type 2 row (x,
            // y, z).
            String[] data1 = comparisonData.split("@@@@@");
            if (data1!=null&&data1.length>0){
                for (String s : data1){
                    if (!TextUtils.isEmpty(s)){
                        String[] data2 = s.split("#####");
                        // Only entries with exactly three fields become rows. Because split drops
                        // trailing empty strings, "a#####b#####" has two fields and is skipped, as
                        // is any entry with four or more fields.
                        if (data2!=null&&data2.length==3){
                            // A first field of "1" or "0" selects the image row type 1; any other
                            // value gives a plain text row of type 2.
                            if (data2[0].equals("1")||data2[0].equals("0")){
                                Praity praity1 = new Praity(data2[0],data2[1],data2[2],1);
                                praities.add(praity1);
                            }else {
                                Praity praity1 = new Praity(data2[0],data2[1],data2[2],2);
                                praities.add(praity1);
                            }
                        }
                    }
                }
            }
        }
        // The container is cleared first so that repeated setData calls replace the views rather
        // than append to them.
        ll_add.removeAllViews();
        for (Praity praity1 : praities){
           PraityView praityView = new PraityView(context);
           if (praity1.getType()==2){
               praityView.setText2(praity1.getLeft(),praity1.getMid(),praity1.getRight());
               ll_add.addView(praityView);
           }else if (praity1.getType()==3){
               praityView.setTop();
               ll_add.addView(praityView);
           }else if (praity1.getType()==4){
               praityView.setText(praity1.getLeft(),praity1.getMid(),praity1.getRight());
               ll_add.addView(praityView);
           }else if (praity1.getType()==1){
               praityView.setImag(praity1.getLeft(),praity1.getMid(),praity1.getRight());
               ll_add.addView(praityView);
           }
        }
    }

    public void show_(View v) {

        // The window is dimmed before showing. With Gravity.BOTTOM, v supplies only the window
        // token, not a position.
        backgroundAlpha(0.7f);
        showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    private void backgroundAlpha(float bgAlpha) {
        // Setting alpha on the host Activity's window dims everything behind the popup.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * Runs on any dismissal, including outside touches allowed by setOutsideTouchable, and undoes
     * the 0.7 dim set by show_.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // 设置背景颜色变化
            backgroundAlpha(1f);

        }

    }

}
