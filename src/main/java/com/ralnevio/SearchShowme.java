/*
 * Shows one member's full profile, built from JSON data that the previous screen left in
 * SearchFullProfile.alldata, after first checking for a network connection. onCreate parses each
 * object in that JSON array and turns the numeric codes for gender, profile-for, marital status,
 * diet, drinking, smoking and income into display words. It computes the age through getAge, fills
 * the text views and loads the photo into a WebView. It then wires the report, block, message and
 * express-interest icons to confirmation dialogs, and the full-image icon to a full-screen photo
 * dialog. Back navigation always returns to RecomShowProfile9090.
 */
package com.ralnevio;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchShowme extends AppCompatActivity {
    /**
     * Package-private and static, so it is shared across instances. Each pass of the parse loop
     * sets it to the first name, a space and the last name, so after the loop it holds the last
     * object's name.
     */
    static String fullName;
    /**
     * Raw values from the JSON object of the current loop pass. The coded ones (gender, profile,
     * marital, diet, drink, smoke, income) are then overwritten in place by their display words,
     * so after parsing they hold text, not codes.
     */
    public String username;
    public String first;
    public String last;
    public String profile;
    public String gender;
    public String dob;
    public String religion;
    public String marital;
    public String community;
    public String subcommunity;
    public String mother;
    public String country;
    public String living;
    public String height;
    public String diet;
    public String smoke;
    public String sunsign;
    public String drink;
    public String disability;
    public String income;
    public String about;
    public String occupation;
    public String birth;
    public String photo;
    public String state22;
    ListView lv;
    ArrayAdapter<String> adapter;
    TextView state;
    TextView city;
    ListView lvDetail;
    TextView dob22;
    TextView profilefor;
    TextView firstlast;
    TextView age11;
    TextView feet11;
    TextView dob11;
    TextView religion22;
    TextView religion11;
    TextView about22;
    TextView community22;
    TextView community11;
    TextView marital11;
    TextView subcommunity11;
    TextView living11;
    WebView photo11;
    TextView sunsign11;
    TextView body11;
    TextView height11;
    TextView diet11;
    TextView smoke11;
    TextView income11;
    TextView occupation11;
    TextView      education11;
    TextView      drink11;
    TextView skin11;
    TextView gender11;
    TextView mother11;
    TextView country11;
    TextView disability11;
    int jjs;
    ImageView express11;
    ImageView sendmess11;
    ImageView report;
    ImageView block;
    Button send11;
    Button lock;
    ImageView fullimage;
    /**
     * Fixed at 3000 slots. The parse loop writes each object's username at the same index as the
     * object in the JSON array.
     */
    String[] usernames=new String[3000];
    InputStream is=null;
    String Line=null;
    String result=null;
    ArrayList myList = new ArrayList();
    Context context=this;
    String[] data;
    TextView about11;
    public String body;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        // With no active connected network, this shows a toast and the network layout, then
        // returns before any view lookup. In that case none of the fields, views or listeners
        // below are set up. An exception thrown by the check itself is only printed, and the full
        // profile layout is shown.
        try {

            ConnectivityManager connectivityManager = (ConnectivityManager)
                    getSystemService(this.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if(activeNetworkInfo == null || !activeNetworkInfo.isConnected())
            {
                Toast.makeText(this, "Network Not Available", Toast.LENGTH_LONG).show();
                setContentView(R.layout.network);
                return;
            }
        }catch(Exception ed){ed.printStackTrace();}

        setContentView(R.layout.fullprofile456);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just given the
        // layout's toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("Full Profile");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);

        // The toolbar's up arrow goes through onBackPressed, so it reaches the same screen as the
        // device back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Each lookup pairs a field with a view in fullprofile456. Several data items appear
        // twice, for example religion in religion11 and religion22, and community in community11
        // and community22.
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
        express11 = findViewById(R.id.imageView2);
        sendmess11 = findViewById(R.id.imageView3);
        report = findViewById(R.id.imageView14);
        block = findViewById(R.id.imageView15);

        try {
            // If this throws, result stays null. Building the JSONArray from null then fails and
            // is caught at the end of the parse, so no view is filled but every listener below is
            // still wired.
            result=SearchFullProfile.alldata.toString();

            System.out.print("this is some thing to look"+result);
            System.out.print("this is  look"+Line);
        }



        catch (Exception e) {
            e.printStackTrace();
        }

        try

        {


            // Expects a JSON array of profile objects. Every view is set inside the loop, so with
            // several objects the last one's values stay on screen. With an empty array the views
            // keep their layout text.
            JSONArray jArray = new JSONArray(result);
            data = new String[jArray.length()];

            System.out.print("this is data"+data);
            for (int i = 0; i <jArray.length(); i++)

            {

                JSONObject json_data = jArray.getJSONObject(i);

                // getString throws when a key is absent. That jumps to the outer catch, so the
                // views for that object and any later objects are never set.
                username = json_data.getString("username");

                first = json_data.getString("firstname");

                last = json_data.getString("lastname");

                profile = json_data.getString("profile_for");

                gender = json_data.getString("gender");

                // The keys are crossed: dob takes the "birth" key and is the date split below,
                // while birth takes the "dob" key and is not displayed.
                dob = json_data.getString("birth");

                birth = json_data.getString("dob");

                religion= json_data.getString("religion");

                marital = json_data.getString("status");

                community = json_data.getString("community");

                subcommunity= json_data.getString("subcommunity");

                living = json_data.getString("grew");

                photo= json_data.getString("photo");

                mother = json_data.getString("mother_tongue");

                country = json_data.getString("country");

                state22= json_data.getString("state");

                height = json_data.getString("height");

                diet= json_data.getString("diet");

                smoke = json_data.getString("smoke");

                sunsign= json_data.getString("sunsign");

                disability= json_data.getString("disability");

                income = json_data.getString("income");

                occupation= json_data.getString("occupation");

                about = json_data.getString("about");

                drink= json_data.getString("drink");


                fullName = first+" "+last;
                // Writes the username at the loop index, so the first object's username goes into
                // slot 0.
                usernames[i] = username;
                System.out.println(usernames[i]);
                // Each of these parses throws NumberFormatException for a non-numeric code, ending
                // the parse at the outer catch. A numeric code outside the branches below keeps
                // its raw digits as display text, so an income of "9" shows as "9".
                int gender1=Integer.parseInt(gender);
                int profile1=Integer.parseInt(profile);
                int marital1=Integer.parseInt(marital);
                int diet1=Integer.parseInt(diet);
                int drink1=Integer.parseInt(drink);
                int smoke1=Integer.parseInt(smoke);
                int income1=Integer.parseInt(income);

                if (gender1==0){
                    gender="MALE";}
                else if (gender1==1){
                    gender="FEMALE";}

                // Profile-for code 0 is the member themself. Codes 1 to 6 name the relative or
                // friend who created the profile, and the label is later lower-cased for display.
                if (profile1==0){
                    profile="SELF";}
                else if (profile1==1){
                    profile="SON";}
                else if (profile1==2){
                    profile="DAUGHTER";}
                else if (profile1==3){
                    profile="BROTHER";}
                else if (profile1==4){
                    profile="SISTER";}
                else if (profile1==5){
                    profile="RELATIVE";}
                else if (profile1==6){
                    profile="FRIEND";}


                if (marital1==0){
                    marital="NEVER MARRIED";}
                else if (marital1==1){
                    marital="DIVORCED";}
                else if (marital1==2){
                    marital="ANNULED";}
                else if (marital1==3){
                    marital="WIDOW";}

                if (diet1==0){
                    diet="VEG";}
                else if (diet1==1){
                    diet="NON VEG";}
                else if (diet1==2){
                    diet="EGGETARIAN";}

                if (drink1==0){
                    drink="NEVER";}
                else if (drink1==1){
                    drink="OCCASIONALLY";}
                else if (drink1==2){
                    drink="CHAIN DRINKER";}


                if (smoke1==0){
                    smoke="NEVER";}
                else if (smoke1==1){
                    smoke="OCCASIONALLY";}
                else if (smoke1==2){
                    smoke="CHAIN SMOKER";}

                // Income codes 0 to 5 map to rising bands in lakhs per year. Codes 6 and 7 mark
                // the two non-answer cases.
                if (income1==0){
                    income="1-3 LAKHS P.A";}
                else if (income1==1){
                    income="3-5 LAKHS P.A";}
                else if (income1==2){
                    income="5-8 LAKHS P.A";}
                else if (income1==3){
                    income="8-12 LAKHS P.A";}
                else if (income1==4){
                    income="12-15 LAKHS P.A";}
                else if(income1==5){
                    income="ABOVE 20 LAKHS P.A";}
                else if(income1==6){
                    income="PREFER NOT TO SAY";}
                else if(income1==7) {
                    income="NOT APPLICABLE";
                }

                // birth date arrives as year-month-day
                String[] parts = dob.split("-");

                // parts[2] is the day and parts[0] the year, so bornOn is reordered to
                // day-month-year: 1995-04-23 becomes 23-04-1995. A value with fewer than three
                // dash-separated parts throws ArrayIndexOutOfBoundsException and ends the parse.
                String part1 = parts[2];
                String part2 = parts[1];
                String part3 = parts[0];
                String bornOn=part1+"-"+part2+"-"+part3;


                // Integer.parseInt accepts leading zeros, so "04" gives month 4.
                int birthYear = Integer.parseInt(part3);

                int birthMonth = Integer.parseInt(part2);

                int birthDay = Integer.parseInt(part1);
                String age = getAge(birthYear, birthMonth, birthDay);

                firstlast.setText(first+"  "+last);
                // profile is lower-cased inside the sentence, so SON shows as "Created For son".
                // living is upper-cased both for the city view and in the country--state--place
                // line below.
                profilefor.setText(" Created For "+profile.toLowerCase()+" ");
                age11.setText("  "+age+" Yrs old  ");
                dob22.setText(age+"Yrs");
                feet11.setText("  Height- "+height+"“  ");
                dob11.setText("Born on "+bornOn);
                religion11.setText(religion);
                religion22.setText(religion);
                marital11.setText(marital);
                community11.setText(community);
                community22.setText(community);
                about22.setText("ABOUT "+first);
                city.setText(living.toUpperCase());
                subcommunity11.setText(subcommunity);
                living11.setText(country.toUpperCase()+"--"+ state22.toUpperCase() + "--" + living .toUpperCase());
                // education11 and occupation11 both show the occupation value.
                education11.setText(occupation);
                height11.setText(height+"“");
                diet11.setText(diet);
                smoke11.setText(smoke);
                sunsign11.setText(sunsign);
                income11.setText(income);
                occupation11.setText(occupation);
                about11.setText(about);
                drink11.setText(drink);


                // Initial scale 1, together with overview mode and a wide viewport, fits the image
                // to the view width. JavaScript and file-URL access are off and zoom is allowed.
                // The second setScrollBarStyle call replaces the first, leaving
                // SCROLLBARS_OUTSIDE_OVERLAY.
                photo11.getSettings().setLoadsImagesAutomatically(true);
                photo11.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                photo11.setInitialScale(1);
                photo11.getSettings().setJavaScriptEnabled(false);
                photo11.getSettings().setLoadWithOverviewMode(true);
                photo11.getSettings().setUseWideViewPort(true);
                photo11.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
                photo11.setScrollbarFadingEnabled(false);
                photo11.getSettings().setDomStorageEnabled(true);
                photo11.getSettings().setSaveFormData(true);
                photo11.getSettings().setAllowContentAccess(true);
                photo11.getSettings().setAllowFileAccess(false);
                photo11.getSettings().setAllowFileAccessFromFileURLs(false);
                photo11.getSettings().setAllowUniversalAccessFromFileURLs(false);
                photo11.getSettings().setSupportZoom(true);

                // A plain WebViewClient keeps page loads inside this WebView instead of passing
                // them to an outside browser.
                photo11.setWebViewClient(new WebViewClient());
                photo11.setClickable(true);
                photo11.setWebChromeClient(new WebChromeClient());
                // photo is a file name appended to the fixed upload path. The full-image dialog
                // builds the same address again at click time.
                photo11.loadUrl("https://www.profile-host.example/upload/" + photo);
                Log.d("question", profile);
                Log.d("question", gender);
                Log.d("question", marital);
                Log.d("question", photo);
                // About texts over 150 characters are cut to their first 150 plus "..." and
                // followed by a red, clickable "View More". A 400-character text therefore shows
                // 153 characters and then the link.
                if (about.length()>150){
                    int mid= 150;
                    // This local first shadows the first-name field only inside this block.
                    String first = about.substring(0, mid)+ "...";
                    final String fulltext=about;
                    SpannableString ss = new SpannableString(first+"View More");
                    // Clicking View More replaces the text with the full about text followed by a
                    // red "Show Less". Clicking that restores the short spannable ss, so the two
                    // states can be toggled any number of times.
                    ClickableSpan clickableSpan = new ClickableSpan(){
                        @Override
                        public void onClick(View view) {
                            SpannableString ss1 = new SpannableString(fulltext + "Show Less");
                            ClickableSpan clickableSpan1 = new ClickableSpan() {
                                @Override
                                public void onClick(View view) {

                                    // Reuses the same short spannable, which still carries its
                                    // View More span, so clicking it expands the text again.
                                    about11.setText(ss);
                                    about11.setMovementMethod(LinkMovementMethod.getInstance());
                                }
                            };

                            // Both spans start at fulltext.length(), so only the appended "Show
                            // Less" words are clickable and red.
                            ss1.setSpan(clickableSpan1, fulltext.length(), ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ss1.setSpan(new ForegroundColorSpan(Color.RED), fulltext.length(), ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            about11.setText(ss1);
                            about11.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    };
                    // Both spans start at first.length(), so only the appended "View More" words
                    // are clickable and red.
                    ss.setSpan(clickableSpan, first.length(),ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new ForegroundColorSpan(Color.RED), first.length(),ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    about11.setText(ss);
                    // A TextView delivers ClickableSpan clicks only with LinkMovementMethod, so it
                    // is set again after each text swap.
                    about11.setMovementMethod(LinkMovementMethod.getInstance());
                }
                else
                {
                    // Texts of 150 characters or fewer are shown whole, with no link.
                    about11.setText(about);
                }

            }


        }


        catch(Exception e)

        {


            e.printStackTrace();


        }



        RecomFullProfile.username = SearchFullProfile.username; // RecomReport and RecomBlock act on it
        // Report, block and message share one pattern. The message icon (sendmess11) is hidden
        // while the dialog is up and Cancel shows it again. The confirming button starts the
        // target screen and finishes this one, so back from there does not return here.
        report.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                sendmess11.setVisibility(View.INVISIBLE);
                AlertDialog.Builder builder = new AlertDialog.Builder(SearchShowme.this);
                builder.setMessage("Are you Sure to Report This User?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        Intent  myIntent;

                        myIntent = new Intent(getApplicationContext(), RecomReport.class);
                        startActivity(myIntent);
                        finish();
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        sendmess11.setVisibility(View.VISIBLE);
                    }
                });
                builder.create().show();


            }
        });



        // Same flow as report, but Yes opens RecomBlock.
        block.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                sendmess11.setVisibility(View.INVISIBLE);
                AlertDialog.Builder builder = new AlertDialog.Builder(SearchShowme.this);
                builder.setMessage("Are you Sure to Block This User?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {


                        Intent  myIntent;
                        myIntent = new Intent(getApplicationContext(), RecomBlock.class);
                        startActivity(myIntent);
                        finish();
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        sendmess11.setVisibility(View.VISIBLE);
                    }
                });
                builder.create().show();


            }
        });



        // Before a message can be written, the user must accept the language pledge. "I Agree"
        // opens SearchMessage.
        sendmess11.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                sendmess11.setVisibility(View.INVISIBLE);
                AlertDialog.Builder builder = new AlertDialog.Builder(SearchShowme.this);
                builder.setMessage("I Declared that I will use respectful language in the message otherwise My Account will be Suspended");
                builder.setPositiveButton("I Agree", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {


                        Intent  myIntent;
                        myIntent = new Intent(getApplicationContext(), SearchMessage.class);
                        startActivity(myIntent);
                        finish();
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        sendmess11.setVisibility(View.VISIBLE);
                    }
                });
                builder.create().show();


            }
        });




        // Unlike the other three, this hides and restores its own icon. Yes opens Search_Express
        // and finishes this screen.
        express11.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                express11.setVisibility(View.INVISIBLE);
                AlertDialog.Builder builder = new AlertDialog.Builder(SearchShowme.this);
                builder.setMessage("Are you Sure");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {


                        Intent  myIntent;
                        myIntent = new Intent(getApplicationContext(), Search_Express.class);
                        startActivity(myIntent);
                        finish();
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        express11.setVisibility(View.VISIBLE);
                    }
                });
                builder.create().show();


            }
        });


        // Shows the profile photo in a title-less dialog with a transparent background, using a
        // new WebView set up the same way as photo11.
        fullimage = findViewById(R.id.imageView34);
        fullimage.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {

                final Dialog nagDialog = new Dialog(SearchShowme.this);
                nagDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                nagDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                nagDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                    public void onDismiss(DialogInterface dialog) {
                    }
                });


                // A new WebView is built on each tap, so every open loads the photo again. photo
                // is read at click time, so it reflects the last object parsed.
                WebView  Mywebview = new WebView(SearchShowme.this);


                Mywebview.getSettings().setLoadsImagesAutomatically(true);
                Mywebview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                Mywebview.setInitialScale(1);
                Mywebview.getSettings().setJavaScriptEnabled(false);
                Mywebview.getSettings().setLoadWithOverviewMode(true);
                Mywebview.getSettings().setUseWideViewPort(true);
                Mywebview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
                Mywebview.setScrollbarFadingEnabled(false);
                Mywebview.getSettings().setDomStorageEnabled(true);
                Mywebview.getSettings().setSaveFormData(true);
                Mywebview.getSettings().setAllowContentAccess(true);
                Mywebview.getSettings().setAllowFileAccess(false);
                Mywebview.getSettings().setAllowFileAccessFromFileURLs(false);
                Mywebview.getSettings().setAllowUniversalAccessFromFileURLs(false);
                Mywebview.getSettings().setSupportZoom(true);

                Mywebview.setWebViewClient(new WebViewClient());
                Mywebview.setClickable(true);
                Mywebview.setWebChromeClient(new WebChromeClient());
                Mywebview.loadUrl("https://www.profile-host.example/upload/" + photo);


                // MATCH_PARENT in both directions makes the WebView fill the dialog window.
                nagDialog.addContentView(Mywebview, new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                nagDialog.show();
            }
        });
    }


    /**
     * Starts RecomShowProfile9090 and finishes this activity instead of popping back to whatever
     * screen opened it.
     */
    @Override
    public void onBackPressed()
    {
        Intent  myIntent = new Intent(this, RecomShowProfile9090.class);
        startActivity(myIntent);
        finish();
    }

    /**
     * Returns whole years from the given birth date to today's date on the device, as a string.
     */
    private String getAge(int year, int month, int day){
        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        // Calendar months are zero-based
        dob.set(year, month - 1, day);

        // This first estimate counts one year too many when this year's birthday has not yet come;
        // the check below corrects it.
        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);

        // Month*100+day gives a key that orders dates within a year. With today on 3 May
        // (4*100+3=403), a 23 April birthday (3*100+23=323) keeps the age. A 10 June birthday
        // (5*100+10=510) is later in the year, so the age drops by one.
        if (today.get(Calendar.MONTH) * 100 + today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.MONTH) * 100 + dob.get(Calendar.DAY_OF_MONTH)){
            age--;
        }

        return String.valueOf(age);
    }
}
