package com.ralnevio;

import android.content.Intent;
import android.widget.Toast;

/** Declines the proposal of the member shown, as Accept_proposal accepts it; shows the answer and reloads the proposals. */
public class Decline_Proposal extends Accept_proposal {

    /**
     * Only the endpoint differs. The posted values come from Accept_proposal.GetValueFromEditText.
     */
    public Decline_Proposal() {
        HttpUrl = "https://www.app-server.example/declineand.php";
    }

    @Override
    void answered(String prep) {
        // The reply is only shown as a toast. The static welcome is not set on this path.
        Toast.makeText(this, prep, Toast.LENGTH_LONG).show();
        startActivity(new Intent(getApplicationContext(), Search_proposals.class));
    }
}
