/*
 * Runs the home safety screen: a news banner, an address spinner, the devices bound at each
 * address, a star rating and recommended device types per address, a product grid and insurance
 * prompts. initUI wires the views and starts several separate network calls. Each answer arrives
 * on the main thread and is stored in a field (arrList, addressBeansForDevice, safeBeans) before
 * the view is redrawn. The spinner's choice lives in addressIdSeleted, and the device list, stars
 * and types are all filtered from stored data by it, so whichever comes last, the selection or the
 * answer, draws the final view. Pull-to-refresh, EventBus events and onResume re-run parts of this
 * loading, and a single worker thread plus a weak-reference Handler carry the per-address exam
 * prompt back to the UI.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.taldedor.nofire.activity.lock.LockDetailActivity;
import com.taldedor.nofire.activity.wisdomopen.WisdomOpenActivity;
import com.taldedor.nofire.adapter.HomeSafeDeviceRecommendedAdapter;
import com.taldedor.nofire.adapter.HomeSafeDeviceTypeAdapter;
import com.taldedor.nofire.adapter.HomeSafeMyDeviceAdapter;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.base.CustomData;
import com.taldedor.nofire.bean.AddressBean;
import com.taldedor.nofire.bean.BuyDeviceBean;
import com.taldedor.nofire.bean.DahuaDetailBean;
import com.taldedor.nofire.bean.DahuaToken;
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
import com.taldedor.nofire.util.T;
import com.taldedor.nofire.util.ezutils.SdkInitTool;
import com.taldedor.nofire.widget.RatingBar;
import com.ms.banner.Banner;
import com.ms.banner.Transformer;
import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.holder.HolderCreator;
import com.ms.banner.listener.OnBannerClickListener;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class HomeSafeFragment extends BaseFragment {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.img_safe_hint)
    ImageView img_safe_hint;
    @BindView(R.id.ry_device_type)
    RecyclerView ryDeviceType;
    @BindView(R.id.ry_bandlist)
    RecyclerView ryBandlist;
    @BindView(R.id.spinner_address)
    Spinner spinner_address;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    @BindView(R.id.ry_recommended)
    RecyclerView ryRecommended;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.ll_need_device)
    LinearLayout ll_need_device;
    @BindView(R.id.tv_add_device)
    TextView tv_add_device;
    @BindView(R.id.img_suggest)
    ImageView img_suggest;
    @BindView(R.id.rl_shop)
    RelativeLayout rl_shop;
    @BindView(R.id.indicator)
    LinearLayout indicator;
    @BindView(R.id.llInsuranceTip)
    LinearLayout llInsuranceTip;

    /**
     * Preference keys for the insurance prompt. getInsuranceData reads and writes the ONE, TWO and
     * CURRENT_PROGRESS keys: whether the first-level and second-level prompts count as shown, and
     * the last progress value seen.
     */
    public static final String TAG_INSURANCE_TIP_IS_SHOW = "TagInsuranceTipIsShow";
    public static final String TAG_INSURANCE_TIP_IS_SHOW_ONE = "TagInsuranceTipIsShowOne";
    public static final String TAG_INSURANCE_TIP_IS_SHOW_TWO = "TagInsuranceTipIsShowTwo";
    public static final String TAG_INSURANCE_TIP_CURRENT_PROGRESS = "TagInsuranceTipCurrentProgress";

    /**
     * Rows behind the address spinner, index for index. When more than one address is stored, row
     * 0 is a made-up "全部" entry with no address id of its own, and choosing it means all
     * addresses.
     */
    List<AddressBean> addressBeans;
    ArrayList<CustomData> arrList; // 图片Uri

    /**
     * Addresses with their device lists as last returned by myEquipmentList. It is null until the
     * first successful answer, and displayMyBandDevices draws nothing while it is null.
     */
    List<AddressBean> addressBeansForDevice;
    private HomeSafeDeviceTypeAdapter deviceTypeAdapter;
    private HomeSafeMyDeviceAdapter myBandDeviceAdapter;
    private HomeSafeDeviceRecommendedAdapter deviceRecommendedAdapter;
    /**
     * Star value last passed to the rating bar; the hint dialog gets it when the hint icon is
     * tapped.
     */
    private float statrCount;//评星
    /**
     * Parsed from the selected address's house_square and passed to the hint dialog; a value that
     * is not an integer becomes 0.
     */
    private int hintLivingRoomCOunt;//评星提示客厅个数
    /**
     * Per-address rating results from safetyGrade. getSafeStarByAddressId and getTypeDataByAddress
     * read only this copy, so a spinner change re-filters it without a new request.
     */
    private List<SafeBean> safeBeans;
    /**
     * Id of the address chosen in the spinner. Null or empty means all addresses; refresh and
     * address events reset it to null so the combined view is drawn.
     */
    private String addressIdSeleted;
    /**
     * Set once the banner has been built and never cleared, so getHomeBanner fetches news only
     * until one answer has produced a banner.
     */
    private boolean bannerHasInit;
    private String userNumber;
    private String mEZAppKey;
    private String mEZAccessToken;
    /**
     * One worker thread for the exam-prompt check and the token check, so both stay off the UI
     * thread and run one after another in the order they are submitted.
     */
    private ThreadPoolExecutor singleThreadExecutor;
    /**
     * Bound to the looper of the thread that runs initUI; the background exam check posts to it so
     * the dialog is added from that thread.
     */
    private MyHandler myHandler;

    private static final int HANDLER_SHOW_EXAM_DIALOG = 1040;
    private static final String ADDRESS_ID = "AddressId";
    /**
     * Request code for the scanner activity, matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_QCODE = 0xFFFB;

    /**
     * One indicator dot per banner page, in arrList order; onPageSelected swaps the drawables of
     * two of them by index.
     */
    private List<ImageView> indicatorImages = new ArrayList<>();
    private int mIndicatorSelectedResId = R.drawable.rect_rounded_left_right_arc;
    private int mIndicatorUnselectedResId = R.drawable.rect_rounded_left_right_arc_border;
    /**
     * Raw page position from the last onPageSelected. It is reduced modulo the page count only
     * when used, so it may hold values past the list size.
     */
    private int bannerLastPosition = 0;
    /**
     * Address rows given to the background exam check; initSpinnerAddressData assigns the same
     * list object as addressBeans.
     */
    private List<AddressBean> forExamAddressBeans = new ArrayList<>();
    /**
     * Told whether the insurance tip should show once the user answers the insurance dialog: false
     * after submit, true after cancel. While null, nobody is told.
     */
    private OnInsuranceTipVisibleCallback mInsuranceTipVisibleCallback = null;
    /**
     * Copy of MainActivity.whichFragment taken at the start of each insurance fetch. Only when it
     * is 0 does the answer drive the prompt dialogs and their stored flags.
     */
    private int mWhichFragment;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_homesafe;
    }

    public static HomeSafeFragment newInstance() {
        return new HomeSafeFragment();
    }

    @Override
    public void init() {

    }

    /**
     * Order matters here. The executor and handler exist before initSpinnerAddressData, which may
     * queue the exam check on them. The three list adapters are built before getDeviceListData and
     * the later calls whose answers fill them.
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
        // Key prefix for per-user preference flags; when empty, exam flags end up keyed by the
        // community name alone.
        userNumber = PrefUtils.getPrefString(context, "UserNumber", "");
        singleThreadExecutor = ExecutorUtil.getInstance().newSingleThreadExecutor();
        myHandler = new MyHandler(this);
        ratingbar.setClickable(false);
        getHomeBanner();//获取首页banner
        getEZAccessToken();
        initBandList(); //我的设备
        initDeviceTypes(); //推荐设备
        initShopList();//推荐商品列表
        initSpinnerAddressData();//选择地址
        initRefresh();
        setHoseViewVisible();
        // Undone only in onDestroy, so refreshMyDevice and refreshAddress keep receiving events
        // while the fragment exists, even when it is stopped.
        EventBus.getDefault().register(this);
        getDeviceListData();//刷新设备列表
        equipmentAllList();
        safetyGrade();
        initListener();
        getInsuranceData();
    }

    /**
     * 根据登录信息显示水带入口
     */
    private void setHoseViewVisible() {
        // With no login bean, the hose entry keeps its layout visibility and gets no click
        // listener. An IsHosesShow of 0 hides it; any other value shows it.
        if (Constants.loginBean == null) return;
        llInsuranceTip.setVisibility(Constants.loginBean.IsHosesShow == 0 ? View.GONE : View.VISIBLE);

        llInsuranceTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddHoseActivity.startActivity(context);
            }
        });
    }

    /**
     * 相关监听
     */
    private void initListener() {
        rl_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the product grid; the arrow icon is turned 180 degrees while the grid is
                // open and back to 0 when it closes.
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
            public void onClick(View v) {
                // Uses the star value and count currently held in the fields, as last set by a
                // spinner choice or a rating answer, not a fresh request.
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
                // The position indexes arrList directly, so banner pages must stay in arrList
                // order.
                startActivity(new Intent(getActivity(), NewsInfoActivity.class)
                        .putExtra("NewsID", arrList.get(position).getId()));
            }
        });

    }

    /**
     * 初始化下拉刷新
     */
    private void initRefresh() {
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the selection first makes every reload below draw the all-addresses
                // view. The banner call returns at once if the banner already exists, and only
                // getDeviceListData stops the refresh spinner.
                addressIdSeleted = null;
                initSpinnerAddressData();
                getDeviceListData();
                getHomeBanner();
                safetyGrade();
                getInsuranceData();
            }
        });
    }

    /**
     * 初始化地址
     */
    private void initSpinnerAddressData() {
        // Rebuilds the spinner from addresses stored locally through LitePal. With none stored, it
        // hides the spinner and may ask the user to complete an address; the early return also
        // skips the listener and the exam check.
        addressBeans = LitePal.findAll(AddressBean.class);
        if (addressBeans == null || addressBeans.size() == 0) {
            spinner_address.setVisibility(View.INVISIBLE);
            // The "already shown" flag is stored under the bare user number, so with an empty
            // number it never counts as shown and the dialog reappears on each call.
            boolean shown = !TextUtils.isEmpty(userNumber) && PrefUtils.getPrefBoolean(context, userNumber, false);
            if (!shown) {
                CompleteAddressDialogFragment.newInstance()
                        .show(getFragmentManager(), "completeAddressDialog");
                if (!TextUtils.isEmpty(userNumber)) {
                    PrefUtils.setPrefBoolean(context, userNumber, true);
                }
            }
            return;
        }
        spinner_address.setVisibility(View.VISIBLE);
        // A single address needs no "全部" row. Example: stored addresses A and B give the rows 全部,
        // A, B, and picking 全部 selects all addresses.
        if (addressBeans.size() > 1) {
            AddressBean bean = new AddressBean();
            bean.setAddress_area("全部");
            bean.setAddress_community("全部");
            addressBeans.add(0, bean);
        }
        List<String> addressName = new ArrayList<>();
        for (int i = 0; i < addressBeans.size(); i++) {
            addressName.add(addressBeans.get(i).getAddress_area());
        }
        ArrayAdapter<String> aa = new ArrayAdapter<>(context, R.layout.item_popupwindow_main, R.id.text, addressName);
        //设置下拉列表的风格
        aa.setDropDownViewResource(R.layout.item_popupwindow);
        spinner_address.setAdapter(aa);
        // 默认选中上一次地址
        if (!TextUtils.isEmpty(addressIdSeleted)) {
            for (int i = 0; i < addressBeans.size(); i++) {
                if (addressIdSeleted.equals(addressBeans.get(i).getAddress_id())) {
                    spinner_address.setSelection(i, true);
                }
            }
        }
        spinner_address.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Guards against a position that no longer fits after addressBeans has been
                // rebuilt with fewer rows.
                if (addressBeans == null || addressBeans.size() <= position) return;
                AddressBean bean = addressBeans.get(position);
                String AddressId = bean.getAddress_id();//选中地址id
                addressIdSeleted = AddressId;
                // A house_square that is missing or not an integer, such as "85.5", leaves the
                // count at 0. The three calls below then redraw devices, stars and types from
                // stored data for the new id, with no new request.
                try {
                    //评星
                    hintLivingRoomCOunt = Integer.parseInt(bean.getHouse_square());
                } catch (Exception e) {
                    hintLivingRoomCOunt = 0;
                }
                //显示我的设备 刷新地址切换
                displayMyBandDevices(AddressId);
                //获取评星
                setRatingBarStar(getSafeStarByAddressId(AddressId));
                //获取推荐的设备类型
                setTypeAdapterData(getTypeDataByAddress(AddressId));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        forExamAddressBeans = addressBeans;
        // The cast requires the host to be MainActivity. The exam check runs only while
        // whichFragment is 0, and it receives the list with the "全部" row, which it skips by that
        // name.
        if (((MainActivity)getActivity()).whichFragment == 0) {
            parceAddressForExamDialog(forExamAddressBeans);
        }
    }

    /**
     * 设置安全星级
     */
    private float getSafeStarByAddressId(String adressId) {
        // Returns 0 when there are no results, the mean of all results when the id is empty,
        // otherwise the first result whose address id matches, or 0 when none does. Example:
        // results 4 and 2 with an empty id give 3.0.
        if (safeBeans == null || safeBeans.size() == 0) {
            return 0;
        } else if (TextUtils.isEmpty(adressId)) {

            float sum = 0;
            for (SafeBean bean : safeBeans) {
                sum += bean.getResult();
            }
            return sum / safeBeans.size();
        } else {
            for (SafeBean bean : safeBeans) {
                if (bean.getAddressid().equals(adressId)) {
                    return bean.getResult();
                }
            }
        }
        return 0;
    }

    /**
     * 获取对应地址推荐类型数据
     */
    private List<RecommendDeviceBean> getTypeDataByAddress(String adressId) {
        List<RecommendDeviceBean> typeBeans = new ArrayList<>();
        if (safeBeans == null || safeBeans.size() == 0) {
            return typeBeans;
        } else if (TextUtils.isEmpty(adressId)) {
            // For all addresses the types are merged through a HashSet. Repeats are dropped as far
            // as RecommendDeviceBean's equals and hashCode allow, and the list takes whatever
            // order the set yields.
            Set<RecommendDeviceBean> typeBeansSet = new HashSet<>();
            for (int i = 0; i < safeBeans.size(); i++) {
                typeBeansSet.addAll(safeBeans.get(i).getRecommendDevice());
            }
            typeBeans.addAll(typeBeansSet);

        } else {
            for (SafeBean bean : safeBeans) {
                if (bean.getAddressid().equals(adressId)) {
                    typeBeans.addAll(bean.getRecommendDevice());
                }
            }
        }

        return sortDeviteTypeList(typeBeans);
    }

    /**
     * 设备排序
     */
    private List<RecommendDeviceBean> sortDeviteTypeList(List<RecommendDeviceBean> typeBeans) {

        return typeBeans;
    }

    /**
     * 我的设备列表
     */
    private void initBandList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ryBandlist.setLayoutManager(layoutManager);
        ryBandlist.setNestedScrollingEnabled(false);
        myBandDeviceAdapter = new HomeSafeMyDeviceAdapter(getActivity(), new ArrayList<DeviceListBean>(), R.layout.item_device);
        ryBandlist.setAdapter(myBandDeviceAdapter);
        myBandDeviceAdapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener<DeviceListBean>() {
            @Override
            public void onItemClick(View view, int viewType, DeviceListBean item) {
                // Routes by the device type string. Two codes must match exactly and three are
                // searched for anywhere in the string, in this order, so a type holding two of the
                // substrings goes to the first branch that matches. Any other non-empty type opens
                // the generic detail page; an empty type shows an error toast.
                if (!TextUtils.isEmpty(item.type) && item.type.equals("0A01")) {
                    startActivity(new Intent(context, LockDetailActivity.class).putExtra("bean", item));
                } else if (!TextUtils.isEmpty(item.type) && item.type.equals("0503")) {
                    EZRealPlayActivity.startActivity(context, item.device_id);
                } else if (!TextUtils.isEmpty(item.type) && item.type.contains("0303")) {
                    ElectricDevicesDetailActivity.startActivity(context, item.device_id);
                } else if (!TextUtils.isEmpty(item.type) && item.type.contains("0307")) {//open
                    startActivity(new Intent(getActivity(), WisdomOpenActivity.class).putExtra("bean", item));
                } else if (!TextUtils.isEmpty(item.type) && item.type.contains("0504")) {//大华
                    // This branch fetches a token and then the device detail, and opens the player
                    // only after both answers arrive.
                    getToken(item.device_sn, item.device_id);
                } else if (!TextUtils.isEmpty(item.type)) {
                    Intent intent = new Intent(getContext(), DeviceDetailActivity.class);
                    intent.putExtra("bean", item);
                    startActivity(intent);
                } else {
                    showToast("该设备异常");
                }
            }
        });
    }

    /**
     * 推荐商品列表
     */
    private void initShopList() {
        // Products are laid out three to a row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        ryRecommended.setLayoutManager(gridLayoutManager);
        ryRecommended.setNestedScrollingEnabled(false);
        deviceRecommendedAdapter = new HomeSafeDeviceRecommendedAdapter(getActivity(), new ArrayList<BuyDeviceBean>(), R.layout.item_device_recommended);
        ryRecommended.setAdapter(deviceRecommendedAdapter);
        deviceRecommendedAdapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener<BuyDeviceBean>() {
            @Override
            public void onItemClick(View view, int viewType, BuyDeviceBean item) {
                openTaobaoShopping(item.device_buy);
            }
        });
    }

    /**
     * 购买设备
     */
    private void openTaobaoShopping(String shopUri) {
        T.showShort(context, R.string.coming_soon);
    }

    /**
     * Reports whether the package manager knows the package; GET_UNINSTALLED_PACKAGES also finds
     * apps uninstalled with their data kept. Null or empty names return false without a lookup.
     */
    public static boolean checkPackage(Context context, String packageName) {
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 推荐设备
     */
    private void initDeviceTypes() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ryDeviceType.setLayoutManager(layoutManager);
        ryDeviceType.setNestedScrollingEnabled(false);
        deviceTypeAdapter = new HomeSafeDeviceTypeAdapter(getActivity(), new ArrayList<RecommendDeviceBean>(), R.layout.item_device_type);
        ryDeviceType.setAdapter(deviceTypeAdapter);
        deviceTypeAdapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener<RecommendDeviceBean>() {
            @Override
            public void onItemClick(View view, int viewType, RecommendDeviceBean item) {
                ProductDetailsActivity.open(context, item);
            }
        });
    }

    /**
     * 首页轮播图
     */
    private void initBanner() {
        // Builds the banner from arrList. The offscreen limit equals the page count so every page
        // stays built, and CustomViewHolder2 draws each page.
        if (arrList == null) {
            return;
        }
        banner.setAutoPlay(true)
                .setOffscreenPageLimit(arrList.size())
                .setPages(arrList, new HolderCreator<BannerViewHolder>() {
                    @Override
                    public BannerViewHolder createViewHolder() {
                        return new CustomViewHolder2();
                    }
                })
                .setBannerStyle(0)
                .setBannerAnimation(Transformer.Scale)
                .start();
        initIndicator();
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are reduced modulo the page count before they index the dots. Example:
                // with 3 pages, a previous position of 4 clears dot (4+3)%3 = 1, and a new
                // position of 2 lights dot 2.
                indicatorImages.get((bannerLastPosition + arrList.size()) % arrList.size())
                        .setImageResource(mIndicatorUnselectedResId);
                int newPosition = (position + arrList.size()) % arrList.size();
                indicatorImages.get(newPosition).setImageResource(mIndicatorSelectedResId);
                bannerLastPosition = position;
            }
        });
        // Set only after the banner has started, so a failed or empty news answer leaves
        // getHomeBanner free to try again on the next refresh.
        bannerHasInit = true;
    }

    private void getHomeBanner() {
        if (bannerHasInit) {
            return;
        }
        // 首页轮播图
        HttpUtil
                .requestForNews()
                .getHomeBanner(UserHelper.getToken(), UserHelper.getSid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<BaseHttpResult<List<NewsBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult<List<NewsBean>> newsBean) {
                        // Only news items with at least one thumbnail become pages, each built
                        // from its first thumbnail, title and id. A non-zero code or empty data
                        // builds nothing.
                        if (newsBean.code == 0) {
                            if (newsBean.getData() == null || newsBean.getData().size() == 0)
                                return;
                            if (arrList == null) arrList = new ArrayList<>();
                            for (NewsBean news : newsBean.getData()) {
                                if (news.getThumbnails() != null && news.getThumbnails().size() > 0) {
                                    arrList.add(new CustomData(news.getThumbnails().get(0), news.getTitle(), news.getNewsID()));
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
     * 评星
     */
    private void setRatingbarHeight() {
        // The bar's height is the star drawable's pixel height plus 10; if decoding or reading the
        // bitmap fails, the height is just 10. The cast requires the rating bar's parent to be a
        // LinearLayout.
        int height = 0;
        try {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_star);
            height = bitmap.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ratingbar.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = height + 10;//10缺省值
        lp.gravity = Gravity.CENTER_VERTICAL;
        ratingbar.setLayoutParams(lp);
    }

    /**
     * 初始化指示器
     */
    private void initIndicator() {
        // Adds one dot per banner page, with the first one selected to match the banner's starting
        // page. The dots are appended to indicatorImages in page order.
        indicator.removeAllViews();
        for (int i = 0; i < arrList.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = 2;
            lp.rightMargin = 2;
            lp.gravity = Gravity.CENTER_VERTICAL;
            if (i == 0) {
                imageView.setImageResource(mIndicatorSelectedResId);
            } else {
                imageView.setImageResource(mIndicatorUnselectedResId);
            }
            indicatorImages.add(imageView);
            indicator.addView(imageView, lp);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // initUI registers only the message icon here. The scanner case opens the scanner and
        // expects its answer in onActivityResult.
        switch (v.getId()) {
            //二维码扫描
            case R.id.bt_footer:
                startActivityForResult(new Intent(getActivity(), CaptureActivity.class), REQUEST_CODE_QCODE);
                break;
            // 消息
            case R.id.iv_report_msg:
                startActivity(new Intent(getContext(), WarnMsgListActivity.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果（在界面上显示）
        if (requestCode == REQUEST_CODE_QCODE && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // result_type 1 carries the decoded text and 2 means decoding failed; any other value,
            // or a missing bundle, shows nothing.
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                CommonUtils.showToastShort(getActivity(), "解析结果:" + result);
            } else if (bundle.getInt("result_type") == 2) {
                CommonUtils.showToastShort(getActivity(), "解析二维码失败");
            }
        }
    }

    /**
     * 开始轮播
     */
    @Override
    public void onStart() {
        // Auto-play follows the visible lifecycle: it starts here and stops in onStop.
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }

    /**
     * 结束轮播
     */
    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        banner.stopAutoPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initUI.
        EventBus.getDefault().unregister(this);
    }

    //设备变动后刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMyDevice(MyDeviceEvent messageEvent) {
        // A device change can alter both the bound list and the rating, so both are fetched again;
        // the current address choice is kept.
        getDeviceListData();
        safetyGrade();
    }

    //地址刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAddress(AddressEvent messageEvent) {
        // The selection is dropped so the spinner rebuilt from local storage and the new ratings
        // both show all addresses.
        addressIdSeleted = null;
        initSpinnerAddressData();
        safetyGrade();
    }

    /**
     * 获取设备列表
     */
    private void getDeviceListData() {
        // Fetches every address with its devices; the answer is stored and drawn for whatever
        // address is selected when it arrives.
        showLoading();
        HttpUtil
                .request()
                .myEquipmentList(UserHelper.getToken(), UserHelper.getSid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<BaseHttpResult<List<AddressBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseHttpResult<List<AddressBean>> result) {
                        cancelLoading();
                        if (result.code == 0) {
                            // Null data returns without clearing the adapter, so the previous list
                            // stays on screen.
                            if (result.data == null) return;//当前无设备
                            addressBeansForDevice = result.getData();
                            //显示我的设备列表
                            displayMyBandDevices(addressIdSeleted);
                        } else {
                            T.showShort(context, result.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        // The refresh spinner is stopped here and in onComplete, the only places
                        // that end a pull-to-refresh.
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
     * 显示我的设备列表
     */
    private void displayMyBandDevices(String addressID) {
        // With no address id, it lists the devices of every address except one whose community is
        // "未绑定设备"; with an id, only that address's devices. Addresses that are null or have no
        // devices add nothing.
        if (addressBeansForDevice == null) return;
        List<DeviceListBean> devices = new ArrayList<>();
        if (TextUtils.isEmpty(addressID)) {

            for (AddressBean addressBean : addressBeansForDevice) {
                if (addressBean != null
                        && addressBean.getListmodel() != null
                        && addressBean.getListmodel().size() > 0) {

                    if (!"未绑定设备".equals(addressBean.getAddress_community())) {
                        for (DeviceListBean device : addressBean.getListmodel())
                            devices.add(device);
                    }
                }
            }
        } else {

            for (AddressBean addressBean : addressBeansForDevice) {

                if (addressBean != null
                        && addressBean.getListmodel() != null
                        && addressBean.getListmodel().size() > 0) {

                    if (addressID.equals(addressBean.getAddress_id())) {

                        for (DeviceListBean device : addressBean.getListmodel())
                            devices.add(device);
                    }
                }
            }
        }
        // Clearing before refilling keeps a change of address from adding to the previous list.
        myBandDeviceAdapter.clear();
        myBandDeviceAdapter.addAll(devices);
    }

    /**
     * 获取推荐购买设备
     */
    private void equipmentAllList() {
        showLoading();
        HttpUtil
                .request()
                .equipmentAllList(UserHelper.getToken(), UserHelper.getSid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<BaseHttpResult<List<BuyDeviceBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseHttpResult<List<BuyDeviceBean>> result) {
                        cancelLoading();
                        // Products are added to what the grid holds, not swapped in. This call
                        // runs only from initUI, so the grid is filled once.
                        if (result.code == 0 && result.data != null) {
                            deviceRecommendedAdapter.addAll(result.data);
                        } else {
                            T.showShort(context, result.msg);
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

    private void setRatingBarStar(float statrCount) {
        //评星
        this.statrCount = statrCount;
        // Keeps the value for the hint dialog and draws it on the bar.
        ratingbar.setStar(statrCount);
    }

    /**
     * 设置推荐设备类型
     */
    private void setTypeAdapterData(List<RecommendDeviceBean> needDevice) {
        // Replaces the recommended types rather than adding to them.
        deviceTypeAdapter.clear();
        deviceTypeAdapter.addAll(needDevice);
    }

    /**
     * 标记需要显示的设备类型，并记录燃气设备信息
     */
    private List<RecommendDeviceBean> rankTypeData(List<RecommendDeviceBean> needDevice) {
        for (RecommendDeviceBean device : needDevice) {
            String num = DeviceEnum.SMOKE_DEVICE.getTypeId();
            if (num.equals(device.getDeviceType_Num())
                    || DeviceEnum.GAS_DEVICE.getTypeId().equals(device.getDeviceType_Num())
                    || DeviceEnum.ELECTRICAL_DEVICE.getTypeId().equals(device.getDeviceType_Num())
                    || DeviceEnum.VIDEO_DEVICE.getTypeId().equals(device.getDeviceType_Num())) {
                device.setShow(true);
            }
            if (DeviceEnum.GAS_DEVICE.getTypeId().equals(device.getDeviceType_Num())) {
                Constants.gasDeviceInfo = device;
            }
        }
        Log.e("数据", needDevice.toString());
        return needDevice;
    }

    /**
     * 获取评星
     */
    private void safetyGrade() {
        // Fetches the per-address ratings, stores them in safeBeans and redraws stars and types
        // for the current selection. An error only ends the loading state and shows no message.
        showLoading();
        HttpUtil
                .request()
                .safetyGrade(UserHelper.getToken(), UserHelper.getSid(), null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<BaseHttpResult<List<SafeBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseHttpResult<List<SafeBean>> result) {
                        cancelLoading();
                        if (result.code == 0 && result.data != null) {
                            safeBeans = result.data;
                            setRatingBarStar(getSafeStarByAddressId(addressIdSeleted));
                            setTypeAdapterData(getTypeDataByAddress(addressIdSeleted));
                        } else {
                            T.showShort(context, result.msg);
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
     * 反复刷新
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment resumes, so devices and insurance progress are fetched again
        // after the user comes back from another screen.
        getDeviceListData();
        getInsuranceData();
    }

    private void initEZAndLogin() {
        if (loadLastSdkInitParams() && checkEZLoginInfo()) {
            initEZSdkParams(mEZAppKey, mEZAccessToken);
            getValidToken(mEZAppKey, mEZAccessToken);
        }
    }

    /**
     * Parses the saved SDK settings with GsonUtils. It returns true only when they parse and carry
     * an app key; the access token is copied even when missing, and checkEZLoginInfo rejects that
     * case.
     */
    private boolean loadLastSdkInitParams() {
        String lastSdkInitParams = UserHelper.getEzSdkInitParams();
        if(lastSdkInitParams != null) {
            EZSdkInitParams ezSdkInitParams = GsonUtils.fromJson(lastSdkInitParams, EZSdkInitParams.class);
            if(ezSdkInitParams != null && ezSdkInitParams.appKey != null) {
                mEZAppKey = ezSdkInitParams.appKey;
                mEZAccessToken = ezSdkInitParams.accessToken;
                return true;
            }
        }
        return false;
    }

    private boolean checkEZLoginInfo() {
        if(TextUtils.isEmpty(mEZAppKey)) {
            showToast("EZAppKey为空");
            return false;
        }
        if(TextUtils.isEmpty(mEZAccessToken)) {
            showToast("EZAccessToken为空");
            return false;
        }
        return true;
    }

    private void getValidToken(final String appKey, final String accessToken) {
        // The check runs on the single worker thread, and the settings are saved only when it
        // returns true.
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if(checkAppKeyAndAccessToken()) {
                    saveLastSdkInitParams(appKey, accessToken);
                }
            }
        });
    }

    private boolean checkAppKeyAndAccessToken() {
        return false;
    }

    /**
     * Builds SDK settings for the ASIA_CHINA server area and hands them to SdkInitTool with the
     * application, so the fragment must be attached to an activity when this runs.
     */
    private void initEZSdkParams(String appKey, String accessToken) {
        EZSdkInitParams sdkInitParams = new EZSdkInitParams();
        sdkInitParams.appKey = appKey;
        sdkInitParams.accessToken = accessToken;
        sdkInitParams.serverAreaId = EZServerAreasEnum.ASIA_CHINA.id;
        sdkInitParams.openApiServer = EZServerAreasEnum.ASIA_CHINA.openApiServer;
        sdkInitParams.openAuthApiServer = EZServerAreasEnum.ASIA_CHINA.openAuthApiServer;

        SdkInitTool.initSdk(getActivity().getApplication(), sdkInitParams);
    }

    /**
     * Saves the same settings that initEZSdkParams builds, in the form given by their toString.
     */
    private void saveLastSdkInitParams(String appKey, String accessToken) {
        EZSdkInitParams sdkInitParams = new EZSdkInitParams();
        sdkInitParams.appKey = appKey;
        sdkInitParams.accessToken = accessToken;
        sdkInitParams.serverAreaId = EZServerAreasEnum.ASIA_CHINA.id;
        sdkInitParams.openApiServer = EZServerAreasEnum.ASIA_CHINA.openApiServer;
        sdkInitParams.openAuthApiServer = EZServerAreasEnum.ASIA_CHINA.openAuthApiServer;

        UserHelper.setEzSdkInitParams(sdkInitParams.toString());
    }

    private void getEZAccessToken() {
        // Fetches the user's EZ credentials. When an access token comes back, the SDK is set up
        // with it and the token check is queued; null data or an empty token shows a re-login
        // message.
        showLoading();
        HttpUtil
                .request()
                .getEZUserInfo(UserHelper.getToken(), UserHelper.getSid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<BaseHttpResult<EZUserInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseHttpResult<EZUserInfo> result) {
                        cancelLoading();
                        if (result.code == 0) {
                            if (result.data == null) {
                                showToast("获取萤石平台信息失败，请重新登录");
                            } else {
                                if (!TextUtils.isEmpty(result.data.accessToken)) {
                                    initEZSdkParams("YOUR_EZ_APP_KEY", result.data.accessToken);
                                    getValidToken("YOUR_EZ_APP_KEY", result.data.accessToken);
                                } else {
                                    showToast("获取萤石平台信息失败，请重新登录");
                                }
                            }

                        } else {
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
     * 地址解析 解析是否能够出题
     */
    private void parceAddressForExamDialog(final List<AddressBean> addressBeans) {
        // Finds the first address that has a real community name and has not yet had the exam
        // prompt, marks it in preferences and asks the handler to show the exam for it. At most
        // one prompt is queued per call.
        if (singleThreadExecutor == null) {
            return;
        }
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                for (AddressBean addressBean : addressBeans) {
                    if (!TextUtils.isEmpty(addressBean.getAddress_community())
                            && !addressBean.getAddress_community().equals("全部")
                            && !PrefUtils.getPrefBoolean(context, userNumber
                            + addressBean.getAddress_community(), false)) {
                        if (myHandler != null) {
                            // The flag is written before the dialog appears, so a prompt that is
                            // dismissed or never shown is not offered again for that user and
                            // community.
                            PrefUtils.setPrefBoolean(context, userNumber + addressBean.getAddress_community(), true);
                            Message msg = new Message();
                            msg.what = HANDLER_SHOW_EXAM_DIALOG;
                            Bundle bundle = new Bundle();
                            bundle.putString(ADDRESS_ID, addressBean.getAddress_id());
                            msg.setData(bundle);
                            myHandler.sendMessage(msg);
                        }
                        // Breaks even when the handler is null, which leaves the address unflagged
                        // so a later call can still pick it.
                        break;
                    }
                }
            }
        });
    }

    /**
     * Static, holding the fragment only weakly, so queued messages do not keep the fragment alive
     * after it is gone.
     */
    public static class MyHandler extends Handler {
        private WeakReference<HomeSafeFragment> activity;

        public MyHandler(HomeSafeFragment activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The handler holds only a weak reference to the fragment, so this value is null once
            // the fragment has been collected; a collected or detached fragment shows no dialog.
            final HomeSafeFragment act = activity.get();
            if (act == null || act.getFragmentManager() == null) {
                return;
            }
            switch (msg.what) {
                case HANDLER_SHOW_EXAM_DIALOG:
                    Bundle bundle = msg.getData();
                    // A message without data gives an empty address id.
                    String curAddressId = bundle != null ? bundle.getString(ADDRESS_ID, "") : "";
                    ExamDialogFragment examDialog = ExamDialogFragment.newInstance(curAddressId);
                    FragmentTransaction ft = act.getFragmentManager().beginTransaction();
                    // The dialog is tagged with the handler's own simple class name.
                    ft.add(examDialog, getClass().getSimpleName());
                    // commitAllowingStateLoss lets the dialog be added even after the host has
                    // saved its state, where a plain commit would throw.
                    ft.commitAllowingStateLoss();
                    break;
            }
        }
    }

    /**
     * Fetches insurance progress and parses it to an int. On the home tab it decides whether to
     * show a prompt and updates the stored flags. Every successful answer also sets MainActivity's
     * insurance state and broadcasts a visibility value for the insurance receiver.
     */
    private void getInsuranceData() {
        try {
            // If the host is missing or is not MainActivity, the cast or call throws and the tab
            // is taken as 0.
            mWhichFragment = ((MainActivity)getActivity()).whichFragment;
        } catch (Exception e) {
            e.printStackTrace();
            mWhichFragment = 0;
        }
        HttpUtil
                .request()
                .getInsuranceReceiveUnReceiveList(UserHelper.getToken(), UserHelper.getSid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<BaseHttpResult<InsuranceReceiveUnReceiveBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseHttpResult<InsuranceReceiveUnReceiveBean> bean) {
                        cancelLoading();
                        // An answer that comes after the fragment was detached changes nothing.
                        if (getActivity() == null) return;
                        if (bean.code == 0) {
                            if (bean.getData() == null) return;

                            String progressStr = bean.getData().getProgress();
                            // Progress that is null, empty or not an integer counts as 0.
                            int progressNum = initStrToNum(progressStr);

                            if (mWhichFragment == 0) {
                                // Progress above the stored value counts as new. Example: stored 0
                                // with progress 150 shows the first-level prompt unless its flag
                                // is set, and progress 250 shows the second-level one. Neither
                                // branch writes the stored progress, so only the flags hold back
                                // repeats.
                                if (progressNum > PrefUtils.getPrefInt(context, TAG_INSURANCE_TIP_CURRENT_PROGRESS, 0)) {

                                    if (progressNum >= 100 && progressNum < 200) {
                                        ((MainActivity)getActivity()).setHaveInsurance(true);
                                        if (!PrefUtils.getPrefBoolean(context, TAG_INSURANCE_TIP_IS_SHOW_ONE, false)) {
                                            // Submitting tells the callback to hide the tip and
                                            // cancelling tells it to show it; the last argument is
                                            // 0 here and 1 in the second-level branch.
                                            ReceiveInsuranceTipDialogFragment.newInstance(new ReceiveInsuranceTipDialogFragment.OnSubmitClickListener() {
                                                @Override
                                                public void onSubmitClick() {
                                                    if (mInsuranceTipVisibleCallback != null) {
                                                        mInsuranceTipVisibleCallback.onInsuranceTipVisible(false);
                                                    }
                                                }
                                            }, new ReceiveInsuranceTipDialogFragment.OnCancelClickListener() {
                                                @Override
                                                public void onCancelClick() {
                                                    if (mInsuranceTipVisibleCallback != null) {
                                                        mInsuranceTipVisibleCallback.onInsuranceTipVisible(true);
                                                    }
                                                }
                                            }, 0).show(getFragmentManager(), "InsuranceTipDialog");
                                        }
                                    } else if (progressNum >= 200) {
                                        ((MainActivity)getActivity()).setHaveInsurance(true);
                                        if (!PrefUtils.getPrefBoolean(context, TAG_INSURANCE_TIP_IS_SHOW_TWO, false)) {
                                            ReceiveInsuranceTipDialogFragment.newInstance(new ReceiveInsuranceTipDialogFragment.OnSubmitClickListener() {
                                                @Override
                                                public void onSubmitClick() {
                                                    if (mInsuranceTipVisibleCallback != null) {
                                                        mInsuranceTipVisibleCallback.onInsuranceTipVisible(false);
                                                    }
                                                }
                                            }, new ReceiveInsuranceTipDialogFragment.OnCancelClickListener() {
                                                @Override
                                                public void onCancelClick() {
                                                    if (mInsuranceTipVisibleCallback != null) {
                                                        mInsuranceTipVisibleCallback.onInsuranceTipVisible(true);
                                                    }
                                                }
                                            }, 1).show(getFragmentManager(), "InsuranceTipDialog");
                                        }
                                    } else {
                                        // New progress under 100 is stored and both shown flags
                                        // are cleared.
                                        PrefUtils.setPrefInt(context, TAG_INSURANCE_TIP_CURRENT_PROGRESS, progressNum);
                                        PrefUtils.setPrefBoolean(getContext(), TAG_INSURANCE_TIP_IS_SHOW_ONE, false);
                                        PrefUtils.setPrefBoolean(getContext(), TAG_INSURANCE_TIP_IS_SHOW_TWO, false);
                                    }

                                } else {
                                    // Progress not above the stored value is stored, and the flags
                                    // are set to match it: 200 or more marks the second level
                                    // shown, 100 to 199 the first, and less clears both. Example:
                                    // stored 150 with progress 150 sets the first-level flag.
                                    PrefUtils.setPrefInt(context, TAG_INSURANCE_TIP_CURRENT_PROGRESS, progressNum);
                                    if (progressNum >= 200) {
                                        PrefUtils.setPrefBoolean(getContext(), TAG_INSURANCE_TIP_IS_SHOW_TWO, true);
                                    } else if (progressNum >= 100){
                                        PrefUtils.setPrefBoolean(getContext(), TAG_INSURANCE_TIP_IS_SHOW_ONE, true);
                                    } else {
                                        PrefUtils.setPrefBoolean(getContext(), TAG_INSURANCE_TIP_IS_SHOW_ONE, false);
                                        PrefUtils.setPrefBoolean(getContext(), TAG_INSURANCE_TIP_IS_SHOW_TWO, false);
                                    }
                                }
                            }

                            // Runs on every successful answer, whatever the tab. At 100 or more
                            // the user counts as insured and VISIBLE 0 is broadcast; below that,
                            // not insured and 4 is broadcast, the values of View.VISIBLE and
                            // View.INVISIBLE.
                            if (progressNum >= 100) {
                                ((MainActivity)getActivity()).setHaveInsurance(true);
                                setInsuranceReceiverVisible();
                            } else {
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

    private void setInsuranceReceiverVisible() {
        // Sent to whatever receiver listens for this action; the extra carries the visibility
        // value.
        Intent intent = new Intent("com.taldedor.nofire.fragment.PersonalFragment.InsuranceReceiver");
        intent.putExtra("VISIBLE", 0);
        getContext().sendBroadcast(intent);
    }

    private void setInsuranceReceiverInVisible() {
        Intent intent = new Intent("com.taldedor.nofire.fragment.PersonalFragment.InsuranceReceiver");
        intent.putExtra("VISIBLE", 4);
        getContext().sendBroadcast(intent);
    }

    /**
     * Returns 0 for null, empty or non-integer strings, since Integer.parseInt throws
     * NumberFormatException for all three.
     */
    private int initStrToNum(String str) {
        int num = 0;

        try {
            num = Integer.parseInt(str);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return num;
    }

    /**
     * Implemented by the host to learn whether to show the insurance tip once the dialog is
     * answered.
     */
    public interface OnInsuranceTipVisibleCallback {
        public void onInsuranceTipVisible(boolean isVisible);
    }

    public void setOnInsuranceTipVisibleCallback(OnInsuranceTipVisibleCallback callback) {
        mInsuranceTipVisibleCallback = callback;
    }

    /* 大华接入相关代码开始*/
    private void getDetail(String deviceSncode, final String id) {
        // Reads back from preferences the token saved by getToken, so it must run after that save.
        // It passes that token with the serial code and, on success, opens the online player with
        // the channel code and device id.
        HttpUtil
                .requestForHt()
                .getDetail(UserHelper.getToken(), UserHelper.getSid(), deviceSncode, PrefUtils.getPrefString(context, "DahuaToken", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<BaseHttpResult<DahuaDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseHttpResult<DahuaDetailBean> bean) {
                        // The player takes the first channel of the first unit. A response with
                        // no data, units or channels opens nothing.
                        if (bean.code == 0 && bean.getData() != null && bean.getData().getFirstChannelCode() != null) {
                            startActivity(new Intent(getActivity(), PlayOnlineActivity.class)
                                    .putExtra("chnSncode", bean.getData().getFirstChannelCode())
                                    .putExtra("DeviceId", id));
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
     * First step of opening this kind of device: fetch a token, then the device detail. A non-zero
     * code stops the chain with no message.
     */
    private void getToken(final String snCode, final String id) {
        HttpUtil
                .requestForHt()
                .getToken(UserHelper.getToken(), UserHelper.getSid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<BaseHttpResult<DahuaToken>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult<DahuaToken> bean) {
                        if (bean.code == 0) {
                            // Both values are stored before getDetail is called, because getDetail
                            // reads the token back from preferences rather than taking it as an
                            // argument.
                            PrefUtils.setPrefString(context, "DahuaToken", bean.getData().getAccess_token());
                            PrefUtils.setPrefString(context, "DahuaTokenType", bean.getData().getToken_type());
                            getDetail(snCode, id);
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

    /* 大华接入相关代码结束*/
}
