/*
 * Reports the member last opened in RecomFullProfile, on behalf of the logged-in user, and opens
 * ReportWelcomeExpress with the reply. onCreate copies Login.loggedInUser and
 * RecomFullProfile.username into the fields that getParams posts as "user" and "express". The
 * reply goes to answered, which stores it in the static welcome before starting the next screen.
 * Subclasses such as Search_Express reuse this flow by replacing HttpUrl in their constructor and
 * overriding answered and GetValueFromEditText.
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

public class RecomReport extends AppCompatActivity {
    public static String welcome;
    String loginuser;
    String UserHolder;
    String ExpressHolder;
    String HttpUrl = "https://www.app-server.example/reportand.php";
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        // Read once at onCreate, so a later change to the logged-in user does not change this
        // request.
        loginuser = Login.loggedInUser;

        GetValueFromEditText();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, HttpUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String prep) {
                        System.out.println(prep);
                        answered(prep);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Only a fixed message is shown; the VolleyError itself is discarded.
                        Toast.makeText(RecomReport.this, "Some Error Occurred.Please Try Again", Toast.LENGTH_LONG).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();

                params.put("user", UserHolder);
                params.put("express", ExpressHolder);

                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(RecomReport.this);
        requestQueue.add(stringRequest);
    }
    /** Keeps the answer where the welcome screen reads it, and opens that screen. */
    void answered(String prep) {
        welcome = prep;
        startActivity(new Intent(getApplicationContext(), ReportWelcomeExpress.class));
    }

    /**
     * Overridden by subclasses to choose whose username goes in the "express" field.
     */
    public void GetValueFromEditText() {
        UserHolder = loginuser;
        ExpressHolder = RecomFullProfile.username;
    }
}
