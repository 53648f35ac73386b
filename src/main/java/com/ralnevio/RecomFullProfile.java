/*
 * Loads one member's full profile and opens RecomShowme; the recommended and message lists start
 * it with a tapped username. The username from the EXTRA_SESSION_ID extra is kept in the static
 * username, which RecomReport later reads as the member to report. It is also copied into
 * UserHolder for the "user" POST field. On success the reply is stored in both welcome12 and
 * alldata before RecomShowme starts; on a Volley error a toast shows the error text and the splash
 * layout stays.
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

public class RecomFullProfile extends AppCompatActivity {

    static String welcome12;
    static String alldata;

    static String username;

    String UserHolder;

    String HttpUrl = "https://www.app-server.example/fullprofileand.php";


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Intent intent = getIntent();
        String value2 = intent.getStringExtra("EXTRA_SESSION_ID");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        username = value2;

        // This copy has to happen before the request is queued, since getParams reads UserHolder
        // when Volley sends it.
        GetValueFromEditText();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, HttpUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // Storing response message coming from server.
                        welcome12 = response;
                        alldata = response;
                        System.out.println(response);

                        Intent intent = new Intent(getApplicationContext(), RecomShowme.class);
                        startActivity(intent);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                        // Showing error message if something goes wrong.
                        Toast.makeText(RecomFullProfile.this, volleyError.toString(), Toast.LENGTH_LONG).show();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {

                // Creating Map String Params.
                Map<String, String> params = new HashMap<String, String>();

                params.put("user", UserHolder);

                // Returning Parameters.
                return params;
            }

        };

        // Creating RequestQueue.
        RequestQueue requestQueue = Volley.newRequestQueue(this);

        // Adding the StringRequest object into requestQueue.
        requestQueue.add(stringRequest);

    }


    /**
     * Copies the static username, set in onCreate, into the field that getParams posts.
     */
    public void GetValueFromEditText() {
        UserHolder = username;
    }
}
