/*
 * Builds a QR code from a Wi-Fi name and password the user types. On a button tap both trimmed
 * fields must be non-empty; the password goes to setP, the name to setS and a random 14-letter
 * string to setT of a WifiBean, which Gson turns into JSON and CodeUtils renders as a 400x400
 * bitmap. The name field is prefilled from the current Wi-Fi connection when the screen opens and
 * again once location permission is granted.
 */
package com.taldedor.nofire.activity.deviceConfigWifi;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.bean.WifiBean;
import com.taldedor.nofire.util.LogUtils;
import com.google.gson.Gson;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class WifiTwoCodeActivity extends BaseActivity {

    private WifiTwoCodeActivity activity;
    private EditText etName;
    private EditText etPass;
    private Button btnCreat;
    private ImageView imageCode;

    /**
     * Request code matched in onRequestPermissionsResult to recognise the location permission
     * answer.
     */
    private static final int REQUEST_PERMISSION = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_twocode);
        activity = this;
        initTitleBar("二维码配网", R.id.titlebar);
        etName = findViewById(R.id.et_wifi_name);
        etPass = findViewById(R.id.et_wifi_pass);
        imageCode = findViewById(R.id.image_ecode);
        btnCreat = findViewById(R.id.btn_creat);

        // An empty name or password after trimming only raises a toast and leaves any earlier code
        // image on screen.
        btnCreat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String wifiname = etName.getText().toString().trim();
                String wifiPass = etPass.getText().toString().trim();
                if (!TextUtils.isEmpty(wifiname)&&!TextUtils.isEmpty(wifiPass)){
                    Gson gson = new Gson();
                    WifiBean wifiBean = new WifiBean();

                    wifiBean.setP(wifiPass);
                    wifiBean.setS(wifiname);
                    wifiBean.setT(randomString(14,""));
                    String wifijson = gson.toJson(wifiBean);
                    LogUtils.d("wifijson",wifijson+"--ss");
                    // The null argument means no logo is drawn over the code.
                    Bitmap codeImage = CodeUtils.createImage(wifijson, 400, 400, null);
                    imageCode.setImageBitmap(codeImage);

                }else {
                    Toast.makeText(activity,"请输入WiFi名称和密码",Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Called once before the permission answer; without location permission the system reports
        // "<unknown ssid>", which leaves the field empty until the grant triggers a second call.
        getWifiInfo();
        requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            // Only the first entry is checked because a single permission is requested.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getWifiInfo();
            } else {
                showToast("请打开位置权限");
            }
        }
    }

    /**
     * 生成随机密码
     * @param pwd_len 生成的密码的总长度
     * @return  密码的字符串
     */
    public static String randomString(int pwd_len, String yourSelfSeeds) {
        // a-z(26),A-Z(26)
        final int maxNum = 26 * 2;
        // Pool of 52 letters, lowercase first; its size must equal maxNum for the index range to
        // stay within the array.
        char[] str = new char[]{'a', 'b', 'c', 'd', 'e', 'f',
                'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p',
                'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z',
                'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J',
                'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T',
                'U', 'V', 'W', 'X', 'Y', 'Z'};
        StringBuffer pwd = new StringBuffer();
        for (int count = 0; count < pwd_len; count++) {
            // Math.random() is in [0, 1), so the product cast to int is 0 to 51; for example 0.5
            // gives 26, which picks 'A'. A length of 0 returns an empty string.
            pwd.append(str[(int) (Math.random() * maxNum)]);
        }
        return pwd.toString();
    }

    /**
     * SSID 就是 WIFI 名字， BSSID 就是路由器 MAC 地址。
     */
    private void getWifiInfo(){
        // The WifiManager is taken from the application context; getConnectionInfo describes the
        // network the device is connected to now.
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String bssid = wifiInfo.getBSSID();
        String ssid = wifiInfo.getSSID();
        LogUtils.d("wifi",wifiInfo.toString()+"");
        LogUtils.d("wifi",wifiInfo.getBSSID()+"--bss");
        LogUtils.d("wifi",wifiInfo.getSSID()+"--ss");
        // The system's "<unknown ssid>" (no network, or no location permission) leaves the name field
        // empty instead of prefilling it. getSSID() usually wraps a readable name in double quotes,
        // which are left out of the field.
        if (wifiInfo.getSSID().equals("<unknown ssid>")){
            etName.setText("");
        }else {
            etName.setText(wifiInfo.getSSID().replace("\"", ""));
        }
    }
}
