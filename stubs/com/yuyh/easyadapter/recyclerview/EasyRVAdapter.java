// Stand-in for EasyAdapter (not served): a RecyclerView adapter that inflates the given layouts and binds each item through onBindData.
package com.yuyh.easyadapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class EasyRVAdapter<T> extends RecyclerView.Adapter<EasyRVHolder> {

	protected Context mContext;
	protected List<T> mList;
	protected int[] layoutIds;
	private OnItemClickListener<T> itemClickListener;

	public EasyRVAdapter(Context context, List<T> list, int... layoutIds) {
		this.mContext = context;
		this.mList = list == null ? new ArrayList<T>() : list;
		this.layoutIds = layoutIds;
	}

	protected abstract void onBindData(EasyRVHolder viewHolder, int position, T item);

	/** Index into the layouts given to the constructor for the item at this position. */
	public int getLayoutIndex(int position, T item) {
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		return getLayoutIndex(position, mList.get(position));
	}

	@NonNull
	@Override
	public EasyRVHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(layoutIds[viewType], parent, false);
		return new EasyRVHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull final EasyRVHolder holder, int position) {
		final T item = mList.get(position);
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int pos = holder.getAdapterPosition();
				if (itemClickListener != null && pos >= 0 && pos < mList.size())
					itemClickListener.onItemClick(v, pos, mList.get(pos));
			}
		});
		onBindData(holder, position, item);
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

	public void setOnItemClickListener(OnItemClickListener<T> listener) {
		this.itemClickListener = listener;
	}

	public void addAll(List<? extends T> list) {
		mList.addAll(list);
		notifyDataSetChanged();
	}

	public void clear() {
		mList.clear();
		notifyDataSetChanged();
	}

	public interface OnItemClickListener<T> {
		void onItemClick(View view, int position, T item);
	}
}
