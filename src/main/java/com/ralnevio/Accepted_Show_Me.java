/*
 * Shows one accepted profile in full, read from the JSON array text held in
 * Accepted_Full_Profile.alldata. onCreate first checks connectivity and swaps in the network
 * layout when offline. Otherwise it binds the views, then for each array element it decodes
 * numeric codes into labels, formats the birth date and age through getAge, fills the text views,
 * loads the photo into a WebView and sets up a collapsible about text. Two click listeners follow:
 * the message icon leads through an agreement dialog to AcceptedMessage, and the image opens the
 * photo in a full-screen dialog. Back navigation returns to Accepted.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class Accepted_Show_Me extends AppCompatActivity {
    TextView firstlast, profilefor, about22, marital11;
    TextView religion22, subcommunity11, living11;
    TextView about11, country11;
    public String first, subcommunity, country;
    TextView dob11, community22, age11, city, diet11;
    TextView state, body11, education11, height11;
    TextView community11, feet11, religion11, dob22, sunsign11, income11, occupation11;
    public String last, profile, about, income, smoke;
    TextView mother11, disability11, gender11, skin11;
    public String username, gender;
    public String sunsign, state22, living, occupation, drink;
    public String dob, body, height, religion, marital, community;
    Button lock;
    ImageView fullimage;
    WebView photo11;
    public String photo, birth, mother;
    Context context = this;
    TextView drink11;
    ArrayList myList = new ArrayList<>();
    int jjs;
    public String diet, disability;
    TextView smoke11;
    ListView lv;
    ListView lvDetail;
    String data[];
     ArrayAdapter<String> adapter;
    /**
     * Holds each parsed element's username at that element's array index; the array has a fixed
     * 3000 slots.
     */
    String usernames[] = new String[3000];
    InputStream is = null;
    String Line = null;
    String result = null;
    ImageView sendmess;
    Button send11;
    /**
     * Static, so it keeps the name of the last parsed element beyond this instance and is
     * reachable as Accepted_Show_Me.fullName.
     */
    static String fullName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the check itself throws, the exception is only printed and the profile screen is
        // still built.
        try {
            ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            boolean isConnected = false;
            if (networkInfo != null) {
                isConnected = networkInfo.isConnected();
            }
            // A missing active network and one that is not connected both count as offline;
            // returning here leaves every view field null and sets no listener.
            if (networkInfo == null || isConnected == false) {
                Toast.makeText(this, "Network Not Available", Toast.LENGTH_LONG).show();
                setContentView(R.layout.network);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.accepted_full_profile);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because the toolbar was just installed as the
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("Accepted Full Profile");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        // The up arrow goes through onBackPressed, which opens Accepted instead of popping the
        // back stack.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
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
        sendmess = findViewById(R.id.imageView3);
        try {
            // alldata is a static field of Accepted_Full_Profile; any exception from reading it is
            // printed, and parsing goes on with whatever result then holds.
            result = Accepted_Full_Profile.alldata.toString();
            System.out.print("this is some thing to look" + result);
            System.out.print("this is  look" + Line);
        } catch (Exception e) {
            e.printStackTrace();
        } try {
            // Any exception from here to the end of the loop jumps to the catch below. That
            // includes a missing key, a non-numeric code or a malformed date. The jump skips the
            // remaining elements and any views not yet filled, but the listeners after the catch
            // are still attached.
            JSONArray ja = new JSONArray(result);
            data = new String[ja.length()];
            System.out.print("this is data" + data);
            // Every element overwrites the same fields and views, so with several elements the
            // screen ends up showing the last one.
            for (int i = 0; i < ja.length(); i++) {

                JSONObject jsonObject = ja.getJSONObject(i);
                // getString throws when a key is missing and turns numeric JSON values into text,
                // which is why the codes are parsed back to ints below.
                username = jsonObject.getString("username");
                first = jsonObject.getString("firstname");
                last = jsonObject.getString("lastname");
                profile = jsonObject.getString("profile_for");
                gender = jsonObject.getString("gender");
                // The "birth" key feeds the dob field, which is split as a date below, while the
                // "dob" key goes into birth.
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
                // Joined with a single space, while the name view below uses two.
                fullName = first + " " + last;

            usernames[i] = username;
            System.out.println(usernames[i]);
                // Each parse throws NumberFormatException on non-numeric text, which ends the loop
                // through the catch.
                int gender11 = Integer.parseInt(gender);
                int profilefor11 = Integer.parseInt(profile);
                int marrystatus11 = Integer.parseInt(marital);

                int diet00 = Integer.parseInt(diet);
                int drink00 = Integer.parseInt(drink);
                int smoke00 = Integer.parseInt(smoke);
                int income00 = Integer.parseInt(income);
                // Each chain below replaces a numeric code with its label. A code outside the
                // listed values leaves the digits as they are; for example, a status of "7" makes
                // marital11 show "7".
                if (gender11 == 0) {
                    gender = "MALE";
                } else if (gender11 == 1) {
                    gender = "FEMALE";
                }
                if (profilefor11 == 0) {
                    profile = "SELF";
                } else if (profilefor11 == 1) {
                    profile = "SON";
                } else if (profilefor11 == 2) {
                    profile = "DAUGHTER";
                } else if (profilefor11 == 3) {
                    profile = "BROTHER";
                } else if (profilefor11 == 4) {
                    profile = "SISTER";
                } else if (profilefor11 == 5) {
                    profile = "RELATIVE";

                } else if (profilefor11 == 6) {
                    profile = "FRIEND";
                }
                if (marrystatus11 == 0) {
                    marital = "NEVER MARRIED";
                } else if (marrystatus11 == 1) {
                    marital = "DIVORCED";
                } else if (marrystatus11 == 2) {
                    marital = "ANNULED";
                } else if (marrystatus11 == 3) {
                    marital = "WIDOW";
                }
                if (diet00 == 0) {
                    diet = "VEG";
                } else if (diet00 == 1) {
                    diet = "NON VEG";
                } else if (diet00 == 2) {
                    diet = "EGGETARIAN";
                }
                if (drink00 == 0) {
                    drink = "NEVER";
                } else if (drink00 == 1) {
                    drink = "OCCASIONALLY";
                } else if (drink00 == 2) {
                    drink = "CHAIN DRINKER";
                }
                if (smoke00 == 0) {
                    smoke = "NEVER";
                } else if (smoke00 == 1) {
                    smoke = "OCCASIONALLY";
                } else if (smoke00 == 2) {
                    smoke = "CHAIN SMOKER";
                }

                // For example, an income code of "3" becomes "8-12 LAKHS P.A", while "6" and "7"
                // give the two non-figure labels.
                if (income00 == 0) {
                    income = "1-3 LAKHS P.A";
                } else if (income00 == 1) {
                    income = "3-5 LAKHS P.A";
                } else if (income00 == 2) {
                    income = "5-8 LAKHS P.A";
                } else if (income00 == 3) {
                    income = "8-12 LAKHS P.A";
                } else if (income00 == 4) {
                    income = "12-15 LAKHS P.A";
                } else if (income00 == 5) {
                    income = "ABOVE 20 LAKHS P.A";
                } else if (income00 == 6) {
                    income = "PREFER NOT TO SAY";
                } else if (income00 == 7) {
                    income = "NOT APPLICABLE";
                }
                // birth date arrives as year-month-day
                String dob[] = this.dob.split("-");
                // The local array shadows the dob field, hence this.dob above. A value
                // "yyyy-07-21" becomes "21-07-yyyy", and parseInt turns "07" into 7 for getAge.
                // With fewer than three parts, the index here throws and the catch takes over.
                String date = dob[2];
                String month = dob[1];
                String year = dob[0];
                String dob1 = date + "-" + month + "-" + year;
                String age = getAge(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(date));

                firstlast.setText((first + "  " + last));
                profilefor.setText((" Created For " + profile.toLowerCase() + " "));
                // The same age string appears twice: padded with spaces in age11 and compact in
                // dob22.
                age11.setText("  " + age + " Yrs old  ");
                dob22.setText((age + "Yrs"));
                feet11.setText(("  Height- " + height + "“  "));
                dob11.setText("Born on " + dob1);
                religion11.setText(religion);
                religion22.setText(religion);
                marital11.setText(marital);
                community11.setText(community);
                community22.setText(community);
                about22.setText("ABOUT " + first);
                city.setText(living.toUpperCase());
                subcommunity11.setText(subcommunity);
                living11.setText(country.toUpperCase() + "--" + state22.toUpperCase() + "--" + living.toUpperCase());
                education11.setText(occupation);
                height11.setText((height + "“"));
                diet11.setText(diet);
                smoke11.setText(smoke);
                sunsign11.setText(sunsign);
                income11.setText(income);
                occupation11.setText(occupation);
                // This plain text is replaced by the truncation block below when about is longer
                // than 150 characters.
                about11.setText(about);
                drink11.setText(drink);



                // The photo is shown as a web page. An initial scale of 1, together with overview
                // mode and a wide viewport, shrinks the image to fit the view's width. JavaScript
                // and file access stay off, and zoom is allowed.
                photo11.getSettings().setLoadsImagesAutomatically(true);
                photo11.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                photo11.setInitialScale(1);
                photo11.getSettings().setJavaScriptEnabled(false);
                photo11.getSettings().setLoadWithOverviewMode(true);
                photo11.getSettings().setUseWideViewPort(true);
                // This second style call replaces the one set a few lines above, so the scrollbars
                // overlay outside the content.
                photo11.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
                photo11.setScrollbarFadingEnabled(false);
                photo11.getSettings().setDomStorageEnabled(true);
                photo11.getSettings().setSaveFormData(true);
                photo11.getSettings().setAllowContentAccess(true);
                photo11.getSettings().setAllowFileAccess(false);
                photo11.getSettings().setAllowFileAccessFromFileURLs(false);
                photo11.getSettings().setAllowUniversalAccessFromFileURLs(false);
                photo11.getSettings().setSupportZoom(true);

                // A plain WebViewClient keeps any navigation inside this WebView instead of
                // handing the address to a browser app.
                photo11.setWebViewClient(new WebViewClient());
                photo11.setClickable(true);
                photo11.setWebChromeClient(new WebChromeClient());

                // The address is a fixed upload path followed by the photo value exactly as
                // parsed.
                photo11.loadUrl("https://www.matrimony-site.example/upload/" + photo);
                Log.d("question", profile);
                Log.d("question", gender);
                Log.d("question", marital);
                Log.d("question", photo);

                // long descriptions are shortened with a "View More" / "Show Less" toggle
                if (about.length()>150) {
                    // For example, a 200-character about becomes 150 characters plus "..." (153
                    // characters). "View More" then covers positions 153 to 162, the only
                    // clickable red range.
                    String shortText = about.substring(0,150)+"...";
                    final String fullText = about;
                    SpannableString spannable = new SpannableString(shortText + "View More");
                    // Clicking View More builds a new spannable of the full text plus "Show Less".
                    // Its click puts back the original short spannable captured here, so the two
                    // states toggle as often as the user taps.
                    spannable.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            SpannableString spannable1 = new SpannableString( fullText + "Show Less");
                             spannable1.setSpan(new ClickableSpan() {
                                 @Override
                                 public void onClick(@NonNull View widget) {
                                     // Reuses the same short spannable object built outside, so
                                     // its View More span works again after collapsing.
                                     about11.setText(spannable);
                                     about11.setMovementMethod(LinkMovementMethod.getInstance());
                                 }

                             }, fullText.length(),spannable1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                             spannable1.setSpan(new ForegroundColorSpan(Color.RED),fullText.length(),spannable1.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                             about11.setText(spannable1);
                             about11.setMovementMethod(LinkMovementMethod.getInstance());
                        }

                    }, shortText.length(),spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    spannable.setSpan(new ForegroundColorSpan(Color.RED),shortText.length(),spannable.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    about11.setText(spannable);
                    // LinkMovementMethod is set with each clickable text so the ClickableSpan
                    // receives touches; without it, the suffix would not react.
                    about11.setMovementMethod(LinkMovementMethod.getInstance());

                }else{
                    // The short text has no clickable span, so no movement method is set.
                    about11.setText(about);
                }


            }

    }

catch(Exception e)

    {
        // Only prints the error; the screen keeps whatever was filled before the failure.
        e.printStackTrace();
    }
        // Attached after the parse block, so the icon works even when parsing failed.
        sendmess.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The icon stays hidden while the dialog is open; only the Cancel button shows it
            // again.
            sendmess.setVisibility(View.INVISIBLE);
            AlertDialog.Builder adb = new AlertDialog.Builder(Accepted_Show_Me.this);
            adb.setMessage("I Declared that I will use respectful language in the message otherwise My Account will be Suspended");
            adb.setPositiveButton("I Agree", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Agreeing opens AcceptedMessage and finishes this activity, so Back from
                    // there does not return here.
                    Intent intent = new Intent(getApplicationContext(), AcceptedMessage.class);
                    startActivity(intent);
                    finish();

                }
            });
            adb.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    sendmess.setVisibility(View.VISIBLE);
                }

            });
            AlertDialog alert = adb.create();
            alert.show();
        }
    });

        // Looked up after the parse, so the image is bound even when parsing failed.
        fullimage = findViewById(R.id.imageView34);
        fullimage.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // Each tap builds a new title-less dialog with a transparent background. The dialog
            // holds a fresh WebView configured like photo11 and sized to fill it.
            final Dialog builder = new Dialog(Accepted_Show_Me.this);
            builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
            builder.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    //nothing;
                }
            });
            WebView wb = new WebView(Accepted_Show_Me.this);

            wb.getSettings().setLoadsImagesAutomatically(true);
            wb.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            wb.setInitialScale(1);
            wb.getSettings().setJavaScriptEnabled(false);
            wb.getSettings().setLoadWithOverviewMode(true);
            wb.getSettings().setUseWideViewPort(true);
            wb.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            wb.setScrollbarFadingEnabled(false);
            wb.getSettings().setDomStorageEnabled(true);
            wb.getSettings().setSaveFormData(true);
            wb.getSettings().setAllowContentAccess(true);
            wb.getSettings().setAllowFileAccess(false);
            wb.getSettings().setAllowFileAccessFromFileURLs(false);
            wb.getSettings().setAllowUniversalAccessFromFileURLs(false);
            wb.getSettings().setSupportZoom(true);

            wb.setWebViewClient(new WebViewClient());
            wb.setClickable(true);
            wb.setWebChromeClient(new WebChromeClient());

            // Uses the photo field from the last parsed element; if parsing failed before it was
            // read, photo is still null and the concatenated address ends in "null".
            wb.loadUrl("https://www.matrimony-site.example/upload/"+photo);
            builder.addContentView(wb, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
            builder.show();
        }
    });


}


    /**
     * Computes whole years between the given birth date and the device's current date. It takes
     * the year difference, then subtracts one when this year's month and day come before the birth
     * month and day.
     */
    private String getAge(int year, int month, int day){
        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        // Calendar months are zero-based
        dob.set(year, month - 1, day);

        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);

        // month*100+day orders dates by month, then day, since a day never reaches 100. For
        // example, birth month 7 day 21 (Calendar month 6) gives 621, and a current Calendar month
        // 5 day 10 gives 510. Because 510 < 621, a 30-year difference becomes 29.
        if (today.get(Calendar.MONTH) * 100 + today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.MONTH) * 100 + dob.get(Calendar.DAY_OF_MONTH)){
            age--;
        }

        return String.valueOf(age);
    }
    @Override
    public void onBackPressed(){
        // Replaces the default back behaviour: it always opens Accepted and finishes this
        // activity, whichever screen came before.
        Intent intent=new Intent(Accepted_Show_Me.this,Accepted.class);
        startActivity(intent);
        finish();
    }


}
