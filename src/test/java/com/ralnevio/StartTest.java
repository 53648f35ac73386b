package com.ralnevio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest extends Screens {

    @Test
    public void logsInAndShowsRecommendedMembersOfTheOtherGender() {
        RecomShowProfile home = logIn("MEMBER1001", "pass1001");
        assertEquals("MEMBER1001", Login.jj);
        assertEquals(3, rows(home));
    }
}
