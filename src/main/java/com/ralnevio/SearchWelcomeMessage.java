/*
 * Shows a message status screen. After a network check it loads a 50-high banner ad into the dust
 * container, sets up a toolbar titled Message Status, and shows the text held in
 * SearchMessage.welcome. Both the "Back to Search Results" link and back navigation start
 * RecomShowProfile9090 and finish this activity.
 */
package com.ralnevio;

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

public class SearchWelcomeMessage extends AppCompatActivity {
    TextView bar;
    TextView login;
    private AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        // With no active connected network, this shows the network layout and returns before the
        // ad, toolbar and text are set up. An exception thrown by the check is only printed.
        try {

            ConnectivityManager connectivityManager = (ConnectivityManager)
                    getSystemService(this.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if(activeNetworkInfo == null || !activeNetworkInfo.isConnected())
            {
                Toast.makeText(this, "Network Not Available", Toast.LENGTH_LONG).show();
                setContentView(R.layout.network);
                return;
            }
        }catch(Exception ed){ed.printStackTrace();}

        setContentView(R.layout.messageme);
        // The ad view is created in code with a fixed 50-dp banner height and added to the dust
        // LinearLayout, so messageme must contain that container.
        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        LinearLayout adContainer = findViewById(R.id.dust);
        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // All four callbacks are empty, so load errors are ignored and the screen behaves the same
        // with or without an ad.
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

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

        // The listener is attached through the load config. Loading runs asynchronously, so the
        // rest of onCreate does not wait for the ad.
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("Message Status");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);

        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        bar = findViewById(R.id.bar12);
        // Shows SearchMessage's static welcome text as it stands when this activity is created.
        bar.setText(SearchMessage.welcome);

        login = findViewById(R.id.loginnow);
        login.setText("Back to Search Results");

        // Goes to the same screen as onBackPressed and removes this one from the back stack.
        login.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {

                    Intent  myIntent;
                    myIntent = new Intent(getApplicationContext(), RecomShowProfile9090.class);
                    startActivity(myIntent);
                    finish();
            }
        });
    }

    /**
     * Always starts RecomShowProfile9090 and finishes this activity, for both the toolbar arrow
     * and the device back key.
     */
    @Override
    public void onBackPressed()
    {
            Intent  myIntent = new Intent(this, RecomShowProfile9090.class);
            startActivity(myIntent);
            finish();
    }
}
