/*
 * The home screen of the app. It is a fragment that reads the user's saved addresses from the
 * local LitePal store into a spinner, then requests bound devices, safety scores, recommended
 * products, banner news, video-SDK credentials and insurance progress from the server, and fills
 * the lists, rating bar and banner with the results. initUI wires the views and starts the first
 * round of requests, and swipe-to-refresh, onResume and two EventBus events rerun parts of it. The
 * selected address id is the shared filter: the device list, star rating and device types are
 * recomputed for it, and an empty id means all addresses. Network answers arrive on the main
 * thread through RxJava, while the exam check and token validation run on one background executor
 * and report back through a weakly referenced Handler.
 */
package com.taldedor.nofire.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.BindDeviceActivity;
import com.taldedor.nofire.activity.DeviceDetailActivity;
import com.taldedor.nofire.activity.EZRealPlayActivity;
import com.taldedor.nofire.activity.MainActivity;
import com.taldedor.nofire.activity.NewsInfoActivity;
import com.taldedor.nofire.activity.PlayOnlineActivity;
import com.taldedor.nofire.activity.ProductDetailsActivity;
import com.taldedor.nofire.activity.WarnMsgListActivity;
import com.taldedor.nofire.activity.electric.ElectricDevicesDetailActivity;
import com.taldedor.nofire.activity.hose.AddHoseActivity;
import com.taldedor.nofire.activity.promotion.ShareActivity;
import com.taldedor.nofire.activity.wisdomopen.WisdomOpenActivity;
import com.taldedor.nofire.adapter.HomeBandDeviceExpenAdapter;
import com.taldedor.nofire.adapter.HomeSafeDeviceRecommendedAdapter;
import com.taldedor.nofire.adapter.HomeSafeDeviceTypeAdapter2;
import com.taldedor.nofire.adapter.HomeSafeMyDeviceAdapter;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.base.CustomData;
import com.taldedor.nofire.bean.AddressBean;
import com.taldedor.nofire.bean.BuyDeviceBean;
import com.taldedor.nofire.bean.DeviceListBean;
import com.taldedor.nofire.bean.EZSdkInitParams;
import com.taldedor.nofire.bean.EZUserInfo;
import com.taldedor.nofire.bean.InsuranceReceiveUnReceiveBean;
import com.taldedor.nofire.bean.NewsBean;
import com.taldedor.nofire.bean.RecommendDeviceBean;
import com.taldedor.nofire.bean.SafeBean;
import com.taldedor.nofire.constants.Constants;
import com.taldedor.nofire.constants.DeviceEnum;
import com.taldedor.nofire.constants.EZServerAreasEnum;
import com.taldedor.nofire.eventbean.AddressEvent;
import com.taldedor.nofire.eventbean.MyDeviceEvent;
import com.taldedor.nofire.helper.CustomViewHolder2;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.CommonUtils;
import com.taldedor.nofire.util.ExecutorUtil;
import com.taldedor.nofire.util.GsonUtils;
import com.taldedor.nofire.util.PrefUtils;
import com.taldedor.nofire.util.ezutils.SdkInitTool;
import com.taldedor.nofire.widget.RatingBar;
import com.ms.banner.Banner;
import com.ms.banner.Transformer;
import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.holder.HolderCreator;
import com.ms.banner.listener.OnBannerClickListener;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EzvizAPI;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class HomeFragment extends BaseFragment {
    /**
     * Bundle key that carries the address id from parceAddressForExamDialog to MyHandler, which
     * reads it back to build the exam dialog.
     */
    private static final String ADDRESS_ID = "AddressId";
    /**
     * Addresses read from the local store, used as the spinner's items. When more than one exists,
     * index 0 is a synthetic "全部" entry with no address id, so a spinner position is always a
     * valid index into this list.
     */
    List<AddressBean> addressBeans;
    /**
     * Addresses with their device lists, as returned by myEquipmentList. It is null until that
     * request returns data and is set back to null when it returns none, and while it is null
     * displayMyBandDevices does nothing.
     */
    List<AddressBean> addressBeansForDevice;
    private HomeSafeDeviceTypeAdapter2 deviceTypeAdapter;
    private HomeSafeDeviceRecommendedAdapter deviceRecommendedAdapter;
    private HomeBandDeviceExpenAdapter expenAdapter;
    private HomeSafeMyDeviceAdapter myBandDeviceAdapter;
    /**
     * Safety results from safetyGrade, one per address. While this is null or empty, the star
     * lookup returns 0 and the type lookup returns an empty list.
     */
    private List<SafeBean> safeBeans;
    /**
     * Banner pages built only from news items that have at least one thumbnail. A banner click
     * position is also used as an index into this list to find the news id.
     */
    ArrayList<CustomData> arrList;
    /**
     * Set once the banner has been started, so getHomeBanner returns at once on later calls,
     * including the ones made by swipe-to-refresh.
     */
    private boolean bannerHasInit;
    /**
     * One indicator dot per banner page, in the same order as arrList, so a page index selects its
     * dot.
     */
    private List<ImageView> indicatorImages = new ArrayList<>();
    /**
     * Request code for the QR scan activity, matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_QCODE = 0xfffb;
    private int mIndicatorSelectedResId = R.drawable.rect_rounded_left_right_arc;
    private int mIndicatorUnselectedResId = R.drawable.rect_rounded_left_right_arc_border;

    /**
     * Views bound by ButterKnife to ids in the frg_home layout.
     */
    @BindView(R.id.ry_device_type)
    RecyclerView ryDeviceType;
    @BindView(R.id.fhrv)
    RecyclerView fhrv;
    @BindView(R.id.ry_recommended)
    RecyclerView ryRecommended;
    @BindView(R.id.ll_bind)
    LinearLayout ll_bind;

    @BindView(R.id.img_suggest)
    ImageView img_suggest;
    @BindView(R.id.listview)
    ExpandableListView expandableListView;

    @BindView(R.id.img_analysis)
    ImageView img_analysis;
    @BindView(R.id.img_share)
    ImageView img_share;

    @BindView(R.id.ry_bandlist)
    RecyclerView ryBandlist;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.indicator)
    LinearLayout indicator;
    @BindView(R.id.spinner_address)
    Spinner spinner_address;
    @BindView(R.id.img_safe_hint)
    ImageView img_safe_hint;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.ll_need_device)
    LinearLayout ll_need_device;
    @BindView(R.id.rl_shop)
    RelativeLayout rl_shop;
    @BindView(R.id.tv_add_device)
    TextView tv_add_device;
    @BindView(R.id.llInsuranceTip)
    LinearLayout llInsuranceTip;
    /**
     * Parsed from the selected address's house_square, or 0 when that value is not a number. It is
     * handed to the safety hint dialog.
     */
    private int hintLivingRoomCOunt;
    /**
     * Last star value applied to the rating bar. The safety hint dialog receives it, so the dialog
     * shows the same score as the bar.
     */
    private float statrCount;
    /**
     * Page that was selected before the current one, kept so that its dot can be switched back to
     * the unselected image.
     */
    private int bannerLastPosition = 0;
    /**
     * Key and token for the video SDK, filled by loadLastSdkInitParams and checked by
     * checkEZLoginInfo.
     */
    private String mEZAppKey;
    private String mEZAccessToken;

    /**
     * Single-thread executor, so background jobs such as the token check and the exam scan run one
     * at a time, in the order they were submitted.
     */
    private ThreadPoolExecutor singleThreadExecutor;
    private MyHandler myHandler;
    /**
     * Message code that MyHandler answers by showing the exam dialog.
     */
    private static final int HANDLER_SHOW_EXAM_DIALOG = 1040;//刷新异常楼栋
    /**
     * The address list most recently handed to the exam scan.
     */
    private List<AddressBean> forExamAddressBeans = new ArrayList<>();
    /**
     * Currently selected address id, where null or empty means all addresses. Refresh and address
     * events clear it, so the rebuilt spinner is not moved back to an old choice.
     */
    private String addressIdSeleted;

    /**
     * Prefix for the per-user one-time flags, both for the complete-address dialog and for each
     * community's exam dialog.
     */
    private String userNumber;
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public int getLayoutID() {
        return R.layout.frg_home;
    }

    /**
     * Order matters here. userNumber, the executor and the handler must be set before
     * initSpinnerAddressData, because the exam scan it may start silently returns when the
     * executor is missing. The adapters must also exist before any request callback fills them.
     */
    @Override
    public void initUI() {
        setRatingbarHeight();
        ((TextView) rootView.findViewById(R.id.tv_title)).setText("家庭安全");
        rootView.findViewById(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        rootView.findViewById(R.id.iv_report_msg).setOnClickListener(this);
        // An empty value here turns off the one-time flag for the complete-address dialog.
        userNumber = PrefUtils.getPrefString(context, "UserNumber", "");
        // parceAddressForExamDialog returns without doing anything while this is null, so it has
        // to be created before initSpinnerAddressData runs.
        singleThreadExecutor = ExecutorUtil.getInstance().newSingleThreadExecutor();
        // Created on the main thread, so the handler's messages are handled there, where the
        // dialog can be shown.
        myHandler = new MyHandler(this);
        ratingbar.setClickable(false);
        getHomeBanner();
        getEZAccessToken();
        initBandList();
        initDeviceTypes();
        initShopList();
        initSpinnerAddressData();
        initRefresh();
        setHoseViewVisible();
        // Registered here and unregistered in onDestroy. The subscribers are refreshMyDevice and
        // refreshAddress.
        EventBus.getDefault().register(this);
        getDeviceListData();
        equipmentAllList();

        safetyGrade();
        initListener();
        getInsuranceData();
        ll_bind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BindDeviceActivity.startActivity(getActivity());
            }
        });
    }

    /**
     * Without a login bean the tip bar keeps its layout visibility and gets no click listener.
     * With one, an IsHosesShow of 0 hides the bar and any other value shows it.
     */
    private void setHoseViewVisible() {
        if (Constants.loginBean == null) {
            return;
        }
        llInsuranceTip.setVisibility(Constants.loginBean.IsHosesShow == 0 ? View.GONE : View.VISIBLE);
        llInsuranceTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddHoseActivity.startActivity(context);
            }
        });
    }

    private void initListener() {
        rl_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the recommended grid between shown and hidden, and turns the
                // arrow 180 degrees while the grid is open.
                if (ryRecommended.getVisibility() == View.VISIBLE) {
                    ryRecommended.setVisibility(View.GONE);
                    img_suggest.setRotation(0);
                } else {
                    img_suggest.setRotation(180);
                    ryRecommended.setVisibility(View.VISIBLE);
                }
            }
        });

        img_safe_hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog receives the star value and the house_square count as they stand at
                // the moment of the tap.
                SafeHintDialogFragment
                        .newInstance(statrCount, hintLivingRoomCOunt)
                        .show(getFragmentManager(), "safeHint");

            }
        });

        tv_add_device.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BindDeviceActivity.startActivity(getContext());
            }
        });

        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void onBannerClick(int position) {
                // The click position is used directly as an index into arrList, the same list the
                // banner pages were built from.
                startActivity(new Intent(getActivity(), NewsInfoActivity.class)
                        .putExtra("NewsID", arrList.get(position).getId()));
            }
        });
        img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), ShareActivity.class));
            }
        });
        img_analysis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), PlayOnlineActivity.class));
            }
        });
    }

    private void initRefresh() {
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The selection is cleared first, so the rebuilt spinner and the later score
                // lookups treat this reload as all addresses.
                addressIdSeleted=null;
                // The swipe indicator is stopped only by getDeviceListData's onError or
                // onComplete, not by the other requests started here.
                initSpinnerAddressData();
                getDeviceListData();
                getHomeBanner();  //焦点图新闻
                safetyGrade();    //请求综合评分
                getInsuranceData();     // 保险状态弹窗提示判断
            }
        });
    }

    /**
     * Rebuilds the spinner from the local store. For example, three stored addresses produce four
     * entries, with position 0 meaning all of them. A single address gets no "全部" entry, so
     * position 0 is that address.
     */
    private void initSpinnerAddressData() {
        addressBeans = LitePal.findAll(AddressBean.class);
        if (addressBeans != null && addressBeans.size() != 0) {
            spinner_address.setVisibility(View.VISIBLE);
            if (addressBeans.size() > 1) {
                AddressBean x = new AddressBean();
                x.setAddress_area("全部");
                x.setAddress_community("全部");
                addressBeans.add(0, x);
            }
            // The spinner labels are the address_area values, and the synthetic entry's area is
            // "全部".
            final List<String> strings = new ArrayList<>();
            for (int i = 0; i < addressBeans.size(); i++) {
                strings.add(addressBeans.get(i).getAddress_area());
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.item_popupwindow_main, R.id.text, strings);
            adapter.setDropDownViewResource(R.layout.item_popupwindow);
            spinner_address.setAdapter(adapter);
            // Restores an earlier selection by matching the address id. After a refresh or an
            // address event the id is null, so nothing is matched and the spinner stays on its
            // first entry.
            if (!TextUtils.isEmpty(addressIdSeleted)) {
                for (int i = 0; i < addressBeans.size(); i++) {
                    if (addressIdSeleted.equals(addressBeans.get(i).getAddress_id())) {
                        spinner_address.setSelection(i, true);
                    }
                }
            }
            spinner_address.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The synthetic "全部" entry has no address id, so picking it passes an empty id
                    // on, and every lookup below then covers all addresses.
                    if (addressBeans != null && addressBeans.size() > position) {
                        AddressBean addressBean = addressBeans.get(position);
                        String address_id = addressBean.getAddress_id();
                        addressIdSeleted = address_id;
                        try {
                            // A missing or non-numeric house_square throws here and ends up as 0
                            // in the catch.
                            hintLivingRoomCOunt =
                                    Integer.parseInt(addressBean.getHouse_square());
                        } catch (Exception e) {
                            hintLivingRoomCOunt =
                                    0;
                        }
                        // The device list, the star rating and the type grid are all recomputed
                        // for the new selection, using whatever server data has already arrived.
                        displayMyBandDevices(address_id);
                        setRatingBarStar(getSafeStarByAddressId(address_id));
                        setTypeAdapterData(getTypeDataByAddress(address_id));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // The scan only starts when the host MainActivity reports whichFragment 0.
            // requireNonNull throws if the fragment has no activity at this point.
            forExamAddressBeans = addressBeans;
            if (((MainActivity) Objects.requireNonNull(getActivity())).whichFragment == 0) {
                parceAddressForExamDialog(forExamAddressBeans);
            }
        } else {
            // INVISIBLE keeps the spinner's space in the layout. The complete-address dialog is
            // shown only once per user number. With an empty user number the flag is neither read
            // nor written, so the dialog appears on every call.
            spinner_address.setVisibility(View.INVISIBLE);
            boolean isRefresh = false;
            if (!TextUtils.isEmpty(userNumber))
                isRefresh = PrefUtils.getPrefBoolean(context, userNumber, false);
            if (!isRefresh) {
                CompleteAddressDialogFragment.newInstance().show(getFragmentManager(), "completeAddressDialog");
                if (!TextUtils.isEmpty(userNumber))
                    PrefUtils.setPrefBoolean(context, userNumber, true);
            }

        }
    }

    /**
     * With an empty id, this returns the mean of all results. For example, results 4 and 2 give
     * 3.0. With an id, it returns the first matching result, or 0 when no address matches.
     */
    private float getSafeStarByAddressId(String addressid) {
        if (safeBeans == null || safeBeans.size() == 0) {
            return 0;
        }
        if (TextUtils.isEmpty(addressid)) {
            float sumStar = 0;
            for (SafeBean safeBean : safeBeans) {
                sumStar = sumStar + safeBean.getResult();
            }
            return sumStar / safeBeans.size();
        }
        for (SafeBean safeBean : safeBeans) {
            if (safeBean.getAddressid().equals(addressid)) {
                return safeBean.getResult();
            }
        }
        return 0;
    }

    /**
     * For all addresses, the per-address lists are merged through a HashSet. Duplicates are
     * dropped as RecommendDeviceBean's equals and hashCode decide, and the order follows the set
     * rather than the server. For one id, the lists of the matching results are appended in turn.
     */
    private List<RecommendDeviceBean> getTypeDataByAddress(String addressId) {
        List<RecommendDeviceBean> data = new ArrayList<>();
        if (safeBeans == null || safeBeans.size() == 0) {
            return data;
        }
        if (TextUtils.isEmpty(addressId)) {
            Set<RecommendDeviceBean> set = new HashSet<>();
            for (int i = 0; i < safeBeans.size(); i++) {
                set.addAll(safeBeans.get(i).getRecommendDevice());
            }
            data.clear();
            data.addAll(set);

        } else {
            for (SafeBean safeBean : safeBeans) {
                if (safeBean.getAddressid().equals(addressId)) {
                    data.addAll(safeBean.getRecommendDevice());
                }
            }
        }
        return sortDeviteTypeList(data);
    }

    /**
     * Returns the same list object in the order it was built, so the grid shows the types in
     * getTypeDataByAddress's order.
     */
    private List<RecommendDeviceBean> sortDeviteTypeList(List<RecommendDeviceBean> data) {
        return data;
    }

    /**
     * Vertical list of the bound devices. Nested scrolling is off, so the list moves with the page
     * instead of scrolling on its own.
     */
    private void initBandList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ryBandlist.setLayoutManager(layoutManager);
        ryBandlist.setNestedScrollingEnabled(false);
        myBandDeviceAdapter = new HomeSafeMyDeviceAdapter(getActivity(), new ArrayList<>(), R.layout.item_device);
        ryBandlist.setAdapter(myBandDeviceAdapter);

        myBandDeviceAdapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener<DeviceListBean>() {
            @Override
            public void onItemClick(View view, int position, DeviceListBean data) {
                // Dispatches on the device type string. An exact "0503" opens live play, a type
                // containing "0303" opens the electric detail, one containing "0307" opens
                // WisdomOpen, and any other non-empty type opens the generic detail. An empty type
                // only shows a toast.
                if (!TextUtils.isEmpty(data.type) && data.type.equals("0503")) {
                    EZRealPlayActivity.startActivity(context, data.device_id);
                } else if (!TextUtils.isEmpty(data.type) && data.type.contains("0303")) {
                    ElectricDevicesDetailActivity.startActivity(context, data.device_id);
                } else if (!TextUtils.isEmpty(data.type) && data.type.contains("0307")) {
                    startActivity(new Intent(getActivity(), WisdomOpenActivity.class).putExtra("bean", data));
                } else if (!TextUtils.isEmpty(data.type)) {
                    Intent intent = new Intent(getContext(), DeviceDetailActivity.class);
                    intent.putExtra("bean", data);
                    startActivity(intent);
                } else {
                    showToast("该设备异常");
                }
            }
        });
    }

    /**
     * Three-column grid of products to buy. A tap passes the product's device_buy link to
     * openTaobaoShopping.
     */
    private void initShopList() {
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        ryRecommended.setLayoutManager(manager);
        ryRecommended.setNestedScrollingEnabled(false);
        deviceRecommendedAdapter = new HomeSafeDeviceRecommendedAdapter(getActivity(), new ArrayList<>(), R.layout.item_device_recommended);
        ryRecommended.setAdapter(deviceRecommendedAdapter);
        deviceRecommendedAdapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener<BuyDeviceBean>() {
            @Override
            public void onItemClick(View view, int position, BuyDeviceBean data) {
                openTaobaoShopping(data.device_buy);
            }
        });
    }

    // 暂未开放，仅提示
    private void openTaobaoShopping(String shopUri){
        // The link argument is not read, so every tap ends in the same short coming-soon toast.
        com.taldedor.nofire.util.T.showShort(context, R.string.coming_soon);
    }

    /**
     * Returns true when the package manager knows the given package name. The
     * GET_UNINSTALLED_PACKAGES flag also counts packages that were uninstalled but kept their
     * data. A null or empty name returns false without asking the package manager.
     */
    public static boolean checkPackage(Context context, String pageName) {
        if (pageName == null || "".equals(pageName))
            return false;
        try {
            context.getPackageManager().getApplicationInfo(pageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Two-column grid of recommended device types, filled by setTypeAdapterData each time the
     * scores or the selection change.
     */
    private void initDeviceTypes() {
        fhrv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        deviceTypeAdapter = new HomeSafeDeviceTypeAdapter2(getActivity(), new ArrayList<>(), R.layout.item_device_type2);
        fhrv.setAdapter(deviceTypeAdapter);
        deviceTypeAdapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener<RecommendDeviceBean>() {
            @Override
            public void onItemClick(View view, int position, RecommendDeviceBean data) {
                ProductDetailsActivity.open(context, data);
            }
        });
    }


    /**
     * The off-screen page limit equals the page count, so every page stays created. The indicator
     * is built after the pages are set, and the flag at the end stops any later banner request.
     */
    private void initBanner() {
        if (arrList == null)
            return;
        banner.setAutoPlay(true).setOffscreenPageLimit(arrList.size()).setPages
                (arrList, new HolderCreator<BannerViewHolder>() {
                    @Override
                    public BannerViewHolder createViewHolder() {
                        return new CustomViewHolder2();
                    }
                }).setBannerStyle(0)
                .setBannerAnimation(Transformer.Scale)
                .start();
        initIndicator();
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Adding the size before the modulo keeps the index in range for any non-negative
                // page number. With 3 pages, page 4 maps to dot (4+3)%3 = 1.
                indicatorImages.get((bannerLastPosition + arrList.size()) % arrList.size()).setImageResource(mIndicatorUnselectedResId);
                indicatorImages.get((i + arrList.size()) % arrList.size()).setImageResource
                        (mIndicatorSelectedResId);
                bannerLastPosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        bannerHasInit = true;
    }

    /**
     * Only the first successful answer with at least one news item sets up the banner. An error
     * leaves the flag unset, so a later refresh tries again.
     */
    private void getHomeBanner() {
        if (bannerHasInit) {
            return;
        }
        HttpUtil.requestForNews().getHomeBanner(UserHelper.getToken(), UserHelper.getSid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<List<NewsBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseHttpResult<List<NewsBean>> newsBean) {
                        if (newsBean.code == 0) {
                            if (newsBean.getData() == null || newsBean.getData().size() == 0)
                                return;
                            if (arrList == null) {
                                arrList = new ArrayList<>();
                            }
                            // Items without a thumbnail are skipped, because each page shows the
                            // first thumbnail.
                            for (NewsBean news : newsBean.getData()) {
                                if (news.getThumbnails() != null && news.getThumbnails().size() >
                                        0) {
                                    arrList.add(new CustomData(news.getThumbnails().get(0), news
                                            .getTitle(), news.getNewsID()));
                                }
                            }
                            initBanner();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorHelper.handle(context, e);
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }

    /**
     * Sizes the rating bar to the star image's pixel height plus 10. If decoding fails or returns
     * null, the exception is caught and the height becomes 0 + 10 = 10.
     */
    private void setRatingbarHeight() {
        int ratingbarHeight = 0;
        try {
            Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.ic_star);
            ratingbarHeight = b.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ratingbar.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ratingbarHeight + 10;
        params.gravity = Gravity.CENTER_VERTICAL;
        ratingbar.setLayoutParams(params);
    }


    /**
     * Builds one dot per banner page, with the first dot selected to match page 0, and each dot
     * separated by 2 px margins on each side.
     */
    private void initIndicator() {
        indicator.removeAllViews();
        for (int i = 0; i < arrList.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup
                    .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 2;
            params.rightMargin = 2;
            params.gravity = Gravity.CENTER_VERTICAL;
            if (i == 0) {
                imageView.setImageResource(mIndicatorSelectedResId);
            } else {
                imageView.setImageResource(mIndicatorUnselectedResId);
            }
            indicatorImages.add(imageView);
            indicator.addView(imageView, params);
        }
    }

    /**
     * The scan result comes back in onActivityResult under REQUEST_CODE_QCODE. The report-message
     * case only opens the warning list.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_footer:
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE_QCODE);
                return;

            case R.id.iv_report_msg:
                startActivity(new Intent(getContext(), WarnMsgListActivity.class));
                break;
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_QCODE) {
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // 1: 解析成功, 2: 解析失败
                    if (bundle.getInt("result_type") == 1) {
                        String result = bundle.getString("result_string");
                        CommonUtils.showToastShort(getActivity(), "解析结果:" + result);
                    } else if (bundle.getInt("result_type") == 2) {
                        CommonUtils.showToastShort(getActivity(), "解析二维码失败");
                    }
                }
            }
        }
    }


    @Override
    public void init() {

    }


    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        banner.stopAutoPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * When a device changes, the devices and the safety scores are reloaded. The MAIN thread mode
     * is needed because both requests touch views from their callbacks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMyDevice(MyDeviceEvent messageEvent) {
        getDeviceListData();
        safetyGrade();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAddress(AddressEvent messageEvent) {
        addressIdSeleted = null;
        initSpinnerAddressData();
        safetyGrade();
    }

    /**
     * Each terminal callback calls cancelLoading to match showLoading. This is also the only place
     * in the class that stops the swipe refresh indicator, on error or on completion.
     */
    private void getDeviceListData() {
        showLoading();
        HttpUtil.request().myEquipmentList(UserHelper.getToken(), UserHelper.getSid())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<List<AddressBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult<List<AddressBean>> result) {
                        cancelLoading();
                        if (result.code == 0) {
                            // An empty device list shows the bind prompt, hides the list and
                            // clears the devices shown before.
                            if (result.data == null || result.data.isEmpty()) {
                                ll_bind.setVisibility(View.VISIBLE);
                                expandableListView.setVisibility(View.GONE);
                                addressBeansForDevice = null;
                                myBandDeviceAdapter.clear();
                            } else {
                                ll_bind.setVisibility(View.GONE);
                                expandableListView.setVisibility(View.VISIBLE);
                                addressBeansForDevice = result.getData();
                                // Uses the current selection, so a list that is reloaded while one
                                // address is picked still shows only that address's devices.
                                displayMyBandDevices(addressIdSeleted);
                                List<AddressBean> data = result.data;
                                setData(data);
                            }
                        } else {
                            // A non-zero code shows the server's message and leaves the previous
                            // list as it was.
                            com.taldedor.nofire.util.T.showShort(context, result.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        if (refresh.isRefreshing()) {
                            refresh.setRefreshing(false);
                        }
                        ErrorHelper.handle(context, e);
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                        if (refresh.isRefreshing()) {
                            refresh.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * Builds a new adapter on each call and hands it safeBeans as they stand at that moment. Every
     * group is expanded before the height is fixed, so the measurement covers all the child rows.
     */
    private void setData(List<AddressBean> data) {
        expenAdapter = new HomeBandDeviceExpenAdapter(expandableListView, getActivity(), this, data, safeBeans);
        expandableListView.setAdapter(expenAdapter);
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                expandableListView.expandGroup(i);
            }
        }
        Utility.setListViewHeightBasedOnChildren(expandableListView);

    }

    /**
     * With an empty id, this gathers the devices of every address except those whose community is
     * "未绑定设备". With an id, it takes only that address's devices. For example, addresses A with 2
     * devices and B with 1 device, and no filter, give 3 rows. The adapter's old rows are always
     * replaced.
     */
    private void displayMyBandDevices(String addressID) {
        if (addressBeansForDevice == null) {
            return;
        }
        List<DeviceListBean> data = new ArrayList<>();
        if (TextUtils.isEmpty(addressID)) {
            for (AddressBean addressBean : addressBeansForDevice) {
                if (addressBean == null || addressBean.getListmodel() == null || addressBean.getListmodel().size() <= 0 ||
                        "未绑定设备".equals(addressBean.getAddress_community())) {
                    continue;
                }
                for (DeviceListBean deviceListBean : addressBean.getListmodel()) {
                    data.add(deviceListBean);
                }
            }
        } else {
            for (AddressBean addressBean : addressBeansForDevice) {
                if (addressBean == null || addressBean.getListmodel() == null || addressBean.getListmodel().size() <= 0) {
                    continue;
                }
                if (addressID.equals(addressBean.getAddress_id())) {
                    for (DeviceListBean deviceListBean : addressBean.getListmodel()) {
                        data.add(deviceListBean);
                    }
                }
            }
        }
        myBandDeviceAdapter.clear();
        myBandDeviceAdapter.addAll(data);
    }

    /**
     * Called from initUI. A successful answer is appended to the grid's adapter, and an answer
     * with a non-zero code or no data shows the server's message.
     */
    private void equipmentAllList() {
        showLoading();
        HttpUtil.request().equipmentAllList(UserHelper.getToken(), UserHelper.getSid())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<List<BuyDeviceBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult<List<BuyDeviceBean>> result) {
                        cancelLoading();
                        if (result.code == 0 && result.data != null) {
                            deviceRecommendedAdapter.addAll(result.data);
                        } else {
                            com.taldedor.nofire.util.T.showShort(context, result.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        ErrorHelper.handle(context, e);
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }

    /**
     * The value is kept in statrCount so that the hint dialog later receives the same score the
     * bar shows.
     */
    private void setRatingBarStar(float safeStarByAddressId) {
        statrCount = safeStarByAddressId;
        ratingbar.setStar(safeStarByAddressId);
    }

    private void setTypeAdapterData(List<RecommendDeviceBean> datas) {
        deviceTypeAdapter.clear();
        deviceTypeAdapter.addAll(datas);
    }

    /**
     * Marks beans whose type matches the smoke, gas, electrical or video ids as shown, and stores
     * the gas bean in Constants.gasDeviceInfo. If several gas beans are present, the last one
     * wins.
     */
    private List<RecommendDeviceBean> rankTypeData(List<RecommendDeviceBean> data) {
        for (RecommendDeviceBean bean : data) {
            if (DeviceEnum.SMOKE_DEVICE.getTypeId().equals(bean.getDeviceType_Num()) ||
                    DeviceEnum.GAS_DEVICE.getTypeId().equals(bean.getDeviceType_Num()) ||
                    DeviceEnum.ELECTRICAL_DEVICE.getTypeId().equals(bean.getDeviceType_Num()) ||
                    DeviceEnum.VIDEO_DEVICE.getTypeId().equals(bean.getDeviceType_Num())) {
                bean.setShow(true);
            }
            if (DeviceEnum.GAS_DEVICE.getTypeId().equals(bean.getDeviceType_Num())) {
                Constants.gasDeviceInfo = bean;
            }
        }
        Log.e("数据", data.toString());
        return data;
    }

    /**
     * Fetches the scores for all addresses and filters them on the device. An error only hides the
     * loading view and shows no message.
     */
    private void safetyGrade() {
        showLoading();
        HttpUtil.request().safetyGrade(UserHelper.getToken(), UserHelper.getSid(), null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<List<SafeBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult<List<SafeBean>> listBaseHttpResult) {
                        cancelLoading();
                        if (listBaseHttpResult.code == 0 && listBaseHttpResult.data != null) { //成功后

                            safeBeans = listBaseHttpResult.data;
                            // The star and the types are recomputed for the selection that is
                            // current when the answer arrives, so a spinner change made during the
                            // request is still honoured.
                            setRatingBarStar(getSafeStarByAddressId(addressIdSeleted));
                            setTypeAdapterData(getTypeDataByAddress(addressIdSeleted));
                        } else {
                            com.taldedor.nofire.util.T.showShort(context, listBaseHttpResult.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }

    @Override
    public void onResume() {
        // Reloads the devices and the insurance state every time the fragment resumes.
        super.onResume();
        getDeviceListData();
        getInsuranceData();
    }


    /**==============================================萤石相关代码==============================================**/

    private void initEZAndLogin() {
        // Uses the saved parameters only when they parse and both the key and the token are
        // non-empty. The SDK is then initialized first, and the token is checked in the background
        // afterwards.
        boolean isLoadParams = loadLastSdkInitParams();
        if (isLoadParams && checkEZLoginInfo()) {
            // 先初始化SdkParams
            initEZSdkParams(mEZAppKey, mEZAccessToken);
            // 从子线程中一次请求、判断当前accessToken是否过期，并更新sdk相关的数据
            getValidToken(mEZAppKey, mEZAccessToken);
        }
    }

    /**
     * Returns true only when the stored string parses and has an app key. The token may still be
     * null at this point, and checkEZLoginInfo then rejects it.
     */
    private boolean loadLastSdkInitParams() {
        String sdkInitParams = UserHelper.getEzSdkInitParams();
        if (sdkInitParams != null) {
            EZSdkInitParams paramsData = GsonUtils.fromJson(sdkInitParams, EZSdkInitParams.class);
            if (paramsData != null && paramsData.appKey != null) {
                this.mEZAppKey = paramsData.appKey;
                this.mEZAccessToken = paramsData.accessToken;
                return true;
            }
        }
        return false;
    }

    /**
     * The key is checked before the token, so at most one toast is shown.
     */
    private boolean checkEZLoginInfo() {
        if (TextUtils.isEmpty(mEZAppKey)) {
            showToast("EZAppKey为空");
            return false;
        }
        if (TextUtils.isEmpty(mEZAccessToken)) {
            showToast("EZAccessToken为空");
            return false;
        }
        return true;
    }

    /**
     * Runs the check on the single executor, off the main thread. The parameters are saved only
     * when the check passes, so a rejected token is never stored.
     */
    private void getValidToken(final String ezAppKey, final String ezAccessToken) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (checkAppKeyAndAccessToken()) {
                    // 验证成功,把对应的token存到本地
                    saveLastSdkInitParams(ezAppKey, ezAccessToken);
                }
            }
        });
    }

    /**
     * 通过调用接口方式去验证appKey和accessToken
     *
     * @return appKey和accessToken是否可用
     */
    private boolean checkAppKeyAndAccessToken() {
        // Starts as valid, and any BaseException from the user-name call marks the key and token
        // as unusable.
        boolean isValid = true;
        // 验证appKey和accessToken是否可用
        try {
            EzvizAPI.getInstance().getUserName();
        } catch (BaseException e) {
            isValid = false;
            e.printStackTrace();
            Log.e(TAG, "Error code is " + e.getErrorCode());
            // 网络问题导致的验证失败不提示重新获取token
            showToast(e.getErrorCode() == 400031 ? getResources().getString(R.string.tip_of_bad_net) :
                    getResources().getString(R.string.login_expire));
        }
        return isValid;
    }


    /**
     * Fixes the server area and both API servers to ASIA_CHINA and initializes the SDK with the
     * application object. getActivity must be non-null when this runs.
     */
    private void initEZSdkParams(String appKey, String accessToken) {
        EZSdkInitParams data = new EZSdkInitParams();
        data.appKey = appKey;
        data.accessToken = accessToken;
        data.serverAreaId = EZServerAreasEnum.ASIA_CHINA.id;
        data.openApiServer = EZServerAreasEnum.ASIA_CHINA.openApiServer;
        data.openAuthApiServer = EZServerAreasEnum.ASIA_CHINA.openAuthApiServer;
        SdkInitTool.initSdk(getActivity().getApplication(), data);
    }

    /**
     * Stores the same fields that initEZSdkParams uses. loadLastSdkInitParams reads them back
     * through Gson, so the stored text only loads if EZSdkInitParams.toString yields JSON that
     * maps onto that class.
     */
    private void saveLastSdkInitParams(String appKey, String accessToken) {
        EZSdkInitParams data = new EZSdkInitParams();
        data.appKey = appKey;
        data.accessToken = accessToken;
        data.serverAreaId = EZServerAreasEnum.ASIA_CHINA.id;
        data.openApiServer = EZServerAreasEnum.ASIA_CHINA.openApiServer;
        data.openAuthApiServer = EZServerAreasEnum.ASIA_CHINA.openAuthApiServer;
        UserHelper.setEzSdkInitParams(data.toString());
    }

    /**
     * Asks the server for the video-platform user info and uses only its access token. Null data
     * or an empty token shows the re-login toast, and a non-zero code shows the server's message.
     */
    private void getEZAccessToken() {
        showLoading();
        HttpUtil.request().getEZUserInfo(UserHelper.getToken(), UserHelper.getSid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<EZUserInfo>>(){
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseHttpResult<EZUserInfo> result) {
                        cancelLoading();
                        if(result.code == 0){
                            if(result.data == null){
                                showToast("获取萤石平台信息失败，请重新登录");
                            }else{
                                if(!TextUtils.isEmpty(result.data.accessToken)){
                                    // 再初始化SdkParams
                                    initEZSdkParams("YOUR_EZVIZ_APP_KEY", result.data.accessToken);
                                    // 从子线程中一次请求、判断当前accessToken是否过期，并更新sdk相关的数据
                                    getValidToken("YOUR_EZVIZ_APP_KEY", result.data.accessToken);
                                }else{
                                    showToast("获取萤石平台信息失败，请重新登录");
                                }
                            }
                        }else{
                            showToast(result.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }

    /**
     * A static class holding only a WeakReference, so a pending message does not keep the fragment
     * alive.
     */
    public static class MyHandler extends Handler {
        private WeakReference<HomeFragment> activity;

        public MyHandler(HomeFragment activity) {
            this.activity = new WeakReference<HomeFragment>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case HANDLER_SHOW_EXAM_DIALOG:
                    Bundle data = msg.getData();
                    // A message without the key still shows the dialog, with an empty address id.
                    String addressId = "";
                    if(data!=null&&data.containsKey(ADDRESS_ID)){
                        addressId = data.getString(ADDRESS_ID, "");
                    }
                    ExamDialogFragment examDialogFragment = ExamDialogFragment.newInstance(addressId);
                    // The message is handled on the main thread through the handler. A fragment
                    // that has been collected or detached shows no dialog.
                    HomeFragment fragment = activity.get();
                    // Nothing is shown once the fragment is gone or no longer has a fragment
                    // manager.
                    if (fragment == null || fragment.getFragmentManager() == null) {
                        break;
                    }
                    FragmentTransaction transaction = fragment.getFragmentManager()
                            .beginTransaction();
                    // getClass here is the handler's own class, so the tag is MyHandler's simple
                    // name. commitAllowingStateLoss lets the commit go through even after the
                    // state has been saved.
                    transaction.add(examDialogFragment, getClass().getSimpleName());
                    transaction.commitAllowingStateLoss();
                    break;
            }
        }
    }

    /**
     * On the executor, this walks the addresses in order and skips empty and "全部" communities. The
     * first community that has no flag under userNumber plus the community name gets its flag set
     * and an exam message sent, and the loop then stops. For example, with X already flagged and Y
     * not, Y gets the dialog, and a later scan finds nothing.
     */
    private void parceAddressForExamDialog(final List<AddressBean> addressBeans) {
        if(singleThreadExecutor==null)
            return;
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {

                for(AddressBean bean : addressBeans){
                    if(TextUtils.isEmpty(bean.getAddress_community())||bean.getAddress_community().equals("全部")){
                        continue;
                    }
                    boolean isExam = PrefUtils.getPrefBoolean(context, userNumber+bean.getAddress_community(), false);
                    // 说明未参与考试
                    if(!isExam){
                        // When the handler is null, the loop still stops at this address, without
                        // setting the flag.
                        if(myHandler!=null){
                            // 记录当前参与了考试
                            PrefUtils.setPrefBoolean(context, userNumber+bean.getAddress_community(), true);
                            Message msg = new Message();
                            msg.what = HANDLER_SHOW_EXAM_DIALOG;
                            Bundle data = new Bundle();
                            data.putString(ADDRESS_ID, bean.getAddress_id());
                            msg.setData(data);
                            myHandler.sendMessage(msg);
                        }
                        break;
                    }
                }

            }
        });
    }

    /**==========================保单提示================================**/
    public static final String TAG_INSURANCE_TIP_CURRENT_PROGRESS = "TagInsuranceTipCurrentProgress";
    /**
     * Preference keys for the insurance tip: the last stored progress, and one shown-flag each for
     * the 100 level and the 200 level.
     */
    public static final String TAG_INSURANCE_TIP_IS_SHOW = "TagInsuranceTipIsShow";
    public static final String TAG_INSURANCE_TIP_IS_SHOW_ONE = "TagInsuranceTipIsShowOne";
    public static final String TAG_INSURANCE_TIP_IS_SHOW_TWO = "TagInsuranceTipIsShowTwo";
    /**
     * The host's whichFragment, captured when the insurance request starts.
     */
    private int mWhichFragment;
    /**
     * The host is told whether the tip should stay visible: false after the user submits, true
     * after the user cancels.
     */
    public interface OnInsuranceTipVisibleCallback{
        void onInsuranceTipVisible(boolean isVisible);
    }
    private OnInsuranceTipVisibleCallback mInsuranceTipVisibleCallback = null;

    /**
     * Progress is parsed from the server text. When whichFragment is 0 and the progress rose above
     * the stored value, a dialog for the 100 or 200 level is shown unless that level's flag is
     * set, and a value below 100 resets both the store and the flags. When the progress did not
     * rise, it is stored and the matching flag is set. In every successful case, a value of 100 or
     * more finally turns the insurance entry on.
     */
    private void getInsuranceData() {
        try {
            // A host that is not MainActivity, or a missing activity, throws here and falls back
            // to 0.
            mWhichFragment = ((MainActivity) getActivity()).whichFragment;
        } catch (Exception e) {
            e.printStackTrace();
            mWhichFragment = 0;
        }
        HttpUtil.request().getInsuranceReceiveUnReceiveList(UserHelper.getToken(), UserHelper.getSid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<InsuranceReceiveUnReceiveBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult<InsuranceReceiveUnReceiveBean> bean) {
                        cancelLoading();
                        // An answer that comes after the fragment was detached changes nothing.
                        if (getActivity() == null) return;
                        if (bean.code == 0 && bean.getData() != null) {
                            String cornerMark = bean.getData().getProgress();
                            // For example, "150" becomes 150, while null or "abc" becomes 0.
                            int currentProgress = initStrToNum(cornerMark);
                            if(mWhichFragment==0){
                                // Example: with 150 stored and 150 received, the value is not
                                // larger, so the else branch stores 150 and sets the 100-level
                                // flag.
                                if(currentProgress > PrefUtils.getPrefInt(context, TAG_INSURANCE_TIP_CURRENT_PROGRESS, 0)){
                                    if(currentProgress >= 100 && currentProgress<200){
                                        // 有未领取得保单 保单100
                                        ((MainActivity)getActivity()).setHaveInsurance(true);
                                        // 弹窗提示是否领取保单
                                        boolean isShow = PrefUtils.getPrefBoolean(context, TAG_INSURANCE_TIP_IS_SHOW_ONE, false);
                                        if(!isShow) {
                                            // The final argument is 0 for this level and 1 for the
                                            // 200 level, and is the only difference between the
                                            // two dialogs.
                                            ReceiveInsuranceTipDialogFragment receiveInsuranceTipDialogFragment = ReceiveInsuranceTipDialogFragment.newInstance(new ReceiveInsuranceTipDialogFragment.OnSubmitClickListener() {
                                                @Override
                                                public void onSubmitClick() {
                                                    if(mInsuranceTipVisibleCallback!=null)
                                                        mInsuranceTipVisibleCallback.onInsuranceTipVisible(false);
                                                }
                                            }, new ReceiveInsuranceTipDialogFragment.OnCancelClickListener() {
                                                @Override
                                                public void onCancelClick() {
                                                    if(mInsuranceTipVisibleCallback!=null)
                                                        mInsuranceTipVisibleCallback.onInsuranceTipVisible(true);
                                                }
                                            }, 0);
                                            receiveInsuranceTipDialogFragment.show(getFragmentManager(), "InsuranceTipDialog");
                                        }
                                    }else if(currentProgress>=200){
                                        // 有未领取的保单  保单200
                                        ((MainActivity)getActivity()).setHaveInsurance(true);
                                        // 弹窗提示是否领取保单
                                        boolean isShow = PrefUtils.getPrefBoolean(context, TAG_INSURANCE_TIP_IS_SHOW_TWO, false);
                                        if(!isShow) {
                                            ReceiveInsuranceTipDialogFragment receiveInsuranceTipDialogFragment = ReceiveInsuranceTipDialogFragment.newInstance(new ReceiveInsuranceTipDialogFragment.OnSubmitClickListener() {
                                                @Override
                                                public void onSubmitClick() {
                                                    if(mInsuranceTipVisibleCallback!=null)
                                                        mInsuranceTipVisibleCallback.onInsuranceTipVisible(false);
                                                }
                                            }, new ReceiveInsuranceTipDialogFragment.OnCancelClickListener() {
                                                @Override
                                                public void onCancelClick() {
                                                    if(mInsuranceTipVisibleCallback!=null)
                                                        mInsuranceTipVisibleCallback.onInsuranceTipVisible(true);
                                                }
                                            }, 1);
                                            receiveInsuranceTipDialogFragment.show(getFragmentManager(), "InsuranceTipDialog");
                                        }
                                    }else{
                                        // 不足100的保单，不弹窗提示
                                        PrefUtils.setPrefInt(context, TAG_INSURANCE_TIP_CURRENT_PROGRESS, currentProgress);
                                        PrefUtils.setPrefBoolean(getContext(), TAG_INSURANCE_TIP_IS_SHOW_ONE, false);
                                        PrefUtils.setPrefBoolean(getContext(), TAG_INSURANCE_TIP_IS_SHOW_TWO, false);
                                    }
                                }else{
                                    // In this branch the stored progress always follows the
                                    // server, so a later rise is measured against the newest
                                    // value.
                                    PrefUtils.setPrefInt(context, TAG_INSURANCE_TIP_CURRENT_PROGRESS, currentProgress);
                                    if(currentProgress>=200){
                                        PrefUtils.setPrefBoolean(getContext(), TAG_INSURANCE_TIP_IS_SHOW_TWO, true);
                                    }else if(currentProgress>=100){
                                        PrefUtils.setPrefBoolean(getContext(), TAG_INSURANCE_TIP_IS_SHOW_ONE, true);
                                    }else{
                                        PrefUtils.setPrefBoolean(getContext(), TAG_INSURANCE_TIP_IS_SHOW_ONE, false);
                                        PrefUtils.setPrefBoolean(getContext(), TAG_INSURANCE_TIP_IS_SHOW_TWO, false);
                                    }
                                }
                            }
                            // 根据保单状态显示、隐藏底部 ”我“中的保单入口
                            if(currentProgress >= 100){
                                // 有未领取得保单 保单100
                                ((MainActivity)getActivity()).setHaveInsurance(true);
                                setInsuranceReceiverVisible();
                            }else {
                                ((MainActivity)getActivity()).setHaveInsurance(false);
                                setInsuranceReceiverInVisible();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorHelper.handle(context, e);
                        cancelLoading();
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }

    private void setInsuranceReceiverVisible(){
        // Broadcasts with a fixed action and a VISIBLE extra. A receiver registered for that
        // action shows or hides the insurance entry.
        Intent intent = new Intent("com.taldedor.nofire.fragment.PersonalFragment.InsuranceReceiver");
        intent.putExtra("VISIBLE", View.VISIBLE);
        getContext().sendBroadcast(intent);
    }

    private void setInsuranceReceiverInVisible(){
        Intent intent = new Intent("com.taldedor.nofire.fragment.PersonalFragment.InsuranceReceiver");
        intent.putExtra("VISIBLE", View.INVISIBLE);
        getContext().sendBroadcast(intent);
    }

    /**
     * Falls back to 0 for null or non-numeric text instead of throwing.
     */
    private int initStrToNum(String str){
        int num;
        try {
            num = Integer.parseInt(str);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            num = 0;
        }
        return num;
    }

    /**
     * Holds a single callback. A new call replaces the old one, and null stops the notifications.
     */
    public void setOnInsuranceTipVisibleCallback(OnInsuranceTipVisibleCallback callback){
        this.mInsuranceTipVisibleCallback = callback;
    }
    /**==========================保单提示================================**/

    public static class Utility {


        /**
         * The ExpandableListView adapter lists the visible group and child rows. Each row is
         * measured with an unspecified spec, and the height is set to the sum plus one divider
         * between each pair of rows. For example, 3 rows of 100 px with a 2 px divider give 304.
         */
        public static void setListViewHeightBasedOnChildren(ExpandableListView listView) {
            // 获取ListView对应的Adapter
            ListAdapter listAdapter = listView.getAdapter();
            if (listAdapter == null) {
                return;
            }
            int totalHeight = 0;
            int adpCount = listAdapter.getCount();
            for (int i = 0; i < adpCount; i++) { // listAdapter.getCount()返回数据项的数目
                View listItem = listAdapter.getView(i, null, listView);
                // measure(0, 0) passes UNSPECIFIED specs, so each row reports the height it wants,
                // without limits.
                listItem.measure(0, 0); // 计算子项View 的宽高
                totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
            listView.setLayoutParams(params);

        }
    }

}
