/*
 * Fetches the logged-in member's full profile and hands it to MyShowProfile. While the splash
 * layout shows, onCreate reads the user name from Login's static field and posts it as the user
 * form parameter. On success it stores the raw response in the static alldata and welcome12 fields
 * before starting MyShowProfile, which reads alldata. A failed request only shows a toast and
 * leaves the splash on screen.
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

public class Profile  extends AppCompatActivity{
    public String dob;
    public String religion;
    public String marital1;
    public String community1;
    public String subcommunity1;
    public String living;
    public String photo;
    public String profile;
    public String gender;
    TextView name;
    String  UserHolder;
    public String first;
    public String last;

    /**
     * Static so MyShowProfile can read the response after this activity starts it. It is set only
     * on success and keeps the last response across visits.
     */
    static String alldata ;
    Context context = this;




    ArrayList <ListData> myList = new ArrayList<ListData>();
    String HttpUrl = "https://www.profiles-site.example/fullprofilenew.php";
    static  String welcome12 ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash);
        // Must run before the request is queued, because getParams reads UserHolder when Volley
        // builds the request body.
        GetValueFromEditText();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, HttpUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        welcome12 = response;
                        alldata = response;

                        System.out.println(welcome12);

                        // Started only after alldata is assigned. This activity is not finished,
                        // so it stays below in the back stack.
                        Intent intent = new Intent(getApplicationContext(),MyShowProfile.class);
                        startActivity(intent);




                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(Profile.this,error.toString(), Toast.LENGTH_LONG).show();

                    }
                }){
            @Override
            protected Map<String, String> getParams() {

                // Creating Map String Params.
                Map<String, String> params = new HashMap<String, String>();




                params.put("user", UserHolder);


                return params;
            }
        };



        // Creating RequestQueue.
        RequestQueue requestQueue = Volley.newRequestQueue(Profile.this);

        // Adding the StringRequest object into requestQueue.
        requestQueue.add(stringRequest);
    }


    public void GetValueFromEditText(){

        UserHolder =  Login.loggedInUser;

    }

}
