package sz.xinagdao.xiangdao.view.pick_3D.listener;

/**
 * Reports the index a wheel has settled on.
 */
public interface OnItemSelectedListener {
    /**
     * index is the wheel position counted from 0, not the shown value.
     */
    void onItemSelected(int index);
}
