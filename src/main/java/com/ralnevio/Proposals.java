/*
 * Shows the members who sent proposals, from rows that Search_proposals already downloaded and
 * left in its static alldata; no request is made here. onCreate checks connectivity first. It then
 * parses those rows with RecomShowProfile.getDataInList into myList, for the adapter, and
 * usernames, for clicks, in the same order. A tapped row's username goes to Proposal_Full_Profile
 * as EXTRA_SESSION_ID. Back, from the key or the toolbar arrow, always opens RecomShowProfile and
 * finishes this screen.
 */
package com.ralnevio;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

/** Lists the pending proposals to the member; a row opens that member's full profile. */
public class Proposals extends AppCompatActivity {

    String title = "Proposals To Me";
    Class<?> fullProfile = Proposal_Full_Profile.class;

    // Usernames in list order, so a row's position is its index here
    ArrayList<String> usernames = new ArrayList<String>();

    ListView lvDetail;

    Context context = this;
    ArrayList<ListData> myList = new ArrayList<ListData>();

    /** The member rows that the loading screen kept. */
    String rows() {
        return Search_proposals.alldata;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the connectivity lookup itself throws, the exception is only printed and the normal
        // list screen is built anyway.
        try {
            ConnectivityManager connManager31 = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo31 = connManager31.getActiveNetworkInfo();

            if (networkInfo31 == null || !networkInfo31.isConnected()) {
                Toast.makeText(this, "Network Not Available", Toast.LENGTH_LONG).show();
                setContentView(R.layout.network);
                return;
            }
        }
        catch(Exception e){e.printStackTrace();}

        setContentView(R.layout.viewprofile456);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.setTitle(title);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        lvDetail = findViewById(R.id.dynamic_proposal);

        TextView emptyText = findViewById(android.R.id.empty);

        // When no rows are parsed, for example when alldata is not a JSON array, the list is empty
        // and this text view shows instead.
        lvDetail.setEmptyView(emptyText);

        RecomShowProfile.getDataInList(rows(), myList, usernames);

        lvDetail.setAdapter(new MyBaseAdapter(context, myList));

        lvDetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes usernames directly, which matches the tapped row because both
                // lists were filled in the same loop.
                String clickListing = usernames.get(position);
                Intent intent1 = new Intent(getBaseContext(), fullProfile);
                intent1.putExtra("EXTRA_SESSION_ID", clickListing);
                startActivity(intent1);
            }
        });

    }

    @Override
    public void onBackPressed() {
        Intent h = new Intent(this,RecomShowProfile.class);
        startActivity(h);
        finish();
    }
}
