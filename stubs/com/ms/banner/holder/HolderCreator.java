// Stand-in for Banner (not served): makes a page holder for each banner page.
package com.ms.banner.holder;

public interface HolderCreator<VH extends BannerViewHolder> {
	VH createViewHolder();
}
