/*
 * Shows the logged-in member's own profile, built from the JSON text that the Profile screen
 * stores in its static alldata field before starting this activity. onCreate first checks
 * connectivity and, when offline, shows the network layout and stops. Otherwise it sets up the
 * toolbar and looks up the views. It then parses alldata as a JSON array and, for each element,
 * reads the string fields, turns numeric codes into labels, derives the age from the birth date
 * and writes everything into the views. Any parse or conversion failure is caught and printed,
 * leaving the views as filled up to that point. The buttons and back navigation each start another
 * screen and finish this one.
 */
package com.ralnevio;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyShowProfile extends AppCompatActivity {
    public String username;
    public String first;
    public String last;
    public String profile;
    public String gender;
    public String dob;
    public String birth;
    public String religion;
    public String marital;
    public String community;
    public String subcommunity;
    public String living;
    public String photo;
    public String mother;
    public String country;
    public String state22;
    public String height;
    public String diet;
    public String smoke;
    public String sunsign;
    public String disability;
    public String income;
    public String occupation;
    /**
     * Static, so the last parsed description outlives this activity instance.
     */
    public static String about;
    public String drink;
    public String body;
    /**
     * Static; it holds the first and last name, joined by one space, from the most recent element
     * parsed.
     */
    static String fullName;

    TextView firstlast;
    TextView profilefor;
    TextView age11;
    TextView feet11;
    TextView dob22;
    TextView dob11;
    TextView religion22;
    TextView about22;
    TextView community22;
    TextView city;
    TextView religion11;
    TextView marital11;
    TextView community11;
    TextView subcommunity11;
    TextView living11;
    WebView photo11;
    TextView education11;
    TextView height11;
    TextView diet11;
    TextView smoke11;
    TextView sunsign11;
    TextView income11;
    TextView occupation11;
    TextView about11;
    TextView state;
    TextView body11;
    TextView gender11;
    TextView country11;
    TextView mother11;
    TextView disability11;
    TextView skin11;
    TextView drink11;
    Button contactus, editme;
    Button send11;
    Button lock;
    /**
     * Sized for 3000 entries; a JSON array longer than that throws inside the loop, and the catch
     * ends parsing at that element.
     */
    String[] usernames = new String[3000];
    ListView lv, lvDetail;
    String[] data;
    ArrayAdapter<String> adapter;
    int jjs;
    InputStream is = null;
    String Line = null;
    String result = null;
    Context context = this;

    ArrayList<ListData> myList = new ArrayList<ListData>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            ConnectivityManager connMgr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

            // Only a present, connected network continues; the empty branch falls through to the
            // normal setup below.
            if (networkInfo != null && networkInfo.isConnected()) {
            } else {
                // display error
                Toast.makeText(this, "Network Not Available", Toast.LENGTH_LONG).show();
                // Returning here leaves the network layout on screen and skips the toolbar, views,
                // parsing and listeners. If the connectivity lookup itself throws, the catch
                // prints it and setup goes on as if online.
                setContentView(R.layout.network);

                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.myprofile);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar ran first with the
        // layout's toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("My Profile");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);

        // The up arrow routes through onBackPressed, so it also leads to RecomShowProfile.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // These lookups must follow setContentView with the myprofile layout. Several data values
        // appear in two views, such as religion and community.
        firstlast = findViewById(R.id.firstlast);
        profilefor = findViewById(R.id.created);
        age11 = findViewById(R.id.age);
        feet11 = findViewById(R.id.feet);
        dob22 = findViewById(R.id.dob);

        dob11 = findViewById(R.id.dobmember);
        religion22 = findViewById(R.id.religion);
        about22 = findViewById(R.id.about);
        community22 = findViewById(R.id.community);
        city = findViewById(R.id.city);
        religion11 = findViewById(R.id.religionok);
        marital11 = findViewById(R.id.marrystatus);
        community11 = findViewById(R.id.communityok);
        subcommunity11 = findViewById(R.id.subcommunityok);
        living11 = findViewById(R.id.living);
        photo11 = findViewById(R.id.fast);
        education11 = findViewById(R.id.education);
        height11 = findViewById(R.id.height);
        diet11 = findViewById(R.id.dietmember);
        smoke11 = findViewById(R.id.smokeok);
        sunsign11 = findViewById(R.id.sunsignok);
        income11 = findViewById(R.id.incomeok);
        occupation11 = findViewById(R.id.occupationok);
        about11 = findViewById(R.id.description);
        drink11 = findViewById(R.id.drinkok);

        contactus = findViewById(R.id.button4);
        editme = findViewById(R.id.button48);

        try {


            // Profile writes alldata when its request succeeds. If it is still null, toString
            // throws and the catch prints it. result then stays null, the parse below fails into
            // its own catch, and the views keep their layout text.
            result = Profile.alldata.toString();
            int start = 0;
            result = result.substring(start);

            System.out.print("this is some thing to look" + result);
            System.out.print("this is  look" + Line);
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // The response must be a JSON array. Each element overwrites the same fields and
            // views, so with several elements the last one is what stays on screen.
            JSONArray jsonArray = new JSONArray(result);

            data = new String[jsonArray.length()];

            System.out.print("this is data" + data);
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObject;

                jsonObject = jsonArray.getJSONObject(i);

                // getString throws if a key is missing, which ends the whole loop in the catch
                // below. Keys differ from field names: dob holds the birth key, which is the value
                // split into a date below, and birth holds the dob key.
                username = jsonObject.getString("username");
                first = jsonObject.getString("firstname");
                last = jsonObject.getString("lastname");
                profile = jsonObject.getString("profile_for");
                gender = jsonObject.getString("gender");
                dob = jsonObject.getString("birth");
                birth = jsonObject.getString("dob");
                religion = jsonObject.getString("religion");
                marital = jsonObject.getString("status");
                community = jsonObject.getString("community");
                subcommunity = jsonObject.getString("subcommunity");
                living = jsonObject.getString("grew");
                photo = jsonObject.getString("photo");
                mother = jsonObject.getString("mother_tongue");
                country = jsonObject.getString("country");
                state22 = jsonObject.getString("state");
                height = jsonObject.getString("height");
                diet = jsonObject.getString("diet");
                smoke = jsonObject.getString("smoke");
                sunsign = jsonObject.getString("sunsign");
                disability = jsonObject.getString("disability");
                income = jsonObject.getString("income");
                occupation = jsonObject.getString("occupation");
                about = jsonObject.getString("about");
                drink = jsonObject.getString("drink");

                fullName = first + " " + last;

                usernames[i] = username;

                System.out.println(usernames[i]);


                // Each code must parse as an integer, or NumberFormatException ends the loop
                // before any view for this element is set. A code outside the handled values keeps
                // the raw number string; for example, genderCode 2 leaves gender as 2.
                int  genderCode = Integer.parseInt(gender);
                int  profileCode = Integer.parseInt(profile);
                int  maritalCode = Integer.parseInt(marital);
                int  dietCode = Integer.parseInt(diet);
                int  drinkCode = Integer.parseInt(drink);
                int  smokeCode = Integer.parseInt(smoke);
                int  incomeCode = Integer.parseInt(income);

                if(genderCode==0) {
                    gender = "MALE";
                }else if(genderCode==1) {
                    gender = "FEMALE";
                }

                // Labels are upper case, and the profilefor text later lowercases this one; for
                // example, code 1 shows Created For son.
                if(profileCode==0){
                    profile = "SELF";
                }else if(profileCode==1){
                    profile = "SON";
                }else if(profileCode==2){
                    profile = "DAUGHTER";
                }else if(profileCode==3){
                    profile = "BROTHER";
                }else if(profileCode==4){
                    profile = "SISTER";
                }else if(profileCode==5){
                    profile = "RELATIVE";
                }else if(profileCode==6){
                    profile = "FRIEND";
                }

                if(maritalCode==0){
                    marital = "NEVER MARRIED";
                }else if(maritalCode==1){
                    marital = "DIVORCED";
                }else if(maritalCode==2){
                    marital = "ANNULED";
                }else if(maritalCode==3){
                    marital = "WIDOW";


                }

                if(dietCode==0){
                    diet = "VEG";
                }else if(dietCode==1){
                    diet = "NON VEG";
                }else if(dietCode==2){
                    diet = "EGGETARIAN";
                }

                if(drinkCode==0){
                    drink = "NEVER";
                }else if(drinkCode==1){
                    drink = "OCCASIONALLY";
                }else if(drinkCode==2){
                    drink = "CHAIN DRINKER";

                }

                if(smokeCode==0){
                    smoke = "NEVER";
                }else if(smokeCode==1){
                    smoke = "OCCASIONALLY";
                }else if(smokeCode==2){
                    smoke = "CHAIN SMOKER";

                }

                // Income codes 0 to 6 map to the ranges below; any other value keeps the raw code.
                if(incomeCode==0){
                    income = "1-3 LAKHS P.A";
                }else if(incomeCode==1){
                    income = "3-5 LAKHS P.A";
                }else if(incomeCode==2){
                    income = "5-8 LAKHS P.A";

                }else if(incomeCode==3){
                    income = "8-12 LAKHS P.A";

                }else if(incomeCode==4){
                    income = "12-15 LAKHS P.A";

                }else if(incomeCode==5){
                    income = "ABOVE 20 LAKHS P.A";

                }else if(incomeCode==6){
                    income = "PREFER NOT TO SAY";
                }

                // dob is expected as year-month-day. Splitting on hyphens gives year, month and
                // day, which are reordered for display, so yyyy-mm-dd becomes dd-mm-yyyy. Fewer
                // than three parts throws at da[2], and non-numeric parts throw in parseInt; both
                // end in the catch.
                String da[] = dob.split("-");
                String day = da[2];
                String month = da[1];
                String year = da[0];
                String dateFormat = day + "-" + month + "-" + year;
                int year1 = Integer.parseInt(year);
                int month1 = Integer.parseInt(month);
                int day1 = Integer.parseInt(day);
                // The age is computed from the parsed numbers, in whole years as of today.
                String age = getAge(year1, month1, day1);


                firstlast.setText(first + "  " + last);
                profilefor.setText(" Created For " + profile.toLowerCase() + " ");
                age11.setText("  " + age + " Yrs old  ");
                dob22.setText(age + "Yrs");
                // Height is shown with a closing curly double quote appended, both here and in
                // height11.
                feet11.setText("  Height- " + height + "\u201c  ");

                dob11.setText("Born on " + dateFormat);
                religion11.setText(religion);
                religion22.setText(religion);
                marital11.setText(marital);
                community11.setText(community);
                community22.setText(community);
                about22.setText("ABOUT " + first);
                city.setText(living.toUpperCase());
                subcommunity11.setText(subcommunity);

                // Location reads country, state and living place in upper case, joined by double
                // hyphens.
                living11.setText(country.toUpperCase() + "--" + state22.toUpperCase() + "--" + living.toUpperCase());

                // education11 shows the occupation value, the same text as occupation11.
                education11.setText(occupation);
                height11.setText(height + "\u201c");
                diet11.setText(diet);

                smoke11.setText(smoke);
                sunsign11.setText(sunsign);
                income11.setText(income);
                occupation11.setText(occupation);
                about11.setText(about);
                drink11.setText(drink);


                // This is the same WebView setup the list adapter applies to its rows: JavaScript
                // off, no file URL access, and a wide viewport with overview mode and initial
                // scale 1 so the photo fits the view width.
                photo11.getSettings().setLoadsImagesAutomatically(true);
                photo11.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                photo11.setInitialScale(1);
                photo11.getSettings().setJavaScriptEnabled(false);
                photo11.getSettings().setLoadWithOverviewMode(true);
                photo11.getSettings().setUseWideViewPort(true);
                photo11.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
                photo11.setScrollbarFadingEnabled(false);

                photo11.getSettings().setDomStorageEnabled(true);
                photo11.getSettings().setSaveFormData(true);
                photo11.getSettings().setAllowContentAccess(true);
                photo11.getSettings().setAllowFileAccess(false);
                photo11.getSettings().setAllowFileAccessFromFileURLs(false);
                photo11.getSettings().setAllowUniversalAccessFromFileURLs(false);
                photo11.getSettings().setSupportZoom(true);


                photo11.setWebViewClient(new WebViewClient());
                photo11.setClickable(true);
                photo11.setWebChromeClient(new WebChromeClient());
                // photo is appended as-is to the upload path, so it must already be a file name
                // usable in a URL.
                photo11.loadUrl("https://www.profiles-site.example/upload/" + photo);

                Log.d("question", profile);
                Log.d("question", gender);
                Log.d("question", marital);
                Log.d("question", photo);

                // For example, a 200-character about gives f of 153 characters (150 plus the
                // ellipsis) and ss of 162. The clickable red View More span then covers offsets
                // 153 to 162.
                int acount = about.length();

                // Long descriptions are cut to 150 chars with a "View More" link that toggles the full text.
                if (acount > 150) {
                    String f = about.substring(0, 150);
                    f = f + "...";

                    final String fulltext = about;

                    SpannableString ss = new SpannableString(f + "View More");
                    ClickableSpan span;
                    // Clicking View More swaps in the full text plus Show Less, whose own span
                    // puts ss back, so the two texts toggle repeatedly. ss is captured by the
                    // inner class and reused rather than rebuilt.
                    span = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {

                            final SpannableString full = new SpannableString(fulltext + "Show Less");
                            ClickableSpan spann;
                            spann = new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    about11.setText(ss);
                                    about11.setMovementMethod(LinkMovementMethod.getInstance());
                                }
                            };
                            // The span starts at fulltext.length(), so only the appended Show Less
                            // is clickable and red.
                            full.setSpan(spann, fulltext.length(), full.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            full.setSpan(new ForegroundColorSpan(Color.RED), fulltext.length(), full.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            about11.setText(full);
                            about11.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    };


                    ss.setSpan(span, f.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new ForegroundColorSpan(Color.RED), f.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    about11.setText(ss);
                    // LinkMovementMethod is what lets ClickableSpan clicks reach onClick; without
                    // it the link text does nothing when tapped.
                    about11.setMovementMethod(LinkMovementMethod.getInstance());

                } else {
                    // An about of 150 characters or fewer is shown whole, with no link.
                    about11.setText(about);
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both buttons start their screen and then finish this activity, so it is removed rather
        // than left below the new screen.
        contactus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Contact.class);
                startActivity(i);
                finish();
            }
        });
        editme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), AboutMeMessage.class);
                startActivity(i);
                finish();
            }
        });

    }

    /**
     * Replaces the default back behaviour: instead of returning to the previous activity, it opens
     * RecomShowProfile and finishes this one.
     */
    public void onBackPressed() {
        Intent i = new Intent(MyShowProfile.this, RecomShowProfile.class);
        startActivity(i);
        finish();

    }

        /**
         * Returns whole years between the given birth date and today. month is 1-based, as parsed
         * from the string.
         */
        private String getAge(int year, int month, int day) {
            Calendar dob = Calendar.getInstance();
            Calendar today = Calendar.getInstance();

            // Calendar months are zero-based
            dob.set(year, month - 1, day);

            // Starts from the plain year difference, then drops one if this year's birthday has
            // not come yet.
            int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);

            // Month times 100 plus day orders dates within a year, since days never reach 100. For
            // example, birth month index 6 day 14 gives 614, today month index 2 day 10 gives 210,
            // and 210 < 614, so a year difference of 29 becomes 28. On the birthday itself both
            // values are equal and no year is taken off.
            if (today.get(Calendar.MONTH) * 100 + today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.MONTH) * 100 + dob.get(Calendar.DAY_OF_MONTH)) {
                age--;
            }

            return String.valueOf(age);
        }
    }
