/*
 * Shows a bottom-anchored list of hose install locations fetched from the server, and reports the
 * tapped entry to a SeleteAddress callback. onCreateView inflates the layout and, through
 * initView, builds the adapter and starts the request. onStart then sizes the window to full
 * screen width and 60 percent of screen height. The request uses the stored token and sid, and it
 * fills the adapter only when the result code is 0 with non-null data. A tap resolves a callback,
 * delivers the chosen bean and dismisses; the cancel text only dismisses.
 */
package com.taldedor.nofire.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.adapter.HoseInstallLocationAdapter;
import com.taldedor.nofire.base.BaseDialogFragment;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.hose.HoseLocationBean;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HoseInstallLocationDialogFragment extends BaseDialogFragment {

    /**
     * root is set in onCreateView before initView and initListener run, because both search it for
     * child views.
     */
    private View                       root;
    private TextView                   tv_cancel;
    private RecyclerView               recycle;
    private HoseInstallLocationAdapter addressAdapter;
    /**
     * This may be null here. The item click then falls back to the parent fragment or the
     * activity.
     */
    private SeleteAddress              seleteAddress;

    /**
     * The callback is stored in a plain field, not in the arguments bundle, so a fragment
     * recreated by the system has a null callback; a tap then uses the host if it implements it.
     */
    public static HoseInstallLocationDialogFragment newInstance(SeleteAddress seleteAddress) {
        // The arguments bundle stays empty; the only per-instance input is the callback field set
        // just below.
        Bundle  args     = new Bundle();
        HoseInstallLocationDialogFragment fragment = new HoseInstallLocationDialogFragment();
        fragment.seleteAddress = seleteAddress;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //创建布局
        root = inflater.inflate(R.layout.dialog_hose_install_adress, container, false);
        // The window background is made transparent so that only the inflated layout's own drawing
        // shows around the content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initView();
        initListener();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void initView() {
        tv_cancel = root.findViewById(R.id.tv_cancel);
        recycle = root.findViewById(R.id.recycle);

        //地址列表
        addressAdapter = new HoseInstallLocationAdapter(getContext(), new ArrayList<HoseLocationBean>(), R.layout.item_hose_install_location_address);
        recycle.setLayoutManager(new LinearLayoutManager(getContext()));
        recycle.setAdapter(addressAdapter);
        addressAdapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener<HoseLocationBean>() {
            @Override
            public void onItemClick(View view, int position, HoseLocationBean data) {
                // The callback is resolved in order: a passed-in callback first, then a parent
                // fragment that implements SeleteAddress, then the activity. Once found, it is
                // cached in the field for later taps.
                if (seleteAddress == null && getParentFragment() instanceof SeleteAddress) {
                    seleteAddress = (SeleteAddress) getParentFragment();
                } else if (seleteAddress == null && getActivity() instanceof SeleteAddress) {
                    seleteAddress = (SeleteAddress) getActivity();
                }
                if (seleteAddress != null) {
                    seleteAddress.seleted(data);
                }
                // The dialog closes on every tap, even when no callback could be found.
                dismiss();
            }
        });
        // The request starts during view creation, before onStart sizes the window, so the loading
        // indicator can appear while the dialog is still opening.
        getHoseLocatipnList();
    }

    private void initListener() {
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        DisplayMetrics dm = new DisplayMetrics();
        // The screen metrics come from the activity's default display and feed the size set below.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity=Gravity.BOTTOM;
        attributes.width = dm.widthPixels;
        // The height is 60 percent of the screen, truncated to an int. Example: a 2340-pixel-tall
        // display gives 1404 pixels, and a 1000-pixel one gives 600.
        attributes.height = (int) (dm.heightPixels * 0.6);
        window.setAttributes(attributes);
    }

    private void getHoseLocatipnList() {
        // The session token and sid come from UserHelper, so the list reflects whichever account
        // is stored there.
        HttpUtil.requestForUser().getHoseLocationList(UserHelper.getToken(), UserHelper.getSid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<List<HoseLocationBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Loading starts when the subscription begins and is cancelled only in
                        // onError and onComplete. The indicator therefore stays up until the
                        // stream ends, not merely until data arrives.
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseHttpResult<List<HoseLocationBean>> baseHttpResult) {
                        // A non-zero code or null data leaves the current list untouched, which on
                        // first load means it stays empty.
                        if (baseHttpResult.code == 0) {
                            if (baseHttpResult.getData() != null) {
                                addressAdapter.clear();
                                addressAdapter.addAll(baseHttpResult.getData());
                            }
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
     * The host implements this to receive the chosen location. It is called once per tap, just
     * before the dialog dismisses.
     */
    public interface SeleteAddress {
        void seleted(HoseLocationBean bean);
    }
}
