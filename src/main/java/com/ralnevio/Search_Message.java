/*
 * Lists message rows for the logged-in user, downloaded when the screen opens. onCreate checks
 * connectivity, builds the toolbar and empty view, and registers the row click before posting the
 * username. The reply is parsed by getDataInList and only then given to the list through
 * Proposed_Adapter. Each row holds a member's profile fields plus the message text, and a tap
 * opens that member's full profile in RecomFullProfile.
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

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class Search_Message extends AppCompatActivity {

    // Senders in list order, so a row's position is its index here
    ArrayList<String> usernames = new ArrayList<String>();
    ListView lvDetail;
    String UserHolder;
    String HttpUrl = "https://www.app-server.example/messageand.php";
    Context context = this;
    ArrayList<ListData> myList = new ArrayList<ListData>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the lookup throws, the exception is printed and the screen loads as if online.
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
        setContentView(R.layout.viewprofile456);
        Toolbar toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("Messages");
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

        lvDetail = findViewById(R.id.dynamic_proposal);
        TextView emptyText = findViewById(android.R.id.empty);
        // Until the reply arrives, and whenever it yields no rows, the list is empty and this view
        // shows.
        lvDetail.setEmptyView(emptyText);

        lvDetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Clicks can only happen once the adapter is set in onResponse, and position then
                // indexes usernames, which is filled in step with myList.
                String retrievedId = usernames.get(position);
                Intent intent = new Intent(getBaseContext(), RecomFullProfile.class);
                intent.putExtra("EXTRA_SESSION_ID", retrievedId);
                startActivity(intent);

            }
        });

        // Must run before the request is queued, since getParams posts UserHolder.
        GetValueFromEditText();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, HttpUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(response);
                        getDataInList(response);
                        // Volley calls this on the main thread, so the adapter can be set here
                        // directly.
                        lvDetail.setAdapter(new Proposed_Adapter(context, myList));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // After an error the list stays empty and the empty view shows.
                        Toast.makeText(Search_Message.this, error.toString(), Toast.LENGTH_LONG).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();

                params.put("user", UserHolder);

                return params;
            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(Search_Message.this);
        requestQueue.add(stringRequest);

    }

    public void GetValueFromEditText() {

        // Read from the static login value at onCreate time.
        UserHolder = Login.loggedInUser;

    }

    /** Builds the rows as the other lists do; the status line holds each message. */
    private void getDataInList(String result) {
        // The shared parser adds one row per member object and stops at the first failing entry.
        RecomShowProfile.getDataInList(result, myList, usernames);
        try {
            JSONArray jsonArray = new JSONArray(result);
            // Index i pairs row i with array entry i, and the loop stops at myList.size(), so when
            // the shared parse ended early only the rows it kept get a message.
            for (int i = 0; i < myList.size(); i++) {
                myList.get(i).setStatus(jsonArray.getJSONObject(i).getString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
