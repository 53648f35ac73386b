/*
 * Changes the logged-in member's password on the server. onCreate checks connectivity, showing the
 * network layout and stopping if offline. Otherwise it sets up the toolbar and the two password
 * fields. The button refuses to send while either field is blank. Otherwise GetValueFromEditText
 * copies both passwords and Login.loggedInUser into holders, and a Volley POST is queued whose
 * getParams reads them. The server's reply, or the Volley error, is shown as a toast and the
 * screen stays open.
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

public class Change_Password extends AppCompatActivity {
    EditText OldPassword, NewPassword;
    Button InsertButton;

    /**
     * Set by GetValueFromEditText on each valid tap, before the request is queued; getParams reads
     * them when the body is built.
     */
    String OldHolder, NewHolder;
    String UserHolder;

    ProgressDialog progressDialog;

    /**
     * Endpoint that takes user, old and new as POST form fields.
     */
    String HttpUrl = "https://www.app-server.example/changepasswordand.php";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*For Internet Connection*/
        try {
            ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connec.getActiveNetworkInfo();
            // No active network (null) or a disconnected one both count as offline.
            boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
            // Offline: the network layout is shown and onCreate returns early, so none of the
            // fields below exist.
            if (!isConnected) {
                Toast.makeText(Change_Password.this, "Network Not Available", Toast.LENGTH_LONG).show();
                setContentView(R.layout.network);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        /*End Of the Network Availability*/
        setContentView(R.layout.change_password);
        Toolbar toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // After setSupportActionBar this returns the toolbar's bar, so the up arrow can be
        // enabled.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("Change Password");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        toolbar.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();

                    }
                }
        );

        OldPassword = findViewById(R.id.oldpassword);
        NewPassword = findViewById(R.id.newpassword);

        // Assigning Button ID.
        InsertButton = findViewById(R.id.changebutton);

        // Creating Progress Dialog.
        progressDialog = new ProgressDialog(this);


        // Adding click listener to button.
        InsertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // The request is blocked if either field is empty.
                if (OldPassword.getText().toString().equals("") || NewPassword.getText().toString().equals("")) {

                    // Two separate ifs rather than else-if, so when both fields are blank both
                    // show their error at once.
                    if (OldPassword.getText().toString().equals("")) {
                        OldPassword.setError("Enter Old Password");
                    }
                    if (NewPassword.getText().toString().equals("")) {
                        NewPassword.setError("Enter New Password");
                    }
                } else {

                    // Showing progress dialog while the request is sent.
                    progressDialog.setMessage("Please Wait, We are Inserting Your Data on Server");
                    // The dialog stays up until the success or error listener dismisses it.
                    progressDialog.show();

                    // Calling method to get value from EditText.
                    GetValueFromEditText();

                    // Creating string request with post method.
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, HttpUrl,
                            new Response.Listener<String>() {
                                // The reply is only shown; the fields are not cleared and the
                                // screen does not move on, whatever the server says.
                                @Override
                                public void onResponse(String response) {

                                    // Hiding the progress dialog after all task complete.
                                    progressDialog.dismiss();
                                    // Showing response message coming from server.
                                    Toast.makeText(Change_Password.this, response, Toast.LENGTH_LONG).show();
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    // Dismissing on failure as well gives the form back for a
                                    // retry.
                                    progressDialog.dismiss();

                                    // Showing error message if something goes wrong.
                                    Toast.makeText(Change_Password.this, volleyError.toString(), Toast.LENGTH_LONG).show();
                                }
                            }) {

                        @Override
                        protected Map<String, String> getParams() {

                            // Creating Map String Params.
                            Map<String, String> params = new HashMap<String, String>();

                            // Adding All values to Params.
                            params.put("user", UserHolder);
                            // old and new carry the trimmed passwords, user the login name.
                            params.put("old", OldHolder);
                            params.put("new", NewHolder);

                            // Returning Parameters.
                            return params;
                        }

                    };

                    // Creating RequestQueue.
                    RequestQueue requestQueue = Volley.newRequestQueue(Change_Password.this);

                    // Adding the StringRequest object into requestQueue.
                    requestQueue.add(stringRequest);

                }


            }
        });
    }
    /**
     * Runs only after validation, so both holders get non-empty untrimmed input.
     */
    public void GetValueFromEditText() {
        // Storing Text field input/value into Variables.
        OldHolder = OldPassword.getText().toString().trim();
        // Trimming means leading and trailing spaces in a password are never sent; for example, "
        // abc " goes out as "abc".
        NewHolder = NewPassword.getText().toString().trim();
        // The name Login stored at sign-in identifies whose password changes.
        UserHolder = Login.loggedInUser;

    }
    @Override
    public void onBackPressed() {
        // Back goes to RecomShowProfile and finishes this screen.
        startActivity(new Intent(Change_Password.this, RecomShowProfile.class));
        finish();
    }
}
