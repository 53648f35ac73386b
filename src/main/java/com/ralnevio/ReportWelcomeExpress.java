/*
 * Shows the server's reply to a user report, read from RecomReport.welcome, beneath a banner ad
 * and a toolbar titled "Report User". When offline, it shows the network layout and returns before
 * the ad, the toolbar and the text are set up. The toolbar's Up arrow and the on-screen link both
 * open RecomShowProfile, and each path finishes this screen.
 */
package com.ralnevio;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class ReportWelcomeExpress extends AppCompatActivity {
    TextView bar,login;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*For Internet Connection*/
        try {
            ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null result means there is no active network, so it is tested before isConnected
            // is called.
            NetworkInfo activeNetwork = connec.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
            if (!isConnected) {
                Toast.makeText(ReportWelcomeExpress.this, "Network Not Available", Toast.LENGTH_LONG).show();
                setContentView(R.layout.network);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
            /*End Of the Network Availability*/
        setContentView(R.layout.expressme);
        // Creates a banner of fixed 50dp height. No ad is requested until loadAd runs further
        // down.
        this.adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        /* Only for TEST, please treat the device id as example */
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");

        // Add the ad view to your activity layout
        LinearLayout adContainer = findViewById(R.id.dust);
        // The banner goes into the dust container, so the layout must provide a LinearLayout with
        // that id.
        adContainer.addView(this.adView);

        // Every callback is empty, so load errors, clicks and impressions are ignored and a failed
        // load just leaves the container blank.
        AdListener adListener = new AdListener() {

            @Override
            public void onError(Ad ad, AdError error) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }


        };
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());

        Toolbar toolbar = findViewById(R.id.toolbar);
        // Must come before getSupportActionBar, which otherwise has no toolbar to return and
        // leaves ab null.
        setSupportActionBar(toolbar);
        // Get a support ActionBar corresponding to this toolbar
        ActionBar ab = getSupportActionBar();
        // Enable the Up button
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowHomeEnabled(true);
        setTitle("Report User");

        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends Up through onBackPressed, so Up and the back key both open
                // RecomShowProfile.
                onBackPressed();

            }
        });
        bar = findViewById(R.id.bar12);
        // The text comes from a static field of RecomReport. If no report reply has been stored,
        // it is null and the TextView shows nothing.
        bar.setText(RecomReport.welcome);
        login = findViewById(R.id.loginnow);
        login.setText("Back to Recommend Profile");
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),RecomShowProfile.class);
                startActivity(intent);
                // Finishing here keeps this confirmation screen off the back stack once the user
                // leaves it.
                finish();


            }
        });
    }
    @Override
    public void onBackPressed() {
        startActivity(new Intent(ReportWelcomeExpress.this, RecomShowProfile.class));
        finish();
    }

}
