/*
 * Lets the logged-in member edit their about-me text and post it to the server. onCreate first
 * checks connectivity; if offline it shows the network layout and stops. Otherwise it builds the
 * toolbar, prefills the name and text from static fields of MyShowProfile, and wires the send
 * button. A tap validates the text, then GetValueFromEditText copies the text and
 * Login.loggedInUser into holder fields, and a Volley POST is queued whose getParams reads those
 * holders. Success shows the server's reply and opens Profile; failure shows the error and leaves
 * the form up for another try.
 */
package com.ralnevio;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

import java.util.HashMap;
import java.util.Map;

public class AboutMeMessage extends AppCompatActivity {
    EditText About;
    Button InsertButton;
    TextView Username;

    /**
     * Filled by GetValueFromEditText just before each request. getParams reads them when Volley
     * builds the POST body, so they must be set before the request is queued.
     */
    String AboutHolder;
    String UserHolder;

    ProgressDialog progressDialog;

    /**
     * Endpoint that receives the user and about fields as a form POST.
     */
    String HttpUrl = "https://www.app-server.example/aboutand.php";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*For Internet Connection*/
        try {
            // If this check itself throws, the stack trace is printed and setup goes on as if the
            // device were online.
            ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connec.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
            // Offline: the network layout replaces the form and onCreate returns. None of the
            // views or listeners below are created for this screen.
            if (!isConnected) {
                Toast.makeText(AboutMeMessage.this, "Network Not Available", Toast.LENGTH_LONG).show();
                setContentView(R.layout.network);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        /*End Of the Network Availability*/
        setContentView(R.layout.message);
        Toolbar toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar set on the line above, so these calls have a bar
        // to act on.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("Edit About Me");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        // The toolbar's up arrow goes through onBackPressed, so both ways out of the screen land
        // on Profile.
        toolbar.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();

                    }
                }
        );

        Username = findViewById(R.id.textView34);
        About = findViewById(R.id.textView36);

        // Prefills both views from values another screen left in static fields, so the member
        // edits their current text rather than starting blank.
        Username.setText(MyShowProfile.fullName);
        About.setText(MyShowProfile.about);

        // Assigning Button ID.
        InsertButton = findViewById(R.id.button8);

        // Creating Progress Dialog.
        progressDialog = new ProgressDialog(this);


        // Adding click listener to button.
        InsertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // Only an empty field is rejected: the error is shown on the field and nothing is
                // sent.
                if (About.getText().toString().equals("")) {

                    About.setError("Enter Something About Yourself");
                } else {

                    // Showing progress dialog while the text is sent.
                    progressDialog.setMessage("Please Wait, We are Inserting Your Data on Server");
                    progressDialog.show();

                    // Calling method to get value from EditText.
                    GetValueFromEditText();

                    // Creating string request with post method.
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, HttpUrl,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {

                                    // Hiding the progress dialog after all task complete.
                                    progressDialog.dismiss();
                                    // Showing response message coming from server.
                                    Toast.makeText(AboutMeMessage.this, response, Toast.LENGTH_LONG).show();
                                    // The server's reply is shown whatever its text, and then
                                    // Profile is started. This activity is not finished, so it
                                    // stays in the back stack.
                                    Intent intent = new Intent(getApplicationContext(), Profile.class);
                                    startActivity(intent);
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    // The dialog is dismissed on failure as well, so the form is
                                    // usable again.
                                    progressDialog.dismiss();

                                    // Showing error message if something goes wrong.
                                    Toast.makeText(AboutMeMessage.this, volleyError.toString(), Toast.LENGTH_LONG).show();
                                }
                            }) {

                        @Override
                        protected Map<String, String> getParams() {

                            // Creating Map String Params.
                            Map<String, String> params = new HashMap<String, String>();

                            // Adding All values to Params.
                            params.put("user", UserHolder);
                            // Form keys the endpoint reads: user is the login name and about is
                            // the trimmed text.
                            params.put("about", AboutHolder);

                            // Returning Parameters.
                            return params;
                        }

                    };

                    // Creating RequestQueue.
                    RequestQueue requestQueue = Volley.newRequestQueue(AboutMeMessage.this);

                    // Adding the StringRequest object into requestQueue.
                    requestQueue.add(stringRequest);

                }


            }
        });
    }
    /**
     * Copies the current input into the holders at tap time; the text is trimmed, so surrounding
     * spaces never reach the server.
     */
    public void GetValueFromEditText() {
        // Storing Text field input/value into Variables.
        AboutHolder = About.getText().toString().trim();
        // The username that Login stored after a successful sign-in.
        UserHolder = Login.loggedInUser;

    }
    @Override
    public void onBackPressed() {
        // Starts a new Profile and finishes this screen instead of returning to whatever was below
        // it.
        startActivity(new Intent(AboutMeMessage.this, Profile.class));
        finish();
    }
}
