/*
 * Checks the actions on a recommended member's profile: expressing interest, sending a message,
 * reporting and blocking.
 */
package com.ralnevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.Test;

public class RecommendedTest extends Screens {

    /** Opens the first recommended member (Priya Menon) from MEMBER1001's home. */
    private static RecomShowme firstRecommended() {
        RecomShowProfile home = logIn("MEMBER1001", "pass1001");
        clickRow(home, 0);
        return next(next(home, RecomFullProfile.class), RecomShowme.class);
    }

    @Test
    public void opensAMemberExpressesInterestAndSendsAMessage() {
        RecomShowme profile = firstRecommended();
        assertEquals("Priya  Menon", text(profile, R.id.firstlast));
        assertEquals("NEVER MARRIED", text(profile, R.id.marrystatus));

        // imageView2 sends the interest after the confirm dialog, and RExpress shows the toast and
        // goes on to Search_Message.
        click(profile, R.id.imageView2);
        yes();
        RExpress express = next(profile, RExpress.class);
        assertEquals("Your interest has been sent to Priya Menon.", toast());
        next(express, Search_Message.class);

        // The profile is opened again directly to start the next action from it.
        profile = open(RecomShowme.class);
        click(profile, R.id.imageView3);
        yes();
        Reply reply = next(profile, Reply.class);
        assertEquals("Priya Menon", text(reply, R.id.textView34));
        // Sending with an empty field sets an error on that field instead of sending.
        click(reply, R.id.button8);
        assertNotNull(((EditText) reply.findViewById(R.id.textView36)).getError());
        type(reply, R.id.textView36, "Hello Priya");
        click(reply, R.id.button8);
        assertEquals("Your message has been sent to Priya Menon.", toast());
        // Back from the profile returns to the home list.
        back(open(RecomShowme.class), RecomShowProfile.class);
    }

    @Test
    public void reportsAndBlocksAMemberWhoThenLeavesTheRecommendations() {
        RecomShowme profile = firstRecommended();
        // imageView14 reports and imageView15 blocks, each after a confirm dialog, through a
        // loader screen to a confirmation screen.
        click(profile, R.id.imageView14);
        yes();
        ReportWelcomeExpress reported = next(next(profile, RecomReport.class), ReportWelcomeExpress.class);
        assertEquals("Priya Menon has been reported. Thank you for letting us know.", text(reported, R.id.bar12));

        profile = open(RecomShowme.class);
        click(profile, R.id.imageView15);
        yes();
        BlockWelcomeExpress blocked = next(next(profile, RecomBlock.class), BlockWelcomeExpress.class);
        assertEquals("Priya Menon has been blocked.", text(blocked, R.id.bar12));
        // Back from the block confirmation returns to the home list.
        back(blocked, RecomShowProfile.class);

        RecomShowProfile home = logIn("MEMBER1001", "pass1001");
        // Blocked members leave the recommendations, so three rows drop to two and Anitha Joseph
        // moves to the top.
        assertEquals(2, rows(home));
        assertEquals("Anitha  Joseph", row(home, 0, R.id.firstlast));
    }
}
