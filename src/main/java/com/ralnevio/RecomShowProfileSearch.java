/*
 * Shows search results as a list of profile rows, with no ads and no navigation buttons. onCreate
 * checks connectivity, sets up the toolbar, and passes getDataInList and an adapter over myList to
 * RecomShowProfile.fillOffMainThread. getDataInList parses the JSON array in SearchFinal.alldata
 * into ListData rows and stores each row's username in usernames at the same index. A tap on a row
 * opens RecomFullProfile for that username, and back leaves for LaunchActivity.
 */
package com.ralnevio;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.StrictMode;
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

public class RecomShowProfileSearch extends AppCompatActivity {

    ImageView mess,accept,proposed,proposal;

    Button search,message;

    Button myprofile;
    Button uploadphoto,changepassword;
    Button proposalme,proposedbyme,acceptedme;
    ArrayAdapter<String> adapter;
    /**
     * getDataInList uses these as scratch fields and overwrites them for every JSON entry, so
     * after the loop they hold the last entry's values.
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
     * usernames is indexed by list position, so a row's position selects its username. More
     * than 3000 rows would overflow this array.
     */
    int mage;String [] data ;String[] usernames= new String[3000];
    ImageView ok;
    TextView answer;

    ListView lv,lvDetail;
/**
 * getDataInList opens this endpoint with a GET and reads the response into a local buffer.
 */
String address = "https://www.profiles-app.example/newprofile.php";
    /**
     * This is set only when the connection succeeds, and otherwise keeps its earlier value, which
     * is null on the first run.
     */
    InputStream is = null;
    String Line = null;
    String result = null;

    private final String TAG = RecomShowProfileSearch.class.getSimpleName();



    Context context = this;
    /**
     * The adapter created in onCreate shares this list object, and each fully parsed entry adds
     * one ListData row to it.
     */
    ArrayList myList = new ArrayList();
    ArrayList listArray1 = new ArrayList();
    int jjs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // With no network, this shows the network layout and returns.
        super.onCreate(savedInstanceState);
        try {
            ConnectivityManager connManager31 = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo31 = connManager31.getActiveNetworkInfo();

            // A null NetworkInfo means there is no active network. An exception in the check is
            // only logged, and the results layout is then shown anyway.
            if (networkInfo31 == null || !networkInfo31.isConnected()) {
                Toast.makeText(this, "Network Not Available", Toast.LENGTH_LONG).show();
                setContentView(R.layout.network);
                return;
            }
        }
        catch(Exception e){e.printStackTrace();}

        setContentView(R.layout.viewprofile456);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.setTitle("Search Results");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        // The up arrow calls onBackPressed, so it leads to LaunchActivity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        lvDetail = findViewById(R.id.dynamic_proposal);



        // This allows network calls on the main thread; getDataInList runs off it.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitNetwork().build();
        StrictMode.setThreadPolicy(policy);

        lvDetail = findViewById(R.id.dynamic_proposal);

        // ListView shows this view while its adapter is null or empty, which covers the time
        // before filling, an empty result, and a failure on the first entry.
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
                // A position maps to usernames only because both arrays are filled with the same index i.
                String clickListing = usernames[position];
                // The username goes to RecomFullProfile under EXTRA_SESSION_ID. This screen is not
                // finished, so back from there returns here.
                Intent intent1 = new Intent(RecomShowProfileSearch.this.getBaseContext(), RecomFullProfile.class);
                intent1.putExtra("EXTRA_SESSION_ID", clickListing);
                startActivity(intent1);
            }
        });



    }

    /**
     * Builds rows from SearchFinal.alldata, whether or not the network read succeeds.
     */
    private void getDataInList(){
        try{
            ConnectivityManager connManager1 = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo1 = connManager1.getActiveNetworkInfo();

            if (networkInfo1 == null || !networkInfo1.isConnected()) {
                Toast.makeText(this, "Network Not Available", Toast.LENGTH_LONG).show();
            }
            // getInputStream sends the GET and throws on failure or an HTTP error status. The
            // catch then leaves is as it was.
            URL url = new URL(address);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            is = new BufferedInputStream(conn.getInputStream());
        }
        catch(Exception e){
            e.printStackTrace();  }

        try{
            // The list is built from the search screen's results, not from the response read below
            result = SearchFinal.alldata.toString();
            // A null is makes this reader throw before the loop, but result is already set, so the
            // JSON stage still runs.
            BufferedReader reader = new BufferedReader(new
                    InputStreamReader(is));
            StringBuilder sb = new StringBuilder();

            // After the loop Line is null, and that null is what the print below shows.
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
            // getString throws when a key is absent, which stops the loop at that entry and keeps
            // the earlier rows.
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
                // occupation is shown exactly as stored, with no code-to-label mapping.
                this.occupation = c.getString("occupation");
                this.religion = c.getString("religion");
                this.community = c.getString("community");
                this.living = c.getString("grew");
                this.photo = c.getString("photo");

                // birth is "yyyy-MM-dd"
                String[] tokens = dob.split("-");

                // Fewer than three dash-separated parts make tokens[2] throw, which ends the loop.
                String day = tokens[2];String mm = tokens[1];String year = tokens[0];


                System.out.println(dob);

                // The username is stored before the age parses. A later failure leaves it at index
                // i with no matching row, while earlier indexes stay aligned.
                usernames[i]=username;
                // parseInt accepts leading zeros, so a month of 06 becomes 6 before getAge shifts
                // it to zero-based.
                String ss = getAge(Integer.parseInt(year),Integer.parseInt(mm),Integer.parseInt(day));
                // Each of these three values is cut to at most 15 characters, and living is
                // upper-cased after the cut.
                this.religion=this.religion.substring(0,Math.min(this.religion.length(), 15));
                this.community=this.community.substring(0,Math.min(this.community.length(), 15));
                this.living=this.living.substring(0,Math.min(this.living.length(), 15));living=living.toUpperCase();
                System.out.println(usernames[i]);
                ListData sched = new ListData();
                sched.setFirstlast(this.first + "  " +this.last) ;
                sched.setDob( ss + " yrs");
                // A typographic closing double quote is appended to the height.
                sched.setHeight( this.height + "“");
                sched.setOccupation( this.occupation);
                sched.setReligion(this.religion);
                sched.setCommunity( this.community);
                sched.setCity(this.living);

                sched.setImage("https://www.profiles-app.example/upload/"+photo);

                // The row is added last, so only entries whose fields all parsed appear in the
                // list.
                myList.add(sched);



            }}
        catch(Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {

        // Back starts a new LaunchActivity and finishes this screen instead of returning to the
        // previous one.
        Intent i = new Intent(this,LaunchActivity.class);
        startActivity(i);
        finish();
    }


    /**
     * Year difference minus one if this year's birthday hasn't come yet, compared as month times
     * 100 plus day. Example: today's month index 2 and day 10 give 210, and birth month index 5
     * and day 15 give 515. Since 210 is less, 34 becomes 33.
     */
    private static String getAge(int year, int month, int day){
        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        // Calendar months are zero-based
        dob.set(year, month - 1, day);

        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);

        if (today.get(Calendar.MONTH) * 100 + today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.MONTH) * 100 + dob.get(Calendar.DAY_OF_MONTH)){
            age--;
        }

        return String.valueOf(age);
    }
    private static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

}
