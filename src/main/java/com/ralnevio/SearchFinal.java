/*
 * Search form that posts the chosen filters and opens the results screen. onCreate sets up a
 * banner ad, the toolbar, five filter spinners and three buttons. Two of the buttons act as a
 * toggle for photoHolder, "0" for all profiles and "1" for photo-only, and swap colours to show
 * which is selected. The search button reads the spinners and the logged-in user through
 * GetValueFromEditText and posts them with the photo flag. On success it stores the reply in
 * welcome and alldata and starts RecomShowProfile9090. A failure shows a toast and keeps the form
 * open. No connectivity check is done before the screen is built.
 */
package com.ralnevio;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SearchFinal extends AppCompatActivity {

    /**
     * Static, so the last search reply remains available after this activity is gone. The success
     * callback writes the same string here and into alldata.
     */
    static String welcome;
    static String alldata;

    Button allprofile,onlyphoto,lock,searchresult;
    TextView answer;
    Spinner  occupation,maxheight,community, maxage,minage,minheight,status,religion,maxincome,minincome,statename,cityname;
    /**
     * Public static filter values, overwritten by GetValueFromEditText on every search and
     * readable from any class afterwards.
     */
    public static String statusHolder,religionHolder;
    public static String communityHolder,occupationHolder,statenameHolder,citynameHolder;
    /**
     * Photo filter sent as the photo parameter: "0" for all profiles, "1" for photo-only. It is
     * reset to "0" in every onCreate.
     */
    public static String photoHolder;

    ListView lv;
    ListView lvDetail;
    InputStream is = null;
    String[] data;
    String[] options;
    String Line = null;
    ArrayAdapter<String> adapter;
    String result = null;
    private AdView adView;
    EditText state;
    EditText subcommunity;

    public String first;
    public String last;
    public String gender;
    public String subcommunity1;
    public String marital1;
    public String community1;
    public String living;
    public String dob,photo,profile;
    public String religion12;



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
     * Endpoint for the search POST, which sends the user, the five spinner values and the photo
     * flag.
     */
    String HttpUrl = "https://www.appserver.example/searchfinal.php";




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchfinal);

        // A 50dp banner placed into the darrr container and loaded once the listener below is
        // attached.
        this.adView = new AdView(this, "YOUR_SEARCH_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        /* Only for TEST, please treat the device id as example */
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");

        // Add the ad view to your activity layout
        LinearLayout adContainer = findViewById(R.id.darrr);
        adContainer.addView(this.adView);

        // The callbacks do nothing, so ad failures never affect the search form.
        AdListener adListener = new AdListener() {

            @Override
            public void onError(Ad ad, AdError error) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }


        };
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());

        // Binds the five spinners whose selections GetValueFromEditText reads. These lookups must
        // finish before any search click can read them.
        status = findViewById(R.id.editText5);
        religion = findViewById(R.id.editText6);
        community = findViewById(R.id.editText2);
        statename = findViewById(R.id.editText7);
        cityname = findViewById(R.id.editText8);
        allprofile = findViewById(R.id.button3);
        onlyphoto = findViewById(R.id.button5);
        searchresult = findViewById(R.id.button69);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // Must precede getSupportActionBar so that ab refers to this toolbar instead of being
        // null.
        setSupportActionBar(toolbar);
        // Get a support ActionBar corresponding to this toolbar
        ActionBar ab = getSupportActionBar();
        // Enable the Up button
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowHomeEnabled(true);


        setTitle("Search Profiles");

        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes Up through onBackPressed, so Up also leads to RecomShowProfile.
                onBackPressed();

            }
        });
        requestQueue = Volley.newRequestQueue(this);

        progressDialog = new ProgressDialog(this);

        // Resets the filter to all profiles each time the screen is created. The static value is
        // not kept from an earlier visit.
        photoHolder = "0";


        allprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Choosing all profiles: the accent fill moves to this button and the photo-only
                // button turns white with accent text.
                photoHolder = "0";
                /* Resetting the photo-only button background color */
                onlyphoto.setBackgroundColor(Color.WHITE);
                // Setting the unselected button text color to accent
                onlyphoto.setTextColor(getResources().getColor(R.color.colorAccent));

                // Setting the selected button color to accent
                allprofile.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                // Setting Selected Button Text Color
                allprofile.setTextColor(Color.WHITE);
            }
        });

        onlyphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Setting the selected button color to accent
                onlyphoto.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                // Setting Selected Button Text Color
                onlyphoto.setTextColor(Color.WHITE);
                /* Resetting the all-profiles button background color */
                allprofile.setBackgroundColor(Color.WHITE);
                // Setting the unselected button text color to accent
                allprofile.setTextColor(getResources().getColor(R.color.colorAccent));

                // Choosing photo-only. The flag is read when the request body is built, so
                // whichever toggle was tapped last before searching decides the value sent.
                photoHolder = "1";





            }
        });
        searchresult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)  {

                // Showing progress dialog while searching.
                progressDialog.setMessage("Please Wait, We are Searching best possible matches for you");
                // The dialog stays up until one of the two callbacks dismisses it.
                progressDialog.show();

                // Calling method to get value from the spinners.
                GetValueFromEditText();

                // Creating string request with post method.
                StringRequest stringRequest = new StringRequest(Request.Method.POST, HttpUrl,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {

                                // Hiding the progress dialog after all task complete.
                                progressDialog.dismiss();
                                // Storing response message coming from server.
                                welcome = response;
                                // Both static fields get the same reply for use after the switch
                                // to the results screen.
                                alldata = response;
                                System.out.println(response);

                                Intent intent = new Intent(getApplicationContext(),RecomShowProfile9090.class);
                                // This activity is not finished, so it stays on the back stack
                                // below RecomShowProfile9090.
                                startActivity(intent);
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                progressDialog.dismiss();

                                // Showing error message if something goes wrong.
                                Toast.makeText(SearchFinal.this, "Check the Internet speed And Please Try Again" + volleyError, Toast.LENGTH_LONG).show();
                            }
                        }) {

                    @Override
                    protected Map<String, String> getParams() {

                        // Creating Map String Params.
                        Map<String, String> params = new HashMap<String, String>();

                        // Adding All values to Params.
                        params.put("user",UserHolder);
                        params.put("religion",religionHolder);
                        params.put("status",statusHolder);
                        params.put("community",communityHolder);
                        params.put("statename",statenameHolder);
                        params.put("cityname",citynameHolder);
                        // Every value is a String. The photo flag is sent as the text "0" or "1".
                        params.put("photo",photoHolder);

                        // Returning Parameters.
                        return params;
                    }

                };

                // Creating RequestQueue.
                RequestQueue requestQueue = Volley.newRequestQueue(SearchFinal.this);

                // Adding the StringRequest object into requestQueue.
                requestQueue.add(stringRequest);







            }
        });




    }
    /**
     * Copies the logged-in user and the five spinner selections into the static holders used by
     * getParams. The photo flag is not touched here, because the toggle buttons already set it.
     */
    public void GetValueFromEditText() {
        // Storing the selected spinner values into Variables.
        UserHolder = Login.loggedInUser;
        // String.valueOf turns a null selection into the text "null". For example, a spinner with
        // no items sends status=null as literal text rather than failing.
        statusHolder = String.valueOf(status.getSelectedItem());
        religionHolder = String.valueOf(religion.getSelectedItem());
        communityHolder= String.valueOf(community.getSelectedItem());

        statenameHolder = String.valueOf(statename.getSelectedItem());
        citynameHolder = String.valueOf(cityname.getSelectedItem());
        // Logs the whole filter set as one unseparated string, for example
        // "SingleHinduGeneral...0", just before the request is built.
        System.out.println(statusHolder + religionHolder +communityHolder +statenameHolder +citynameHolder +photoHolder);
        System.out.println(occupationHolder);



    }


    @Override
    public void onBackPressed() {
        // Back opens RecomShowProfile and finishes the form, so its selections are not kept on the
        // back stack.
        startActivity(new Intent(SearchFinal.this, RecomShowProfile.class));
        finish();
    }
}
