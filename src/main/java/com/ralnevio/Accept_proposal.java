package com.ralnevio;

import android.content.Intent;

/** Accepts the proposal of the member shown, as RecomReport reports a member, then opens Proposal_Accept. */
public class Accept_proposal extends RecomReport {
    public static String welcome;

    /**
     * The constructor sets the endpoint before onCreate runs, so the inherited request goes to the
     * accept URL.
     */
    public Accept_proposal() {
        HttpUrl = "https://www.app-server.example/acceptand.php";
    }

    @Override
    void answered(String prep) {
        // The server reply is stored in the static welcome before Proposal_Accept is opened.
        welcome = prep;
        startActivity(new Intent(getApplicationContext(), Proposal_Accept.class));
    }

    @Override
    public void GetValueFromEditText() {
        // The sender is the inherited loginuser, and the target is the username held by
        // Proposal_Full_Profile.
        UserHolder = loginuser;
        ExpressHolder = Proposal_Full_Profile.username;
    }
}
