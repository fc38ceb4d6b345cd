/*
 * Base RecyclerView adapter over a caller's list that creates rows from layout ids indexed by view
 * type and passes each position's item to onBindView. Click and long-click handlers are shared
 * listener objects that read the row position back from a tag on the view.
 */
package com.torsalin.chinabidding.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.adapter.click.OnRecyclerOnItemClick;
import com.torsalin.chinabidding.base.adapter.click.OnRecyclerOnItemLongClick;

import java.util.List;

@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerHolder> {
    protected OnRecyclerOnItemLongClick onItemLongClick;
    protected OnRecyclerOnItemClick onItemClick;

    public void setOnItemLongClick(OnRecyclerOnItemLongClick onItemLongClick) {
        this.onItemLongClick = onItemLongClick;
    }

    public void setOnItemClick(OnRecyclerOnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    protected Context context;
    protected List<T> mData;
    // Layout ids indexed by view type; getItemViewType returns 0 unless overridden, so ids[0] is
    // used, and a subclass returning other types must pass that many ids.
    protected int[] ids;

    /**
     * @param context 上下文
     * @param mData   列表
     */
    public RecyclerAdapter(Context context, List<T> mData, int... ids) {
        this.context = context;
        this.mData = mData;
        this.ids = ids;
    }

    /**
     * 绑定
     */
    public abstract void onBindView(RecyclerHolder holder, T data, int position);

    /**
     * 布局选择，即加载不同的布局
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerHolder(LayoutInflater.from(context).inflate(ids[viewType], parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        if (onItemClick != null) {
            // The tag is rewritten on each bind because a recycled holder still carries the
            // position it was last bound to.
            holder.itemView.setTag(R.id.recycler_item_tag, position);
            holder.itemView.setOnClickListener(onItemClick);
        }
        if (onItemLongClick != null) {
            holder.itemView.setTag(R.id.recycler_item_tag, position);
            holder.itemView.setOnLongClickListener(onItemLongClick);
        }
        // With a null list getItemCount returns 0, so binding is never reached in that case.
        onBindView(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    /**
     * recycler item里面的子视图，添加点击事件
     */
    public void viewAddClickListener(View view, int position) {
        // Child views share the row's tag key and the same click listener, so onItemClick receives
        // the child view together with the row position.
        view.setTag(R.id.recycler_item_tag, position);
        view.setOnClickListener(onItemClick);
    }

}
