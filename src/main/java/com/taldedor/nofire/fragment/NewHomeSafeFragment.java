/*
 * Drives the card-style home screen. initUI wires the views once: a two-column grid of the user's
 * devices, a horizontal shop list, the address spinner, banner clicks and three tap targets
 * handled in onClick. init also runs on pull-to-refresh and fires five independent requests; each
 * callback fills one area: banner, devices by address, unread count, paged recommended types and
 * the shop list. The device grid is derived: getDevices stores addresses, and showDevices rebuilds
 * the visible devices from them and selectedAddressId whenever either changes.
 */
package com.taldedor.nofire.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.ms.banner.Banner;
import com.ms.banner.Transformer;
import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.holder.HolderCreator;
import com.ms.banner.listener.OnBannerClickListener;
import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.BindDeviceActivity;
import com.taldedor.nofire.activity.DeviceDetailActivity;
import com.taldedor.nofire.activity.NewsInfoActivity;
import com.taldedor.nofire.activity.WarnMsgListActivity;
import com.taldedor.nofire.activity.hose.AddHoseActivity;
import com.taldedor.nofire.adapter.HomeSafeDeviceRecommendedAdapter;
import com.taldedor.nofire.adapter.HomeTabLayoutViewPagerAdapter;
import com.taldedor.nofire.adapter.NewHomeSafeMyDeviceAdapter;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.base.CustomData;
import com.taldedor.nofire.bean.AddressBean;
import com.taldedor.nofire.bean.BuyDeviceBean;
import com.taldedor.nofire.bean.DeviceListBean;
import com.taldedor.nofire.bean.NewsBean;
import com.taldedor.nofire.bean.NewsCountBean;
import com.taldedor.nofire.bean.RecommendDeviceBean;
import com.taldedor.nofire.bean.SafeBean;
import com.taldedor.nofire.constants.Constants;
import com.taldedor.nofire.helper.CustomViewHolder2;
import com.taldedor.nofire.helper.RequestHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 首页(卡片版): 轮播图、按地址筛选的我的设备、未处理消息数、推荐设备类型分页和设备商城
 */
public class NewHomeSafeFragment extends BaseFragment {
    /**
     * Page size for the recommended-type pager; 14 types, for example, give pages of 6, 6 and 2.
     */
    private static final int TYPES_PER_PAGE = 6;

