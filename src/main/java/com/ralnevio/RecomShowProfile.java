/*
 * Home list of recommended members, built from rows Recom_Search left in its static alldata, plus
 * list parsing shared with other screens. onCreate checks connectivity, parses the rows into
 * myList and usernames, and wires row taps to RecomFullProfile and twelve buttons to their
 * screens. getDataInList turns a JSON array of member objects into display rows: it converts the
 * birth date to an age with getAge, maps the status code to a label and cuts long text to 15
 * characters. Proposals and Search_Message call it too. fillOffMainThread runs a fill step on a
 * worker thread and sets the adapter back on the main thread.
 */
package com.ralnevio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The home screen: the recommended profiles that Recom_Search loaded, each row linked to its full
 * profile, and the shortcut buttons to the other member screens.
 */
public class RecomShowProfile extends AppCompatActivity {

    // Usernames in list order, so a row's position is its index here
    ArrayList<String> usernames = new ArrayList<String>();

    ListView lvDetail;

    Context context = this;
    ArrayList<ListData> myList = new ArrayList<ListData>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A failure inside the connectivity lookup is only printed; the screen is then built as if
        // online.
        try {
            ConnectivityManager connManager31 = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo31 = connManager31.getActiveNetworkInfo();

            if (networkInfo31 == null || !networkInfo31.isConnected()) {
                Toast.makeText(this, "Network Not Available", Toast.LENGTH_LONG).show();
                setContentView(R.layout.network);
                return;
            }
        }
        catch(Exception e){e.printStackTrace();}

        setContentView(R.layout.viewprofile);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.setTitle("Recommended Profiles");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        lvDetail = findViewById(R.id.dynamic_proposal);
        TextView emptyText = findViewById(android.R.id.empty);
        // Shown instead of the list when getDataInList adds no rows, for example when the loaded
        // data is not a JSON array.
        lvDetail.setEmptyView(emptyText);

        getDataInList(Recom_Search.alldata, myList, usernames);

        lvDetail.setAdapter(new MyBaseAdapter(context, myList));

        lvDetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tap position is an index into usernames, which is filled alongside myList in
                // the same loop.
                String clickListing = usernames.get(position);
                Intent intent1 = new Intent(RecomShowProfile.this.getBaseContext(), RecomFullProfile.class);
                intent1.putExtra("EXTRA_SESSION_ID", clickListing);
                startActivity(intent1);
            }
        });

        // Every shortcut finishes this screen after starting its target, as on the search results.
        shortcut(R.id.message, Search_Message.class);
        shortcut(R.id.mess, Search_Message.class);
        shortcut(R.id.acceptedme, Search_Accepted.class);
        shortcut(R.id.accept, Search_Accepted.class);
        shortcut(R.id.proposalme, Search_proposals.class);
        shortcut(R.id.proposal, Search_proposals.class);
        shortcut(R.id.proposedbyme, Search_Proposed.class);
        shortcut(R.id.proposed, Search_Proposed.class);
        shortcut(R.id.search, SearchFinal.class);
        shortcut(R.id.uploadphoto, After_reg.class);
        shortcut(R.id.myprofile, Profile.class);
        shortcut(R.id.changep, Change_Password.class);
    }

    /**
     * Each button starts its target with the application context and then finishes this screen, so
     * back from the target does not return here.
     */
    private void shortcut(int id, final Class<?> target) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), target);
                startActivity(i);
                finish();
            }
        });
    }

    /** Runs fill off the main thread, then gives the list its adapter on the main thread. */
    static void fillOffMainThread(final Activity screen, final ListView list, final ListAdapter adapter, final Runnable fill) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                fill.run();
                screen.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // ListView may only be touched on the main thread; setting the adapter
                        // after fill.run() has returned means it sees the finished data.
                        list.setAdapter(adapter);
                    }
                });
            }
        }).start();
    }

    /**
     * Fills myList and usernames from the member rows of a list page, as the search results are built.
     * Any exception ends the parse, and rows parsed before the failing entry are kept.
     */
    static void getDataInList(String result, ArrayList<ListData> myList, ArrayList<String> usernames){
        try{
            // result must be a JSON array of objects; a string that is not an array throws here,
            // so nothing is added.
            JSONArray finalResult = new JSONArray(result);
            for(int i=0;i<finalResult.length();i++){
                JSONObject c = finalResult.getJSONObject(i);

                String username = c.getString("username");
                String first = c.getString("firstname");
                String last =c.getString("lastname");
                String dob =c.getString("birth");
                String height =c.getString("height");
                // The marital code is read from the "status" key, and the occupation field
                // carries its label.
                String occupation = c.getString("status");
                String religion = c.getString("religion");
                String community = c.getString("community");
                String living = c.getString("grew");
                String photo = c.getString("photo");

                // birth is "yyyy-MM-dd"
                String[] tokens = dob.split("-");

                String day = tokens[2];String mm = tokens[1];String year = tokens[0];
                // marital status code to label
                int maritalCode = Integer.parseInt(occupation);
                // Any code other than 0 to 3 leaves the raw status text as the label, so a "7" is
                // shown as 7.
                if (maritalCode==0){occupation = "NEVER MARRIED";}else
                if (maritalCode==1){occupation = "DIVORCED";}else
                if (maritalCode==2){occupation = "ANNULED";}else
                if (maritalCode==3){occupation = "WIDOW";}

                usernames.add(username);
                String ss = getAge(Integer.parseInt(year),Integer.parseInt(mm),Integer.parseInt(day));
                // Math.min keeps substring in range for short values: a 20-character religion
                // keeps its first 15, and a 6-character one is unchanged; the city is also
                // uppercased.
                religion=religion.substring(0,Math.min(religion.length(), 15));
                community=community.substring(0,Math.min(community.length(), 15));
                living=living.substring(0,Math.min(living.length(), 15)).toUpperCase();
                ListData sched = new ListData();
                sched.setFirstlast(first + "  " + last) ;
                sched.setDob( ss + " yrs");
                // The height text is shown as given, with a “ character appended.
                sched.setHeight( height + "“");
                sched.setOccupation( occupation);
                sched.setReligion(religion);
                sched.setCommunity( community);
                sched.setCity(living);
                // photo is a file name joined onto the upload path to form the image URL.
                sched.setImage("https://www.app-server.example/upload/"+photo);

                myList.add(sched);
            }}
        catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {

        // Back goes to LaunchActivity and finishes this screen, rather than returning to whatever
        // started it.
        Intent i = new Intent(this,LaunchActivity.class);
        startActivity(i);
        finish();
    }

    /**
     * Returns the completed years between the given birth date and now.
     */
    private static String getAge(int year, int month, int day){
        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        // Calendar months are zero-based
        dob.set(year, month - 1, day);

        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);

        // Compares month*100+day to see whether this year's birthday has passed. With today on day
        // 10 of month index 2 the key is 210, and a birthday on day 15 of month index 5 gives 515.
        // Since 210 < 515, a year difference of 24 drops to 23; equal keys count as the birthday
        // reached.
        if (today.get(Calendar.MONTH) * 100 + today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.MONTH) * 100 + dob.get(Calendar.DAY_OF_MONTH)){
            age--;
        }

        return String.valueOf(age);
    }
}
