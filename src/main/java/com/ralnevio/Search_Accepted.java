package com.ralnevio;

/** Loads the member's accepted connections, as Search_Proposed loads the ones it made, then opens Accepted. */
public class Search_Accepted extends Search_Proposed {
    static String alldata;

    /**
     * Set in the constructor so they are in place before the inherited onCreate sends the request
     * and opens next.
     */
    public Search_Accepted() {
        HttpUrl = "https://www.app-server.example/acceptedand.php";
        next = Accepted.class;
    }

    @Override
    void keep(String welcome) {
        alldata = welcome;
    }
}
