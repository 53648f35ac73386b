/*
 * Signs a member in. onCreate checks connectivity, showing the network layout if offline.
 * Otherwise it wires the register link and the login button. A login tap validates both fields,
 * copies them into holders and queues a Volley POST with username and password. Only an exact
 * "Login Successful" reply stores the username in the static loggedInUser, opens Recom_Search and
 * closes this screen. Any other reply or error is toasted. Many other screens read loggedInUser,
 * so this is where the session's identity is set.
 */
package com.ralnevio;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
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

public class Login extends AppCompatActivity {

    // Username of the member who logged in
    static String loggedInUser;

    EditText Username, Password;
    Button LoginButton;
    TextView Register;

    /**
     * Set by GetValueFromEditText before the request is queued; getParams reads them when the body
     * is sent.
     */
    String UserNameHolder, PasswordHolder;

    ProgressDialog progressDialog;

    /**
     * Endpoint that answers with plain text; the success check below compares against it.
     */
    String HttpUrl = "https://www.app-server.example/loginand.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*For Internet Connection*/
        try {
            ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connec.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
            // Offline: the network layout replaces the login form and onCreate returns, so no
            // listeners are set.
            if (!isConnected) {
                Toast.makeText(Login.this, "Network Not Available", Toast.LENGTH_LONG).show();
                setContentView(R.layout.network);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        /*End Of the Network Availability*/
        setContentView(R.layout.login);

        Username = findViewById(R.id.username);
        Password = findViewById(R.id.password);
        LoginButton = findViewById(R.id.login);
        Register = findViewById(R.id.register);

        progressDialog = new ProgressDialog(this);

        // Registration opens Reg123 without finishing Login, so back from there returns here.
        Register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Reg123.class));
            }
        });

        LoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // else-if order means only the first blank field gets an error: an empty username
                // hides a missing password until it is filled.
                if (Username.getText().toString().equals("")) {
                    Username.setError("Enter Username");
                } else if (Password.getText().toString().equals("")) {
                    Password.setError("Enter Password");
                } else {

                    progressDialog.setMessage("Please Wait, Logging In");
                    progressDialog.show();

                    // Must run before the request is built so getParams sends this tap's values.
                    GetValueFromEditText();

                    StringRequest stringRequest = new StringRequest(Request.Method.POST, HttpUrl,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    progressDialog.dismiss();

                                    // The reply must equal this text exactly after trimming:
                                    // "Login Successful\n" passes, "login successful" does not.
                                    if (response.trim().equals("Login Successful")) {
                                        // The only place loggedInUser is written, and only after
                                        // the server accepts the credentials.
                                        loggedInUser = UserNameHolder;
                                        Intent intent = new Intent(getApplicationContext(), Recom_Search.class);
                                        startActivity(intent);
                                        // Finishing Login means back from Recom_Search does not
                                        // return to the login form.
                                        finish();
                                    } else {
                                        // Any other reply, such as a server message about bad
                                        // credentials, is shown as-is and the form stays filled.
                                        Toast.makeText(Login.this, response, Toast.LENGTH_LONG).show();
                                    }
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    progressDialog.dismiss();
                                    Toast.makeText(Login.this, volleyError.toString(), Toast.LENGTH_LONG).show();
                                }
                            }) {

                        @Override
                        protected Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<String, String>();

                            // Form keys the endpoint reads.
                            params.put("username", UserNameHolder);
                            params.put("password", PasswordHolder);

                            return params;
                        }
                    };

                    RequestQueue requestQueue = Volley.newRequestQueue(Login.this);
                    requestQueue.add(stringRequest);
                }
            }
        });
    }

    /**
     * Both values are trimmed, so a username or password typed with surrounding spaces is sent
     * without them.
     */
    public void GetValueFromEditText() {
        UserNameHolder = Username.getText().toString().trim();
        PasswordHolder = Password.getText().toString().trim();
    }
}
