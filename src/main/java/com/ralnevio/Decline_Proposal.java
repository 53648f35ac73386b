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

public class Decline_Proposal extends AppCompatActivity {
    String loginuser;
    String UserHolder;
    String ExpressHolder;
    String HttpUrl = "http://www.app-server.example/declineand.php";
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        loginuser= Login.jj;

        GetValueFromEditText();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, HttpUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String prep) {
                        System.out.println(prep);
                        Toast.makeText(Decline_Proposal.this, prep.toString(),Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(getApplicationContext(), Search_proposals.class);
                        startActivity(intent);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Toast.makeText(Decline_Proposal.this, "Some Error Occurred.Please Try Again", Toast.LENGTH_LONG).show();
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
        RequestQueue requestQueue = Volley.newRequestQueue(Decline_Proposal.this);
        requestQueue.add(stringRequest);
    }
    public void GetValueFromEditText() {
        UserHolder = loginuser;
        ExpressHolder = Proposal_Full_Profile.pyk;
    }
}
