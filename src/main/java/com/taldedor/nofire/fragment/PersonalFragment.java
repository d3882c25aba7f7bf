/*
 * Runs the personal account screen. It fills the avatar, name and phone views from UserHelper,
 * sends each row tap to another screen or dialog, uploads a newly picked avatar, and shows or
 * hides an insurance tip. initUI binds the views, then init fills them, reads the host
 * MainActivity's insurance flag and registers InsuranceReceiver, which onDestroy unregisters.
 * Changing the avatar goes from a permission request (CODE_PHOTO) to seletePhoto, then
 * onActivityResult, then alterUserHead. Calling customer service may first ask for CALL_PHONE
 * under request code 0. onRequestPermissionsResult tells the two requests apart by that code.
 */
package com.taldedor.nofire.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.AboutActivity;
import com.taldedor.nofire.activity.AddressManagementActivity;
import com.taldedor.nofire.activity.AlterPhoneActivity;
import com.taldedor.nofire.activity.AlterPwdActivity;
import com.taldedor.nofire.activity.DeviceListActivity;
import com.taldedor.nofire.activity.FamilySafetyTestActivity;
import com.taldedor.nofire.activity.LoginActivity;
import com.taldedor.nofire.activity.MainActivity;
import com.taldedor.nofire.activity.MyHelperActivity;
import com.taldedor.nofire.activity.MyInfoActivity;
import com.taldedor.nofire.activity.MyQCodeActivity;
import com.taldedor.nofire.activity.PermissionIntroduceActivity;
import com.taldedor.nofire.activity.hose.HoseManagerActivity;
import com.taldedor.nofire.activity.insurance.InsuranceMainActivity;
import com.taldedor.nofire.activity.promotion.MyPromotionActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.helper.ActivityCollector;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.ImageHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.T;
import com.taldedor.nofire.widget.PermissionApplyDialog;

import droidninja.filepicker.FilePickerBuilder;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Implements HomeSafeFragment's tip callback, but its method does nothing. The tip's visibility is
 * set only by init and by InsuranceReceiver.
 */
public class PersonalFragment extends BaseFragment implements HomeSafeFragment.OnInsuranceTipVisibleCallback {

    /**
     * Request code for the camera and storage permission request. onRequestPermissionsResult tells
     * it apart from code 0, which the customer service call uses.
     */
    private static final int CODE_PHOTO = 100;
    private ImageView iv_header;
    private ImageView iv_pic;
    private TextView tv_name;
    private TextView tv_phone_num;
    private CardView cardViewInsuranceTip;
    private LinearLayout llInsuranceTip;
    private TextView tvInsuranceTip;
    /**
     * Held in a field so that onDestroy can unregister the same instance that init registered.
     */
    private InsuranceReceiver insuranceReceiver;

    public PersonalFragment() {
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_personal;
    }

    public static PersonalFragment newInstance() {
        return new PersonalFragment();
    }

    @Override
    public void initUI() {
        // init, onResume and the receiver all dereference these fields, so the lookups must have
        // run before any of them.
        iv_header = rootView.findViewById(R.id.iv_header);
        iv_pic = rootView.findViewById(R.id.iv_pic);
        tv_name = rootView.findViewById(R.id.tv_name);
        tv_phone_num = rootView.findViewById(R.id.tv_phone_num);
        cardViewInsuranceTip = rootView.findViewById(R.id.cardViewInsuranceTip);
        llInsuranceTip = rootView.findViewById(R.id.llInsuranceTip);
        tvInsuranceTip = rootView.findViewById(R.id.tvInsuranceTip);
    }

