// Stand-in for Banner (not served): a ViewPager that shows one page per item through the holder creator, pages itself on a timer and reports taps.
package com.ms.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.holder.HolderCreator;
import com.ms.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

	private static final long DELAY = 3000;
	private final ViewPager pager;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private List<?> pages = new ArrayList<>();
	private HolderCreator creator;
	private boolean autoPlay;
	private OnBannerClickListener clickListener;
	private ViewPager.OnPageChangeListener pageChangeListener;

	private final Runnable next = new Runnable() {
		@Override
		public void run() {
			if (pages.size() > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size());
			handler.postDelayed(this, DELAY);
		}
	};

	public Banner(Context context) {
		this(context, null);
	}

	public Banner(Context context, AttributeSet attrs) {
		super(context, attrs);
		pager = new ViewPager(context);
		pager.setId(View.generateViewId());
		addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float offset, int offsetPixels) {
				if (pageChangeListener != null) pageChangeListener.onPageScrolled(position, offset, offsetPixels);
			}

			@Override
			public void onPageSelected(int position) {
				if (pageChangeListener != null) pageChangeListener.onPageSelected(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				if (pageChangeListener != null) pageChangeListener.onPageScrollStateChanged(state);
			}
		});
	}

	public Banner setAutoPlay(boolean autoPlay) {
		this.autoPlay = autoPlay;
		return this;
	}

	public Banner setOffscreenPageLimit(int limit) {
		pager.setOffscreenPageLimit(Math.max(1, limit));
		return this;
	}

	public Banner setPages(List<?> pages, HolderCreator creator) {
		this.pages = pages == null ? new ArrayList<>() : pages;
		this.creator = creator;
		return this;
	}

	/** Kept for the caller; this banner draws no indicator of its own (the screens draw theirs). */
	public Banner setBannerStyle(int bannerStyle) {
		return this;
	}

	public Banner setBannerAnimation(ViewPager.PageTransformer transformer) {
		pager.setPageTransformer(true, transformer);
		return this;
	}

	public Banner start() {
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pages.size();
			}

			@Override
			public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
				return view == object;
			}

			@NonNull
			@Override
			@SuppressWarnings("unchecked")
			public Object instantiateItem(@NonNull ViewGroup container, final int position) {
				BannerViewHolder holder = creator.createViewHolder();
				View view = holder.createView(container.getContext());
				holder.onBind(container.getContext(), position, pages.get(position));
				view.setOnClickListener(v -> {
					if (clickListener != null) clickListener.onBannerClick(position);
				});
				container.addView(view);
				return view;
			}

			@Override
			public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
				container.removeView((View) object);
			}
		});
		if (autoPlay) startAutoPlay();
		return this;
	}

	public void startAutoPlay() {
		handler.removeCallbacks(next);
		if (autoPlay) handler.postDelayed(next, DELAY);
	}

	public void stopAutoPlay() {
		handler.removeCallbacks(next);
	}

	public Banner setOnBannerClickListener(OnBannerClickListener listener) {
		this.clickListener = listener;
		return this;
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.pageChangeListener = listener;
	}

	@Override
	protected void onDetachedFromWindow() {
		stopAutoPlay();
		super.onDetachedFromWindow();
	}
}
