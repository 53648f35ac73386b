/*
 * Sends an "express" action from the logged-in user to the profile last set in RecomFullProfile,
 * then reports the result. onCreate copies Login.loggedInUser into loginuser. GetValueFromEditText
 * then moves it and RecomFullProfile.username into the two holders that getParams posts as "user"
 * and "express". Both statics are read once here, so they must already hold their values when this
 * activity starts. The server's reply is shown as a toast and Search_Message is opened; a failure
 * shows the Volley error text instead.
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

public class RExpress extends AppCompatActivity {
    String loginuser, expressuser;
    TextView name;
    String UserHolder;
    String ExpressHolder;
    Context context = this;
    ArrayList myList = new ArrayList();
    String HttpUrl = "https://www.app-server.example/expressand.php";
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
       // Must run before GetValueFromEditText, which copies loginuser into UserHolder.
       loginuser= Login.loggedInUser;
        
        GetValueFromEditText();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, HttpUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String welcome) {

                     System.out.println(welcome);
                        // The reply is shown word for word, so whatever text the server returns is
                        // what the user sees.
                        Toast.makeText(RExpress.this, welcome.toString(),Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(getApplicationContext(), Search_Message.class);
                        startActivity(intent);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Toast.makeText(RExpress.this, error.toString(), Toast.LENGTH_LONG).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();

                // Volley calls getParams when it builds the body, after onCreate has filled both
                // holders.
                params.put("user", UserHolder);
                params.put("express", ExpressHolder);

                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(RExpress.this);
        requestQueue.add(stringRequest);
    }
    /**
     * Reads no views; it copies the logged-in user and the viewed profile's username into the
     * fields that getParams sends.
     */
    public void GetValueFromEditText() {
        UserHolder = loginuser;
        ExpressHolder = RecomFullProfile.username;
    }
}
