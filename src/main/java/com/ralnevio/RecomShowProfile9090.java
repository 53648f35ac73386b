/*
 * Shows search results as a list of profile rows and sends taps on them and on the navigation
 * controls to other screens. onCreate checks connectivity, loads an interstitial ad that shows
 * itself as soon as it loads, sets up the toolbar, and hands getDataInList to
 * RecomShowProfile.fillOffMainThread along with an adapter over myList. getDataInList turns the
 * JSON array held in SearchFinal.alldata into ListData rows in myList. It also records each row's
 * username in usernames under the same index, and the item click listener reads that index to open
 * the profile. The other buttons and icons each start a screen and finish this one, and back
 * returns to SearchFinal.
 */
package com.ralnevio;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecomShowProfile9090 extends AppCompatActivity {

    ImageView mess,accept,proposed,proposal;

    Button search,message;

    Button myprofile;
    Button uploadphoto,changepassword;
    Button proposalme,proposedbyme,acceptedme;
    ArrayAdapter<String> adapter;
    /**
     * These fields are scratch space for getDataInList: every JSON entry overwrites them, so after
     * the loop they hold the last parsed entry's values.
     */
    public String username;
    public String dob;
    public String first;
    public String last;
    public String living;
    public String height;
    public String occupation;
    public String community;
    public String religion;
    public String photo;
    /**
     * usernames is in list order, so a row's position is its index here. Rows past 3000
     * would overflow this array.
     */
    int mage;String [] data ;String[] usernames= new String[3000];
    ImageView ok;
    TextView answer;

    ListView lv,lvDetail;
    /**
     * getDataInList opens this endpoint with a GET and drains the stream it returns into a local
     * buffer.
     */
    String address = "https://www.profiles-app.example/newprofile.php";
    /**
     * This is set only when the connection in getDataInList succeeds; otherwise it keeps its
     * earlier value, which is null on the first run.
     */
    InputStream is = null;
    String Line = null;
    String result = null;
    /**
     * Created in onCreate. Its listener shows it as soon as it loads, and showAdWithDelay checks
     * its loaded and invalidated flags before showing it.
     */
    private InterstitialAd interstitialAd;
    private AdView adView;
    private final String TAG = RecomShowProfile9090.class.getSimpleName();



    Context context = this;
    /**
     * The adapter built in onCreate is given this same list object, and getDataInList appends one
     * ListData row per entry that parses completely.
     */
    ArrayList myList = new ArrayList();

    int jjs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An exception from the connectivity check is only logged, and the results layout is then
        // shown as if the network were up.
        try {
            ConnectivityManager connManager31 = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo31 = connManager31.getActiveNetworkInfo();

            // A null NetworkInfo means there is no active network. In either case the network
            // layout is shown, and the return skips the ad, toolbar and list setup.
            if (networkInfo31 == null || !networkInfo31.isConnected()) {
                Toast.makeText(this, "Network Not Available", Toast.LENGTH_LONG).show();
                setContentView(R.layout.network);
                return;
            }
        }
        catch(Exception e){e.printStackTrace();}

        setContentView(R.layout.viewprofile);


        // The ad is created before its listener so that onAdLoaded can reach it through the field
        // and call show.
        interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");
        // Set listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            // Load failures are only logged, and the screen works the same without the ad.
            @Override
            public void onError(Ad ad, AdError adError) {


                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            // Calling show here makes the ad appear as soon as loading completes, with no delay.
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad

                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        };

        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
// The listener is attached through the load config, so the callbacks above belong to this one load
// request.
InterstitialAd interstitialaf = interstitialAd;        interstitialaf.loadAd(
                 interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // setSupportActionBar on the line above makes getSupportActionBar non-null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Both SearchFinal holders must be non-null here, or toLowerCase throws and onCreate
        // fails. The small tag renders the title in reduced size.
        this.setTitle(Html.fromHtml("<small>Search Results (" + SearchFinal.statusHolder.toLowerCase()+","+SearchFinal.religionHolder.toLowerCase()+")</small>"));
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        // The up arrow goes through onBackPressed, so it leads to SearchFinal just as the back key
        // does.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });



        lvDetail = findViewById(R.id.dynamic_proposal);
        search = findViewById(R.id.search);
        mess = findViewById(R.id.mess);
        proposal = findViewById(R.id.proposal);
        proposed = findViewById(R.id.proposed);
        accept = findViewById(R.id.accept);
        message = findViewById(R.id.message);

        myprofile = findViewById(R.id.myprofile);
        uploadphoto = findViewById(R.id.uploadphoto);

        proposalme = findViewById(R.id.proposalme);
        proposedbyme = findViewById(R.id.proposedbyme);
        acceptedme = findViewById(R.id.acceptedme);
        changepassword = findViewById(R.id.changep);


        // This allows network calls on the main thread; getDataInList runs off it.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitNetwork().build();
        StrictMode.setThreadPolicy(policy);

        lvDetail = findViewById(R.id.dynamic_proposal);

        // ListView shows this view while its adapter is null or empty. That covers the time before
        // rows are filled, an empty result, and a parse that fails on the first entry.
        TextView emptyText = findViewById(android.R.id.empty);

        lvDetail.setEmptyView(emptyText);

        StrictMode.ThreadPolicy policy1 = new StrictMode.ThreadPolicy.Builder().permitNetwork().build();
        StrictMode.setThreadPolicy(policy1);

        // getDataInList runs off the main thread, and the list gets its adapter once myList is filled.
        RecomShowProfile.fillOffMainThread(this, lvDetail, new MyBaseAdapter(context, myList), new Runnable() {
            @Override
            public void run() {
                getDataInList();
            }
        });

        lvDetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This relies on usernames and myList being filled with the same index, so position i
                // maps to the username of row i.
                String clickListing = usernames[position];
                // The tapped row's username goes to SearchFullProfile under the EXTRA_SESSION_ID
                // key. This screen is not finished, so back from there returns here.
                Intent intent1 = new Intent(RecomShowProfile9090.this.getBaseContext(), SearchFullProfile.class);
                intent1.putExtra("EXTRA_SESSION_ID", clickListing);
                startActivity(intent1);
            }
        });




        // Each navigation listener starts its target and then finishes this activity. Pairs of
        // controls open the same screen: message and mess, acceptedme and accept, proposalme and
        // proposal, proposedbyme and proposed.
        message.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(getApplicationContext() , Search_Message.class);
                startActivity(i);
                finish();
            }
        });

        acceptedme.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(getApplicationContext() , Search_Accepted.class);
                startActivity(i);
                finish();
            }
        });


        proposalme.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Search_proposals.class);
                startActivity(i);

                finish();
            }
        });



        proposedbyme.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Search_Proposed.class);
                startActivity(i);
                finish();
            }
        });


        mess.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(getApplicationContext() , Search_Message.class);
                startActivity(i);
                finish();
            }
        });
        // Opens SearchFinal, whose alldata supplies the rows on this screen.
        search.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(getApplicationContext() , SearchFinal.class);
                startActivity(i);
                finish();
            }
        });

        uploadphoto.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(getApplicationContext() , After_reg.class);
                startActivity(i);
                finish();
            }
        });

        proposal.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Search_proposals.class);
                startActivity(i);

                finish();
            }
        });

        accept.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(getApplicationContext() , Search_Accepted.class);
                startActivity(i);
                finish();
            }
        });

        proposed.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Search_Proposed.class);
                startActivity(i);
                finish();
            }
        });
        myprofile.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(getApplicationContext() , Profile.class);
                startActivity(i);
                finish();
            }
        });
        changepassword.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(getApplicationContext() , Change_Password.class);
                startActivity(i);
                finish();
            }
        });
    }

    /**
     * Fills myList and usernames from SearchFinal.alldata. Any exception ends the current stage, and rows
     * parsed before the failing entry are kept.
     */
    private void getDataInList(){
        try{
            // In stage one, any failure while opening the connection is only logged, and the
            // method goes on to the read stage.
            ConnectivityManager connManager1 = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo1 = connManager1.getActiveNetworkInfo();

            // This runs off the main thread, where the toast throws: the request below is then skipped
            // inside the catch, and the list is still built from the held results.
            if (networkInfo1 == null || !networkInfo1.isConnected()) {
                Toast.makeText(this, "Network Not Available", Toast.LENGTH_LONG).show();
            }
            URL url = new URL(address);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // getInputStream sends the request and throws on a connection failure or an HTTP error
            // status; both cases land in the catch below.
            conn.setRequestMethod("GET");
            is = new BufferedInputStream(conn.getInputStream());
        }
        catch(Exception e){
            e.printStackTrace();  }

        try{
            // The list is built from the search screen's results, not from the response read below
            result = SearchFinal.alldata.toString();
            // If is is still null, building this reader throws before the loop starts. result has
            // already been set by then, so the JSON stage still has data to parse.
            BufferedReader reader = new BufferedReader(new
                    InputStreamReader(is));
            StringBuilder sb = new StringBuilder();

            // The loop drains the whole response. When it ends, Line is null, and that null is
            // what the second print shows.
            while ((Line = reader.readLine()) != null) {
                sb.append(Line + "\n");}
            is.close();

            System.out.print("this is some thing to look"+result);
          System.out.print("this is  look"+Line);


        }
        catch(Exception e){
            e.printStackTrace();
        }

        try{
            // result must be a JSON array of objects. getString throws when a key is absent, which
            // stops the loop at that entry.
            JSONArray finalResult = new JSONArray(result);
            data = new String[finalResult.length()];
            System.out.print("this is data"+data);
            for(int i=0;i<finalResult.length();i++){
                JSONObject c = finalResult.getJSONObject(i);


                username = c.getString("username");
                first = c.getString("firstname");
                last =c.getString("lastname");
                this.dob =c.getString("birth");
                this.height =c.getString("height");
                this.occupation = c.getString("status");
                this.religion = c.getString("religion");
                this.community = c.getString("community");
                this.living = c.getString("grew");
                this.photo = c.getString("photo");

                // birth is "yyyy-MM-dd"
                String[] tokens = dob.split("-");

                // The birth value needs at least three dash-separated parts. A value with no dash
                // gives one token, so tokens[2] throws and the loop ends there.
                String day = tokens[2];String mm = tokens[1];String year = tokens[0];
                // marital status code to label
                int maritalCode = Integer.parseInt(occupation);
                if (maritalCode==0){occupation = "NEVER MARRIED";}else
                if (maritalCode==1){occupation = "DIVORCED";}else
                if (maritalCode==2){occupation = "ANNULED";}else
                if (maritalCode==3){occupation = "WIDOW";}

                System.out.println(dob);

                // The username is stored before the age is parsed. An entry that fails later
                // therefore leaves its username at index i but adds no row, and earlier indexes
                // still match their rows.
                usernames[i]=username;
                // parseInt accepts leading zeros, so a month of 06 becomes 6 before getAge shifts
                // it to Calendar's zero-based month.
                String ss = getAge(Integer.parseInt(year),Integer.parseInt(mm),Integer.parseInt(day));
                // Religion, community and living are each cut to at most 15 characters, and
                // Math.min lets shorter values through whole. living is upper-cased after the cut,
                // so a 20-character value keeps its first 15 characters in capitals.
                this.religion=this.religion.substring(0,Math.min(this.religion.length(), 15));
                this.community=this.community.substring(0,Math.min(this.community.length(), 15));
                this.living=this.living.substring(0,Math.min(this.living.length(), 15));living=living.toUpperCase();
                System.out.println(usernames[i]);
                ListData sched = new ListData();
                sched.setFirstlast(this.first + "  " +this.last) ;
                // The age shows as the number followed by yrs, for example 33 yrs.
                sched.setDob( ss + " yrs");
                // A typographic closing double quote is appended to the height, not an ASCII
                // quote.
                sched.setHeight( this.height + "“");
                sched.setOccupation( this.occupation);
                sched.setReligion(this.religion);
                sched.setCommunity( this.community);
                sched.setCity(this.living);

                // Only the file name comes from the entry; the upload path prefix is fixed here.
                sched.setImage("https://www.profiles-app.example/upload/"+photo);

                // A row is added only after every field above has parsed, so it is the last step
                // for each entry.
                myList.add(sched);



            }}
        catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Back and the toolbar up arrow both start a new SearchFinal and finish this screen instead of
     * popping the back stack.
     */
    @Override
    public void onBackPressed() {

        Intent i = new Intent(this,SearchFinal.class);
        startActivity(i);
        finish();
    }


    /**
     * Returns the whole years from the birth date to now, as a string. The year difference drops
     * by one when this year's birthday hasn't come yet. Month times 100 plus day orders dates
     * correctly because a day never reaches 100. Example: today's month index 2 and day 10 give
     * 210, and birth month index 5 and day 15 give 515. Since 210 is less, a difference of 34
     * becomes 33. Calendar is lenient by default, so a day past the month's end rolls over instead
     * of throwing.
     */
    private static String getAge(int year, int month, int day){
        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        // Calendar months are zero-based
        dob.set(year, month - 1, day);

        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);

        // Month and day are compared, so the age goes up on the birthday itself, leap year or not.
        if (today.get(Calendar.MONTH) * 100 + today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.MONTH) * 100 + dob.get(Calendar.DAY_OF_MONTH)){
            age--;
        }

        return String.valueOf(age);
    }
    private static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * new Handler() binds to the calling thread's looper, so this must run on a thread that has
     * one, such as the main thread. The runnable fires after 60000 ms and shows the ad only if it
     * is loaded and not invalidated.
     */
    private void showAdWithDelay() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
                    // Ad not loaded, skip showing the ad
                    return;
                }
                if (interstitialAd.isAdInvalidated()) {
                    // Ad invalidated, skip showing the ad
                    return;
                }
                // Show the ad
                interstitialAd.show();
            }

        }, 1000 * 60); // Show the ad after one minute
    }

}
