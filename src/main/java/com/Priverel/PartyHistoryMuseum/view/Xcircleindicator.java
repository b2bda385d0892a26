/*
 * Builds one fixed-size dot view per page and marks the current one only through its selected
 * state, which the dot drawable can show differently.
 */
package com.Priverel.PartyHistoryMuseum.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.Priverel.LabourUnion.R;
import com.Priverel.PartyHistoryMuseum.utils.DensityUtil;

/**
 * A row of dots, one per page; the current page's dot is selected.
 */
public class Xcircleindicator extends LinearLayout {

    public Xcircleindicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initData(int count, int currentPage) {
        removeAllViews();
        // Each dot is 8 dp square with half a dot of margin on each side, so neighbours sit one
        // dot apart.
        int size = DensityUtil.dpToPx(getContext(), 8);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            dot.setBackgroundResource(R.drawable.dot);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        // Applies the selection once the new dots exist, since earlier children were removed.
        setCurrentPage(currentPage);
    }

    public void setCurrentPage(int page) {
        for (int i = 0; i < getChildCount(); i++) {
            // A page outside 0 to count-1 leaves every dot unselected.
            getChildAt(i).setSelected(i == page);
        }
    }
}
