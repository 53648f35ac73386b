/*
 * Shows the server reply that ProposedMessage kept in its static welcome field and offers a link
 * back to the Proposed list. An offline device gets the network layout instead. The link, the back
 * button and the toolbar arrow each start Proposed and finish this screen.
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

public class ProposedWelcomeMessage extends AppCompatActivity {


    TextView login;
    TextView bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // When offline, the network layout is shown and onCreate returns before the reply is
        // displayed. An exception from the check is only printed, and setup continues.
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
            if (!isConnected) {
                Toast.makeText(this, "Network Not Available", Toast.LENGTH_LONG).show();
                setContentView(R.layout.network);
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        setContentView(R.layout.messageme);
        Toolbar toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("Message Status");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        toolbar.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();

                    }
                }
        );
        bar=findViewById(R.id.bar12);
        // Shows the value ProposedMessage.answered stored just before it started this screen.
        bar.setText(ProposedMessage.welcome);

        login = findViewById(R.id.loginnow);

        login.setText("Back to Proposed Profile");

        login.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Proposed.class);
                startActivity(intent);
                finish();

            }
        });
    }


    @Override
    public void onBackPressed() {
        Intent h = new Intent(this,Proposed.class);
        startActivity(h);
        finish();
    }
}
