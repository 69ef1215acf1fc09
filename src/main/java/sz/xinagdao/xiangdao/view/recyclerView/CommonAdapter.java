/*
 * Base RecyclerView adapter over a list. Rows are inflated from one layout id, or, with a
 * MutiTypeSupport, from the layout id it returns for each item, which also serves as the view
 * type. Each bind attaches the click and long-click handlers that are set at that moment and then
 * calls convert to fill the row.
 */
package sz.xinagdao.xiangdao.view.recyclerView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.util.List;

/**
 * Generic RecyclerView adapter: one layout for all rows, or a layout per item via MutiTypeSupport.
 * Subclasses bind a row in convert.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mDatas;
    protected int mLayoutId;
    private MutiTypeSupport<T> mTypeSupport;
    private OnItemClickListener<T> mItemClickListener;
    private OnLongClickListener<T> mLongClickListener;

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
        mLayoutId = layoutId;
    }

    public CommonAdapter(Context context, List<T> datas, MutiTypeSupport<T> typeSupport) {
        // -1 is never inflated, since mTypeSupport is set and its view types are used instead.
        this(context, datas, -1);
        mTypeSupport = typeSupport;
    }

    @Override
    public int getItemViewType(int position) {
        if (mTypeSupport != null) {
            // The layout id itself is the view type, so onCreateViewHolder can inflate viewType
            // directly; without type support every row has type 0 and mLayoutId is used.
            return mTypeSupport.getLayoutId(mDatas.get(position), position);
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId = mTypeSupport != null ? viewType : mLayoutId;
        return new ViewHolder(mInflater.inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Handlers are attached only while binding, so a listener set after rows were bound
        // reaches them only once they are bound again.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time so the item still matches after inserts
                    // or removals; NO_POSITION, as for a removed row, is ignored.
                    int pos = holder.getBindingAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION && mItemClickListener != null) {
                        mItemClickListener.onItemClick(mDatas.get(pos), pos);
                    }
                }
            });
        }
        if (mLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getBindingAdapterPosition();
                    return pos != RecyclerView.NO_POSITION && mLongClickListener != null
                            && mLongClickListener.onLongClick(mDatas.get(pos), pos);
                }
            });
        }
        try {
            // A ParseException is only logged, leaving the row as far as convert got.
            convert(holder, mDatas.get(position), position);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Binds one row; some rows parse dates, so a ParseException is allowed (it is logged).
     */
    public abstract void convert(ViewHolder holder, T item, int position) throws ParseException;

    public List<T> getmDatas() {
        return mDatas;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mItemClickListener = listener;
    }

    public void setOnLongClickListener(OnLongClickListener<T> listener) {
        mLongClickListener = listener;
    }
}
