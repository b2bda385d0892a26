/*
 * Binds MainActivity's four view fields from the given root view and routes clicks on centerImage
 * to click(View). Each lookup throws if the id is missing or the view has the wrong type. unbind
 * reverses the work and may be called only once.
 */
package com.Priverel.PartyHistoryMuseum.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Priverel.LabourUnion.R;
import com.Priverel.PartyHistoryMuseum.view.WaveView;
import com.Priverel.PartyHistoryMuseum.view.Xcircleindicator;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View viewCenterImage;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerViewPager.class);
    target.ivLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
    target.waveView = Utils.findRequiredViewAsType(source, R.id.waveView, "field 'waveView'", WaveView.class);
    target.Xcircleindicator = Utils.findRequiredViewAsType(source, R.id.Xcircleindicator, "field 'Xcircleindicator'", Xcircleindicator.class);
    // centerImage has no field; it is looked up only to attach the click listener.
    viewCenterImage = Utils.findRequiredView(source, R.id.centerImage, "method 'click'");
    // The debouncing listener drops a second click that arrives before the first one is handled.
    viewCenterImage.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleView = null;
    target.ivLine = null;
    target.waveView = null;
    target.Xcircleindicator = null;

    // Detaches the listener so the view no longer holds a reference to the activity.
    viewCenterImage.setOnClickListener(null);
    viewCenterImage = null;

    this.target = null;
  }
}
