/*
 * Shows a preview image with a play button. For type 1 the play button is shown, and tapping it
 * passes the last URL given to setMedio to BoFaListener.bofan. Any other type loads the URL
 * directly and hides the button.
 */
package sz.xinagdao.xiangdao.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.utils.LogUtil;

public class MedioView2 extends RelativeLayout {

    private Context context;
    ImageView img;
    ImageView iv_bofa;
    private BoFaListener boFaListener;


    public BoFaListener getBoFaListener() {
        return boFaListener;
    }

    public void setBoFaListener(BoFaListener boFaListener) {
        this.boFaListener = boFaListener;
    }

    public MedioView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.meido_view_2, this);
        this.context = context;
        img = findViewById(R.id.img);
        iv_bofa = findViewById(R.id.iv_bofa);

        iv_bofa.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // url is read at tap time, so it reflects the latest setMedio call; it is null
                // before the first one.
                if (boFaListener != null) {
                    boFaListener.bofan(url);
                }
            }
        });
    }

    String url;

    /**
     * For type 1, the image loaded is url with a fixed query suffix appended.
     */
    public void setMedio(int type, String url) {
        this.url = url;
        if (type == 1) {
            iv_bofa.setVisibility(VISIBLE);

            Glide.with(context)
                    .load(url + "?vframe/jpg/offset/1")
                    .into(img);
        } else {
            iv_bofa.setVisibility(GONE);
            Glide.with(context)
                    .load(url)
                    .into(img);
        }
    }
    /**
     * Same as the two-argument form, except that a non-empty cover replaces the suffixed URL as
     * the type-1 image, and cover is logged.
     */
    public void setMedio(int type, String url,String cover) {
        this.url = url;
        if (type == 1) {
            iv_bofa.setVisibility(VISIBLE);
            LogUtil.d("","cover ="+cover);
            Glide.with(context)
.load(TextUtils.isEmpty(cover)?url + "?vframe/jpg/offset/1":cover)
            .into(img);
        } else {
            iv_bofa.setVisibility(GONE);
            Glide.with(context)
                    .load(url)
                    .into(img);
        }
    }

    public interface BoFaListener {
        void bofan(String url);
    }
}