    @BindView(R.id.framelayout)
    FrameLayout frameLayout;
    @BindView(R.id.ll_vp)
    LinearLayout ll_vp;
    @BindView(R.id.ry_bandlist)
    RecyclerView ryBandlist;
    @BindView(R.id.vp_device_type)
    ViewPager vpDeviceType;
    @BindView(R.id.ry_device_type)
    RecyclerView ryDeviceType;
    @BindView(R.id.indicator)
    LinearLayout indicator;
    @BindView(R.id.spinner_address)
    Spinner spinner_address;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.ll_add_device)
    LinearLayout ll_add_device;
    @BindView(R.id.llInsuranceTip)
    LinearLayout llInsuranceTip;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tv_msgnum)
    TextView tv_msgnum;
    @BindView(R.id.tv_devnum)
    TextView tv_devnum;
    @BindView(R.id.img_gg)
    ImageView img_gg;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.indicator_bannar)
    LinearLayout indicatorBannar;

    /**
     * Last address list from myEquipmentList, each entry carrying its devices; spinner positions
     * index into it, shifted by one when the 全部 entry is present.
     */
    private final List<AddressBean> addresses = new ArrayList<>();
    /**
     * Filled in place by showDevices, which then notifies deviceAdapter, built on this list in
     * initUI.
     */
    private final List<DeviceListBean> devices = new ArrayList<>();
    /**
     * Holds the banner pages in order; a banner click position is used as an index here to find
     * the news id.
     */
    private final ArrayList<CustomData> bannerList = new ArrayList<>();
    private NewHomeSafeMyDeviceAdapter deviceAdapter;
    private HomeSafeDeviceRecommendedAdapter recommendedAdapter;
    /**
     * null 表示全部地址
     */
    private String selectedAddressId;

    public static NewHomeSafeFragment newInstance() {
        return new NewHomeSafeFragment();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_new_home_safe;
    }

    @Override
    public void initUI() {
        ryBandlist.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // With nested scrolling off, the grid does not scroll by itself and leaves scrolling to
        // its parent.
        ryBandlist.setNestedScrollingEnabled(false);
        deviceAdapter = new NewHomeSafeMyDeviceAdapter(getContext(), devices, R.layout.item_new_home_device);
        deviceAdapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener<DeviceListBean>() {
            @Override
            public void onItemClick(View view, int position, DeviceListBean item) {
                // The clicked bean is passed whole under the "bean" extra, so its type must be
                // Serializable or Parcelable.
                startActivity(new Intent(getContext(), DeviceDetailActivity.class).putExtra("bean", item));
            }
        });
        ryBandlist.setAdapter(deviceAdapter);
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        ryDeviceType.setLayoutManager(lm);
        // Starts empty; init's equipmentAllList callback fills it.
        recommendedAdapter = new HomeSafeDeviceRecommendedAdapter(getActivity(), new ArrayList<BuyDeviceBean>(), R.layout.item_device_recommended);
        ryDeviceType.setAdapter(recommendedAdapter);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                init();
            }
        });
        spinner_address.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // With two or more addresses, position 0 is 全部 (null) and position p picks
                // addresses[p - 1]; with one address, position 0 is that address. Example:
                // addresses X and Y give items 全部, X, Y, and position 2 selects Y's id. Position 0
                // gives the same value that getDevices sets as default, so the callback after a
                // new adapter keeps the filter.
                selectedAddressId = addresses.size() >= 2 && position == 0 ? null
                        : addresses.get(addresses.size() >= 2 ? position - 1 : position).getAddress_id();
                showDevices();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void onBannerClick(int position) {
                startActivity(new Intent(getActivity(), NewsInfoActivity.class).putExtra("NewsID", bannerList.get(position).getId()));
            }
        });
        ll_add_device.setOnClickListener(this);
        llInsuranceTip.setOnClickListener(this);
        img_gg.setOnClickListener(this);
        // The insurance entry shows only when a login result exists and its IsHosesShow is
        // non-zero.
        llInsuranceTip.setVisibility(Constants.loginBean != null && Constants.loginBean.IsHosesShow != 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void init() {
        // The refresh indicator stops at once rather than when the requests finish; their
        // callbacks arrive later and in any order.
        refresh.setRefreshing(false);
        getBanner();
        getDevices();
        getUntreatedCount();
        getRecommendTypes();
        RequestHelper.run(getActivity(), HttpUtil.request().equipmentAllList(UserHelper.getToken(), UserHelper.getSid()),
                new RequestHelper.OnResult<BaseHttpResult<List<BuyDeviceBean>>>() {
                    @Override
                    public void onResult(BaseHttpResult<List<BuyDeviceBean>> result) {
                        // Clearing first makes each refresh replace the shop list rather than
                        // append to it; null data leaves it empty.
                        recommendedAdapter.clear();
                        if (result.data != null) recommendedAdapter.addAll(result.data);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_add_device) {
            BindDeviceActivity.startActivity(getContext());
        } else if (v.getId() == R.id.llInsuranceTip) {
            AddHoseActivity.startActivity(getContext());
        } else if (v.getId() == R.id.img_gg) {
            startActivity(new Intent(getContext(), WarnMsgListActivity.class));
        }
    }

    private void getBanner() {
        RequestHelper.run(getActivity(), HttpUtil.requestForNews().getHomeBanner(UserHelper.getToken(), UserHelper.getSid()),
                new RequestHelper.OnResult<BaseHttpResult<List<NewsBean>>>() {
                    @Override
                    public void onResult(BaseHttpResult<List<NewsBean>> result) {
                        bannerList.clear();
                        if (result.data != null) {
                            for (NewsBean news : result.data) {
                                // News items without a thumbnail are skipped; the first thumbnail
                                // becomes the slide image.
                                if (news.getThumbnails() != null && !news.getThumbnails().isEmpty()) {
                                    bannerList.add(new CustomData(news.getThumbnails().get(0), news.getTitle(), news.getNewsID()));
                                }
                            }
                        }
                        // With no usable slides the banner widget is not touched and keeps the
                        // pages it already had.
                        if (bannerList.isEmpty()) return;
                        banner.setAutoPlay(true)
                                .setPages(bannerList, new HolderCreator<BannerViewHolder>() {
                                    @Override
                                    public BannerViewHolder createViewHolder() {
                                        return new CustomViewHolder2();
                                    }
                                })
                                .setBannerAnimation(Transformer.Scale)
                                .start();
                    }
                });
    }

    private void getDevices() {
        RequestHelper.run(getActivity(), HttpUtil.request().myEquipmentList(UserHelper.getToken(), UserHelper.getSid()),
                new RequestHelper.OnResult<BaseHttpResult<List<AddressBean>>>() {
                    @Override
                    public void onResult(BaseHttpResult<List<AddressBean>> result) {
                        addresses.clear();
                        if (result.data != null) addresses.addAll(result.data);
                        List<String> names = new ArrayList<>();
                        // The 全部 entry exists only with two or more addresses; with none the
                        // spinner is empty.
                        if (addresses.size() >= 2) names.add("全部");
                        for (AddressBean a : addresses) names.add(a.getAddress_community());
                        spinner_address.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, names));
                        // The default filter is the only address when there is exactly one,
                        // otherwise null for all. showDevices runs at once so the grid and count
                        // don't wait for a spinner callback.
                        selectedAddressId = addresses.size() == 1 ? addresses.get(0).getAddress_id() : null;
                        showDevices();
                    }
                });
    }

    /**
     * 按所选地址显示设备和数量
     */
    private void showDevices() {
        // Rebuilt from scratch on every call, skipping addresses whose device list is null. With a
        // null filter the devices of all addresses are joined in address order, and the count
        // shown is the size after filtering.
        devices.clear();
        for (AddressBean a : addresses) {
            if (a.getListmodel() == null) continue;
            if (selectedAddressId == null || selectedAddressId.equals(a.getAddress_id())) {
                devices.addAll(a.getListmodel());
            }
        }
        deviceAdapter.notifyDataSetChanged();
        tv_devnum.setText(String.valueOf(devices.size()));
    }

    private void getUntreatedCount() {
        RequestHelper.run(getActivity(), HttpUtil.request().GetUntreatedCount(UserHelper.getToken(), UserHelper.getSid()),
                new RequestHelper.OnResult<BaseHttpResult<NewsCountBean>>() {
                    @Override
                    public void onResult(BaseHttpResult<NewsCountBean> result) {
                        // A missing result or count shows as "0".
                        tv_msgnum.setText(result.data == null || result.data.UnreadCount == null ? "0" : result.data.UnreadCount);
                    }
                });
    }

    /**
     * 推荐设备类型, 每页 6 个
     */
    private void getRecommendTypes() {
        RequestHelper.run(getActivity(), HttpUtil.request().safetyGrade(UserHelper.getToken(), UserHelper.getSid(), null),
                new RequestHelper.OnResult<BaseHttpResult<List<SafeBean>>>() {
                    @Override
                    public void onResult(BaseHttpResult<List<SafeBean>> result) {
                        List<RecommendDeviceBean> all = new ArrayList<>();
                        // Only the first entry's recommended devices are used; a null or empty
                        // result gives no pages.
                        if (result.data != null && !result.data.isEmpty() && result.data.get(0).getRecommendDevice() != null) {
                            all.addAll(result.data.get(0).getRecommendDevice());
                        }
                        List<DeviceTypeFragment> pages = new ArrayList<>();
                        List<String> titles = new ArrayList<>();
                        for (int i = 0; i < all.size(); i += TYPES_PER_PAGE) {
                            // Each page gets its own copy, since subList is only a view of all;
                            // titles are the one-based page numbers as text.
                            pages.add(DeviceTypeFragment.newInstance(new ArrayList<>(all.subList(i, Math.min(all.size(), i + TYPES_PER_PAGE)))));
                            titles.add(String.valueOf(pages.size()));
                        }
                        // An empty result hides the pager block but still sets an empty adapter,
                        // replacing earlier pages. The child fragment manager is used because the
                        // pages are fragments nested in this one.
                        ll_vp.setVisibility(pages.isEmpty() ? View.GONE : View.VISIBLE);
                        vpDeviceType.setAdapter(new HomeTabLayoutViewPagerAdapter(getChildFragmentManager(), pages, titles));
                    }
                });
    }
}
