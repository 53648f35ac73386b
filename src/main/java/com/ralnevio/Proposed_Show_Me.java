/*
 * Shows one member's full profile from the JSON array that Proposed_Full_Profile left in its
 * static alldata. onCreate first checks for an active network; if there is none, it shows a
 * network layout and stops. Otherwise it binds the views and parses each array element. It turns
 * numeric codes into labels, reformats the birth value, computes an age with getAge, and fills the
 * views, including a WebView photo and a description cut behind a View More link. Two click
 * handlers then open a message screen after a consent dialog, or show the photo full screen in a
 * dialog. Back navigation goes to Proposed.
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

public class Proposed_Show_Me extends AppCompatActivity {

    /**
     * Holds the username of each parsed element by index. It is sized for 3000 entries, so an
     * array with more elements throws past index 2999 and the outer catch ends the loop.
     */
    String[] usernames = new String[3000];

    TextView feet11,city, firstlast,   age11, dob22, dob11, religion22,community22,about22, community11, religion11, marital11,  living11,
            subcommunity11, education11, height11,  diet11, smoke11, occupation11,  drink11,  income11, sunsign11, about11, gender11, skin11;
    public String username;
    public String gender;
    public String first, last;
    public String religion;
    public String community;
    public String profile;
    public String marital;
    public String living;
    public String subcommunity;
    WebView photo11;
    TextView profilefor;
    Button send11, lock;
    public String photo;
    String[] data;

    public String country, mother, about, diet, smoke, drink, income, occupation;
    public String state22;
    public String birth;
    public String dob;
    public String height, sunsign;
ImageView fullimage;
    /**
     * Static, so it can be read from elsewhere; it is set to the first and last name of the last
     * parsed element, joined by one space.
     */
    static String fullName;
    public String body, disability;
    InputStream is = null;
    String result = null;

    String Line = null;
    ListView lv;
    int jjs;
ImageView sendmess;
    ListView lvDetail;
