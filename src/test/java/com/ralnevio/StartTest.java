/*
 * Checks login through the Screens helpers: valid credentials record the user in
 * Login.loggedInUser and open a three-row recommendation list, while empty fields get field errors
 * and a wrong password gets a toast with no screen started.
 */
package com.ralnevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.Test;

public class StartTest extends Screens {

    @Test
    public void logsInAndShowsRecommendedMembersOfTheOtherGender() {
        RecomShowProfile home = logIn("MEMBER1001", "pass1001");
        assertEquals("MEMBER1001", Login.loggedInUser);
        assertEquals(3, rows(home));
        assertEquals("Priya  Menon", row(home, 0, R.id.firstlast));
        assertEquals("DIVORCED", row(home, 1, R.id.education));
    }

    @Test
    public void refusesEmptyFieldsAndAWrongPassword() {
        Login login = next(open(LaunchActivity.class), Login.class);
        click(login, R.id.login);
        // An empty form flags the username first; the password error appears only once a username
        // has been typed.
        assertNotNull(((EditText) login.findViewById(R.id.username)).getError());

        type(login, R.id.username, "MEMBER1001");
        click(login, R.id.login);
        assertNotNull(((EditText) login.findViewById(R.id.password)).getError());

        type(login, R.id.password, "wrong");
        click(login, R.id.login);
        assertEquals("Invalid username or password.", toast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
