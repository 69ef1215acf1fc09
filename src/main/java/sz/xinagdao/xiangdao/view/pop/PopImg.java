/*
 * Builds a full-screen popup that shows four two-column grids of example photos, each with a
 * caption loaded from a fixed list. The constructor fills all four lists and attaches one
 * ImgAdapter to each RecyclerView. show_ dims the host Activity window to 0.7 and opens the popup
 * at the bottom. Every dismissal, whether from the close icon or elsewhere, runs the dismiss
 * listener, which restores the window alpha to 1. The context must be an Activity, because
 * backgroundAlpha casts it.
 */
package sz.xinagdao.xiangdao.view.pop;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.Img;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public class PopImg extends PopupWindow {
    /**
     * Each RecyclerView shows one of the four lists below, in the same order: rv_1 shows
     * noWatermarkImgs and rv_4 shows partialImgs.
     */
    RecyclerView rv_1;
    RecyclerView rv_2;
    RecyclerView rv_3;
    RecyclerView rv_4;
    ImageView tv_dismiss;
    private Context context;
    /**
     * The four lists are filled once, in the constructor, and each is handed to its own adapter,
     * so they must not be changed without notifying that adapter.
     */
    List<Img> noWatermarkImgs = new ArrayList<>();
    List<Img> noSingleSubjectImgs = new ArrayList<>();
    List<Img> editedImgs = new ArrayList<>();
    List<Img> partialImgs = new ArrayList<>();

    public PopImg(View mView, final Context context) {
        // inflateContent is static because it runs as an argument to super, before any instance
        // method may be called. The popup fills the screen in both directions and is focusable.
        super(inflateContent(context), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        View contentView = getContentView();
        this.context = context;
        setAnimationStyle(R.style.dialogWindowAnim);
        // The listener puts the Activity window back to full opacity however the popup closes.
        setOnDismissListener(new poponDismissListener());

        rv_1 = (RecyclerView) contentView.findViewById(R.id.rv_1);
        rv_2 = (RecyclerView) contentView.findViewById(R.id.rv_2);
        rv_3 = (RecyclerView) contentView.findViewById(R.id.rv_3);
        rv_4 = (RecyclerView) contentView.findViewById(R.id.rv_4);
        // A span count of 2 lays out items in pairs. The four-item lists take two full rows, and
        // the three-item list takes two rows with one cell in the second.
        GridLayoutManager layoutManager1 = new GridLayoutManager(context, 2);
        rv_1.setLayoutManager(layoutManager1);

        GridLayoutManager layoutManager2 = new GridLayoutManager(context, 2);
        rv_2.setLayoutManager(layoutManager2);

        GridLayoutManager layoutManager3 = new GridLayoutManager(context, 2);
        rv_3.setLayoutManager(layoutManager3);

        GridLayoutManager layoutManager4 = new GridLayoutManager(context, 2);
        rv_4.setLayoutManager(layoutManager4);

        // Each Img pairs a caption with an image URL. The lists hold 4, 4, 2 and 3 entries.
        noWatermarkImgs.add(new Img("不能含水印", "https://resource.example/webApplets/8/1_33.png"));
        noWatermarkImgs.add(new Img("不能含贴纸", "https://resource.example/webApplets/8/1_34.png"));
        noWatermarkImgs.add(new Img("不能含二维码", "https://resource.example/webApplets/8/1_27.png"));
        noWatermarkImgs.add(new Img("不能含无关内容", "https://resource.example/webApplets/8/1_36.png"));

        noSingleSubjectImgs.add(new Img("不能发只有人物的照片", "https://resource.example/webApplets/8/1_31.png"));
        noSingleSubjectImgs.add(new Img("不能发只有宠物的照片", "https://resource.example/webApplets/8/1_25.png"));
        noSingleSubjectImgs.add(new Img("不能发只有玩具的照片", "https://resource.example/webApplets/8/1_35.png"));
        noSingleSubjectImgs.add(new Img("不能发非本房源的照片", "https://resource.example/webApplets/8/1_28.png"));

        editedImgs.add(new Img("不能发ps后的照片", "https://resource.example/webApplets/8/1_24.png"));
        editedImgs.add(new Img("不能发拼接照片", "https://resource.example/webApplets/8/1_29.png"));

        partialImgs.add(new Img("不能仅发墙面局部照片", "https://resource.example/webApplets/8/1_30.png"));
        partialImgs.add(new Img("不能仅发地面局部照片", "https://resource.example/webApplets/8/1_26.png"));
        partialImgs.add(new Img("不能仅发室外局部照片", "https://resource.example/webApplets/8/1_32.png"));

        ImgAdapter adapter1 = new ImgAdapter(context, noWatermarkImgs);
        rv_1.setAdapter(adapter1);

        ImgAdapter adapter2 = new ImgAdapter(context, noSingleSubjectImgs);
        rv_2.setAdapter(adapter2);

        ImgAdapter adapter3 = new ImgAdapter(context, editedImgs);
        rv_3.setAdapter(adapter3);

        ImgAdapter adapter4 = new ImgAdapter(context, partialImgs);
        rv_4.setAdapter(adapter4);

        tv_dismiss = (ImageView) contentView.findViewById(R.id.tv_dismiss);
        // dismiss() also triggers poponDismissListener, so closing here removes the dim as well.
        tv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Binds one grid cell from item_img_pop. The URL is loaded into iv through the helper's Glide
     * method, and the caption is written into tv.
     */
    class ImgAdapter extends CommonAdapter<Img> {

        public ImgAdapter(Context mContext, List<Img> mDatas) {
            super(mContext, mDatas, R.layout.item_img_pop);
        }

        @Override
        public void convert(ViewHolder helper, Img t, int position) {
            helper.setImagByGlide(R.id.iv, t.getUrl());
            helper.setText(R.id.tv, t.getTitle());
        }
    }

    class poponDismissListener implements OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Inflates with a null parent because the view becomes the root of the popup's own window.
     */
    private static View inflateContent(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.pop_img, null);
    }

    /**
     * The dim is set before showing. Since the popup has its own window, only the Activity behind
     * it fades.
     */
    public void show_(View mView) {
        backgroundAlpha(0.7f);
        showAtLocation(mView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Reads the Activity window attributes, changes alpha, and writes them back. The change takes
     * effect only through setAttributes. A context that is not an Activity throws
     * ClassCastException.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

}
