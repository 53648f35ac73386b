/*
 * Shows the contact page in a WebView. A connectivity check first shows the network layout if
 * offline; back always returns to Profile.
 */
package com.ralnevio;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class Contact extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            ConnectivityManager connMgr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

            // The empty branch means a connected device simply falls through to loading the page
            // below.
            if (networkInfo != null && networkInfo.isConnected()) {
            } else {
                // display error
                Toast.makeText(this, "Network Not Available", Toast.LENGTH_LONG).show();
                setContentView(R.layout.network);

                // Returning here skips the WebView setup entirely.
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.privacy);
        WebView webview = findViewById(R.id.webView1);
        webview.setVerticalScrollBarEnabled(true);
        // Reuses the privacy layout's WebView to load the contact page.
        webview.loadUrl("https://www.app-server.example/contactandroid.php");

    }
    /**
     * This still overrides Activity.onBackPressed without the annotation: it starts Profile and
     * finishes this screen.
     */
    public void onBackPressed() {
        Intent i = new Intent(Contact.this,Profile.class);
        startActivity(i);
        finish();

    }
}
