// Stand-in for Google Mobile Ads: only the members the app calls; no ad is ever filled.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A banner: a View that a layout can hold; it never receives an ad. */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    /** Without an ad to show, the banner takes no room. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Does nothing, while the SDK would request an ad.
     */
    public void loadAd(AdRequest request) {
    }
}
