/*
 * Sends the logged-in member's name to the server by POST and, once the reply arrives, stores it
 * and opens the screen that lists it. HttpUrl, next and keep are plain instance members, so a
 * subclass can reuse the same flow with its own URL, target screen and store.
 */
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

public class Search_Proposed extends AppCompatActivity {
    /**
     * Holds the latest reply body. It is static so the next screen can read it after this one
     * starts it, and each success overwrites it.
     */
    static String alldata;

    String UserHolder;
    String HttpUrl = "https://www.app-server.example/proposedand.php";
    Class<?> next = Proposed.class;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        // Sets UserHolder, which getParams reads when Volley builds the POST body.
        GetValueFromEditText();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, HttpUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String welcome) {
                        // The reply is stored before the next screen starts, so its data is in
                        // place when that screen opens.
                        keep(welcome);
                        System.out.println(welcome);
                        Intent intent = new Intent(getBaseContext(), next);
                        startActivity(intent);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // On failure no screen is started, and the splash stays shown with the
                        // error as a toast.
                        Toast.makeText(Search_Proposed.this, error.toString(), Toast.LENGTH_LONG).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();

                params.put("user", UserHolder);

                return params;
            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(Search_Proposed.this);
        requestQueue.add(stringRequest);

    }

    /** Keeps the rows where the list screen reads them. */
    void keep(String welcome) {
        alldata = welcome;
    }

    public void GetValueFromEditText() {

        // The name comes from Login.loggedInUser, not from any text field on this screen.
        UserHolder = Login.loggedInUser;

    }

}
