/*
 * Shows a list of profile cards built from the JSON array held in Search_Proposed.alldata and lets
 * the user open one in Proposed_Full_Profile. onCreate first checks connectivity. If the device is
 * offline, it shows the network layout and stops. Otherwise it sets up the toolbar and views, then
 * hands the list view, a Proposed_Adapter over myList and a task running getDataInList to
 * RecomShowProfile.fillOffMainThread. getDataInList turns each JSON object into a ListData row and
 * records its username at the same index as the row. Every navigation button or icon starts
 * another screen and finishes this one.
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

public class Proposed extends AppCompatActivity {

    public String username;
    public String first;
    public String last;
    public String dob;
    public String height;
    public String occupation;
    public String religion;
    public String community;
    public String living;
    public String status;
    public String email;
    public String photo;
    int jjs;
    String[] data;
    /**
     * Username of each parsed profile, indexed like the list rows, so a row's position picks its
     * username. The array has room for 3000 entries; an entry past that throws inside
     * getDataInList's last catch, which ends parsing with the rows added so far.
     */
    String[] usernames = new String[3000];
    TextView answer;
    ArrayAdapter<String> adapter;
    ListView lv;
    ListView lvDetail;
    Button search;
    Button message;
    int mage;
    Button myprofile;
    Button uploadphoto;
    Button changepassword;
    Button proposalme;
    Button proposedbyme;
    Button acceptedme;
    ImageView ok;
    ImageView mess;
    ImageView proposal;
    ImageView accept;
    ImageView proposed;
    String address = "https://www.portal.example/newprofile.php";
    InputStream is = null;
    String Line = null;
    String result = null;
    private final String TAG = RecomShowProfile.class.getSimpleName();
    private static java.text.DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",
            Locale.getDefault());
    Context context = this;
    /**
     * Raw list shared by reference with the Proposed_Adapter built in onCreate. getDataInList
     * appends ListData items to this same object, which is the list the adapter reads.
     */
    ArrayList myList = new ArrayList();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When offline, the network layout replaces this screen and onCreate returns before any
        // view below is looked up. An exception thrown by the check itself is only printed, and
        // setup continues as if connected.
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
        setContentView(R.layout.proposed_profile);
        Toolbar toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("Proposed By Me");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        // The toolbar's up arrow goes through onBackPressed, so it leads to RecomShowProfile
        // rather than just closing this screen.
        toolbar.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();

                    }
                }
        );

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
        changepassword=findViewById(R.id.changep);
        // A StrictMode thread policy applies to the thread that sets it, here the main thread, and
        // this one permits network access on it.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitNetwork().build();
        StrictMode.setThreadPolicy(policy);
        lvDetail = findViewById(R.id.dynamic_proposal);
        // While the adapter has no rows, the list shows the android.R.id.empty text view instead.
        TextView emptyText = findViewById(android.R.id.empty);
        lvDetail.setEmptyView(emptyText);



        StrictMode.ThreadPolicy policy1 = new StrictMode.ThreadPolicy.Builder().permitNetwork().build();
        StrictMode.setThreadPolicy(policy1);
        // getDataInList both opens a connection and fills myList, the same list this adapter
        // reads, so the task is passed along with the list view and adapter.
        RecomShowProfile.fillOffMainThread(this, lvDetail, new Proposed_Adapter(context, myList), new Runnable() {
            @Override
            public void run() {
                getDataInList();
            }
        });


        // Rows and usernames share indices because each successful loop pass in getDataInList
        // writes usernames[i] and adds exactly one row, so position p maps to usernames[p]. The
        // adapter reports id 0 for every row, so the position is what identifies the profile.
        lvDetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                String retrievedId = usernames[position];
                Intent intent = new Intent(getBaseContext(), Proposed_Full_Profile.class);
                intent.putExtra("EXTRA_SESSION_ID", retrievedId);
                startActivity(intent);

            }
        });



        // Each navigation handler finishes this activity after starting its target, so this screen
        // is removed from the back stack.
        message.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Search_Message.class);
                startActivity(intent);
                finish();
            }
        });

        acceptedme.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Search_Accepted.class);
                startActivity(intent);
                finish();
            }
        });

        proposalme.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Search_proposals.class);
                startActivity(intent);
                finish();
            }
        });
        proposedbyme.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Search_Proposed.class);
                startActivity(intent);
                finish();
            }
        });

        mess.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Search_Message.class);
                startActivity(intent);
                finish();
            }
        });



        search.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SearchFinal.class);
                startActivity(intent);
                finish();
            }
        });

        uploadphoto.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), After_reg.class);
                startActivity(intent);
                finish();
            }
        });

        proposal.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Search_proposals.class);
                startActivity(intent);
                finish();
            }
        });

        accept.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Search_Accepted.class);
                startActivity(intent);
                finish();
            }
        });

        proposed.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Search_Proposed.class);
                startActivity(intent);
                finish();
            }
        });

        myprofile.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Profile.class);
                startActivity(intent);
                finish();
            }
        });
        changepassword.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Change_Password.class);
                startActivity(intent);
                finish();
            }
        });



        // message and mess get listeners again here with the same targets; the later registration
        // replaces the earlier one.
        message.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Search_Message.class);
                startActivity(intent);
                finish();
            }
        });

        mess.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Search_Message.class);
                startActivity(intent);
                finish();

            }
        });









    }
    /**
     * Works in three separate try blocks, so a failure in one stage is printed and the next stage
     * still runs. The stages are a GET connection to address, then setting result and draining the
     * connection's stream, then parsing result into ListData items appended to myList.
     */
    private void getDataInList() {
        try {
            ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            // When offline, only a toast is shown; the method still goes on to try the connection.
            if (networkInfo == null || !networkInfo.isConnected()) {
                Toast.makeText(this, "Network Not Available", Toast.LENGTH_LONG).show();
            }
            URL url = new URL(address);
            // Open a stream from the URL
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            is = new BufferedInputStream(urlConnection.getInputStream());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The fetched response is not used; the list is built from Search_Proposed.alldata
            result = Search_Proposed.alldata.toString();
            // If the connection above failed, is is still null and building the reader throws.
            // result was already set on the previous line, so the parsing stage below still has
            // data.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is) );
            StringBuilder sby = new StringBuilder();

            while ((Line = reader.readLine()) != null) {
                sby.append(Line + "\n");
            }
            is.close();
            System.out.print("this is some thing to look" + result);
            System.out.print("this is  look" + Line);


        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            // Any exception from here on ends the loop, such as a missing key, a birth value
            // without two dashes or a non-numeric code. Rows added before it stay in myList.
            JSONArray jsonArray = new JSONArray(result);

            data = new String[jsonArray.length()];
            System.out.print("this is data" + data);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                username = jsonObject.getString("username");
                first = jsonObject.getString("firstname");
                last = jsonObject.getString("lastname");
                dob = jsonObject.getString("birth");
                height = jsonObject.getString("height");
                // The status key holds a marital code, which is kept in occupation and replaced by
                // a label below.
                occupation = jsonObject.getString("status");
                religion = jsonObject.getString("religion");
                community = jsonObject.getString("community");
                living = jsonObject.getString("grew");
                email = jsonObject.getString("email");
                status = jsonObject.getString("complete");
                photo = jsonObject.getString("photo");
                // birth is expected as year, month and day separated by dashes: item[0] is the
                // year, item[1] the month and item[2] the day.
                String[] item = dob.split("-");
                String d = item[2];
                String m = item[1];
                String y = item[0];
                int maritalCode = Integer.parseInt(occupation);
                int statusCode = Integer.parseInt(status);

                // Codes 0 to 3 become marital labels; any other number leaves occupation as its
                // digits.
                if(maritalCode==0)
                {
                    occupation = "NEVER MARRIED";
                }

                else if(maritalCode==1)
                {
                    occupation = "DIVORCED";
                }
                else if(maritalCode==2)
                {
                    occupation = "ANNULED";
                }
                else if(maritalCode==3)
                {
                    occupation = "WIDOW";
                }
                // complete codes 0 and 2 both read as pending, and 1 appends the email to
                // ACCEPTED. Any other number stays as its digits.
                if(statusCode==0)
                {
                    status = "REQUEST PENDING";
                }
                else if(statusCode==1)
                {
                    status = "ACCEPTED -" + email ;
                }
                else if(statusCode==2)
                {
                    status = "REQUEST PENDING";
                }

                System.out.println(dob);

                // Written before the row is built. If a later step in this pass throws, the loop
                // ends and no row exists for index i.
                usernames[i] = username;

                int birthYear = Integer.parseInt(y);
                int birthMonth = Integer.parseInt(m);
                int birthDay = Integer.parseInt(d);
                String age = getAge(birthYear,birthMonth,birthDay);
                // Religion, community and living are cut to at most 15 characters. A 20-character
                // value keeps characters 0 to 14, while a shorter one is unchanged because min
                // picks its own length.
                religion = religion.substring(0,Math.min(religion.length(),15));
                community = community.substring(0, Math.min(community.length(), 15));
                living = living.substring(0,Math.min(living.length(),15));
                living = living.toUpperCase();

                System.out.println(usernames[i]);
                ListData newsData = new ListData();
                newsData.setFirstlast(first + "  "+last);
                newsData.setDob(age + " yrs");
                // Height is shown with a quotation mark appended as its unit sign.
                newsData.setHeight(height + "“");
                newsData.setOccupation(occupation);
                newsData.setReligion(religion);
                newsData.setCommunity(community);
                newsData.setCity( living);
                newsData.setStatus(status);
                // The photo value is appended to the upload folder URL, which the adapter loads
                // into a WebView.
                newsData.setImage("https://www.portal.example/upload/"+ photo);
                myList.add(newsData);

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always opens RecomShowProfile and finishes this activity, instead of returning to whatever
     * screen started it.
     */
    @Override
    public void onBackPressed() {
        Intent h = new Intent(this,RecomShowProfile.class);
        startActivity(h);
        finish();
    }

    /**
     * Age in whole years: the year difference, less one when today's month-day key is still before
     * the birthday's key. Each key is month index times 100 plus day, so month index 2, day 10
     * gives 210 and month index 6, day 15 gives 615. With a year difference of 34, 210 < 615
     * yields 33. On the birthday itself the keys are equal and the full difference is kept.
     */
    private String getAge(int mYear, int mMonth, int mDay) {
        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        // Calendar months are zero-based
        dob.set(mYear, mMonth - 1, mDay);
        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
        if (today.get(Calendar.MONTH) * 100 + today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.MONTH) * 100 + dob.get(Calendar.DAY_OF_MONTH)){
            age--;
        }
        return String.valueOf(age);
    }

}
