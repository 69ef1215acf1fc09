package sz.xinagdao.xiangdao.view.pick_3D.adapter;

import java.util.List;

/**
 * List backed items of a WheelView2.
 */
public class ArrayWheelAdapter<T> {

    private List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    public int getItemsCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    public T getItem(int index) {
        // An out-of-range index gives null rather than throwing. getItemText shows that as "".
        return index >= 0 && index < getItemsCount() ? items.get(index) : null;
    }

    /**
     * Text shown for an item: its getName() when it has one (the wheel beans), else toString().
     */
    public String getItemText(int index) {
        T item = getItem(index);
        if (item == null || item instanceof String) return item == null ? "" : (String) item;
        try {
            // Any public getName() is used, and a null result becomes "null". A missing method or
            // a failing call falls back to toString().
            return String.valueOf(item.getClass().getMethod("getName").invoke(item));
        } catch (Exception e) {
            return item.toString();
        }
    }
}
