/*
 * Fetches one member's full profile and hands it to Proposal_Show_Me. onCreate reads the username
 * from the EXTRA_SESSION_ID extra, keeps it in the static username and posts it as "user". Volley
 * delivers the reply on the main thread, where show stores it in the static alldata before
 * starting the next screen, so that screen finds it already set. On a network error only a toast
 * appears and the splash layout stays.
 */
package com.ralnevio;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

public class Proposal_Full_Profile extends AppCompatActivity {
    static String username;
    static String alldata;

    String UserHolder;
    String HttpUrl = "https://www.app-server.example/testfullprofileand.php";

    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String kj = intent.getStringExtra("EXTRA_SESSION_ID");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        keep(kj);
        // getParams reads UserHolder when Volley builds the request body, so it must be set here
        // before the request is queued.
        UserHolder = kj;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, HttpUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String welcome) {
                        System.out.println(welcome);
                        show(welcome);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Toast.makeText(Proposal_Full_Profile.this, error.toString(), Toast.LENGTH_LONG).show();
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

        RequestQueue requestQueue = Volley.newRequestQueue(Proposal_Full_Profile.this);
        requestQueue.add(stringRequest);

    }

    /** Keeps the member shown, for the screens that act on it. */
    void keep(String kj) {
        username = kj;
    }

    /** Keeps the profile where the profile screen reads it, and opens that screen. */
    void show(String welcome) {
        // alldata is assigned before startActivity so the profile screen reads this reply and not
        // one left from an earlier member.
        alldata = welcome;
        startActivity(new Intent(getBaseContext(), Proposal_Show_Me.class));
    }

}