    @Override
    public void init() {
        // Each value replaces the view's text only when it is non-empty, so the layout's default
        // text stays when nothing is stored.
        if (!TextUtils.isEmpty(UserHelper.getHeadImage()))
            ImageHelper.setHeadImage(context, iv_header, UserHelper.getHeadImage());
        if (!TextUtils.isEmpty(UserHelper.getRealUserName())) {
            tv_name.setText(UserHelper.getRealUserName());
        }
        if (!TextUtils.isEmpty(UserHelper.getUserName())) {
            tv_phone_num.setText(UserHelper.getUserName());
        }

        // The cast assumes the host is MainActivity. Under any other host it throws
        // ClassCastException.
        if (((MainActivity) getActivity()).isHaveInsurance()) {
            // The tip text uses INVISIBLE, which keeps its space. The tip container goes through
            // setCardViewInsuranceTipVisible, which uses GONE when hidden.
            tvInsuranceTip.setVisibility(View.VISIBLE);
            setCardViewInsuranceTipVisible(true);
        } else {
            tvInsuranceTip.setVisibility(View.INVISIBLE);
            setCardViewInsuranceTipVisible(false);
        }


        // This action string is the contract with senders. A broadcast with this action and an int
        // extra "VISIBLE" drives InsuranceReceiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.taldedor.nofire.fragment.PersonalFragment.InsuranceReceiver");
        insuranceReceiver = new InsuranceReceiver();
        context.registerReceiver(insuranceReceiver, intentFilter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike init, this sets the name even when it is empty, so a cleared name also clears the
        // view each time the fragment resumes.
        tv_name.setText(UserHelper.getRealUserName());
    }

    /**
     * ButterKnife routes taps on every listed id into this method, and the switch below maps each
     * id to its action. An id with no case falls to default and does nothing.
     */
    @OnClick({R.id.llInsurance, R.id.bt_logout, R.id.rl_my_data,
            R.id.rl_device_band, R.id.rl_phone_delete, R.id.rl_change_phone,
            R.id.rl_change_password, R.id.iv_header, R.id.iv_pic, R.id.rl_address_management,
            R.id.rl_about, R.id.rl_my_customer_services, R.id.rl_store, R.id.rl_insurance,
            R.id.rl_ysxy, R.id.rl_family_safety, R.id.rl_my_help_peopele, R.id.rl_my_hose,
            R.id.rl_my_promotion, R.id.llInsuranceTip, R.id.llYaoQing, 2131297140})
    void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.iv_header:
                // Runtime permissions exist only from API 23. On older versions the picker opens
                // at once. Only read-storage is checked here, but camera, read and write storage
                // are requested together.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // The system prompt appears only if the user confirms this explanation
                        // dialog. If the dialog is declined, nothing is requested and the picker
                        // does not open.
                        PermissionApplyDialog.show(activity, "修改头像功能需用到相册和相机功能，是否允许应用获取这两种权限？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, CODE_PHOTO);
                            }
                        });
                    } else {
                        seletePhoto();
                    }
                } else {
                    seletePhoto();
                }
                break;
            case R.id.iv_pic:
                MyQCodeActivity.startActivity(context);
                break;
            case R.id.bt_logout:
                showExitDialog();
                break;
            case R.id.rl_my_data:
                MyInfoActivity.startActivity(context);
                break;
            case R.id.rl_address_management:
                AddressManagementActivity.startActivity(context);
                break;
            case R.id.rl_phone_delete:
                showPhoneDeleteDialog();
                break;
            case R.id.rl_change_phone:
                AlterPhoneActivity.startActivity(context);
                break;
            case R.id.rl_change_password:
                AlterPwdActivity.startActivity(context);
                break;
            case R.id.rl_device_band:
                DeviceListActivity.startActivity(context);
                break;
            case R.id.rl_my_hose:
                HoseManagerActivity.start(context);
                break;
            case R.id.rl_my_help_peopele:
                startActivity(new Intent(getContext(), MyHelperActivity.class));
                break;
            case R.id.rl_family_safety:
                startActivity(new Intent(getContext(), FamilySafetyTestActivity.class));
                break;
            case R.id.rl_about:
                startActivity(new Intent(getContext(), AboutActivity.class));
                break;
            case R.id.rl_my_promotion:
                startActivity(new Intent(context, MyPromotionActivity.class));
                break;
            case R.id.rl_store:
                // Store and rl_insurance only show the coming-soon string. Insurance screens open
                // only through llInsurance and llInsuranceTip.
                T.showShort(context, R.string.coming_soon);
                break;
            case R.id.rl_insurance:
                T.showShort(context, R.string.coming_soon);
                break;
            case R.id.llInsurance:
                InsuranceMainActivity.startActivity(context);
                break;
            case R.id.rl_my_customer_services:
                showCallServiceDialog();
                break;
            case R.id.rl_ysxy:
                PermissionIntroduceActivity.startActivity(context);
                break;
            case R.id.llInsuranceTip:
                InsuranceMainActivity.startActivity(context);
                break;
            // Opens the same screen as rl_family_safety.
            case R.id.llYaoQing:
                startActivity(new Intent(getContext(), FamilySafetyTestActivity.class));
                break;
            default:
                break;
        }
    }

    //打开淘宝链接
    private void openTaobaoShopping(final String url) {
        if (TextUtils.isEmpty(url) || url.contains("http")) {
            T.showShort(context, "链接无法打开");
        }
        // The view intent is fired only when that package is installed. Any failure to start it is
        // caught, and its message is read but not shown.
        boolean isInstall = checkPackage(context, "com.taobao.taobao");
        if (isInstall) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(url);
                intent.setData(uri);
                startActivity(intent);
            } catch (Exception e) {
                e.getMessage();
            }
        } else {
            T.showShort(context, "您还没有安装淘宝客户端!");
        }
    }

    //检查应用程序是否安装
    public static boolean checkPackage(Context context, String packageName) {
        // A null or empty name returns false at once. Otherwise the answer depends only on whether
        // getApplicationInfo throws NameNotFoundException. GET_UNINSTALLED_PACKAGES also matches
        // apps that were uninstalled but whose data was kept.
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Passing this fragment to pickPhoto sends the result to this fragment's onActivityResult.
     * With a max count of 1, the user picks a single photo.
     */
    private void seletePhoto() {
        FilePickerBuilder.getInstance()
                .setMaxCount(1)
                .setActivityTheme(R.style.AppTheme_NoActionBar)
                .pickPhoto(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 233 is the photo picker's request code
        if (requestCode == 233) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The picker returns the chosen paths under "SELECTED_PHOTOS". Only the first path
                // is used, and a null or empty list leaves the avatar unchanged.
                ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                if (photos != null && photos.size() > 0) {
                    alterUserHead(photos.get(0));
                }
            }
        }
    }

    private void alterUserHead(final String path) {
        // Loading is cancelled in onNext, onError and onComplete. After a success both onNext and
        // onComplete run, so cancelLoading is called twice.
        showLoading();
        // The request sends four multipart parts: token, sid and uname as text, and the picked
        // file as "user_head".
        RequestBody token = RequestBody.create(MediaType.parse("multipart/form-data"), UserHelper.getToken());
        RequestBody sid = RequestBody.create(MediaType.parse("multipart/form-data"), UserHelper.getSid());
        String name = UserHelper.getRealUserName();
        // A null name becomes an empty string, so the uname part is always built from a non-null
        // String.
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        RequestBody uname = RequestBody.create(MediaType.parse("multipart/form-data"), name);
        File file = new File(path);
        // The media type is always image/jpg, whatever the picked file's format. The file itself
        // is read when OkHttp writes the body.
        RequestBody image = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part file2 = MultipartBody.Part.createFormData("user_head", file.getName(), image);
        HttpUtil.request().alterUserHead(token, sid, uname, file2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult value) {
                        cancelLoading();
                        // A code of 0 means success. The view is set from the local file, so
                        // nothing is downloaded. The stored head image is replaced with
                        // String.valueOf(data), which is the text "null" when data is null.
                        if (value.code == 0) {
                            T.showShort(context, "修改成功");
                            ImageHelper.setHeadImage(context, iv_header, new File(path));
                            UserHelper.setHeadImage(String.valueOf(value.getData()));
                        } else {
                            T.showShort(context, "修改失败");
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

    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("是否退出登录?");
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Logging out runs in this order: clear the stored user, reset the push alias to
                // an empty string with sequence 0, finish every tracked activity, then open
                // LoginActivity.
                UserHelper.clearUserData();
                JPushInterface.setAlias(context, 0, "");
                ActivityCollector.finishAll();
                startActivity(new Intent(getContext(), LoginActivity.class));
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    private void showPhoneDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // Nothing is deleted in the app. The positive button only opens the dialer with the shown
        // number prefilled. ACTION_DIAL lets the user confirm the call.
        builder.setMessage("是否要注销此账号?" + "\n" + "请拨打客服电话400-000-0000进行注销。");
        builder.setTitle("提示");
        builder.setPositiveButton("注销", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400-000-0000"));
                startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    private void showCallServiceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("是否拨打客服电话？");
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // An empty stored service number stops here with a message, before any permission
                // check.
                if (TextUtils.isEmpty(UserHelper.getTel())) {
                    T.showShort(context, "客服电话错误");
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + UserHelper.getTel());
                intent.setData(data);
                // Without CALL_PHONE, this shows the explanation, requests the permission with
                // code 0 and returns without dialing. Dialing then happens in
                // onRequestPermissionsResult.
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    PermissionApplyDialog.show(activity, "联系客服需用到拨打电话功能，是否允许应用获取拨打电话权限？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 0);
                        }
                    });
                    return;
                }
                context.startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 0 comes from showCallServiceDialog. Every entry must be granted, and the loop stops
        // at the first one that is not.
        if (requestCode == 0) {
            // 如果请求被取消，则结果数组为空
            boolean isAllGranted = true;
            for (int grantResult : grantResults) {
                // 只要有一个权限没有被授予, 则视为未授权
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }
            if (isAllGranted) {
                T.showShort(context, "已授权");
                // The dial intent is rebuilt from UserHelper.getTel(), because the intent built in
                // the dialog was not kept.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + UserHelper.getTel());
                intent.setData(data);
                context.startActivity(intent);
            } else {
                T.showShort(context, "请到设置开启电话权限");
            }
        } else if (requestCode == CODE_PHOTO) {
            // Only the first result is checked, which is CAMERA given the order requested in
            // onClickListener. The storage results are not checked before the picker opens.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 同意权限被授予
                seletePhoto();
            } else {
                // 权限被拒绝
                T.showShort(context, "请打开权限");
            }
        }
    }

    /**
     * The boolean form maps false to GONE, so the hidden tip takes no space in the layout.
     */
    public void setCardViewInsuranceTipVisible(boolean isVisible) {
        if (isVisible) {
            llInsuranceTip.setVisibility(View.VISIBLE);
        } else {
            llInsuranceTip.setVisibility(View.GONE);
        }
    }

    /**
     * Takes a View visibility constant. Only 0 (View.VISIBLE) shows the tip. For example, a
     * broadcast with VISIBLE=4 sets the tip text to INVISIBLE while this collapses the container
     * to GONE.
     */
    public void setCardViewInsuranceTipVisible(int visible) {
        if (visible == 0) {
            llInsuranceTip.setVisibility(View.VISIBLE);
        } else {
            llInsuranceTip.setVisibility(View.GONE);
        }
    }

    /**
     * Left empty. The tip depends only on init and InsuranceReceiver, never on HomeSafeFragment.
     */
    @Override
    public void onInsuranceTipVisible(boolean isVisible) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before init registered the receiver. The
        // receiver is unregistered on the same context it was registered on.
        if (insuranceReceiver != null) {
            context.unregisterReceiver(insuranceReceiver);
        }

    }

    /**
     * A non-static inner class, so it can reach this fragment's views. Registered without a
     * handler, onReceive runs on the main thread, where touching views is allowed.
     */
    public class InsuranceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // A broadcast without the extra defaults to VISIBLE, so it shows both the tip text
                // and the container.
                int visible = intent.getIntExtra("VISIBLE", View.VISIBLE);
                tvInsuranceTip.setVisibility(visible);
                setCardViewInsuranceTipVisible(visible);
            }

        }
    }
}
