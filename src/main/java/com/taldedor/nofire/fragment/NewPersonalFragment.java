/*
 * Drives the personal-center screen: initUI looks up the avatar, banner and name views and starts
 * a background request for the banner picture, and init fills the avatar and name from UserHelper
 * and registers a broadcast receiver that onDestroy unregisters. One click handler, wired through
 * ButterKnife's @OnClick, routes each row to an activity, a dialog, the update check or an avatar
 * change. Changing the avatar runs from a permission check through the photo picker and
 * onActivityResult to a multipart upload. Permission answers come back through
 * onRequestPermissionsResult, keyed by request code. Network replies are observed on the main
 * thread, so their callbacks may touch views directly.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.AddressManagementActivity;
import com.taldedor.nofire.activity.DeviceListActivity;
import com.taldedor.nofire.activity.FamilySafetyTestActivity;
import com.taldedor.nofire.activity.InsuranceListActivity;
import com.taldedor.nofire.activity.LoginActivity;
import com.taldedor.nofire.activity.MainActivity;
import com.taldedor.nofire.activity.MineInfoActivity;
import com.taldedor.nofire.activity.MyHelperActivity;
import com.taldedor.nofire.activity.PermissionIntroduceActivity;
import com.taldedor.nofire.activity.WebviewActivity;
import com.taldedor.nofire.activity.insurance.InsuranceMainActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.SomeNewIndexDataBean;
import com.taldedor.nofire.helper.ActivityCollector;
import com.taldedor.nofire.helper.ApkUpdateHelper.ApkUpdateHelper;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.ImageHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.permission.PermissionUtil;
import com.taldedor.nofire.util.T;
import com.taldedor.nofire.widget.PermissionApplyDialog;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.FilePickerConst;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class NewPersonalFragment extends BaseFragment  implements HomeSafeFragment.OnInsuranceTipVisibleCallback {

    /**
     * Request code for the camera and storage request made from the avatar click;
     * onRequestPermissionsResult matches it to reopen the picker, and it stays distinct from code
     * 0, which the call-permission request uses.
     */
    private static final int CODE_PHOTO = 100;
    private ImageView iv_header;
    private ImageView img_bx;
    /**
     * Created and registered in init and unregistered in onDestroy.
     */
    private InsuranceReceiver insuranceReceiver;

    private TextView tv_name;

    public static NewPersonalFragment newInstance() {
        return new NewPersonalFragment();
    }


    @Override
    public void initUI() {
        // Looks the views up in rootView; init, onResume and the network callbacks all use these
        // fields, so they must be set before any of those run.
        iv_header = (ImageView) rootView.findViewById(R.id.iv_header);
        img_bx = (ImageView) rootView.findViewById(R.id.img_bx);
        tv_name = (TextView) rootView.findViewById(R.id.tv_name);
        // The banner request starts as soon as the views exist; its answer reaches img_bx later,
        // on the main thread.
        getSomeNewUserCenterData();
    }

    @Override
    public void init() {
        // The avatar and name are replaced only when a stored value exists, so the layout defaults
        // stay for a user with none.
        if (!TextUtils.isEmpty(UserHelper.getHeadImage())) {
            ImageHelper.setHeadImage(context, iv_header, UserHelper.getHeadImage());
        }
        if (!TextUtils.isEmpty(UserHelper.getRealUserName())) {
            tv_name.setText(UserHelper.getRealUserName());
        }
        // Assumes the host is MainActivity; in any other activity this cast throws
        // ClassCastException.
        if (((MainActivity) getActivity()).isHaveInsurance()) {
            setCardViewInsuranceTipVisible(true);
        } else {
            setCardViewInsuranceTipVisible(false);
        }
        // The receiver listens only for this action string; the sender puts the value in a VISIBLE
        // extra that InsuranceReceiver reads.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.taldedor.nofire.fragment.PersonalFragment.InsuranceReceiver");
        insuranceReceiver = new InsuranceReceiver();
        context.registerReceiver(insuranceReceiver, filter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the name again on every resume, so a name changed while the fragment was off
        // screen shows on return; unlike init, this also sets an empty value.
        tv_name.setText(UserHelper.getRealUserName());
    }

    /**
     * One handler serves all fourteen ids; the binding class attaches it through a debouncing
     * listener, so a quick double tap runs it once.
     */
    @OnClick({R.id.rl_device_band, R.id.rl_my_help_peopele, R.id.bt_logout, R.id.iv_header,
            R.id.rl_kf, R.id.rl_address_management, R.id.llInsurance, R.id.rl_ysxy, R.id.rl_phone_delete,
            R.id.img_bx,R.id.rl_header,R.id.rl_check_update,R.id.llYaoQing,R.id.rl_sub_order})
    void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.rl_header:
                startActivity(new Intent(getContext(), MineInfoActivity.class));
                break;
            case R.id.rl_device_band:
                DeviceListActivity.startActivity(context);
                break;
            case R.id.rl_my_help_peopele:
                startActivity(new Intent(getContext(), MyHelperActivity.class));
                break;
            case R.id.bt_logout:
                showExitDialog();
                break;
            case R.id.rl_kf:
                showCallServiceDialog();
                break;
            case R.id.rl_check_update:
                // An empty string and true are passed to the update helper; permission request
                // code 201 makes the same call again once storage is granted.
                new ApkUpdateHelper().updataAPk(getActivity(), "", true);
                break;
            case R.id.rl_ysxy:
                PermissionIntroduceActivity.startActivity(context);
                break;
            case R.id.rl_address_management:
                AddressManagementActivity.startActivity(context);
                break;
            case R.id.iv_header:
                // Runtime permissions exist from API 23 (M); below that the picker opens directly.
                // Only storage is checked here, but the request below asks for camera and storage
                // together under CODE_PHOTO.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        seletePhoto();
                    } else {
                        // The explanation dialog comes first; permissions are requested only if
                        // the user confirms it.
                        PermissionApplyDialog.show(activity, "修改头像图片，需请求手机的相机和存储权限，用来拍照或选择照片，是否运行软件获取权限？",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                CODE_PHOTO);
                                    }
                                });
                    }
                } else {
                    seletePhoto();
                }
                break;
            case R.id.img_bx:
                startActivity(new Intent(getContext(), InsuranceListActivity.class));
                break;
            case R.id.llInsurance:
                InsuranceMainActivity.startActivity(context);
                break;
            case R.id.rl_sub_order:
                Intent intent = new Intent(getActivity(), WebviewActivity.class);
                intent.putExtra("title","提交工单");
                // The user id and real name are appended as query parameters of the work-order
                // page address, which is passed with a title under the "title" and "url" extra
                // keys.
                intent.putExtra("url","http://orders.example/#/?unitUserId="+UserHelper.getEid()+"&unitUserName="+UserHelper.getRealUserName());
                startActivity(intent);
                break;
            case R.id.llYaoQing:
                startActivity(new Intent(getContext(), FamilySafetyTestActivity.class));
                break;
            case R.id.rl_phone_delete:
                showPhoneDeleteDialog();
                break;

        }
    }

    /**
     * @param url 淘宝链接
     * @description 打开淘宝应用
     */
    private void openTaobaoShopping(String url) {
        if (TextUtils.isEmpty(url) || url.contains("http")) T.showShort(context, "链接无法打开");
        // A launch is tried only when the shopping app's package is installed; a launch failure,
        // such as no activity for the link, is caught so the tap cannot crash the screen.
        if (checkPackage(context, "com.taobao.taobao")) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                e.getMessage();
            }
        } else {
            T.showShort(context, "您还没有安装淘宝客户端!");
        }
    }

    //检测包名是否安装
    public static boolean checkPackage(Context context, String uri) {
        if (uri == null || "".equals(uri)) {
            return false;
        } else {
            try {
                context.getPackageManager().getApplicationInfo(uri, PackageManager.GET_UNINSTALLED_PACKAGES);
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
            return true;
        }
    }

    /**
     * 获取图片
     */
    private void seletePhoto() {
        // Limits the picker to one photo; passing the fragment sends the pick back to this
        // fragment's onActivityResult under FilePickerConst.REQUEST_CODE_PHOTO.
        FilePickerBuilder.getInstance().setMaxCount(1).setActivityTheme(R.style.AppTheme_NoActionBar).pickPhoto(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择照片,后可以修改头像
        if (requestCode == FilePickerConst.REQUEST_CODE_PHOTO && resultCode == Activity.RESULT_OK && data != null) {
            // Only the first path is used, and setMaxCount(1) keeps the list to one entry; a
            // missing or empty list, a cancelled pick or a null intent leads to no upload.
            ArrayList<String> photoPaths = data.getStringArrayListExtra(FilePickerConst.KEY_SELECTED_MEDIA);
            if (photoPaths != null && photoPaths.size() > 0) {
                alterUserHead(photoPaths.get(0));
            }
        }
    }



    /**
     * Uploads the picked image as a multipart form: token, sid and real-name text parts plus the
     * file under the "user_head" field. The loading indicator shown first is cancelled from
     * onNext, onError and onComplete, so cancelLoading is reached more than once on success and
     * must allow repeated calls.
     */
    private void alterUserHead(final String path) {
        showLoading();
        RequestBody atoken = RequestBody.create(MediaType.parse("multipart/form-data"), UserHelper.getToken());
        RequestBody asid = RequestBody.create(MediaType.parse("multipart/form-data"), UserHelper.getSid());
        String realUserName = UserHelper.getRealUserName();
        // RequestBody.create reads the string's bytes, so a null name would throw; it is sent as
        // an empty string instead.
        realUserName = TextUtils.isEmpty(realUserName) ? "" : realUserName;
        RequestBody realuser_name = RequestBody.create(MediaType.parse("multipart/form-data"), realUserName);
        File file = new File(path);
        // The part is labelled image/jpg whatever the file's real format, and the upload filename
        // is the local file's name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("user_head", file.getName(), requestFile);
        HttpUtil.request()
                .alterUserHead(atoken, asid, realuser_name, part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult value) {
                        cancelLoading();
                        // Code 0 means the server accepted the image. The view shows the local
                        // file at once, without waiting for a download, and the server's data
                        // value is saved as the head image that init shows next time.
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

    @Override
    public int getLayoutID() {
        return R.layout.new_fragment_personal;
    }

    private void showExitDialog() {
        // Confirming clears the stored user data, sets the push alias to empty with sequence 0,
        // finishes every activity ActivityCollector tracks and opens the login screen; cancelling
        // only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("是否退出登录?");
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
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

    /**
     * Nothing is deleted from the app here: confirming only opens the dialer with the service
     * number filled in, and ACTION_DIAL needs no call permission.
     */
    private void showPhoneDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("是否要注销此账号?\n请拨打客服电话400-000-0000进行注销。");
        builder.setTitle("提示");
        builder.setPositiveButton("注销", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-000-0000"));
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
                // An empty service number stops with a toast before any intent is built.
                if (TextUtils.isEmpty(UserHelper.getTel())) {
                    T.showShort(context, "客服电话错误");
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + UserHelper.getTel()));
                // The dialer opens at once only when CALL_PHONE is already granted. Otherwise the
                // request uses code 0, and onRequestPermissionsResult builds the same intent again
                // if it is granted.
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 0);
                } else {
                    context.startActivity(intent);
                }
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
        // Code 0 is the call-permission request, and every entry must be granted. An empty
        // grantResults array, as from a cancelled request, leaves isGranted true and still opens
        // the dialer.
        if (requestCode == 0) {
            boolean isGranted = true;
            for (int i : grantResults) {
                if (i != PackageManager.PERMISSION_GRANTED) {
                    isGranted = false;
                    break;
                }
            }
            if (isGranted) {
                T.showShort(context, "已授权");
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + UserHelper.getTel()));
                context.startActivity(intent);
            } else {
                T.showShort(context, "请到设置开启电话权限");
            }
        }
        else if (requestCode == CODE_PHOTO){
            // Only the first entry, CAMERA in the order the avatar click requested them, decides
            // whether the picker opens; an empty array counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                seletePhoto();
            } else {
                T.showShort(context, "请打开权限");
            }
        } else if (requestCode == 201) {
            if (PermissionUtil.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                new ApkUpdateHelper().updataAPk(getActivity(), "", true);
            } else {
                T.showShort(context, "请打开权限");
            }
        }

    }


    @Override
    public void onInsuranceTipVisible(boolean isVisible) {

    }


    /**
     * 保险提示小红点是否可见
     */
    public void setCardViewInsuranceTipVisible(int isVisible) {
    }

    /**
     * 保险提示小红点是否可见
     */
    public void setCardViewInsuranceTipVisible(boolean isVisible) {
    }

    /**
     * Inner and non-static so it can call the fragment's method; an intent without the VISIBLE
     * extra reads as 0.
     */
    public class InsuranceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                int index = intent.getIntExtra("VISIBLE", 0);
                setCardViewInsuranceTipVisible(index);
            }
        }
    }


    /**
     * Requests user-center data with the token and sid and loads the returned banner picture into
     * img_bx with Glide. A reply with a non-zero code changes nothing, and errors go to
     * ErrorHelper.
     */
    private void getSomeNewUserCenterData() {
        HttpUtil.requestForHt().getSomeNewUserCenterData(UserHelper.getToken(), UserHelper.getSid())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<SomeNewIndexDataBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseHttpResult<SomeNewIndexDataBean> bean) {
                        if (bean.code == 0 && bean.getData() != null && getActivity() != null) {
                            // The banner is skipped when there is no data or the fragment has
                            // detached by then.
                            Glide.with(getActivity()).load(bean.getData().getBanner_pics()).into(img_bx);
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (insuranceReceiver != null) {
            context.unregisterReceiver(insuranceReceiver);
        }
    }
}
