package com.Priverel.PartyHistoryMuseum.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Sets the layout, binds the views through the shipped _ViewBinding classes, then calls initView
 * and initDialog.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Activity activity;

    protected abstract int getLayoutId();

    protected abstract void initView();

    public void initDialog() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
        initDialog();
    }
}
