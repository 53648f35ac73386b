package com.ralnevio;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;

import org.junit.Test;

/** The screens that are registered to be started directly: nothing in the app starts them. */
public class DirectStartTest extends Screens {

    @Test
    public void recomProfileLoadsAndOpensTheHome() {
        logIn("MEMBER1001", "pass1001");
        RecomShowProfile home = next(open(Recom_Profile.class), RecomShowProfile.class);
        assertEquals(3, rows(home));
    }

    @Test
    public void searchResultsWithoutShortcutsOpenAFullProfileAndGoBackToTheStart() {
        RecomShowProfile home = logIn("MEMBER1001", "pass1001");
        click(home, R.id.search);
        SearchFinal form = next(home, SearchFinal.class);
        ((Spinner) form.findViewById(R.id.editText6)).setSelection(3);
        click(form, R.id.button69);
        next(form, RecomShowProfile9090.class);

        RecomShowProfileSearch results = open(RecomShowProfileSearch.class);
        assertEquals(1, rows(results));
        assertEquals("Accountant", row(results, 0, R.id.education));
        clickRow(results, 0);
        RecomShowme profile = next(next(results, RecomFullProfile.class), RecomShowme.class);
        assertEquals("Ayesha  Rahman", text(profile, R.id.firstlast));

        back(results, LaunchActivity.class);
    }
}
