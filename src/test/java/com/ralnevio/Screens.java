package com.ralnevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;

import stub.server.BackendServer;

/** Runs the app's screens as the app joins them, against a fresh backend stand-in per test. */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {
    /**
     * Tests that repoint https.proxyPort must set it back to this socket's port.
     */
    ServerSocket server;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start(0);
        BackendServer.trust();
        // The app's HTTPS requests go through the local proxy, so its server host names reach the
        // local backend.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.getLocalPort()));
        // Empty, so no host, not even localhost, bypasses the proxy.
        System.setProperty("http.nonProxyHosts", "");
    }

    @After
    public void stopBackend() throws Exception {
        // Closed after every test, so the next test starts with new backend data on a new port.
        server.close();
    }

    /** Starts a screen as the system would, with the given intent's extras. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setClass aims the intent at the screen while keeping its extras. setup() runs create,
        // start and resume.
        return Robolectric.buildActivity(screen, intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    /** Runs the main looper until the condition holds, as Volley answers on its own threads. */
    static void waitFor(BooleanSupplier condition) {
        ShadowPausedLooper main = Shadow.extract(Looper.getMainLooper());
        // After 10 s a condition that never holds fails the test instead of hanging it.
        long deadline = System.currentTimeMillis() + 10000;
        // Runs work that is already queued, so a condition that is met at once needs no polling.
        main.idle();
        while (!condition.getAsBoolean()) {
            long left = deadline - System.currentTimeMillis();
            if (left <= 0) {
                throw new AssertionError("timed out waiting for the screen");
            }
            // Waits at most 100 ms, and never past the deadline, for messages posted from Volley's
            // threads.
            main.poll(Math.min(left, 100));
            main.idle();
        }
    }

    /** Waits for the screen to start another one, checks which, and opens it. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // peek leaves the start queued, and get takes it, so the next call sees the following
        // start.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A wrong screen fails here, before it is opened.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return open(expected, intent);
    }

    /** Presses back: the screen closes as it opens the one before it, which is opened here. */
    static <T extends Activity> T back(Activity screen, Class<T> to) {
        screen.onBackPressed();
        // A back press that opens a screen without closing this one fails here.
        assertTrue(screen.isFinishing());
        return next(screen, to);
    }

    /** Waits for the screen's toast and gives its text. */
    static String toast() {
        // Relies on click() having cleared earlier toasts. Otherwise an old toast would return at
        // once.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Clicks a view; earlier toasts are forgotten, so that toast() waits for this click's answer. */
    static void click(Activity screen, int id) {
        ShadowToast.reset();
        screen.findViewById(id).performClick();
        // Runs the click's main-thread work, such as showing a dialog, before answer() looks for
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a button of the dialog that the screen just showed. */
    static void answer(int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Fails when the click showed no dialog.
        assertNotNull(dialog);
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void yes() {
        answer(DialogInterface.BUTTON_POSITIVE);
    }

    /** The screen's list, once its rows are loaded. */
    static ListView list(Activity screen) {
        // Every list screen uses the id dynamic_proposal.
        ListView list = screen.findViewById(R.id.dynamic_proposal);
        // The adapter is set only after the rows load, so null means the list is still loading.
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    static void clickRow(Activity screen, int position) {
        ListView list = list(screen);
        // Builds a fresh view for the row and clicks it with row id 0.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
    }

    static int rows(Activity screen) {
        return list(screen).getAdapter().getCount();
    }

    static String row(Activity screen, int position, int id) {
        ListView list = list(screen);
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Logs in through the app's own start: LaunchActivity, Login, Recom_Search, RecomShowProfile. */
    static RecomShowProfile logIn(String username, String password) {
        // Each call logs in again, replacing whoever was the current user.
        Login login = next(open(LaunchActivity.class), Login.class);
        type(login, R.id.username, username);
        type(login, R.id.password, password);
        click(login, R.id.login);
        // Recom_Search loads the recommendations, then opens RecomShowProfile.
        return next(next(login, Recom_Search.class), RecomShowProfile.class);
    }
}
