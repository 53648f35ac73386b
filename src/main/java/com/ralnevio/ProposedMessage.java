/*
 * Lets the user write a message and posts it with Volley to HttpUrl as form fields username,
 * message and sender. The recipient comes from Proposed_Full_Profile.username, the sender from
 * Login.loggedInUser and the shown name from Proposed_Show_Me.fullName. These are static values
 * set by other screens. On a response the reply text is stored in the static welcome and
 * ProposedWelcomeMessage is started; on an error a toast is shown and the typed text is kept.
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

public class ProposedMessage extends AppCompatActivity {

    EditText Message;

    Button InsertButton;

    String UserNameHolder, MessageHolder, SenderHolder;

    String HttpUrl = "https://www.portal.example/testcheck4545.php";

    TextView Username;

    ProgressDialog progressDialog;

    RequestQueue requestQueue;

    EditText Sender;

    /**
     * Last server reply, static so ProposedWelcomeMessage can read it. It stays null until a first
     * reply arrives in this process.
     */
    static String welcome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // When offline, the network layout is shown and onCreate returns before the send button
        // gets its listener. An exception from the check is only printed.
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
            if (!isConnected) {
                Toast.makeText(this, "Network Not Available", Toast.LENGTH_LONG).show();
                setContentView(R.layout.network);
                return;
            }

    } catch (Exception e) {
        e.printStackTrace();
    }


        setContentView(R.layout.message);
        Toolbar toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("Send Message");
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
        Username = findViewById(R.id.textView34);
        Message = findViewById(R.id.textView36);
        Username.setText(shownName());

        InsertButton = findViewById(R.id.button8);
        requestQueue = Volley.newRequestQueue(this);
        progressDialog= new ProgressDialog(this);

        InsertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only a completely empty field is rejected; any other text is sent.
                if(Message.getText().toString().equals(""))
                {
                    Message.setError("Enter AtLeast 10 Words in the Message");
                }

                else {




                    progressDialog.setMessage("Please Wait, Processing");
                    progressDialog.show();

                    // The holders are filled before the request is queued, because getParams reads
                    // them when Volley later builds the request body.
                    GetValueFromEditText();

                    StringRequest stringRequest = new StringRequest(Request.Method.POST, HttpUrl,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String jsonObject) {
                                    // The dialog is dismissed on both outcomes; the text field is
                                    // cleared only on success.
                                    progressDialog.dismiss();

                                    Message.setText("");
                                    answered(jsonObject);
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    progressDialog.dismiss();
                                    Toast.makeText(ProposedMessage.this, "Some Error Occurred.Please Try Again",Toast.LENGTH_LONG).show();

                                }
                            }
                    ) {

                        @Override
                        protected Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<String, String>();

                            params.put("username", UserNameHolder);
                            params.put("message", MessageHolder);
                            params.put("sender",SenderHolder);


                            return params;
                        }

                    };

                    // The request goes to a queue created on each click, not to the requestQueue
                    // field made in onCreate.
                    RequestQueue requestQueue = Volley.newRequestQueue(ProposedMessage.this);

                    requestQueue.add(stringRequest);

                }
            }
        });


    }

    String shownName() {
        return Proposed_Show_Me.fullName;
    }

    /** Keeps the answer where the welcome screen reads it, and opens that screen. */
    void answered(String jsonObject) {
        welcome = jsonObject;
        startActivity(new Intent(getApplicationContext(),ProposedWelcomeMessage.class));
    }

    public void GetValueFromEditText() {

        // trim drops leading and trailing whitespace, so only the inner text is posted.
        MessageHolder = Message.getText().toString().trim();
        UserNameHolder = Proposed_Full_Profile.username ;
        SenderHolder = Login.loggedInUser;

    }


    /**
     * Back, including the toolbar arrow, opens Proposed and finishes this screen.
     */
    @Override
    public void onBackPressed() {
        Intent h = new Intent(this,Proposed.class);
        startActivity(h);
        finish();
    }
}
