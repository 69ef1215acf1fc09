/*
 * Shows Album images in item_extension_alblum cells. The first cell always shows the bundled
 * code_haibao drawable, and every other cell loads its album's URL.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;

import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.Album;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public class ExtensionAlbumAdapter extends CommonAdapter<Album> {
    public ExtensionAlbumAdapter(Context context, List<Album> list) {
        super(context, list, R.layout.item_extension_alblum);
    }

    @Override
    public void convert(ViewHolder holder, Album item, int position) {

        // Position 0 ignores its Album's URL, so the first element of the list is never loaded
        // from the network.
        if (position == 0) {
            holder.setImagByGlideResouce(R.id.iv, R.drawable.code_haibao);
        } else {
            holder.setImagByGlide(R.id.iv, item.getUrl());

        }
    }


}