ArrayAdapter<String> adapter;
    Context context = this;

   TextView country11,
            mother11, disability11;

    ArrayList myList = new ArrayList();

    TextView body11;
    TextView state;
    /**
     * Replaces the default back behaviour by opening Proposed and finishing this screen. The
     * toolbar's up arrow calls this too.
     */
    public void onBackPressed() {

        Intent serviceIntent = new Intent(this, Proposed.class);
        startActivity(serviceIntent);
        finish();
    }


    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        // With no active network, the network layout is shown and onCreate returns before any view
        // lookup or click handler is set. An exception inside the check is only printed, and the
        // full profile layout is used.
        try {
            ConnectivityManager cm = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

            // getActiveNetworkInfo returns null when no network is active, so the null test must
            // come first.
            boolean isConnected = activeNetwork != null && activeNetwork.isConnected();


            if (!isConnected) {

                Toast.makeText(this, "Network Not Available", Toast.LENGTH_LONG).show();
                setContentView(R.layout.network);

                return;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.proposed_full_profile);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar just above installs the toolbar, so the action bar exists here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("Proposed Full Profile");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // These lookups must follow setContentView of the profile layout, because the ids resolve
        // against it.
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

            // If alldata is still null, toString throws and the catch prints it, leaving result
            // null for the parse below.
            result = Proposed_Full_Profile.alldata.toString(); //JSON data here

            System.out.print("this is some thing to look" + result);
            System.out.print("this is  look" + Line);

        } catch (Exception e) {
            e.printStackTrace();
        }


        try {

            // Any failure from here on jumps to the catch and leaves the remaining views unfilled.
            // Examples are a missing key, a non-numeric code or a birth value with fewer than
            // three parts.
            JSONArray jsonArr = new JSONArray(result);
            data = new String[jsonArr.length()];
            System.out.print("this is data" + data);
            // Each element writes into the same views, so with several elements the screen shows
            // the last one parsed.
            for (int i = 0; i < jsonArr.length(); i++) {

                JSONObject jb = jsonArr.getJSONObject(i);

                username = jb.getString("username");
                first = jb.getString("firstname");
                last = jb.getString("lastname");
                profile = jb.getString("profile_for");
                gender = jb.getString("gender");
                // dob is filled from the "birth" key and birth from "dob"; only dob is used below
                // for the date text and the age.
                dob = jb.getString("birth");
                birth = jb.getString("dob");
                religion = jb.getString("religion");
                marital = jb.getString("status");
                community = jb.getString("community");
                subcommunity = jb.getString("subcommunity");
                living = jb.getString("grew");
                photo = jb.getString("photo");
                mother = jb.getString("mother_tongue");
                country = jb.getString("country");
                state22 = jb.getString("state");
                height = jb.getString("height");
                diet = jb.getString("diet");
                smoke = jb.getString("smoke");
                sunsign = jb.getString("sunsign");
                disability = jb.getString("disability");
                income = jb.getString("income");
                occupation = jb.getString("occupation");
                about = jb.getString("about");
                drink = jb.getString("drink");


                fullName = first + " " + last;
                usernames[i] = username;
                System.out.println(usernames[i]);
                // parseInt throws NumberFormatException on non-numeric text such as an empty
                // string, which ends the whole parse through the outer catch.
                int genderCode = Integer.parseInt(gender);
                int profileCode = Integer.parseInt(profile);
                int maritalCode = Integer.parseInt(marital);

                int dietCode = Integer.parseInt(diet);
                int drinkCode = Integer.parseInt(drink);
                int smokeCode = Integer.parseInt(smoke);
                int incomeCode = Integer.parseInt(income);

                // A code outside the listed values leaves the field holding its numeric text, and
                // that text is what the view shows. Each mapping below works the same way: gender
                // "1" becomes "FEMALE", while "2" stays "2".
                if (genderCode == 0) {
                    gender = "MALE";

                } else if (genderCode == 1) {
                    gender = "FEMALE";
                }
                if (profileCode == 0) {
                    profile = "SELF";

                } else if (profileCode == 1) {
                    profile = "SON";
                } else if (profileCode == 2) {
                    profile = "DAUGHTER";
                } else if (profileCode == 3) {
                    profile = "BROTHER";
                } else if (profileCode == 4) {
                    profile = "SISTER";
                } else if (profileCode == 5) {
                    profile = "RELATIVE";
                } else if (profileCode == 6) {
                    profile = "FRIEND";
                }
                // Without braces, the maritalCode 1 branch is just the single assignment under it;
                // the else-if chain carries on after it.
                if (maritalCode == 0)

                {
                    marital = "NEVER MARRIED";

                } else if (maritalCode == 1)

                    marital = "DIVORCED";

                else if (maritalCode == 2) {
                    marital = "ANNULED";

                } else if (maritalCode == 3) {
                    marital = "WIDOW";

                }


                if (dietCode == 0)

                {
                    diet = "VEG";

                } else if (dietCode == 1)

                    diet = "NON VEG";

                else if (dietCode == 2) {
                    diet = "EGGETARIAN";

                }


                if (drinkCode == 0)

                {
                    drink = "NEVER";

                } else if (drinkCode == 1)

                    drink = "OCCASIONALLY";

                else if (drinkCode == 2) {
                    drink = "CHAIN DRINKER";

                }
                if (smokeCode == 0) {
                    smoke = "NEVER";

                } else if (smokeCode == 1)

                    smoke = "OCCASIONALLY";

                else if (smokeCode == 2) {
                    smoke = "CHAIN SMOKER";

                }


                if (incomeCode == 0) {
                    income = "1-3 LAKHS P.A";
                } else if (incomeCode == 1)

                    income = "3-5 LAKHS P.A";


                else if (incomeCode == 2) {
                    income = "5-8 LAKHS P.A";


                } else if (incomeCode == 3) {
                    income = "8-12 LAKHS P.A";


                } else if (incomeCode == 4) {
                    income = "12-15 LAKHS P.A";

                } else if (incomeCode == 5) {
                    income = "ABOVE 20 LAKHS P.A";

                } else if (incomeCode == 6) {
                    income = "PREFER NOT TO SAY";

                } else if (incomeCode == 7) {
                    income = "NOT APPLICABLE";

                }

                String say11 = dob;
                // dob is split on "-" into parts read as year, month and day. The parts are joined
                // in reverse order, so a year-month-day value is shown as day-month-year. Fewer
                // than three parts throws ArrayIndexOutOfBoundsException.
                String[] arrOfStr = say11.split("-");
                String dob1 = arrOfStr[2];

                String say12 = dob;
                String[] arrOfStr1 = say12.split("-");
                String dob2 = arrOfStr1[1];

                String say13 = dob;
                String[] arrOfStr2 = say13.split("-");
                String dob3 = arrOfStr2[0];


                String born = dob1 + "-" + dob2 + "-" + dob3;


                String ageS;
                String say = dob;
                String[] arrOfStr11 = say.split("-");
                String kbc = arrOfStr11[2];

                String say1 = dob;
                String[] arrOfStr12 = say1.split("-");
                String kbc1 = arrOfStr12[1];

                String say2 = dob;
                String[] arrOfStr13 = say2.split("-");
                String kbc2 = arrOfStr13[0];

                // The same split is repeated: part 0 is passed as year, part 1 as month and part 2
                // as day, and each must parse as an integer.
                ageS = getAge(Integer.parseInt(kbc2), Integer.parseInt(kbc1), Integer.parseInt(kbc));


                firstlast.setText(first + "  " + last);
                profilefor.setText(" Created For " + profile.toLowerCase() + " ");
                age11.setText("  " + ageS + " Yrs old  ");
                dob22.setText(ageS + "Yrs");
                feet11.setText("  Height- " + height + "\u201c  ");
                dob11.setText("Born on " + born);

                religion11.setText(religion);
                religion22.setText(religion);
                marital11.setText(marital);
                community11.setText(community);
                community22.setText(community);
                about22.setText("ABOUT " + first);
                // living appears alone in upper case in the city view, and again after country and
                // state joined by "--" in living11.
                city.setText(living.toUpperCase());
                subcommunity11.setText(subcommunity);
                living11.setText(country.toUpperCase() + "--" + state22.toUpperCase() + "--" + living.toUpperCase());

                // The education view is given the occupation value, the same text the occupation
                // view gets below.
                education11.setText(occupation);

                height11.setText(height + "\u201c");

                diet11.setText(diet);
                smoke11.setText(smoke);
                sunsign11.setText(sunsign);
                income11.setText(income);
                occupation11.setText(occupation);
                about11.setText(about);

                drink11.setText(drink);



                // JavaScript and file access are off. Initial scale 1 with overview mode and a
                // wide viewport fits the image to the view's width. A plain WebViewClient keeps
                // any navigation inside this view.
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

                // The image URL is the upload path plus the stored photo name; the full-screen
                // dialog builds the same URL again.
                String url = "https://www.app-server.example/upload/" + photo;

                photo11.loadUrl(url);

                Log.d("question", profile);
                Log.d("question", gender);
                Log.d("question", marital);
                Log.d("question", photo);

                // Long descriptions are cut to 150 characters with a "View More" link that toggles the full text
                if (about.length() > 150) {

                    // This local first shadows the field first for the rest of the block. It holds
                    // the first 150 characters plus "...", 153 characters in all.
                    String first = about.substring(0, 150) +
                            "...";

                    final String second = about;
                    // The link covers only "View More"; for a 200-character description the span
                    // runs from 153 to 162.
                    SpannableString strSpannable = new SpannableString(first + "View More");
                    ClickableSpan cls = new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            // The expanded text is the whole description followed by "Show Less",
                            // with the link over just those nine characters starting at
                            // second.length().
                            SpannableString dd1 = new SpannableString(second + "Show Less");
                            ClickableSpan cls1 = new ClickableSpan() {
                                @Override
                                public void onClick(View view) {

                                    // Show Less puts back the same truncated spannable, so the two
                                    // links switch between short and full text as often as they
                                    // are tapped.
                                    about11.setText(strSpannable);
                                    // The movement method is set each time because a ClickableSpan
                                    // only receives taps when its TextView uses
                                    // LinkMovementMethod.
                                    about11.setMovementMethod(LinkMovementMethod.getInstance());


                                }
                            };

                            dd1.setSpan(cls1, second.length(), dd1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            dd1.setSpan(new ForegroundColorSpan(Color.RED), second.length(), dd1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            about11.setText(dd1);
                            about11.setMovementMethod(LinkMovementMethod.getInstance());

                        }
                    };

                    strSpannable.setSpan(cls, first.length(), strSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    strSpannable.setSpan(new ForegroundColorSpan(Color.RED), first.length(), strSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    about11.setText(strSpannable);
                    about11.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    about11.setText(about);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
     // Registered after the parse's try block, so this handler and the photo one are set even when
     // parsing failed.
     sendmess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The icon stays hidden while the consent dialog is up, and only the Cancel button
                // shows it again.
                sendmess.setVisibility(view.INVISIBLE);


                AlertDialog.Builder builder = new AlertDialog.Builder(Proposed_Show_Me.this);
                builder.setMessage("I Declared that I will use respectful language in the message otherwise My Account will be Suspended")
                        .setPositiveButton("I Agree", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {


                                // Agreeing opens ProposedMessage and finishes this screen.
                                Intent serviceIntent = new Intent(getApplicationContext(), ProposedMessage.class);
                                startActivity(serviceIntent);
                                finish();

                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                sendmess.setVisibility(view.VISIBLE);
                                // User cancelled the dialog
                            }
                        });

                // Create the AlertDialog object and show it
                AlertDialog dialogdt = builder.create();
                dialogdt.show();



            }


        });

        fullimage = findViewById(R.id.imageView34);
        fullimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // A new untitled dialog with a transparent background is built on each tap, and
                // its WebView gets the same settings as photo11.
                final Dialog dialogProfile = new Dialog(Proposed_Show_Me.this);
                dialogProfile.requestWindowFeature(Window.FEATURE_NO_TITLE);


                dialogProfile.getWindow().setBackgroundDrawable(new ColorDrawable((Color.TRANSPARENT)));

                dialogProfile.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                });
                WebView            webview = new WebView(Proposed_Show_Me.this);
                webview.getSettings().setLoadsImagesAutomatically(true);
                webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                webview.setInitialScale(1);
                webview.getSettings().setJavaScriptEnabled(false);
                webview.getSettings().setLoadWithOverviewMode(true);
                webview.getSettings().setUseWideViewPort(true);
                webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
                webview.setScrollbarFadingEnabled(false);
                webview.getSettings().setDomStorageEnabled(true);
                webview.getSettings().setSaveFormData(true);
                webview.getSettings().setAllowContentAccess(true);
                webview.getSettings().setAllowFileAccess(false);
                webview.getSettings().setAllowFileAccessFromFileURLs(false);
                webview.getSettings().setAllowUniversalAccessFromFileURLs(false);
                webview.getSettings().setSupportZoom(true);
                webview.setWebViewClient(new WebViewClient());
                webview.setClickable(true);
                webview.setWebChromeClient(new WebChromeClient());

                // photo is read at tap time, so the dialog shows the photo of the last parsed
                // element.
                String url = "https://www.app-server.example/upload/" + photo;

                webview.loadUrl(url);

                // The WebView is added with MATCH_PARENT in both directions, so it fills the
                // dialog's window.
                dialogProfile.addContentView(webview, new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                dialogProfile.show();
            }
        });
    }

    /**
     * Returns whole years from the given birth date to now as text; month is expected 1-based and
     * is shifted for Calendar.
     */
    private String getAge(int year, int month, int day) {
        Calendar dob1 = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        // Calendar months are zero-based, the stored month is not
        dob1.set(year, month - 1, day);

        // Starts from the plain year difference, then takes one off if this year's birthday has
        // not come yet.
        int age = today.get(Calendar.YEAR) - dob1.get(Calendar.YEAR);

        // Month and day are packed as month*100+day so one comparison orders them. With zero-based
        // months, birth month index 7 and day 21 give 721, and today month index 2 and day 10 give
        // 210. Since 210 < 721, a year is taken off; a birthday falling today counts as reached.
        if (today.get(Calendar.MONTH) * 100 + today.get(Calendar.DAY_OF_MONTH) < dob1.get(Calendar.MONTH) * 100 + dob1.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }

        return String.valueOf(age);
    }

}
