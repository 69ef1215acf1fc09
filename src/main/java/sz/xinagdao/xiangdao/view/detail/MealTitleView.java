/*
 * Title row for a package item: a name text plus a one-character type badge. The badge's rounded
 * background color and label change with the item type.
 */
package sz.xinagdao.xiangdao.view.detail;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import sz.xinagdao.xiangdao.R;

public class MealTitleView extends LinearLayout{
    private TextView tv_meal_type;
    private TextView tv_meal_name;
    private Context context;

    public MealTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.meal_title_view, this);
        tv_meal_name = findViewById(R.id.tv_meal_name);
        tv_meal_type = findViewById(R.id.tv_meal_type);
        this.context = context;
    }

    public void setLiveName(String name){
        tv_meal_name.setText(name);
    }

    /**
     * Types 1 to 4 each set their own badge color and one-character label. Any other value leaves
     * the badge as it is.
     */
    public void setLiveType(int type){
        switch (type){
            case 1:
                // The cast needs the badge background to be a GradientDrawable. mutate() lets the
                // color change stay on this badge instead of reaching other views that share the
                // same drawable.
                GradientDrawable drawable = (GradientDrawable) tv_meal_type.getBackground().mutate();
                drawable.setColor(context.getResources().getColor(R.color.tv_meal_1));
                tv_meal_type.setText("住");
                break;
            case 2:
                GradientDrawable drawable2 = (GradientDrawable) tv_meal_type.getBackground().mutate();
                drawable2.setColor(context.getResources().getColor(R.color.tv_meal_2));
                tv_meal_type.setText("吃");
                break;
            case 3:
                GradientDrawable drawable3 = (GradientDrawable) tv_meal_type.getBackground().mutate();
                drawable3.setColor(context.getResources().getColor(R.color.tv_meal_3));
                tv_meal_type.setText("养");
                break;
            case 4:
                GradientDrawable drawable4 = (GradientDrawable) tv_meal_type.getBackground().mutate();
                drawable4.setColor(context.getResources().getColor(R.color.tv_meal_4));
                tv_meal_type.setText("玩");
                break;        }
    }
}
