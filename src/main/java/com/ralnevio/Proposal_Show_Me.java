/*
 * Shows one received proposal's full profile and lets the user accept or decline it. onCreate
 * first checks for a network; with none it shows a separate layout and stops. Otherwise it parses
 * a JSON array taken from a static field on Proposal_Full_Profile. It turns the numeric codes in
 * each record into labels, fills the views, and loads the profile photo by name from a remote
 * upload folder. Click handlers then confirm accept or decline before moving to another activity.
 * A tap on the photo opens the same image full screen. Back navigation always restarts Proposals.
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
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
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

public class Proposal_Show_Me extends AppCompatActivity {

    /**
     * Static, so the last parsed name is held on the class rather than on this instance, and it
     * outlives the activity.
     */
    static String fullName;
    /**
     * Raw strings from the current JSON record; several are later overwritten in place with
     * readable labels.
     */
    public String username,first,last,profile,gender,dob,birth,religion,marital,community,
    subcommunity,living,photo,mother,country,state22,height,diet,smoke,sunsign,disability,
            income,occupation,about,drink;
    TextView firstlast,profilefor,age11,feet11,dob22,dob11,religion22,about22,community22,city,
            religion11,marital11,community11,subcommunity11,living11,education11,height11,diet11,
            smoke11,sunsign11,income11,occupation11,about11,drink11,skin11,body11;
    ImageView fullimage;
    ListView lv;
    /**
     * Filled by array index during parsing, so record i lands in slot i.
     */
    String[] usernames = new String[3000];
    InputStream is = null;
    ArrayAdapter<String> adapter;
    String[] data; String Line=null;
    String result = null;
    ListView lvDetail;
    WebView photo11;
    int jjs;
    Button send11,lock;
    /**
     * Captured at construction, so it refers to this activity.
     */
    Context context=this;
    ArrayList myList =new ArrayList();
    ImageView decline11,accept11;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The check is wrapped so that a failure to query connectivity only prints a trace, and
        // the profile screen still loads.
        try {
            ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
            // A null active network means no connection at all; returning here skips every later
            // findViewById, so none of the listeners below are ever attached.
            if (netInfo == null || !netInfo.isConnected() ) {
                Toast.makeText(this, "Network Not Available", Toast.LENGTH_LONG).show();
                setContentView(R.layout.network);
                return;
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        // The layout must be set before the findViewById calls below, or they would return null.
        setContentView(R.layout.proposal_full_profile);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        setTitle("Proposal Full Profile");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        // The toolbar arrow goes through onBackPressed, so it also reopens Proposals instead of
        // simply popping this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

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
        decline11=findViewById(R.id.imageView2);
        accept11=findViewById(R.id.imageView3);

        // Any exception from reading the shared field leaves result null; JSONArray then throws
        // below, and that failure lands in the second catch.
        try {
            result = Proposal_Full_Profile.alldata.toString();
            System.out.print("this is some thing to look" + result);
            System.out.print("this is  look" + Line);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            // Each pass of the loop overwrites the same fields and views, so with several records
            // the screen and the photo used by the full-image dialog come from the last one.
            JSONArray jArray = new JSONArray(result);
            data = new String[jArray.length()];
            System.out.print("this is data" + data);
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject json_data = jArray.getJSONObject(i);
                // getString throws when a key is missing. Control then jumps to the outer catch,
                // and the views set on earlier passes stay as they were.
                username=json_data.getString("username");
                first=json_data.getString("firstname");
                last=json_data.getString("lastname");
                profile=json_data.getString("profile_for");
                gender=json_data.getString("gender");
                // The date parsed below comes from the "birth" key, while the birth field holds
                // the "dob" key.
                dob=json_data.getString("birth");
                birth=json_data.getString("dob");
                religion=json_data.getString("religion");
                marital=json_data.getString("status");
                community=json_data.getString("community");
                subcommunity=json_data.getString("subcommunity");
                living=json_data.getString("grew");
                photo=json_data.getString("photo");
                mother=json_data.getString("mother_tongue");
                country=json_data.getString("country");
                state22=json_data.getString("state");
                height=json_data.getString("height");
                diet=json_data.getString("diet");
                smoke=json_data.getString("smoke");
                sunsign=json_data.getString("sunsign");
                disability=json_data.getString("disability");
                income=json_data.getString("income");
                occupation=json_data.getString("occupation");
                about=json_data.getString("about");
                drink=json_data.getString("drink");

                fullName=first+" "+last;

                usernames[i] = username;
                System.out.println(usernames[i]);
                // These codes must be plain integers; text such as "1.0" makes parseInt throw and
                // aborts the rest of the record before any view is set.
                int gen=Integer.parseInt(gender);
                int pro=Integer.parseInt(profile);
                int mar=Integer.parseInt(marital);
                int dii=Integer.parseInt(diet);
                int dri=Integer.parseInt(drink);
                int smo=Integer.parseInt(smoke);
                int inc=Integer.parseInt(income);
                // Each chain maps a code to a label by exact match. A code outside the listed
                // values leaves the field as its raw digits, for example gender "7" stays "7".
                if(gen==0){
                    gender="MALE";
                }
                else{
                    if(gen==1){
                        gender="FEMALE";
                    }
                }
                // Profile codes 0 through 6 map in order; for example 4 becomes "SISTER", which is
                // then shown lowercased as " Created For sister ".
                if(pro==0){
                    profile="SELF";
                }
                else{
                    if(pro==1){
                        profile="SON";
                    }
                    else{
                        if(pro==2){
                            profile="DAUGHTER";
                        }
                        else{
                            if(pro==3){
                                profile="BROTHER";
                            }
                            else{
                                if(pro==4){
                                    profile="SISTER";
                                }
                                else{
                                    if(pro==5){
                                        profile="RELATIVE";
                                    }
                                    else{
                                        if(pro==6){
                                            profile="FRIEND";
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Marital codes 0 through 3 map in order; for example 2 yields "ANNULED".
                if(mar==0){
                    marital="NEVER MARRIED";
                }
                else{
                    if(mar==1){
                        marital="DIVORCED";
                    }
                    else{
                        if(mar==2){
                            marital="ANNULED";
                        }
                        else{
                            if(mar==3){
                                marital="WIDOW";
                            }
                        }
                    }
                }
                // Diet, drink and smoke each use codes 0 through 2; for example drink 1 becomes
                // "OCCASIONALLY".
                if(dii==0){
                    diet="VEG";
                }
                else{
                    if(dii==1){
                        diet="NON VEG";
                    }
                    else{
                        if(dii==2){
                            diet="EGGETARIAN";
                        }
                    }
                }
                if(dri==0){
                    drink="NEVER";
                }
                else{
                    if(dri==1){
                        drink="OCCASIONALLY";
                    }
                    else{
                        if(dri==2){
                            drink="CHAIN DRINKER";
                        }
                    }
                }

                if(smo==0){
                    smoke="NEVER";
                }
                else{
                    if(smo==1){
                        smoke="OCCASIONALLY";
                    }
                    else{
                        if(smo==2){
                            smoke="CHAIN SMOKER";
                        }
                    }
                }
                // Income codes 0 through 7 map to fixed bands in order; for example 3 yields "8-12
                // LAKHS P.A" and 6 yields "PREFER NOT TO SAY".
                if(inc==0){
                    income="1-3 LAKHS P.A";
                }
                else{
                    if(inc==1){
                        income="3-5 LAKHS P.A";
                    }
                    else{
                        if(inc==2){
                            income="5-8 LAKHS P.A";
                        }
                        else{
                            if(inc==3){
                                income="8-12 LAKHS P.A";
                            }
                            else{
                                if(inc==4){
                                    income="12-15 LAKHS P.A";
                                }
                                else{
                                    if(inc==5){
                                        income="ABOVE 20 LAKHS P.A";
                                    }
                                    else{
                                        if(inc==6){
                                            income="PREFER NOT TO SAY";
                                        }
                                        else{
                                            if(inc==7){
                                                income="NOT APPLICABLE";
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The birth value must be shaped year-month-day with numeric parts; fewer than
                // three dash-separated parts throws ArrayIndexOutOfBoundsException here.
                String date = dob;
                String a[] = date.split("-");
                int year = Integer.parseInt(a[0]);
                int month = Integer.parseInt(a[1]);
                int day = Integer.parseInt(a[2]);

                // Reverses the parts for display, so year-month-day is shown as day-month-year,
                // using the original strings with any leading zeros intact.
                String ds = a[2] + "-" + a[1] + "-" + a[0];
                // The age is computed from today's calendar date, so the same record shows a
                // higher age once the birthday has passed.
                String agg= getAge(year, month, day);
                firstlast.setText(first+"  "+last);
                profilefor.setText(" Created For "+profile.toLowerCase()+" ");
                age11.setText("  "+agg+" Yrs old  ");
                dob22.setText(agg+"Yrs");
                // The height string is shown as stored, followed by a closing quote mark.
                feet11.setText("  Height- "+height+"“  ");
                dob11.setText("Born on "+ds);
                religion11.setText(religion);
                religion22.setText(religion);
                marital11.setText(marital);
                community11.setText(community);
                community22.setText(community);
                about22.setText("ABOUT "+first);
                // living, country and state22 are uppercased directly; a JSON null read by
                // getString would give the text "null" rather than fail.
                city.setText(living.toUpperCase());
                subcommunity11.setText(subcommunity);
                living11.setText(country.toUpperCase()+"--"+state22.toUpperCase()+"--"+living.toUpperCase()+"");
                // The education view is filled from the occupation value, so the two views show
                // the same text.
                education11.setText(occupation);
                height11.setText(height+"“");
                diet11.setText(diet);
                smoke11.setText(smoke);
                sunsign11.setText(sunsign);
                income11.setText(income);
                occupation11.setText(occupation);
                about11.setText(about);
                drink11.setText(drink);


                // JavaScript and file access are off, so only the remote image is rendered.
                // Initial scale 1 with overview mode and wide viewport makes the page open zoomed
                // out to fit the view's width.
                photo11.getSettings().setLoadsImagesAutomatically(true);
                photo11.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
                photo11.setInitialScale(1);
                photo11.getSettings().setJavaScriptEnabled(false);
                photo11.getSettings().setLoadWithOverviewMode(true);
                photo11.getSettings().setUseWideViewPort(true);
                // This second style call replaces the one set a few lines above, so the scrollbars
                // overlay outside the content.
                photo11.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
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
                // The photo value is appended directly as the last path segment of the upload URL.
                photo11.loadUrl("https://www.photohost.example/upload/" + photo);

                Log.d("question",profile);
                Log.d("question",gender);
                Log.d("question",marital);
                Log.d("question",photo);

                // Long descriptions are shortened with a clickable "View More" / "Show Less" toggle
                if(about.length() > 150){
                    // For example, an about text of 200 characters becomes 150 characters plus
                    // "..." (153), and the red clickable span covers indices 153 to 162, the nine
                    // characters of "View More".
                    String shortText=about.substring(0,150)+"...";
                    final String fulltext=about;
                    SpannableString ss = new SpannableString(shortText+"View More");
                    ClickableSpan span1 = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {

                            // The expanded text ends with "Show Less"; with a 200-character about,
                            // that span runs from 200 to 209.
                            SpannableString ss1 = new SpannableString(fulltext+"Show Less");
                            ClickableSpan span2 = new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {

                                    // This reuses the original shortened SpannableString, so the
                                    // two states can be toggled any number of times without
                                    // rebuilding.
                                    about11.setText(ss);
                                    // A movement method is needed each time spans are set, or the
                                    // ClickableSpan would not receive taps.
                                    about11.setMovementMethod(LinkMovementMethod.getInstance());
                                }
                            };
                            ss1.setSpan(span2,fulltext.length(),ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ss1.setSpan(new ForegroundColorSpan(Color.RED), fulltext.length(), ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            about11.setText(ss1);
                            about11.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    };
                    ss.setSpan(span1,shortText.length(),ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new ForegroundColorSpan(Color.RED), shortText.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    about11.setText(ss);
                    about11.setMovementMethod(LinkMovementMethod.getInstance());
                }else{
                    // Texts of 150 characters or fewer are shown whole with no toggle.
                    about11.setText(about);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listeners are attached after the parse block, so they work even if parsing failed
        // part way.
        accept11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is hidden while the confirmation dialog is open, and it is shown
                // again only through Cancel.
                accept11.setVisibility(View.INVISIBLE);

                AlertDialog.Builder builder1 = new AlertDialog.Builder(Proposal_Show_Me.this);
                builder1.setMessage("Are you Sure");
                builder1.setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // Yes opens Accept_proposal with no extras and finishes this
                                // screen, so Back from there does not return here.
                                Intent trn=new Intent(getApplicationContext(),Accept_proposal.class);
                                startActivity(trn);
                                finish();
                            }
                        });

                builder1.setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                accept11.setVisibility(View.VISIBLE);
                            }
                        });

                AlertDialog alert11 = builder1.create();
                alert11.show();
            }
        });

        // Mirrors the accept flow, but it leads to Decline_Proposal.
        decline11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden for the same reason as accept11 and restored only by Cancel.
                decline11.setVisibility(View.INVISIBLE);

                AlertDialog.Builder builder1 = new AlertDialog.Builder(Proposal_Show_Me.this);
                builder1.setMessage("Are you Sure");
                builder1.setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                Intent trn=new Intent(getApplicationContext(),Decline_Proposal.class);
                                startActivity(trn);
                                finish();
                            }
                        });

                builder1.setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                decline11.setVisibility(View.VISIBLE);
                            }
                        });

                AlertDialog alert11 = builder1.create();
                alert11.show();
            }
        });

        // Looked up after the parse block. Each tap builds a new dialog and a new WebView, so
        // nothing is kept between viewings.
        fullimage=findViewById(R.id.imageView34);
        fullimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Dialog dialog= new Dialog(Proposal_Show_Me.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // The transparent window background lets the image appear without the dialog's
                // default frame.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                });

                // Built with the same settings as photo11, so the full-screen view renders the
                // image the same way.
                WebView wv = new WebView(Proposal_Show_Me.this);

                wv.getSettings().setLoadsImagesAutomatically(true);
                wv.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
                wv.setInitialScale(1);
                wv.getSettings().setJavaScriptEnabled(false);
                wv.getSettings().setLoadWithOverviewMode(true);
                wv.getSettings().setUseWideViewPort(true);
                wv.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
                wv.setScrollbarFadingEnabled(false);
                wv.getSettings().setDomStorageEnabled(true);
                wv.getSettings().setSaveFormData(true);
                wv.getSettings().setAllowContentAccess(true);
                wv.getSettings().setAllowFileAccess(false);
                wv.getSettings().setAllowFileAccessFromFileURLs(false);
                wv.getSettings().setAllowUniversalAccessFromFileURLs(false);
                wv.getSettings().setSupportZoom(true);
                wv.setWebViewClient(new WebViewClient());
                wv.setClickable(true);
                wv.setWebChromeClient(new WebChromeClient());
                // photo holds the value from the last record parsed; if parsing failed before it
                // was set, it is still null and the URL ends in "null".
                wv.loadUrl("https://www.photohost.example/upload/" + photo);

                // MATCH_PARENT in both directions makes the WebView fill the dialog window.
                dialog.addContentView(wv, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

                dialog.show();
            }
        });

    }

    /**
     * This overrides normal back behaviour: it always starts a new Proposals activity and finishes
     * this one, whatever screen came before.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this,Proposals.class));
        finish();
    }

    /**
     * Returns whole years as text, lowering the plain year difference when this year's birthday
     * has not yet come. The month is stored zero-based, and month and day are folded as
     * month*100+day so one integer comparison orders them.
     */
    private String getAge(int year, int month, int day){
        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        // Calendar months are zero-based
        dob.set(year, month - 1, day);

        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);

        // For example, with a birth month index of 6 and day 20 the key is 620; a key for today of
        // 315 is smaller, so a year difference of 30 becomes 29. A day past the month's end rolls
        // into the next month under lenient Calendar rules.
        if (today.get(Calendar.MONTH) * 100 + today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.MONTH) * 100 + dob.get(Calendar.DAY_OF_MONTH)){
            age--;
        }

        return String.valueOf(age);
    }
}
