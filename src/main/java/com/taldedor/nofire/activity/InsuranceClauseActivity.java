/*
 * Shows the insurance terms as a fixed layout under a titled bar; InsuranceActivity opens it from
 * its clause link.
 */
package com.taldedor.nofire.activity;

import android.os.Bundle;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.BaseActivity;

public class InsuranceClauseActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_clause);
        initTitleBar("保险条款", R.id.titlebar);
    }
}
