/*
 * Shows the splash layout, then after 2000 ms opens MainActivity and finishes. initDialog sets up
 * the delayed jump, and onDestroy removes it, so leaving the splash early does not open the main
 * screen.
 */
package com.Priverel.PartyHistoryMuseum.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.Priverel.LabourUnion.R;
import com.Priverel.PartyHistoryMuseum.base.BaseActivity;

public class SplishActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splish;
    }
    private Handler handler;
    private Runnable jumpRunnable;
    @Override
    public void initDialog() {
        super.initDialog();
        handler = new Handler();
        jumpRunnable = new Runnable() {
            @Override
            public void run() {
                // 从闪屏界面跳转到首界面
                Intent intent = new Intent(activity, MainActivity.class);
                startActivity(intent);
                // Finishing removes the splash from the back stack, so Back on the main screen
                // does not return here.
                finish();
            }
        };
        handler.postDelayed(jumpRunnable, 2000);
    }

    @Override
    protected void initView() {

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(jumpRunnable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
