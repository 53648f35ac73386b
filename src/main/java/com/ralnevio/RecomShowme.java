/*
 * Shows one member's full profile. onCreate first checks for an active network and, if there is
 * none, shows the network layout and stops. Otherwise it parses the JSON array text in
 * RecomFullProfile.alldata, turns each object's numeric codes into labels, fills the text views
 * and loads the photo into a WebView. Every array element overwrites the same fields and views, so
 * the screen, the photo dialog and fullName end up with the last element parsed. The report,
 * block, message and interest icons each ask for confirmation before starting another activity and
 * finishing this one, and back goes to RecomShowProfile.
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

public class RecomShowme extends AppCompatActivity {

    /**
     * Inline profile photo, loaded from the upload path plus the photo file name once the JSON is
     * parsed.
     */
    WebView photo11;
    /**
     * Tapping this image opens the same photo full screen in a dialog.
     */
    ImageView fullimage;

    /*===================================USER INFORMATION=========================================================================*/
    public String first,last,username,profile,gender,disability,dob,birth,photo,religion,marital,community,subcommunity,
            state22,living,mother,country,height,diet,drink,smoke,income,occupation,about,sunsign,body;

    /*==================================FOR INFORMATION DETAIL IN TEXT VIEW=================================================================*/
    TextView firstlast,profilefor,dob22,dob11,community11,city, about22,community22, subcommunity11, religion22,religion11, marital11,age11,feet11, living11, education11,height11,diet11,smoke11,sunsign11,income11, occupation11,about11,drink11,country11,state,disability11,gender11,body11,mother11,skin11;


    /*==================================END INFORMATION DETAIL IN TEXT VIEW=================================================================*/
 String[] usernames = new String[3000];
    /**
     * Action icons: express11 starts RExpress, sendmess11 starts Reply, report starts RecomReport
     * and block starts RecomBlock, each after a confirmation dialog.
     */
    ImageView express11,sendmess11,report,block;
    /**
     * Sized to the number of JSON objects once the array is parsed.
     */
    String[] data;
    int jjs;

    // Full name of the last profile shown
    static String fullName;

    /**
     * result holds the JSON array text read in onCreate; Line is only printed and stays null here.
     */
    InputStream is = null;
    String Line = null;
    String result =null;

    Button lock;
    Button send11;

    Context context = this;
    ListView lv,lvDetail;
    ArrayList myList = new ArrayList<>();
    ArrayAdapter<String> adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActiveNetworkInfo returns null when there is no default network. In that case the
        // network layout is shown and onCreate returns before any view is looked up or any
        // listener is set. If the check itself throws, the trace is printed and the full profile
        // is built anyway.
        try {
            ConnectivityManager connMgr = (ConnectivityManager)  this.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            if (networkInfo == null || !networkInfo.isConnected()) {
                Toast.makeText(this, "Network Not Available", Toast.LENGTH_LONG).show();
                setContentView(R.layout.network);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        setContentView(R.layout.fullprofile456);
                //get the toolbar view inside the activity layout
                Toolbar toolbar = findViewById(R.id.toolbar);

                // setSupportActionBar must run before getSupportActionBar, which returns null
                // until a toolbar or action bar is set.
                setSupportActionBar(toolbar);

                //show the back  button on the action bar
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                setTitle("Full Profile");

                toolbar.setTitleTextColor(Color.WHITE);
                toolbar.setSubtitleTextColor(Color.WHITE);
                // Toolbar navigation goes through onBackPressed, so it leads to RecomShowProfile
                // just as the system back key does.
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();

                    }
                });





        // These IDs must exist in the fullprofile456 layout; findViewById returns null for a
        // missing one, and the first setText or listener call on it would then throw.
        firstlast=findViewById(R.id.firstlast);
        profilefor=findViewById(R.id.created);
        age11=findViewById(R.id.age);
        feet11=findViewById(R.id.feet);
        dob22=findViewById(R.id.dob);
        dob11=findViewById(R.id.dobmember);
        religion22=findViewById(R.id.religion);
        about22=findViewById(R.id.about);
        community22=findViewById(R.id.community);
        city=findViewById(R.id.city);
        religion11=findViewById(R.id.religionok);
        marital11=findViewById(R.id.marrystatus);
        community11=findViewById(R.id.communityok);
        subcommunity11=findViewById(R.id.subcommunityok);
        living11=findViewById(R.id.living);
        photo11=findViewById(R.id.fast);
        education11=findViewById(R.id.education);
        height11=findViewById(R.id.height);
        diet11=findViewById(R.id.dietmember);
        smoke11=findViewById(R.id.smokeok);
        sunsign11=findViewById(R.id.sunsignok);
        income11=findViewById(R.id.incomeok);
        occupation11=findViewById(R.id.occupationok);
        about11=findViewById(R.id.description);
        drink11=findViewById(R.id.drinkok);
        express11=findViewById(R.id.imageView2);
        sendmess11=findViewById(R.id.imageView3);
        fullimage=findViewById(R.id.imageView34);
        report=findViewById(R.id.imageView14);
        block=findViewById(R.id.imageView15);



        {
            try
            {
                // profile data loaded by RecomFullProfile
                result=RecomFullProfile.alldata.toString();

                try {

                    System.out.print("this is some thing to look"+result);
                    System.out.print("this is  look"+Line);
                }

                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            /*
             * creating json array and json object
             */
        }
            try{

                // result must be a JSON array of objects. Any JSONException is caught at the end
                // of this block, and the listeners below are still attached.
                JSONArray jArray = new JSONArray(result);
                data = new String[jArray.length()];
                System.out.print("this is data" + data);


		    for (int i = 0; i < jArray.length(); i++){
		        JSONObject json = jArray.getJSONObject(i);



                    // getString throws if a key is missing, which ends the loop for this and all
                    // later elements. Views already filled by earlier elements keep their text.
                    // The "birth" key fills dob, which is the value split and aged below, while
                    // the "dob" key fills birth.
                    username = json.getString("username");
                    first = json.getString("firstname");

                    last = json.getString("lastname");

                    profile = json.getString("profile_for");
                    gender = json.getString("gender");
                    dob = json.getString("birth");
                    birth = json.getString("dob");
                    religion = json.getString("religion");
                    marital = json.getString("status");
                    community = json.getString("community");
                    subcommunity = json.getString("subcommunity");
                    living = json.getString("grew");
                    photo = json.getString("photo");
                    mother = json.getString("mother_tongue");
                    country = json.getString("country");
                    state22 = json.getString("state");
                    height = json.getString("height");
                    diet = json.getString("diet");
                    smoke = json.getString("smoke");
                    sunsign = json.getString("sunsign");
                    disability = json.getString("disability");
                    income = json.getString("income");
                    occupation = json.getString("occupation");
                    about = json.getString("about");
                    drink = json.getString("drink");




                    // fullName is static and is overwritten by each element, so after the loop it
                    // holds the last element's name.
                    fullName=first+" "+last;
                    // If the array has more than 3000 objects, this store throws
                    // ArrayIndexOutOfBoundsException and the catch below ends the loop.
                    usernames[i]=username;
                    System.out.println(usernames[i]);





                    /*==================RECEIVE INTEGER IN STRING=====================================*/
                    int gender1 = Integer.parseInt(gender);
                    // Each code must be a decimal integer string. A value such as "" or "2a" makes
                    // parseInt throw NumberFormatException, caught at the end, so no view is set
                    // for this element.
                    int profile1 = Integer.parseInt(profile);
                    int marrystatus11 = Integer.parseInt(marital);
                    int diet1 = Integer.parseInt(diet);
                    int drinkok11 = Integer.parseInt(drink);
                    int smok = Integer.parseInt(smoke);
                    int incomee = Integer.parseInt(income);
                    /*=================END RECEIVE INTEGER IN STRING===================================*/


                    /*=====================CONVERT INTEGER TO STRING====================================*/
                    if(gender1==0){
                        // Each chain below replaces a numeric string with a display label. A code
                        // with no branch keeps its original text; for example, marital "4" is
                        // shown as "4".
                        gender="MALE";
                    }

                    else if(gender1==1){
                        gender="FEMALE";
                    }

                    // Profile codes 0 to 6 map to labels, and the result is lowercased when shown
                    // below, so code 1 is displayed as "son".
                    if(profile1==0){
                        profile="SELF";
                    }
                    else if(profile1==1){
                        profile="SON";
                    }
                    else if(profile1==2){
                        profile="DAUGHTER";
                    }
                    else if(profile1==3){
                        profile="BROTHER";
                    }
                    else if(profile1==4){
                        profile="SISTER";
                    }
                    else if(profile1==5){
                        profile="RELATIVE";
                    }
                    else if(profile1==6){
                        profile="FRIEND";
                    }

                    if(marrystatus11==0){
                        marital="NEVER MARRIED";
                    }
                    else if(marrystatus11==1){
                        marital="DIVORCED";
                    }
                    else if(marrystatus11==2){
                        marital="ANNULED";
                    }
                    else if(marrystatus11==3){
                        marital="WIDOW";
                    }

                    if(diet1==0){
                        diet="VEG";
                    }
                    else if(diet1==1){
                        diet="NON VEG";
                    }
                    else if(diet1==2){
                        diet="EGGETARIAN";
                    }

                    if(drinkok11==0){
                        drink="NEVER";
                    }
                    else if(drinkok11==1){
                        drink="OCCASIONALLY";
                    }
                    else if(drinkok11==2){
                        drink="CHAIN DRINKER";
                    }


                    if(smok==0){
                        smoke="NEVER";
                    }

                    else if(smok==1){

                        smoke="OCCASIONALLY";
                    }

                    else if(smok==2){

                        smoke="CHAIN SMOKER";
                    }

                    // Income codes 0 to 7 each map to a band or a "prefer not to say" / "not
                    // applicable" label; any other code is shown as the raw digits.
                    if(incomee==0){
                        income="1-3 LAKHS P.A";
                    }
                    else if(incomee==1){
                        income="3-5 LAKHS P.A";
                    }
                    else if(incomee==2){
                        income="5-8 LAKHS P.A";
                    }
                    else if(incomee==3){
                        income="8-12 LAKHS P.A";
                    }
                    else if(incomee==4){
                        income="12-15 LAKHS P.A";
                    }
                    else if(incomee==5){
                        income="ABOVE 20 LAKHS P.A";
                    }
                    else if(incomee==6){
                        income="PREFER NOT TO SAY";
                    }
                    else if(incomee==7){
                        income="NOT APPLICABLE";
                    }
                    /*=====================END CONVERT INTEGER TO STRING================================*/

                    // dob is "year-month-day"; shown as "day-month-year"
                    String[] dobb = dob.split("-");
                    // The date needs at least three dash-separated parts; fewer makes the index
                    // throw, which is caught below. Leading zeros survive in k, and parseInt turns
                    // "04" into 4 for getAge.
                    String currentday = dobb[2];
                    String currentmonth = dobb[1];
                    String currentyear = dobb[0];
                    String k = currentday + "-" + currentmonth + "-" + currentyear;


                    String age = getAge(Integer.parseInt(currentyear), Integer.parseInt(currentmonth), Integer
                            .parseInt(currentday));
                    firstlast.setText(first+"  "+last);
                    // With profile "SON", this shows " Created For son ".
                    profilefor.setText(" Created For "+profile.toLowerCase()+" ");
                    age11.setText("  "+age+" Yrs old  ");
                    dob22.setText(age+"Yrs");
                    // A closing quote mark follows the raw height value, so "5.6" becomes "
                    // Height- 5.6“  ".
                    feet11.setText("  "+"Height- "+height+"“"+"  ");
                    dob11.setText("Born on "+k);
                    religion11.setText(religion);
                    religion22.setText(religion);
                    marital11.setText(marital);
                    community11.setText(community);
                    community22.setText(community);
                    about22.setText("ABOUT "+first);
                    // living appears alone here and again as the last part of the uppercase
                    // country--state--living line.
                    city.setText(living.toUpperCase());
                    subcommunity11.setText(subcommunity);
                    living11.setText(country.toUpperCase()+"--"+state22.toUpperCase()+"--"+living.toUpperCase());
                    // Both the education view and the occupation view show the occupation value.
                    education11.setText(occupation);
                    height11.setText(height+"“");
                    diet11.setText(diet);
                    smoke11.setText(smoke);
                    sunsign11.setText(sunsign);
                    income11.setText(income);
                    occupation11.setText(occupation);
                    about11.setText(about);
                    drink11.setText(drink);


                    // Initial scale 1, together with overview mode and a wide viewport, makes the
                    // image fit the view's width. Scripts and file access are off. The later
                    // setScrollBarStyle call wins, so the scroll bars use OUTSIDE_INSET.
                    photo11.getSettings().setLoadsImagesAutomatically(true);
                    photo11.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                    photo11.setInitialScale(1);
                    photo11.getSettings().setJavaScriptEnabled(false);
                    photo11.getSettings().setLoadWithOverviewMode(true);
                    photo11.getSettings().setUseWideViewPort(true);
                    photo11.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_INSET);
                    photo11.setScrollbarFadingEnabled(false);
                    photo11.getSettings().setDomStorageEnabled(true);
                    photo11.getSettings().setSaveFormData(true);
                    photo11.getSettings().setAllowContentAccess(true);
                    photo11.getSettings().setAllowFileAccess(false);
                    photo11.getSettings().setAllowFileAccessFromFileURLs(false);
                    photo11.getSettings().setAllowUniversalAccessFromFileURLs(false);
                    photo11.getSettings().setSupportZoom(true);
                    // With a WebViewClient set, navigation stays inside this WebView instead of
                    // being handed to another app.
                    photo11.setWebViewClient(new WebViewClient());

                    photo11.setClickable(true);
                    photo11.setWebChromeClient(new WebChromeClient());
                    // photo is the file name from the JSON and is appended directly to the upload
                    // path.
                    photo11.loadUrl("https://www.matrimony-app.example/upload/" + photo);



                    // Debug output to logcat of the decoded profile, gender and marital labels and
                    // the photo name.
                    Log.d("question", profile);
                    Log.d("question", gender);
                    Log.d("question", marital);
                    Log.d("question", photo);



                    /*====================TEXTVIEW READMORE READLESS FOR LONG TEXT VIEW===================================*/

                    if (about.length() > 150) {
                        String text = about;
                        text = about.substring(0, 150) + "..." ;
                        String text1 = about;
                        SpannableString ss = new SpannableString(text + "View More");
                        ss.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                // A new expanded string is built on each click. text1 and ss are
                                // captured by the anonymous classes and must not be reassigned.
                                SpannableString sso = new SpannableString(text1 + "Show Less");

                                sso.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        // The same ss object is reused, so its "View More" span
                                        // and colour come back with it.
                                        about11.setText(ss);
                                        about11.setMovementMethod(LinkMovementMethod.getInstance());
                                    }
                                }, text1.length(), sso.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                sso.setSpan(new ForegroundColorSpan(Color.RED), text1.length(), sso.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                about11.setText(sso);
                                about11.setMovementMethod(LinkMovementMethod.getInstance());
                            }
                        }, text.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ss.setSpan(new ForegroundColorSpan(Color.RED), text.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                         about11.setText(ss);
                        // ClickableSpan only receives touches when the TextView has
                        // LinkMovementMethod.
                        about11.setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        // Short texts are shown as plain text with no links.
                        about11.setText(about);
                    }


                    /*======================END TEXTVIEW READMORE READLESS FOR LONG TEXT VIEW================================*/


                }
            }

        catch (Exception j) {
            j.printStackTrace();
        }


            // Each tap builds a new dialog and a new WebView that load the same photo. photo is
            // whatever the last parsed element set; if nothing was parsed it is still null, and
            // the URL ends in the text "null".
            fullimage.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    final Dialog dialog = new Dialog(RecomShowme.this);
                    // The title feature must be requested before content is added at
                    // addContentView, or the call throws.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                    // A transparent window background leaves only the web view visible over the
                    // screen.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    });

                    WebView photo1;
                    photo1 = new WebView(RecomShowme.this);

                    photo1.getSettings().setLoadsImagesAutomatically(true);
                    photo1.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                    photo1.setInitialScale(1);
                    photo1.getSettings().setJavaScriptEnabled(false);
                    photo1.getSettings().setLoadWithOverviewMode(true);
                    photo1.getSettings().setUseWideViewPort(true);
                    photo1.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_INSET);
                    photo1.setScrollbarFadingEnabled(false);
                    photo1.getSettings().setDomStorageEnabled(true);
                    photo1.getSettings().setSaveFormData(true);
                    photo1.getSettings().setAllowContentAccess(true);
                    photo1.getSettings().setAllowFileAccess(false);
                    photo1.getSettings().setAllowFileAccessFromFileURLs(false);
                    photo1.getSettings().setAllowUniversalAccessFromFileURLs(false);
                    photo1.getSettings().setSupportZoom(true);
                    photo1.setWebViewClient(new WebViewClient());

                    photo1.setClickable(true);
                    photo1.setWebChromeClient(new WebChromeClient());
                    photo1.loadUrl("https://www.matrimony-app.example/upload/"+photo);

                    // The WebView fills the dialog in both directions.
                    dialog.addContentView(photo1, new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    dialog.show();

                }

            });

        // The message icon is hidden while the report dialog is open. Yes starts RecomReport and
        // finishes this activity; only the Cancel button shows the icon again, so closing the
        // dialog another way leaves it hidden.
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendmess11.setVisibility(View.INVISIBLE);
                AlertDialog.Builder ss= new AlertDialog.Builder(RecomShowme.this);
                ss.setMessage("Are you Sure to Report This User?");


                ss.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,int id) {
                        Intent intent = new
                                Intent(getApplicationContext(),RecomReport.class);
                        startActivity(intent);
                        // finish removes this screen from the back stack, so back from RecomReport
                        // does not return here.
                        finish();

                    }
                });

                ss.setNegativeButton("Cancel", new DialogInterface
                        .OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,int id) {
                        sendmess11.setVisibility(View.VISIBLE);

                    }
                });

                AlertDialog alertDialog = ss.create();
                alertDialog.show();


            }
        });

        // Same flow as report, but Yes starts RecomBlock.
        block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendmess11.setVisibility(View.INVISIBLE);
                AlertDialog.Builder ss= new AlertDialog.Builder(RecomShowme.this);
                ss.setMessage("Are you Sure to Block This User?");


                ss.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,int id) {
                        Intent intent = new
                                Intent(getApplicationContext(),RecomBlock.class);
                        startActivity(intent);
                        finish();

                    }
                });

                ss.setNegativeButton("Cancel", new DialogInterface
                        .OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,int id) {
                        sendmess11.setVisibility(View.VISIBLE);

                    }
                });

                AlertDialog alertDialog = ss.create();
                alertDialog.show();


            }
        });

        // The user must accept the language terms before Reply is started. Cancel brings the icon
        // back.
        sendmess11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendmess11.setVisibility(View.INVISIBLE);
                AlertDialog.Builder ss = new AlertDialog.Builder(RecomShowme.this);
                ss.setMessage("I Declared that I will use respectful language in the message otherwise My Account will be Suspended");


                ss.setPositiveButton("I Agree", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new
                                Intent(getApplicationContext(), Reply.class);
                        startActivity(intent);
                        finish();

                    }
                });

                ss.setNegativeButton("Cancel", new DialogInterface
                        .OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        sendmess11.setVisibility(View.VISIBLE);
                    }
                });

                AlertDialog alertDialog = ss.create();
                alertDialog.show();

            }
        });



        // Unlike the other icons, this one hides itself while its dialog is open. Yes starts
        // RExpress.
        express11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                express11.setVisibility(View.INVISIBLE);
                AlertDialog.Builder ss= new AlertDialog.Builder(RecomShowme.this);
                ss.setMessage("Are you Sure");


                ss.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,int id) {
                        Intent intent = new
                                Intent(getApplicationContext(),RExpress.class);
                        startActivity(intent);
                        finish();

                    }
                });

                ss.setNegativeButton("Cancel", new DialogInterface
                        .OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,int id) {
                        express11.setVisibility(View.VISIBLE);

                    }
                });

                AlertDialog alertDialog = ss.create();
                alertDialog.show();
            }

        });

        }


        /**
         * Starts RecomShowProfile directly and finishes this activity, instead of returning to
         * whatever screen launched it.
         */
        @Override
        public void onBackPressed(){

            startActivity(new Intent(RecomShowme.this,RecomShowProfile.class));
            finish();
        }

    /**
     * Returns completed years between the given year-month-day and the current date, as a decimal
     * string.
     */
    private String getAge(int year, int month, int day)
    {

        // Both calendars start at the current time. Only year, month and day are compared, so the
        // time of day does not matter. Calendar is lenient by default, so an invalid day such as
        // 31 in a 30-day month rolls into the next month.
        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        // Calendar months are zero-based
        dob.set(year, month - 1, day);

        // Subtracting years alone gives one too many when this year's birthday is still ahead; the
        // check below corrects that.
        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);

        // month*100+day orders dates within a year because a day is always under 100. For a
        // birthday of month index 5, day 20 (520) and a current month index 2, day 10 (210), 210 <
        // 520, so one year is subtracted.
        if (today.get(Calendar.MONTH) * 100 + today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.MONTH) * 100 + dob.get(Calendar.DAY_OF_MONTH))
        {
            age--;
        }

        return String.valueOf(age);
    }
    }
