/*
 * Opens screens straight by class and checks that they load their data and hand on to the right
 * next screen. This includes a search results screen whose request hangs until the server
 * connection is dropped.
 */
package com.ralnevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.Spinner;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;

/** The screens that are registered to be started directly: nothing in the app starts them. */
public class DirectStartTest extends Screens {

    @Test
    public void recomProfileLoadsAndOpensTheHome() {
        logIn("MEMBER1001", "pass1001");
        // Recom_Profile loads the recommendations itself and starts RecomShowProfile, which lists
        // three rows for MEMBER1001.
        RecomShowProfile home = next(open(Recom_Profile.class), RecomShowProfile.class);
        assertEquals(3, rows(home));
    }

    @Test
    public void searchResultsWithoutShortcutsOpenAFullProfileAndGoBackToTheStart() throws Exception {
        RecomShowProfile home = logIn("MEMBER1001", "pass1001");
        click(home, R.id.search);
        SearchFinal form = next(home, SearchFinal.class);
        ((Spinner) form.findViewById(R.id.editText6)).setSelection(3);
        click(form, R.id.button69);
        next(form, RecomShowProfile9090.class);

        // The screen opens while the server stalls, and shows the results once its request fails.
        ServerSocket stalled = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        System.setProperty("https.proxyPort", String.valueOf(stalled.getLocalPort()));
        Thread release = new Thread(() -> {
            try {
                Thread.sleep(5000);
                stalled.close();
            } catch (Exception e) {
            }
        });
        release.setDaemon(true);
        release.start();
        RecomShowProfileSearch results = open(RecomShowProfileSearch.class);
        // If opening had blocked on the request, the five-second release would already have closed
        // the socket.
        assertFalse("the screen waited for the server", stalled.isClosed());
        stalled.close();
        assertEquals(1, rows(results));
        // Points the proxy back at the backend so that the profile requests below are answered.
        System.setProperty("https.proxyPort", String.valueOf(server.getLocalPort()));
        assertEquals("Accountant", row(results, 0, R.id.education));
        clickRow(results, 0);
        RecomShowme profile = next(next(results, RecomFullProfile.class), RecomShowme.class);
        assertEquals("Ayesha  Rahman", text(profile, R.id.firstlast));

        back(results, LaunchActivity.class);
    }
}
