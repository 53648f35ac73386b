/*
 * Checks the member's own screens: the profile with its photo and about text, editing that text,
 * the contact page and changing the password. Empty fields are refused on the form, and a wrong
 * old password is refused by the server.
 */
package com.ralnevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MyProfileTest extends Screens {
    /**
     * The about text that the backend holds for MEMBER1001 at the start of each test.
     */
    static final String ABOUT = "I work at a product company in Kochi and enjoy trekking in the Western Ghats on weekends.";

    /** Clicks the form's button and checks that no answer comes back: nothing was sent. */
    private static void sendsNothing(Activity form, int button) {
        click(form, button);
        // 800 ms of looper time gives any answer the chance to appear as a toast before the check.
        long until = System.currentTimeMillis() + 800;
        waitFor(() -> System.currentTimeMillis() > until);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    private static CharSequence error(Activity form, int id) {
        return ((EditText) form.findViewById(id)).getError();
    }

    @Test
    public void myProfileShowsAboutEditsItAndOpensContact() {
        RecomShowProfile home = logIn("MEMBER1001", "pass1001");
        click(home, R.id.myprofile);
        // The myprofile shortcut goes through Profile, which loads the data and then opens
        // MyShowProfile.
        MyShowProfile me = next(next(home, Profile.class), MyShowProfile.class);
        assertEquals("Arjun  Nair", text(me, R.id.firstlast));
        assertEquals(ABOUT, text(me, R.id.description));
        WebView photo = me.findViewById(R.id.fast);
        // The photo loads from the member's upload URL with scripts, file access and universal
        // access from file URLs all turned off.
        assertEquals("https://www.profiles-site.example/upload/MEMBER1001.png", shadowOf(photo).getLastLoadedUrl());
        assertFalse(photo.getSettings().getJavaScriptEnabled());
        assertFalse(photo.getSettings().getAllowFileAccess());
        assertFalse(photo.getSettings().getAllowUniversalAccessFromFileURLs());

        click(me, R.id.button48);
        AboutMeMessage edit = next(me, AboutMeMessage.class);
        assertEquals(ABOUT, text(edit, R.id.textView36));
        // An empty about text is flagged on the field and not sent.
        type(edit, R.id.textView36, "");
        sendsNothing(edit, R.id.button8);
        assertNotNull(error(edit, R.id.textView36));
        type(edit, R.id.textView36, "Trekker, coder and a decent cook.");
        click(edit, R.id.button8);
        assertEquals("Your about text has been saved.", toast());
        // Saving returns through the Profile loader, which shows the new text.
        me = next(next(edit, Profile.class), MyShowProfile.class);
        assertEquals("Trekker, coder and a decent cook.", text(me, R.id.description));

        click(me, R.id.button4);
        WebView page = next(me, Contact.class).findViewById(R.id.webView1);
        assertEquals("https://www.app-server.example/contactandroid.php", shadowOf(page).getLastLoadedUrl());
        // Back from the profile leads to the home list.
        back(open(MyShowProfile.class), RecomShowProfile.class);
    }

    @Test
    public void changePasswordChecksFieldsAndOldPasswordThenNewOneLogsIn() {
        RecomShowProfile home = logIn("MEMBER1001", "pass1001");
        click(home, R.id.changep);
        Change_Password form = next(home, Change_Password.class);
        // With both fields empty, each field gets an error.
        sendsNothing(form, R.id.changebutton);
        assertNotNull(error(form, R.id.oldpassword));
        assertNotNull(error(form, R.id.newpassword));
        // With only the old password filled in, the form still sends nothing.
        type(form, R.id.oldpassword, "pass1001");
        sendsNothing(form, R.id.changebutton);

        type(form, R.id.oldpassword, "wrong");
        type(form, R.id.newpassword, "fresh2024");
        click(form, R.id.changebutton);
        // The server checks the old password and answers with a toast.
        assertEquals("Your old password is not correct.", toast());
        type(form, R.id.oldpassword, "pass1001");
        click(form, R.id.changebutton);
        assertEquals("Your password has been changed.", toast());

        // After the change the old password is refused, and the new one opens the home list with
        // its three rows.
        Login login = next(open(LaunchActivity.class), Login.class);
        type(login, R.id.username, "MEMBER1001");
        type(login, R.id.password, "pass1001");
        click(login, R.id.login);
        assertEquals("Invalid username or password.", toast());
        assertEquals(3, rows(logIn("MEMBER1001", "fresh2024")));
    }
}
