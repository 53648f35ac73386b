/*
 * Creates one banner ad view at application start and starts loading an ad at once, so screens can
 * reuse that already loaded view.
 */
package com.ralnevio;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class App extends Application {

    AdView adView;


@Override
public void onCreate() {
        super.onCreate();

        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId("YOUR_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder()
        .build();
        adView.loadAd(adRequest);
        }

    public void loadAd(LinearLayout layout) {
        // A view can have only one parent, so the shared ad view is detached from its previous
        // layout before being added.
        if(adView.getParent() != null) {
            ((ViewGroup)adView.getParent()).removeView(adView);
        }
        layout.addView(adView);
    }
        }
