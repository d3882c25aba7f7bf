/*
 * Shows an introduction screen for one address; a tap anywhere on the root layout opens
 * InsuranceActivity in entry mode with the address id and text received from the launching intent.
 */
package com.taldedor.nofire.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.BaseActivity;

public class IntroduceInsuranceActivity extends BaseActivity {
    private String addressId;
    private String address;
    LinearLayout ll_root;

    /**
     * This starts this intro screen, which then goes on to InsuranceActivity with the same
     * address.
     */
    public static void open(Context context, String addressId, String address) {
        Intent intent = new Intent(context, IntroduceInsuranceActivity.class);
        intent.putExtra("addressId", addressId);
        intent.putExtra("address", address);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduce_insurance);
        // Both extras are kept in fields so the click listener can forward them unchanged; either
        // one is null if the caller left it out.
        address = getIntent().getStringExtra("address");
        addressId = getIntent().getStringExtra("addressId");
        ll_root = findViewById(R.id.ll_root);
        // The whole root layout acts as the button, so a tap on any part of the screen continues
        // to the form. This screen stays open underneath the form.
        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InsuranceActivity.open(context, addressId, address);
            }
        });
    }
}
