/*
 * Looks up a full profile for the username passed in the EXTRA_SESSION_ID intent extra and passes
 * the server's reply on to the next screen. onCreate shows the splash layout. It copies the extra
 * into the static username and then into UserHolder, and posts it as the form field "user". On
 * success the raw reply is kept in the static alldata and welcome12 fields and Proposed_Show_Me is
 * started. That screen reads alldata, so the field is set before the launch. On failure the Volley
 * error text is shown as a toast and the splash stays.
 */
package com.ralnevio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Proposed_Full_Profile extends AppCompatActivity {
    /**
     * Static, so it outlives this activity; after onCreate it holds the id from the latest launch.
     */
    static String username;
    /**
     * Raw body of the last successful reply; Proposed_Show_Me parses it as a JSON array.
     */
    static String alldata;
    static String welcome12;
    TextView name;

    String UserHolder;
    Context context = this;

    ArrayList myList = new ArrayList();
    String HttpUrl = "https://www.app-server.example/testfullprofileand.php";
    public String gender;
    public String first, last;
    public String dob;
    public String religion;
    public String community1;
    public String profile;
    public String marital1;
    public String living;
    public String subcommunity1;
    public String photo;

    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String kj = intent.getStringExtra("EXTRA_SESSION_ID");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        GetValueFromEditText();
        username = kj;
        // Runs after username takes the extra, so UserHolder carries this launch's id. The call
        // above still copied whatever username held from any earlier launch, or null on the first.
        GetValueFromEditText();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, HttpUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String welcome) {
                        // welcome12 and alldata both hold the same reply text.
                        welcome12 = welcome;

                        alldata = welcome;
                        System.out.println(welcome);
                        Intent intent = new Intent(getBaseContext(), Proposed_Show_Me.class);
                        startActivity(intent);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Toast.makeText(Proposed_Full_Profile.this, error.toString(), Toast.LENGTH_LONG).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {

                // Volley calls getParams when it builds the request body. It therefore reads
                // UserHolder as it stands then, not when the request object was created.
                Map<String, String> params = new HashMap<String, String>();

                params.put("user", UserHolder);


                return params;
            }


        };


        // A new queue is created for each launch. The request runs off the main thread, and both
        // listeners are delivered back on it.
        RequestQueue requestQueue = Volley.newRequestQueue(Proposed_Full_Profile.this);
        requestQueue.add(stringRequest);

    }

    public void GetValueFromEditText() {

        UserHolder = username;

    }

}
