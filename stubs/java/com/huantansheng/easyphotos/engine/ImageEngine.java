// Stand-in for EasyPhotos (not served by any registry with this API): the app hands its Glide engine
// to EasyPhotos.createAlbum; the stand-in album uses the system picker, which draws its own images.
package com.huantansheng.easyphotos.engine;

public interface ImageEngine {
}
