// Stand-in for EasyAdapter (not served): the view holder that finds views of an item and sets their text, images and listeners.
package com.yuyh.easyadapter.recyclerview;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class EasyRVHolder extends RecyclerView.ViewHolder {

	private final SparseArray<View> views = new SparseArray<>();

	public EasyRVHolder(View itemView) {
		super(itemView);
	}

	@SuppressWarnings("unchecked")
	public <V extends View> V getView(int viewId) {
		View view = views.get(viewId);
		if (view == null) {
			view = itemView.findViewById(viewId);
			views.put(viewId, view);
		}
		return (V) view;
	}

	public EasyRVHolder setText(int viewId, CharSequence text) {
		TextView view = getView(viewId);
		view.setText(text);
		return this;
	}

	public EasyRVHolder setTextColorRes(int viewId, int colorRes) {
		TextView view = getView(viewId);
		view.setTextColor(itemView.getResources().getColor(colorRes));
		return this;
	}

	public EasyRVHolder setImageDrawableRes(int viewId, int drawableRes) {
		ImageView view = getView(viewId);
		view.setImageResource(drawableRes);
		return this;
	}

	public EasyRVHolder setBackgroundColorRes(int viewId, int res) {
		getView(viewId).setBackgroundResource(res);
		return this;
	}

	public EasyRVHolder setVisible(int viewId, boolean visible) {
		getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
		return this;
	}

	public EasyRVHolder setOnClickListener(int viewId, View.OnClickListener listener) {
		getView(viewId).setOnClickListener(listener);
		return this;
	}
}
