// Stand-in for Banner (not served): page transformers for the banner's pager.
package com.ms.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class Transformer {
	/** Pages beside the current one are drawn smaller. */
	public static final ViewPager.PageTransformer Scale = new ViewPager.PageTransformer() {
		@Override
		public void transformPage(View page, float position) {
			float scale = 1f - 0.15f * Math.min(1f, Math.abs(position));
			page.setScaleX(scale);
			page.setScaleY(scale);
		}
	};
}
