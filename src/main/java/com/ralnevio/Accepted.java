package com.ralnevio;

/** Lists the member's accepted connections, as Proposals lists the proposals. */
public class Accepted extends Proposals {

    public Accepted() {
        title = "Accepted Me";
        fullProfile = Accepted_Full_Profile.class;
    }

    @Override
    String rows() {
        return Search_Accepted.alldata;
    }
}
