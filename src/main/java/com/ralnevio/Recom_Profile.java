/*
 * Splash screen that POSTs a fixed member id to the full-profile script with Volley. On success it
 * stores the raw response text in two static fields and opens RecomShowProfile; on failure it
 * shows the error in a toast and the splash stays. UserHolder must be set before the request is
 * queued, because getParams reads it when Volley sends the request.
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

public class Recom_Profile extends AppCompatActivity{

    Context context = this;
    ArrayList myList = new ArrayList<>();
    TextView name;
    String UserHolder;
    public String first,last,profile,gender,dob,photo,religion,living;
    public String marital1;
    public String community1;
    public String subcommunity1;
    /**
     * alldata and welcome12 both receive the same response text. They are static, so they outlive
     * this activity instance.
     */
    static String alldata;
    static String welcome12;


    String HttpUrl = "https://www.matrimony-app.example/fullprofileand.php";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        // Sets UserHolder before the request is built; a second call writes the same value again.
        GetValueFromEditText();
        GetValueFromEditText();


        // Volley calls this listener on the main thread, so starting an activity here is allowed.
        // This activity is not finished and stays on the back stack.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, HttpUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String ServerResponse) {
                        welcome12=ServerResponse;
                        alldata=ServerResponse;


                        System.out.println(ServerResponse);



                        Intent intent = new Intent(getApplicationContext(), RecomShowProfile.class);
                        startActivity(intent);
                    }},
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Showing error message if something goes wrong.
                        Toast.makeText(Recom_Profile.this, volleyError.toString(), Toast.LENGTH_LONG).show();
                    }
                }){
            // Sent as a form-encoded POST body with a single "user" field.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> Userparams = new HashMap<String, String>();
                Userparams.put("user", UserHolder);

                return Userparams;
            }
        };
        // A new request queue is created on each onCreate.
        RequestQueue requestQueue = Volley.newRequestQueue(Recom_Profile.this);

        // Adding the StringRequest object into requestQueue.
        requestQueue.add(stringRequest);
    }

    // Sets the fixed user whose profile is requested
    public void GetValueFromEditText(){
        UserHolder ="MEMBER1001";

    }

}
