// Stand-in for Banner (not served): told which banner page was tapped.
package com.ms.banner.listener;

public interface OnBannerClickListener {
	void onBannerClick(int position);
}
