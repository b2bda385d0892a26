/*
 * Runs the home screen. A horizontal banner pager is refilled from a remote request on every
 * resume, with a dot indicator and a timed auto-advance. Wave and line animations run only while
 * the activity is in front. A tap on the center image first checks the camera permission, then
 * uses the latest banner answer to open either LoadActivity or the AR camera. The Handler loop,
 * the page-change listener and showBanner all write currentPage, and showBanner needs
 * scrollHandler and scrollRunnable from initDialog. The network callback sets remoteBanner, and
 * the tap handler reads it.
 */
package com.Priverel.PartyHistoryMuseum.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.Priverel.LabourUnion.R;
import com.Priverel.PartyHistoryMuseum.adapter.BannerAdapter;
import com.Priverel.PartyHistoryMuseum.api.ApiClient;
import com.Priverel.PartyHistoryMuseum.base.BaseActivity;
import com.Priverel.PartyHistoryMuseum.bean.BannerBean;
import com.Priverel.PartyHistoryMuseum.bean.BannerData;
import com.Priverel.PartyHistoryMuseum.utils.BuglyConfig;
import com.Priverel.PartyHistoryMuseum.utils.Constants;
import com.Priverel.PartyHistoryMuseum.utils.DensityUtil;
import com.Priverel.PartyHistoryMuseum.utils.LineAnimator;
import com.Priverel.PartyHistoryMuseum.utils.NetworkUtils;
import com.Priverel.PartyHistoryMuseum.utils.PreferenceUtils;
import com.Priverel.PartyHistoryMuseum.view.WaveView;
import com.Priverel.PartyHistoryMuseum.view.Xcircleindicator;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.tencent.bugly.Bugly;

public class MainActivity extends BaseActivity   {

    @BindView(R.id.recycleView)
    RecyclerViewPager recycleView;
    @BindView(R.id.iv_line)
    ImageView ivLine;
    @BindView(R.id.waveView)
    WaveView waveView;
    @BindView(R.id.Xcircleindicator)
    Xcircleindicator Xcircleindicator;

