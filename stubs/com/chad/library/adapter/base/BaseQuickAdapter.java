// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): a RecyclerView adapter over one item layout that binds through convert and reports item and child clicks.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

	protected Context mContext;
	protected int mLayoutResId;
	protected List<T> mData = new ArrayList<>();
	private OnItemClickListener onItemClickListener;
	private OnItemChildClickListener onItemChildClickListener;

	public BaseQuickAdapter(int layoutResId) {
		this.mLayoutResId = layoutResId;
	}

	protected abstract void convert(K helper, T item);

	@NonNull
	@Override
	@SuppressWarnings("unchecked")
	public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		mContext = parent.getContext();
		// This stub always builds a plain BaseViewHolder and casts it to K, while the library
		// creates an instance of the holder subclass given as K, so an adapter declared with its
		// own holder class does not get that class here.
		final K holder = (K) new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
		holder.adapter = this;
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int pos = holder.getAdapterPosition();
				if (onItemClickListener != null && pos != RecyclerView.NO_POSITION)
					onItemClickListener.onItemClick(BaseQuickAdapter.this, v, pos);
			}
		});
		return holder;
	}

	@Override
	public void onBindViewHolder(@NonNull K holder, int position) {
		convert(holder, mData.get(position));
	}

	@Override
	public int getItemCount() {
		return mData.size();
	}

	public T getItem(int position) {
		return position >= 0 && position < mData.size() ? mData.get(position) : null;
	}

	public List<T> getData() {
		return mData;
	}

	public void setNewData(List<T> data) {
		this.mData = data == null ? new ArrayList<T>() : data;
		notifyDataSetChanged();
	}

	public void addData(@NonNull java.util.Collection<? extends T> newData) {
		int start = mData.size();
		mData.addAll(newData);
		notifyItemRangeInserted(start, newData.size());
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.onItemClickListener = listener;
	}

	public void setOnItemChildClickListener(OnItemChildClickListener listener) {
		this.onItemChildClickListener = listener;
	}

	OnItemChildClickListener getOnItemChildClickListener() {
		return onItemChildClickListener;
	}

	public interface OnItemClickListener {
		void onItemClick(BaseQuickAdapter adapter, View view, int position);
	}

	public interface OnItemChildClickListener {
		void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
	}
}
