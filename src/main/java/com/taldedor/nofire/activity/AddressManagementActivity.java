/*
 * Shows a titled screen whose content container holds the address management fragment, added once
 * when the screen is first created.
 */
package com.taldedor.nofire.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.fragment.AdressManageFragment;

/**
 * 地址管理页, 内容为 AdressManageFragment
 */
public class AddressManagementActivity extends BaseActivity {

    /**
     * Opens this screen with an intent that carries no extras.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AddressManagementActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_management);
        initTitleBar("地址管理", R.id.titlebar);
        // On recreation the saved state is non-null and the fragment manager restores the fragment
        // itself, so this replacement runs only on a fresh start.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layout_content, AdressManageFragment.newInstance()).commit();
        }
    }
}
