package com.ralnevio;

import android.content.Intent;

/** Sends a message to the member found by search, as ProposedMessage does to a proposed one, then opens SearchWelcomeMessage. */
public class SearchMessage extends ProposedMessage {
    static String welcome;

    /**
     * The constructor runs before the inherited onCreate, so the message is posted to this URL.
     */
    public SearchMessage() {
        HttpUrl = "https://www.app-server.example/testcheck4545.php";
    }

    @Override
    String shownName() {
        return SearchShowme.fullName;
    }

    @Override
    void answered(String jsonObject) {
        welcome = jsonObject;
        startActivity(new Intent(getApplicationContext(),SearchWelcomeMessage.class));
    }

    @Override
    public void GetValueFromEditText() {
        MessageHolder = Message.getText().toString().trim();
        // The recipient is the member last opened from search, not the proposed one the parent
        // uses.
        UserNameHolder = SearchFullProfile.username;
        SenderHolder = Login.loggedInUser;
    }

    @Override
    public void onBackPressed() {
        // Back returns to the search profile and finishes, rather than using the stack.
        startActivity(new Intent(this,SearchShowme.class));
        finish();
    }
}
