/*
 * Registration form that posts a new account to the server and, on success, logs the user in and
 * moves on to After_reg. onCreate shows the network layout and stops if offline; otherwise it
 * binds the ten text fields, the gender spinner and the privacy link. The register button first
 * checks every text field for blank input, then shows a progress dialog and posts all the fields,
 * trimmed, as form parameters. The reply decides the next step: the exact text "Registration
 * Successful" opens the next screen, and anything else is shown as a toast.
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
import android.widget.Spinner;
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

public class Reg123 extends AppCompatActivity {

    EditText username, password, email, firstname, lastname, birth, religion, community, state, city;
    Spinner gender;
    TextView privacy;
    Button InsertButton;

    ProgressDialog progressDialog;

    String UserNameHolder;

    String HttpUrl = "https://www.app-server.example/registerand.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*For Internet Connection*/
        try {
            ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connec.getActiveNetworkInfo();
            // A null active network counts as offline.
            boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
            if (!isConnected) {
                Toast.makeText(Reg123.this, "Network Not Available", Toast.LENGTH_LONG).show();
                setContentView(R.layout.network);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        /*End Of the Network Availability*/
        setContentView(R.layout.reg123);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("Register");
        toolbar.setTitleTextColor(Color.WHITE);

        username = findViewById(R.id.username);
        password = findViewById(R.id.password);
        email = findViewById(R.id.email);
        firstname = findViewById(R.id.firstname);
        lastname = findViewById(R.id.lastname);
        gender = findViewById(R.id.gender);
        birth = findViewById(R.id.birth);
        religion = findViewById(R.id.religion);
        community = findViewById(R.id.community);
        state = findViewById(R.id.state);
        city = findViewById(R.id.city);
        privacy = findViewById(R.id.privacy);
        InsertButton = findViewById(R.id.registerbutton);

        // One dialog for the screen, shown when a request starts and dismissed on both the
        // response and the error path.
        progressDialog = new ProgressDialog(this);

        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the privacy screen on top; this form is not finished, so back returns to
                // it.
                startActivity(new Intent(getApplicationContext(), Privacy.class));
            }
        });

        InsertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks in this order and stops at the first blank or whitespace-only field,
                // marking only that one; with email and city both empty, only email gets the
                // error.
                for (EditText field : new EditText[]{username, password, email, firstname, lastname, birth, religion, community, state, city}) {
                    if (field.getText().toString().trim().equals("")) {
                        field.setError("Please fill this field");
                        return;
                    }
                }

                progressDialog.setMessage("Please Wait, We are Inserting Your Data on Server");
                progressDialog.show();

                // Taken once per click so getParams and the success branch use the same username,
                // even if the field is edited while the request is in flight.
                UserNameHolder = username.getText().toString().trim();

                StringRequest stringRequest = new StringRequest(Request.Method.POST, HttpUrl,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                progressDialog.dismiss();

                                // Compared after trim, so surrounding whitespace or a newline in
                                // the reply still matches; any other text, including a server
                                // error message, goes to the toast.
                                if (response.trim().equals("Registration Successful")) {
                                    // The new username becomes the logged-in user that other
                                    // screens read, such as RecomReport and Search_Message.
                                    Login.loggedInUser = UserNameHolder;
                                    Intent intent = new Intent(getApplicationContext(), After_reg.class);
                                    startActivity(intent);
                                    // Finished so that back from After_reg does not return to the
                                    // filled form.
                                    finish();
                                } else {
                                    Toast.makeText(Reg123.this, response, Toast.LENGTH_LONG).show();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                progressDialog.dismiss();
                                Toast.makeText(Reg123.this, volleyError.toString(), Toast.LENGTH_LONG).show();
                            }
                        }) {

                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<String, String>();

                        params.put("username", UserNameHolder);
                        // The remaining fields are read when getParams runs, unlike the username,
                        // which was fixed at click time.
                        params.put("password", password.getText().toString().trim());
                        params.put("email", email.getText().toString().trim());
                        params.put("firstname", firstname.getText().toString().trim());
                        params.put("lastname", lastname.getText().toString().trim());
                        // The spinner lists MALE then FEMALE: its position is the gender code
                        params.put("gender", String.valueOf(gender.getSelectedItemPosition()));
                        params.put("birth", birth.getText().toString().trim());
                        params.put("religion", religion.getText().toString().trim());
                        params.put("community", community.getText().toString().trim());
                        params.put("state", state.getText().toString().trim());
                        params.put("city", city.getText().toString().trim());

                        return params;
                    }
                };

                RequestQueue requestQueue = Volley.newRequestQueue(Reg123.this);
                requestQueue.add(stringRequest);
            }
        });
    }
}
