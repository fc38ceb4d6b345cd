/*
 * Base RecyclerView adapter that owns its item list, inflates the one layout from getLayoutId for
 * every row and leaves binding to onBindItemHolder, with a payload overload for partial refresh.
 * Each list-editing method changes mDataList and then sends the matching notify call.
 */
package com.torsalin.chinabidding.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * [BaseAdapter基类]
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class ListBaseAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {
    private OnItemChildClickListener mOnItemChildClickListener;
    protected LayoutInflater mInflater;
    protected List<T> mDataList = new ArrayList<>();
    protected Context mContext;
    protected View mView;

    public ListBaseAdapter(Context context) {
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // A subclass using this constructor must set mInflater before rows are created, since
    // onCreateViewHolder inflates through it.
    protected ListBaseAdapter() {

    }

    @NonNull
    @Override
    public SuperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = mInflater.inflate(getLayoutId(), parent, false);
        // Holds only the most recently inflated row.
        mView = view;
        return new SuperViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SuperViewHolder holder, int position) {
        onBindItemHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull SuperViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindItemHolder(holder, position);
        } else {
            onBindItemHolder(holder, position, payloads);
        }
    }

    public abstract int getLayoutId();

    /**
     * 把数据和view绑定
     */
    public abstract void onBindItemHolder(SuperViewHolder holder, final int position);

    /**
     * 局部刷新执行这个方法
     */
    public void onBindItemHolder(SuperViewHolder holder, final int position, List<Object> payloads) {
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public List<T> getDataList() {
        return mDataList;
    }

    public void setDataList(Collection<T> list) {
        mDataList.clear();
        // Elements are copied into the adapter's own list, so later edits to the passed collection
        // are not seen.
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void addAll(@NonNull Collection<T> list) {
        // Insertion is reported from the old size, so 5 items plus 3 new notifies positions 5 to
        // 7; an empty collection adds nothing and sends no notification.
        int lastIndex = mDataList.size();
        if (mDataList.addAll(list)) {
            notifyItemRangeInserted(lastIndex, list.size());
        }
    }

    public void remove(int position) {
        mDataList.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one shift down and are rebound, so removing position 2 from 6
        // items leaves 5 and rebinds positions 2 to 4. Removing the last row skips this.
        if (position != getDataList().size()) {
            notifyItemRangeChanged(position, mDataList.size() - position);
        }
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    protected void registerItemChildClickListener(View view, final int position) {
        // The listener field is read at click time, but the position is the one passed in when the
        // view was registered.
        view.setOnClickListener(v -> {
            if (mOnItemChildClickListener != null) {
                mOnItemChildClickListener.onItemChildClick(view, position);
            }
        });
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        mOnItemChildClickListener = onItemChildClickListener;
    }

    public interface OnItemChildClickListener {

        void onItemChildClick(View view, int position);

    }
}
