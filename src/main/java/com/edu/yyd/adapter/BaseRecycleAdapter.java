/*
 * Generic RecyclerView adapter that keeps its items in dataList and leaves holder creation to
 * subclasses through getViewHolder. An item wrapped in ItemModel supplies its own view type and
 * passes its data and args1 to the holder, while any other item is passed as is with view type 0.
 * replaceAll and addAll change the list and refresh the whole view; only replaceAll reports the
 * new count to the optional BaseAdapterListener.
 */
package com.edu.yyd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.edu.yyd.bean.ItemModel;

import java.util.ArrayList;
import java.util.Collection;

public abstract class BaseRecycleAdapter<T> extends RecyclerView.Adapter<BaseRecycleAdapter.BaseViewHolder> {

    protected ArrayList<T> dataList = new ArrayList<>();
    protected Context mContext;

    public BaseRecycleAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public ArrayList<T> getDataList() {
        return dataList;
    }

    /* 取最后一个数据 */
    public T getLastObj() {
        // Returns null when the list is empty.
        return (dataList != null && dataList.size() != 0) ? dataList.get(dataList.size() - 1) : null;
    }

    /**
     * A null collection leaves the list as it was and reports the current count, without a
     * refresh; an empty one clears the list, so with three items replaceAll of an empty list
     * reports 0.
     */
    protected void replaceAll(Collection<T> datas) {
        if (datas == null) {
            if (mBaseAdapterListener != null) {
                mBaseAdapterListener.onDataCount(getItemCount());
            }
            return;
        }
        dataList.clear();
        if (datas.size() > 0) {
            dataList.addAll(datas);
        }
        if (mBaseAdapterListener != null) {
            mBaseAdapterListener.onDataCount(getItemCount());
        }
        notifyDataSetChanged();
    }

    /**
     * Appends without reporting a count; a null collection changes nothing and does not refresh.
     */
    protected void addAll(Collection<T> datas) {
        if (datas == null) {
            return;
        }
        if (datas.size() > 0) {
            dataList.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void clearAll() {
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // For an ItemModel the holder gets its wrapped data and args1, not the wrapper itself.
        if(dataList.get(position) instanceof ItemModel) {
            ItemModel itemData = (ItemModel) (dataList.get(position));
            holder.setData(itemData.data, position, itemData.args1);
        } else {
            holder.setData(dataList.get(position), position, null);
        }
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if(dataList.get(position) instanceof ItemModel) {
            ItemModel itemData = (ItemModel) (dataList.get(position));
            return itemData.type;
        }
        // Plain items fall back to the default view type, 0.
        return super.getItemViewType(position);
    }

    abstract public BaseViewHolder getViewHolder(ViewGroup parent, int viewType);

    /**
     * Holder base: the constructor binds the subclass's annotated views to itemView, and setData
     * records the bound position.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        protected int position = 0;
        private Object args1;

        public BaseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(Object data, int position) {
            this.position = position;
        }

        public void setData(Object data, int position, Object args1) {
            // Calls the two-argument setData first, so a subclass overriding that method also
            // receives data passed through this form.
            setData(data, position);
            this.args1 = args1;
        }
    }


    /**
     * Optional; while null, replaceAll skips the count report.
     */
    private BaseAdapterListener mBaseAdapterListener;

    public void setBaseAdapterListener(BaseAdapterListener baseAdapterListener) {
        mBaseAdapterListener = baseAdapterListener;
    }

    public static interface BaseAdapterListener {
        public abstract void onDataCount(int count);
    }
}
