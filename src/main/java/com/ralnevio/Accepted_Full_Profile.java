package com.ralnevio;

import android.content.Intent;

/** Loads an accepted connection's full profile, as Proposal_Full_Profile loads a proposer's, then opens Accepted_Show_Me. */
public class Accepted_Full_Profile extends Proposal_Full_Profile {
    /**
     * This is set by keep() and later read here by GetValueFromEditText in AcceptedMessage.
     */
    static String username;
    static String alldata;

    @Override
    void keep(String kj) {
        username = kj;
    }

    @Override
    void show(String welcome) {
        // The profile payload is kept in the static alldata before Accepted_Show_Me is opened.
        alldata = welcome;
        startActivity(new Intent(getBaseContext(), Accepted_Show_Me.class));
    }
}
