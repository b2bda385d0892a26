/*
 * Converts between dp and px with the display density, adding 0.5 before truncating. For example,
 * 3 dp at density 1.5 gives 4.5 + 0.5, so 5 px.
 */
package com.Priverel.PartyHistoryMuseum.utils;

import android.content.Context;

public class DensityUtil {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
