/*
 * Checks registration from the login screen: the privacy page, signing up a new member and
 * uploading a photo that then shows in another member's list. It also checks that an empty field
 * or a taken username is refused.
 */
package com.ralnevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class RegisterTest extends Screens {

    private Reg123 registration() {
        Login login = next(open(LaunchActivity.class), Login.class);
        click(login, R.id.register);
        return next(login, Reg123.class);
    }

    /**
     * Fills every field with valid values for the given username, with gender at spinner position
     * 1.
     */
    private static void fill(Reg123 form, String username) {
        type(form, R.id.username, username);
        type(form, R.id.password, "secret");
        type(form, R.id.email, "meera@example.com");
        type(form, R.id.firstname, "Meera");
        type(form, R.id.lastname, "Pillai");
        ((Spinner) form.findViewById(R.id.gender)).setSelection(1);
        type(form, R.id.birth, "1995-05-05");
        type(form, R.id.religion, "Hindu");
        type(form, R.id.community, "Malayali");
        type(form, R.id.state, "Kerala");
        type(form, R.id.city, "Kochi");
    }

    @Test
    public void registersUploadsAPhotoThatThenShowsInTheLists() throws Exception {
        Reg123 form = registration();
        click(form, R.id.privacy);
        Privacy privacy = next(form, Privacy.class);
        WebView page = privacy.findViewById(R.id.webView1);
        // The privacy link opens a WebView page rather than a native screen.
        assertEquals("https://www.profiles-site.example/privacyandroid.php", shadowOf(page).getLastLoadedUrl());

        fill(form, "MEMBER2001");
        click(form, R.id.registerbutton);
        After_reg upload = next(form, After_reg.class);
        // A successful sign-up logs the new member in before the upload screen opens.
        assertEquals("MEMBER2001", Login.loggedInUser);

        click(upload, R.id.choose);
        // Choose starts a chooser for a result, and the intent it wraps under EXTRA_INTENT asks
        // for content to pick.
        ShadowActivity.IntentForResult pick = shadowOf(upload).getNextStartedActivityForResult();
        shadowOf(upload).getNextStartedActivity(); // the chooser stays queued as a started screen too
        Intent asked = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        Uri photo = Uri.parse("content://media/external/images/1");
        // Real image bytes, read relative to the working directory, are served for a content URI
        // so that the upload can read them.
        byte[] png = Files.readAllBytes(Paths.get("stubs/server/photo.png"));
        shadowOf(upload.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png));
        // Hands the pick back as if the member had chosen that image.
        shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        click(upload, R.id.upload);
        // The server names the file after the username with an _1 suffix.
        assertEquals("Your photo has been uploaded as MEMBER2001_1.png.", toast());

        RecomShowProfile home = logIn("MEMBER1001", "pass1001");
        ListView list = home.findViewById(R.id.dynamic_proposal);
        // The new member is the last row of MEMBER1001's recommendations, with the image URL from
        // the upload.
        ListData meera = (ListData) list.getAdapter().getItem(rows(home) - 1);
        assertEquals("Meera  Pillai", meera.getFirstlast());
        assertEquals("https://www.app-server.example/upload/MEMBER2001_1.png", meera.getImage());
    }

    @Test
    public void refusesAnEmptyFieldAndATakenUsername() {
        Reg123 form = registration();
        fill(form, "MEMBER1002");
        // With the city empty, the field shows an error and no screen is started.
        type(form, R.id.city, "");
        click(form, R.id.registerbutton);
        assertNotNull(((EditText) form.findViewById(R.id.city)).getError());
        assertNull(shadowOf(form).getNextStartedActivity());

        type(form, R.id.city, "Kochi");
        click(form, R.id.registerbutton);
        // The taken name passes the form checks and is refused by the server with a toast.
        assertEquals("The username MEMBER1002 is already taken.", toast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
