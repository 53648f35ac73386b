/*
 * Lets the logged-in user send a text message to the profile currently being viewed. onCreate
 * checks connectivity, shows the recipient's name from RecomShowme.fullName and wires up the send
 * button. On click, a non-empty message is read together with the recipient
 * (RecomFullProfile.username) and the sender (Login.loggedInUser). These are posted as username,
 * message and sender, and the server's reply appears in a toast. Back returns to Search_Message.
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

public class Reply extends AppCompatActivity {
    EditText Message,Sender;
    Button InsertButton;
    TextView Username;

    String MessageHolder ,SenderHolder;
    String UserNameHolder;

    /**
     * Holds the raw server reply to the last send that succeeded. It is static, so it stays set
     * after this screen closes.
     */
    static String welcome;
    RequestQueue requestQueue;


    ProgressDialog progressDialog;



    String HttpUrl = "https://www.appserver.example/check4545.php";
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*For Internet Connection*/
        try {
            ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo gives null when no network is active, which is why the null
            // test comes first.
            NetworkInfo activeNetwork = connec.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
            if (!isConnected) {
                Toast.makeText(Reply.this, "Network Not Available", Toast.LENGTH_LONG).show();
                setContentView(R.layout.network);
                // Leaves onCreate before the views and the button listener are set up, so no
                // message can be sent from the network layout.
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        /*End Of the Network Availability*/
        setContentView(R.layout.message);

        Username = findViewById(R.id.textView34);
        Message = findViewById(R.id.textView36);

        // The recipient name is read from a static field of RecomShowme, so it shows whichever
        // profile last set that field.
        Username.setText(RecomShowme.fullName);



        // Assigning Button ID.
        InsertButton = findViewById(R.id.button8);


        // Creating RequestQueue.
        requestQueue = Volley.newRequestQueue(this);


        // Creating Progress Dialog.
        progressDialog = new ProgressDialog(this);


        // Adding click listener to button.
        InsertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // The only input rule is that the message is not empty. The check uses the
                // untrimmed text, so a message of only spaces passes here and is then sent as an
                // empty string after trimming in GetValueFromEditText.
                if (Message.getText().toString().equals("")) {

                    Message.setError("Enter AtLeast 10 Words in the Message");
                } else {

                    // Showing progress dialog while the message is sent.
                    progressDialog.setMessage("Please Wait, We are Inserting Your Data on Server");
                    // The dialog is shown before the request is queued and dismissed in both the
                    // success and the error callback.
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
                                    welcome = response;
                                    // The server's text is shown exactly as received. The input is
                                    // cleared only on success, so a failed send keeps the draft
                                    // for another try.
                                    Toast.makeText(Reply.this, response, Toast.LENGTH_LONG).show();
                                    Message.setText("");
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    progressDialog.dismiss();

                                    // Showing error message if something goes wrong.
                                    Toast.makeText(Reply.this, volleyError.toString(), Toast.LENGTH_LONG).show();
                                }
                            }) {

                        @Override
                        protected Map<String, String> getParams() {

                            // Creating Map String Params.
                            Map<String, String> params = new HashMap<String, String>();

                            // Adding All values to Params.
                            params.put("username", UserNameHolder);
                            // The message and sender values are taken from the holders filled at
                            // click time, not re-read from the views.
                            params.put("message", MessageHolder);
                            params.put("sender", SenderHolder);

                            // Returning Parameters.
                            return params;
                        }

                    };

                    // Creating RequestQueue.
                    RequestQueue requestQueue = Volley.newRequestQueue(Reply.this);

                    // Adding the StringRequest object into requestQueue.
                    requestQueue.add(stringRequest);

                }


            }
        });
    }
    /**
     * Fills the three request values: the trimmed message text, the recipient from
     * RecomFullProfile.username and the sender from Login.loggedInUser. The last two come from
     * static fields set elsewhere, so each is null if its field was never assigned.
     */
    public void GetValueFromEditText() {
        // Storing Text field input/value into Variables.
        MessageHolder = Message.getText().toString().trim();
        UserNameHolder = RecomFullProfile.username;

        SenderHolder = Login.loggedInUser;



    }
    @Override
    public void onBackPressed() {
        // Opens Search_Message and finishes this activity, so back never returns to a half-written
        // message.
        startActivity(new Intent(Reply.this, Search_Message.class));
        finish();
    }
}