    /**
     * Drives the auto-advance. Each message moves one page and posts scrollRunnable again, so the
     * loop keeps going until the runnable is removed in onDestroy.
     */
    private Handler scrollHandler;
    private Runnable scrollRunnable;
    /**
     * The last response body from the banner request. It is null until the first answer, and it is
     * null again after an answer with no body. handleCenterClick decides its route from it.
     */
    private BannerData remoteBanner = null;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }
    /**
     * Delay in milliseconds before the first advance and between advances.
     */
    private int scrollIntervalMs = 5000;
    /**
     * Index of the page shown. The handler, the page-change listener and showBanner all write it.
     */
    private int currentPage = 0;
    @Override
    public void initDialog() {
        super.initDialog();

        //创建Handler对象
        scrollHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                currentPage++;
                if (currentPage >= recycleView.getAdapter().getItemCount()) {
                    currentPage = 0;
                    Xcircleindicator.setCurrentPage(0);
                }
                // 带动画的切换
                recycleView.smoothScrollToPosition(currentPage);
                // 循环调用 定时任务的的方法
                scrollHandler.postDelayed(scrollRunnable, scrollIntervalMs);
            }
        } ;
        // Only sends an empty message, so the page change happens in handleMessage on the
        // handler's thread.
        scrollRunnable = new Runnable() {
            @Override
            public void run() {
                scrollHandler.sendEmptyMessage(0);
            }
        };
        /**
         * 请求必要的权限
         */
        PermissionUtils.requestPermissions(this,Constants.writeStoragePermission
                ,Constants.readStoragePermission
        );

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(MainActivity.this, LinearLayoutManager.HORIZONTAL);
        // One span laid out horizontally, so the pages sit side by side in a single row.
        CustomSGLayoutManager llm = new CustomSGLayoutManager(1,StaggeredGridLayoutManager.HORIZONTAL);

        // A factor of 1.0 passes drag distances through unchanged. Without this call the field
        // stays 0, and the base class is always asked to scroll 0.
        llm.setScaleFactor(1.0);

        recycleView.setLayoutManager(llm);

        recycleView.addItemDecoration(dividerItemDecoration);
        // Keeps currentPage in step with swipes by the user, so the next timed advance continues
        // from the page they landed on.
        recycleView.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {
                currentPage = newPosition;
                Xcircleindicator.setCurrentPage(newPosition);
            }
        });

        // Sets the wave to a 5000 ms linear cycle in a filled style. onResume starts it and
        // onPause stops it.
        waveView.setDuration(5000L);
        waveView.setStyle(Paint.Style.FILL);
        waveView.setColor(getResources().getColor(R.color.ligth_yellow));
        waveView.setInterpolator(new LinearInterpolator());

    }

    @Override
    protected void initView() {

    }



    @OnClick({R.id.centerImage})
    public void click(View view) {
        switch (view.getId()) {

            case R.id.centerImage:
                // Without the camera permission the tap only asks for it.
                // onRequestPermissionsResult does not call handleCenterClick, so the user must tap
                // again after granting.
                boolean needRequestPermission = PermissionUtils.lacksPermission(
                        Manifest.permission.CAMERA
                );


                if(needRequestPermission) {
                    PermissionUtils.requestPermissions(this , Manifest.permission.CAMERA);
                }else{

                    handleCenterClick();
                }

                break;
        }
    }

    /**
     * With remote banner data, this opens LoadActivity when the first banner's modify time differs
     * from the one stored under preZipDataName and the network is up; otherwise it opens the AR
     * camera. Without remote data, it opens the AR camera only if the local data directory already
     * exists, and otherwise does nothing. An empty list counts as no remote data.
     */
    private void handleCenterClick(){
        String dstPathDir = Constants.zipDataDir;

                if(remoteBanner!=null && !remoteBanner.getData().isEmpty()){
                    // The target directory is prepared only when remote data exists. The offline
                    // branch just checks that it exists.
                    NetworkUtils.prepareDir(dstPathDir);


                    //服务器有数据
                    BannerBean b = remoteBanner.getData().get(0);
                    String lastModify = b.getModify_time();
                    String cloneModify = PreferenceUtils.getString(Constants.preZipDataName,"",activity);
                    // If the stored modify time equals the first banner's, the current package is
                    // already fetched and the AR camera opens. If they differ but the network is
                    // down, the code also falls through to the AR camera, with a toast.
                    if(!cloneModify.equals(lastModify) && NetworkUtils.isNetworkAvailable()){
                        LoadActivity.start(activity,b);
                    }else{
                        if(!NetworkUtils.isNetworkAvailable()){
                            //无网络,一定程度上影响体验
                            Toast.makeText(activity,"无网络,一定程度上影响体验",Toast.LENGTH_SHORT).show();
                        }
                        ArCamActivity.start(activity);
                    }
                }else{
                    if(NetworkUtils.fileExists(dstPathDir)){
                        if(!NetworkUtils.isNetworkAvailable()){
                            //无网络,一定程度上影响体验
                            Toast.makeText(activity,"无网络,一定程度上影响体验",Toast.LENGTH_SHORT).show();
                        }
                        ArCamActivity.start(activity);
                    }
                }
    }
    private void startLineAnimation(){
        // Runs on ivLine with a 4000 ms cycle, no delay and repeat on, over a range that ends at
        // 50 dp converted to pixels. onPause stops it.
        LineAnimator.Builder b = new LineAnimator.Builder().setDelay(0).setDuration(4000).setRepeatMode(0).setRepeat(true).setRange(DensityUtil.pxToDp(activity,0),DensityUtil.dpToPx(activity,50));
        LineAnimator.start(ivLine,b);
    }
    private void stopLineAnimation(){
        LineAnimator.stop();
    }


    public  void requestInstallPermission() {
        // Only on 8.0 and above: Bugly is initialized, and the settings screen opens unless installs
        // from unknown sources are allowed. Below 8.0 nothing happens here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ) {//8.0及以上
            if (!this.getPackageManager().canRequestPackageInstalls()) {
                //请求安装未知应用来源的权限
                startActivity(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName())));
            }
            Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", BuglyConfig.isDebug);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The install-source check and Bugly setup run on every creation of this activity.
        requestInstallPermission();

    }

    /**
     * Scales each horizontal scroll distance by scaleFactor before handing it to the base class.
     * When the base consumes the whole scaled amount, it reports the caller's full dx. For
     * example, with a factor of 0.5 and dx 100, the base is asked for 50. If it scrolls 50, the
     * method returns 100; if it stops after 20, the method returns 20.
     */
    public class CustomSGLayoutManager extends StaggeredGridLayoutManager {

        private double scaleFactor;

        public void setScaleFactor(double scaleFactor) {
            this.scaleFactor = scaleFactor;
        }

        public CustomSGLayoutManager(int spanCount, int orientation) {
            super(spanCount, orientation);
        }

        public CustomSGLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }
        @Override
        public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
            int scrollBy = super.scrollHorizontallyBy((int) (scaleFactor * dx), recycler, state);
            // The same truncating int cast is used here as in the call above, so the values match
            // whenever the base scrolled the full request.
            if (scrollBy == (int) (scaleFactor * dx))
                return dx;
            return scrollBy;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denied first result, whatever the request code, triggers another storage permission
        // request, unless it was denied for good.
        if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED
                && ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])){
            PermissionUtils.requestPermissions(this,Constants.storagePermissions);
        }
    }

    public  void loadRemoteBanner(){

        // Enqueued, so the result arrives later; until then, taps see the previous remoteBanner
        // value.
        Call<BannerData> call = ApiClient.getInstance().getBannerData("20180409112359875301","scanPackSource");
        call.enqueue(new Callback<BannerData>() {
            @Override
            public void onResponse(Call<BannerData> call, Response<BannerData> response) {
                // Each answer replaces the previous data. A response without a body sets
                // remoteBanner to null.
                remoteBanner = response.body();
                // An empty list leaves the pager as it was.
                if (remoteBanner != null && !remoteBanner.getData().isEmpty()) {
                    showBanner();
                }
            }

            // A network failure changes nothing: remoteBanner and the pager keep their previous
            // state.
            @Override
            public void onFailure(Call<BannerData> call, Throwable t) {

            }



        });

    }

    /** One page and dot per banner; the first answer starts the automatic advance. */
    private void showBanner() {
        // The adapter is null only before the first showBanner, because nothing here clears it.
        // The check makes sure the loop is posted once. onResume reloads the banners each time,
        // and without the check every answer would start another loop, making the pages advance
        // more often.
        boolean firstAnswer = recycleView.getAdapter() == null;
        recycleView.setAdapter(new BannerAdapter(remoteBanner.getData()));
        // Restarts at page 0, because the new list may be shorter than the old one.
        currentPage = 0;
        Xcircleindicator.initData(remoteBanner.getData().size(), currentPage);
        if (firstAnswer) {
            scrollHandler.postDelayed(scrollRunnable, scrollIntervalMs);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Banners are fetched again on every return to the screen.
        loadRemoteBanner();
        startLineAnimation();
        waveView.start();
    }
    @Override
    protected void onPause() {
        super.onPause();
        waveView.stop();
        stopLineAnimation();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending runnable so the auto-advance stops with the activity.
        if( scrollHandler != null ) {
            scrollHandler.removeCallbacks( scrollRunnable) ;
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        waveView.stopImmediately();
    }
}
