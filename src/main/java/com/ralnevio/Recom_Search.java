/*
 * Fetches recommended profiles for the logged-in user as soon as the screen opens, while a splash
 * layout is shown. onCreate first checks connectivity and stops on the network layout if there is
 * none. Otherwise it reads the user from Login.loggedInUser through GetValueFromEditText and posts
 * it in a single request. A successful reply is kept in the static fields welcome and alldata, and
 * RecomShowProfile is started. A failed request opens SearchFinal instead, and the back button
 * always leads to LaunchActivity.
 */
package com.ralnevio;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Recom_Search extends AppCompatActivity {
    TextView answer;
    ListView lv;
    ListView lvDetail;
    InputStream is = null;
    String[] data;
    String Line = null;
    ArrayAdapter<String> adapter;
    String result = null;

    EditText state;
    EditText subcommunity;

    Button InsertButton;
    EditText community;

    Spinner marital;
    public String first;
    public String last;
    public String gender;
    public String subcommunity1;
    public String marital1;
    public String community1;
    public String living;
    public String dob,photo,profile;
    public String religion;

    Button lock;

    /**
     * Static, so the raw server reply outlives this activity and is reachable from any class in
     * the package. The success callback writes the same string to both fields.
     */
    static String welcome;
    static String alldata;
    RequestQueue requestQueue;


    ProgressDialog progressDialog;

    Context context = this;



    ArrayList myList = new ArrayList();

    String SubcommunityHolder ;
    String CommunityHolder ;
    String StateHolder ;
    String MaritalHolder;
    String UserHolder;

    /**
     * Endpoint for the recommendation POST. The request body carries only the user parameter.
     */
    String HttpUrl = "https://www.appserver.example/birthwidowrecomprofile.php";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            /*For Internet Connection*/
        try {
            ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when there is no default network, so the null test
            // on the next line must run before isConnected().
            NetworkInfo activeNetwork = connec.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
            if (!isConnected) {
                Toast.makeText(Recom_Search.this, "Network Not Available", Toast.LENGTH_LONG).show();
                setContentView(R.layout.network);
                // Returning here skips the request entirely. The activity stays on the network
                // layout and offers no retry.
                return;
            }
        } catch (Exception e) {
            // If the connectivity lookup throws, the error is only printed and execution falls
            // through as if the device were online.
            e.printStackTrace();
        }
            /*End Of the Network Availability*/
        setContentView(R.layout.splash);


        requestQueue = Volley.newRequestQueue(this);
        progressDialog = new ProgressDialog(this);

        // Must run before the request is queued, because getParams reads UserHolder when Volley
        // builds the request body.
        GetValueFromEditText();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, HttpUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // Hiding the progress dialog after all task complete.
                        progressDialog.dismiss();
                        // Storing response message coming from server.
                        welcome = response;
                        alldata = response;
                        System.out.println(response);

                        Intent intent = new Intent(getApplicationContext(),RecomShowProfile.class);
                        startActivity(intent);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        progressDialog.dismiss();
                        // Any failure, such as a timeout, no response or an error status, sends
                        // the user to the SearchFinal form instead of showing a message.
                        Intent intent = new Intent(getApplicationContext(),SearchFinal.class);
                        startActivity(intent);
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


    public void GetValueFromEditText() {
        // The user id comes from a static field on Login, not from any input on this screen.
        UserHolder = Login.loggedInUser;



    }


    @Override
    public void onBackPressed() {
        // Starts LaunchActivity and finishes this one, so pressing back never returns to this
        // splash screen.
        startActivity(new Intent(Recom_Search.this, LaunchActivity.class));
        finish();
    }
}
