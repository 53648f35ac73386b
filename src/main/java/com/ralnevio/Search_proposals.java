package com.ralnevio;

/** Loads the proposals made to the member, as Search_Proposed loads the ones it made, then opens Proposals. */
public class Search_proposals extends Search_Proposed {
    static String alldata;

    /**
     * Runs before onCreate, so the request goes to this URL and the answer opens Proposals.
     */
    public Search_proposals() {
        HttpUrl = "https://www.app-server.example/proposalsand.php";
        next = Proposals.class;
    }

    /**
     * Without this override the rows would land in Search_Proposed.alldata, not in this class's
     * field.
     */
    @Override
    void keep(String welcome) {
        alldata = welcome;
    }
}
