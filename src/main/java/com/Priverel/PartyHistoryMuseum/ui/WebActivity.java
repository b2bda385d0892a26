/*
 * Shows the activity_web layout; its back image closes the screen.
 */
package com.Priverel.PartyHistoryMuseum.ui;

import android.widget.ImageView;

import com.Priverel.LabourUnion.R;
import com.Priverel.PartyHistoryMuseum.base.BaseActivity;

public class WebActivity extends BaseActivity {

    /**
     * Filled by the ButterKnife bind in BaseActivity.onCreate, before initView uses it.
     */
    ImageView mIvBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        mIvBack.setOnClickListener(v -> finish());
    }
}
