/*
 * Shows the result message of accepting an interest, read from Accept_proposal's static welcome
 * field, under an Accept Interest toolbar. Every exit path, whether the Back to Proposals link,
 * the toolbar arrow or the back button, opens Search_proposals and finishes this screen.
 */
package com.ralnevio;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class Proposal_Accept extends AppCompatActivity{
    TextView bar,login;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            ConnectivityManager connMgr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

            if (networkInfo != null && networkInfo.isConnected()) {
            } else {
                // display error
                Toast.makeText(this, "Network Not Available", Toast.LENGTH_LONG).show();
                // Offline, the network layout stays and the return skips the toolbar, message and
                // link setup.
                setContentView(R.layout.network);

                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.expressme);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("Accept Interest");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the toolbar arrow through the overridden back step below.
                onBackPressed();
            }
        });

        bar =findViewById(R.id.bar12);
        // welcome is static and is read as-is; if it was never set, the view shows no text.
        bar.setText(Accept_proposal.welcome);
        login =findViewById(R.id.loginnow);
        login.setText("Back to Proposals");

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Search_proposals.class);
                startActivity(i);
                finish();
            }
        });
    }

    /**
     * Overrides the default back step so it goes to Search_proposals rather than the previous
     * activity, matching the link above.
     */
    public void onBackPressed() {
        Intent i = new Intent(Proposal_Accept.this,Search_proposals.class);
        startActivity(i);
        finish();

    }
}
