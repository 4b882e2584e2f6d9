// A plain stand-in for the Appodeal SDK's banner view: a blank grey strip of banner height that
// stays gone until Appodeal.show(activity, Appodeal.BANNER_VIEW).
package com.appodeal.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class BannerView extends View {

    private static final int HEIGHT_DP = 50;

    public BannerView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(HEIGHT_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }
}
