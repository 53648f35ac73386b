/*
 * Shows a "Block User" result screen. It has a message read from RecomBlock.welcome, a
 * com.facebook.ads banner and a link back to RecomShowProfile. Without a network, only the network
 * layout is shown and nothing else is set up. Both the link and Back open RecomShowProfile and
 * finish this activity.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class BlockWelcomeExpress extends AppCompatActivity{
    TextView login;
    private AdView adView;
    TextView bar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An exception during the check is only printed, and the full screen is still built.
        try {
            ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            boolean isConnected = false;
            if (networkInfo != null) {
                isConnected = networkInfo.isConnected();
            }
            // Returning here skips the ad, toolbar and link setup, so none of those views exist or
            // react.
            if (networkInfo == null || isConnected == false) {
                Toast.makeText(this, "Network Not Available", Toast.LENGTH_LONG).show();
                setContentView(R.layout.network);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.expressme);


        // The banner is 50 units high and is added to the R.id.dust container before loading, so
        // it appears there once an ad arrives.
        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        // Registers this device hash with AdSettings so that device is served test ads.
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        LinearLayout adContainer = findViewById(R.id.dust);
        adContainer.addView(adView);


        // Every callback is empty, so load errors, loads, clicks and impressions are ignored.
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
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

        // Request an ad
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
    Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("Block User");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        // The toolbar's up arrow goes through onBackPressed and therefore lands on
        // RecomShowProfile.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        bar = findViewById(R.id.bar12);
        // RecomBlock.welcome is a static value set by another screen; this only displays it.
        bar.setText(RecomBlock.welcome);
        login = findViewById(R.id.loginnow);
        login.setText("Back to Recommend Profile");
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing after the start keeps this screen off the back stack.
                Intent intent=new Intent(getApplicationContext(),RecomShowProfile.class);
                startActivity(intent);
                finish();
            }
        });
    }
 @Override
 public void onBackPressed(){
        // Overrides the default back behaviour, so Back always opens RecomShowProfile instead of
        // returning to the previous activity.
        Intent intent = new Intent(BlockWelcomeExpress.this, RecomShowProfile.class);
     startActivity(intent);
     finish();
    }
}
