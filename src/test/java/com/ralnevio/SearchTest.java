/*
 * Drives the search screens end to end through helpers inherited from Screens: log in, open the
 * search form, pick a religion by spinner position, submit, then go from the results list into a
 * profile and on to the express-interest, message or report screens. Each private helper returns
 * the activity the next step needs, so the helpers chain from form to results to profile.
 */
package com.ralnevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.Spinner;

import org.junit.Test;

public class SearchTest extends Screens {

    private static SearchFinal searchScreen() {
        RecomShowProfile home = logIn("MEMBER1001", "pass1001");
        click(home, R.id.search);
        return next(home, SearchFinal.class);
    }

    /**
     * religion is a spinner position, not a name: in the tests below, position 1 gives one row,
     * Priya Menon, and position 2 leads to Anitha Joseph, so reordering the spinner's entries
     * changes what they expect.
     */
    private static RecomShowProfile9090 search(SearchFinal form, int religion) {
        ((Spinner) form.findViewById(R.id.editText6)).setSelection(religion);
        click(form, R.id.button69);
        return next(form, RecomShowProfile9090.class);
    }

    /**
     * Always opens the first row; the full-profile activity is only passed through on the way to
     * SearchShowme, the screen the tests act on.
     */
    private static SearchShowme openResult(RecomShowProfile9090 results) {
        clickRow(results, 0);
        return next(next(results, SearchFullProfile.class), SearchShowme.class);
    }

    @Test
    public void searchesWithAFilterThenExpressesInterestAndMessagesAResult() {
        RecomShowProfile9090 results = search(searchScreen(), 1);
        assertEquals(1, rows(results));
        // List rows and the profile show two spaces between first and last name, while the
        // sentences further on use one.
        assertEquals("Priya  Menon", row(results, 0, R.id.firstlast));

        SearchShowme profile = openResult(results);
        assertEquals("Priya  Menon", text(profile, R.id.firstlast));
        WebView photo = profile.findViewById(R.id.fast);
        assertEquals("https://www.profile-host.example/upload/MEMBER1002.png", shadowOf(photo).getLastLoadedUrl());
        assertFalse(photo.getSettings().getJavaScriptEnabled());
        click(profile, R.id.imageView2);
        yes();
        SearchExpress expressed = next(next(profile, Search_Express.class), SearchExpress.class);
        assertEquals("Your interest has been sent to Priya Menon.", text(expressed, R.id.bar12));

        profile = open(SearchShowme.class);
        click(profile, R.id.imageView3);
        yes();
        SearchMessage message = next(profile, SearchMessage.class);
        assertEquals("Priya Menon", text(message, R.id.textView34));
        type(message, R.id.textView36, "Hello from the search");
        click(message, R.id.button8);
        SearchWelcomeMessage sent = next(message, SearchWelcomeMessage.class);
        assertEquals("Your message has been sent to Priya Menon.", text(sent, R.id.bar12));
        back(sent, RecomShowProfile9090.class);
    }

    @Test
    public void photoOnlyDropsMembersWithoutAPhoto() throws Exception {
        SearchFinal form = searchScreen();
        click(form, R.id.button5);
        ((Spinner) form.findViewById(R.id.editText6)).setSelection(0);
        click(form, R.id.button69);
        // The results come with the answer; they still show when the screen's own request fails.
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        server.close();
        RecomShowProfile9090 results = next(form, RecomShowProfile9090.class);
        assertEquals(2, rows(results));
        assertEquals("Ayesha  Rahman", row(results, 1, R.id.firstlast));
        back(results, SearchFinal.class);
    }

    @Test
    public void reportFromASearchResultActsOnTheMemberShown() {
        // Viewing a recommended member first leaves RecomFullProfile on Priya Menon.
        RecomShowProfile home = logIn("MEMBER1001", "pass1001");
        clickRow(home, 0);
        next(next(home, RecomFullProfile.class), RecomShowme.class);

        // The report must name Anitha Joseph, the member shown, not Priya Menon, who was viewed
        // from the recommendations just before.
        SearchShowme profile = openResult(search(searchScreen(), 2));
        assertEquals("Anitha  Joseph", text(profile, R.id.firstlast));
        click(profile, R.id.imageView14);
        yes();
        ReportWelcomeExpress reported = next(next(profile, RecomReport.class), ReportWelcomeExpress.class);
        assertEquals("Anitha Joseph has been reported. Thank you for letting us know.", text(reported, R.id.bar12));
    }
}
