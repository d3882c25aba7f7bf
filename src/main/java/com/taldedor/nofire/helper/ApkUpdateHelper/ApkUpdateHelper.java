/*
 * Checks the server for a newer app build and leads the user from a prompt to installing the
 * package. updataAPk stores the activity and starts hasNewVersion, whose main-thread callback
 * fills data and apkName. The update dialog and down() later read those two fields, so they only
 * work after a successful check. Accepting the prompt either installs a package already in the
 * public Downloads folder or goes through downloadApk, which checks storage permission before
 * DownloadHelper fetches the URL and the result is installed.
 */
package com.taldedor.nofire.helper.ApkUpdateHelper;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.SoftwareUpgradeBean;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.permission.PermissionUtil;
import com.taldedor.nofire.util.AppUtils;
import com.taldedor.nofire.util.T;
import com.taldedor.nofire.widget.PermissionApplyDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class ApkUpdateHelper {

    /**
     * Server reply from the last successful check; stays null until onNext sees code 0.
     */
    private SoftwareUpgradeBean data;
    private Activity context;
    /**
     * Built from the server's version string; it names the file looked for in Downloads.
     */
    private String apkName;
    private String toast;
    public static final int RE_WRITE_EXTERNAL_STORAGE = 66;
    /**
     * isShowToast only controls whether an up-to-date result is announced; server error messages
     * are always shown.
     */
    public void updataAPk(Activity context, String toast,boolean isShowToast) {
        this.context = context;
        this.toast = toast;
        hasNewVersion(isShowToast);
    }

    private void hasNewVersion(boolean isShowToast) {
        // The request runs on the IO scheduler and its result is observed on the main thread, so
        // the callbacks below can show toasts and dialogs directly.
        HttpUtil.request()
                .getAppVersion(UserHelper.getToken(), UserHelper.getSid(), "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<SoftwareUpgradeBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseHttpResult<SoftwareUpgradeBean> softwareUpgradeBean) {
                        // A non-zero code means the server refused the request; its msg is shown
                        // and no fields change.
                        if (softwareUpgradeBean.code == 0) {
                            data = softwareUpgradeBean.getData();
                            apkName = "智慧巡防v" + data.getVersion() + ".apk";
                            Log.e("版本号", "" + AppUtils.getLocalVersion(context));
                            // Compares integer build codes, not version strings: a local code of
                            // 12 against a server code of 13 opens the dialog, while 13 against 13
                            // only toasts if asked.
                            if (AppUtils.getLocalVersion(context) < data.getCode()) {
                                showUpdataDialog();
                            } else {
                                if(isShowToast){
                                    T.showShort(context, "已是最新版本");
                                }
                            }
                        } else {
                            T.showShort(context, softwareUpgradeBean.msg);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorHelper.handle(context, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /*弹出更新提示框*/
    private void showUpdataDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(data.getUpgradeLog());
        builder.setTitle("发现新版本");
        final AlertDialog dialog;
        // The null listener here, with the real one attached after show(), stops the dialog from
        // closing by itself, so it stays open while an existing package is installed.
        builder.setPositiveButton("确定升级", null);

        builder.setNegativeButton("稍后再说", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialog = builder.create();
        dialog.show();

        final AlertDialog finalDialog = dialog;

        // getButton only returns the button once the dialog has been shown, so this must come
        // after show().
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks for an earlier download under the same computed name, so an already
                // fetched version is installed without downloading again.
                String filestr = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + apkName;
                File file = new File(filestr);
                if (file.exists()) {

                    AppUtils.installApk(context, filestr);

                } else {
                    finalDialog.dismiss();
                    downloadApk();
                }
            }
        });
    }


    /*弹出流量提示:*/
    private void showWarnDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("您当前为移动网络环境，升级将消耗流量");
        builder.setTitle("提示");
        builder.setPositiveButton("确定升级", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                downloadApk();
            }
        });

        builder.setNegativeButton("稍后再说", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }

        });

        builder.create().show();
    }

    private void downloadApk() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (PermissionUtil.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            down();
        } else {
            PermissionApplyDialog.show(context, "更新版本需下载安装包到手机存储，是否允许应用获取手机存储权限？", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Request code 201 marks this request for the activity's permission result;
                    // this path only asks and does not start the download.
                    PermissionUtil.requestPermissions(context, perms, 201);
                }
            });
        }
    }
    public void down() {
        // Downloads from the URL in data, so a successful check must come first; success installs
        // from the path DownloadHelper reports, and failure shows its message.
        DownloadHelper.download(context, data.getUrl(), new DownloadHelper.Calback() {

            @Override
            public void onSuccess(String path) {
                AppUtils.installApk(context, path);

            }

            @Override
            public void onFailure(String failMsg) {
                Toast.makeText(context, failMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }



}
