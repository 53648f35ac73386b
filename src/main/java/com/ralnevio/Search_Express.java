package com.ralnevio;

import android.content.Intent;

/** Expresses interest in the member found by search, as RecomReport reports a member, then opens SearchExpress. */
public class Search_Express extends RecomReport {
    public static String welcome;

    /**
     * Only the URL changes; the user and express parameters keep their names from RecomReport.
     */
    public Search_Express() {
        HttpUrl = "https://www.app-server.example/expressand.php";
    }

    @Override
    void answered(String prep) {
        welcome = prep;
        startActivity(new Intent(getApplicationContext(), SearchExpress.class));
    }

    @Override
    public void GetValueFromEditText() {
        UserHolder = loginuser;
        // The member comes from the last search profile opened, not from RecomFullProfile.
        ExpressHolder = SearchFullProfile.username;
    }
}
