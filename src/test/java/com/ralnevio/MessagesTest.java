/*
 * Checks messaging between two members. After MEMBER1002 accepts MEMBER1001's interest, he writes
 * from his accepted list, she reads it in her inbox and replies, and the reply shows in his inbox.
 */
package com.ralnevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MessagesTest extends Screens {

    /** Clicks send on an empty form: the field shows an error and no answer comes back. */
    private static void sendsNothing(Activity form) {
        click(form, R.id.button8);
        assertNotNull(((EditText) form.findViewById(R.id.textView36)).getError());
        // Runs the looper for 800 ms so that any server answer would have shown its toast before
        // the check.
        long until = System.currentTimeMillis() + 800;
        waitFor(() -> System.currentTimeMillis() > until);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    private static Search_Message inbox(String user, String password) {
        RecomShowProfile home = logIn(user, password);
        click(home, R.id.message);
        Search_Message inbox = next(home, Search_Message.class);
        // The rows are in once the list has an adapter.
        waitFor(() -> ((ListView) inbox.findViewById(R.id.dynamic_proposal)).getAdapter() != null);
        return inbox;
    }

    @Test
    public void acceptedMemberGetsMessageAndRepliesFromInbox() {
        // Setup: opening the profile with MEMBER1002 as the extra and then RExpress sends the
        // interest, and MEMBER1002 then accepts it from her proposal screens.
        logIn("MEMBER1001", "pass1001");
        next(open(RecomFullProfile.class, new Intent().putExtra("EXTRA_SESSION_ID", "MEMBER1002")), RecomShowme.class);
        next(open(RExpress.class), Search_Message.class);
        logIn("MEMBER1002", "pass1002");
        next(open(Proposal_Full_Profile.class, new Intent().putExtra("EXTRA_SESSION_ID", "MEMBER1001")), Proposal_Show_Me.class);
        next(open(Accept_proposal.class), Proposal_Accept.class);

        RecomShowProfile home = logIn("MEMBER1001", "pass1001");
        click(home, R.id.acceptedme);
        Accepted accepted = next(next(home, Search_Accepted.class), Accepted.class);
        clickRow(accepted, 0);
        Accepted_Show_Me priya = next(next(accepted, Accepted_Full_Profile.class), Accepted_Show_Me.class);
        click(priya, R.id.imageView3);
        yes();
        AcceptedMessage form = next(priya, AcceptedMessage.class);
        assertEquals("Priya Menon", text(form, R.id.textView34));
        // The field refuses an empty message before anything is sent.
        sendsNothing(form);
        type(form, R.id.textView36, "Hello Priya, shall we talk?");
        click(form, R.id.button8);
        assertEquals("Your message has been sent to Priya Menon.", toast());
        // Back from the profile returns to the accepted list.
        back(open(Accepted_Show_Me.class), Accepted.class);

        Search_Message inbox = inbox("MEMBER1002", "pass1002");
        assertEquals(1, rows(inbox));
        // List rows join the first and last name with two spaces, while form titles use one.
        assertEquals("Arjun  Nair", row(inbox, 0, R.id.firstlast));
        assertEquals("Hello Priya, shall we talk?", row(inbox, 0, R.id.textView30));
        clickRow(inbox, 0);
        // Opening a message row leads to the sender's full profile, and the reply is sent from
        // there.
        RecomShowme arjun = next(next(inbox, RecomFullProfile.class), RecomShowme.class);
        click(arjun, R.id.imageView3);
        yes();
        Reply reply = next(arjun, Reply.class);
        assertEquals("Arjun Nair", text(reply, R.id.textView34));
        type(reply, R.id.textView36, "Yes, call me on Sunday.");
        click(reply, R.id.button8);
        assertEquals("Your message has been sent to Arjun Nair.", toast());

        // Logging in again reloads the inbox, which is now led by the reply.
        inbox = inbox("MEMBER1001", "pass1001");
        assertEquals("Priya  Menon", row(inbox, 0, R.id.firstlast));
        assertEquals("Yes, call me on Sunday.", row(inbox, 0, R.id.textView30));
    }
}
