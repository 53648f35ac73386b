/*
 * Follows an interest through both members: MEMBER1001 proposes to MEMBER1002, who sees it in her
 * proposals and either accepts or declines it, and each side's lists are checked afterwards. The
 * shortcut helper clicks a home button and follows its loader screen, such as Search_Proposed, to
 * the list screen it opens.
 */
package com.ralnevio;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

public class ProposalsTest extends Screens {

    /** Clicks a home shortcut and follows its loader to the list it opens. */
    private static <T extends Activity> T shortcut(Activity home, int id, Class<? extends Activity> loader, Class<T> list) {
        click(home, id);
        return next(next(home, loader), list);
    }

    @Test
    public void interestIsProposedThenAcceptedAndBothSeeEachOther() {
        RecomShowProfile home = logIn("MEMBER1001", "pass1001");
        // Row 0 of MEMBER1001's recommendations is Priya Menon.
        assertEquals("Priya  Menon", row(home, 0, R.id.firstlast));
        clickRow(home, 0);
        RecomShowme priya = next(next(home, RecomFullProfile.class), RecomShowme.class);
        click(priya, R.id.imageView2);
        yes();
        RExpress express = next(priya, RExpress.class);
        assertEquals("Your interest has been sent to Priya Menon.", toast());
        next(express, Search_Message.class);
        Proposed proposed = shortcut(home, R.id.proposedbyme, Search_Proposed.class, Proposed.class);
        assertEquals(1, rows(proposed));
        assertEquals("Priya  Menon", row(proposed, 0, R.id.firstlast));
        // Until she answers, the proposed list shows the request as pending.
        assertEquals("REQUEST PENDING", row(proposed, 0, R.id.textView30));

        Proposals proposals = shortcut(logIn("MEMBER1002", "pass1002"), R.id.proposalme, Search_proposals.class, Proposals.class);
        assertEquals(1, rows(proposals));
        assertEquals("Arjun  Nair", row(proposals, 0, R.id.firstlast));
        clickRow(proposals, 0);
        Proposal_Show_Me arjun = next(next(proposals, Proposal_Full_Profile.class), Proposal_Show_Me.class);
        assertEquals("Arjun  Nair", text(arjun, R.id.firstlast));
        click(arjun, R.id.imageView3);
        yes();
        // Accepting goes through Accept_proposal, which starts the confirmation screen.
        Proposal_Accept accepted = next(next(arjun, Accept_proposal.class), Proposal_Accept.class);
        assertEquals("You have accepted the interest from Arjun Nair.", text(accepted, R.id.bar12));
        // Back from the confirmation goes to the Search_proposals loader, so the list is fetched
        // again and is now empty.
        proposals = next(back(accepted, Search_proposals.class), Proposals.class);
        assertEquals(0, rows(proposals));
        Accepted hers = shortcut(back(proposals, RecomShowProfile.class), R.id.acceptedme, Search_Accepted.class, Accepted.class);
        assertEquals("Arjun  Nair", row(hers, 0, R.id.firstlast));

        proposed = shortcut(logIn("MEMBER1001", "pass1001"), R.id.proposedbyme, Search_Proposed.class, Proposed.class);
        // Once the interest is accepted, the status shows ACCEPTED followed by her email.
        assertEquals("ACCEPTED -priya.menon@example.com", row(proposed, 0, R.id.textView30));
        Accepted his = shortcut(back(proposed, RecomShowProfile.class), R.id.acceptedme, Search_Accepted.class, Accepted.class);
        assertEquals(1, rows(his));
        assertEquals("Priya  Menon", row(his, 0, R.id.firstlast));
    }

    @Test
    public void proposerOpensAProposedMemberAndMessagesThem() {
        // Setup without clicks: opening her profile by extra and then RExpress sends MEMBER1001's
        // interest to MEMBER1002.
        logIn("MEMBER1001", "pass1001");
        next(open(RecomFullProfile.class, new Intent().putExtra("EXTRA_SESSION_ID", "MEMBER1002")), RecomShowme.class);
        next(open(RExpress.class), Search_Message.class);

        // Logging in again opens a fresh home screen for the shortcut.
        Proposed proposed = shortcut(logIn("MEMBER1001", "pass1001"), R.id.proposedbyme, Search_Proposed.class, Proposed.class);
        clickRow(proposed, 0);
        Proposed_Show_Me priya = next(next(proposed, Proposed_Full_Profile.class), Proposed_Show_Me.class);
        assertEquals("Priya  Menon", text(priya, R.id.firstlast));
        click(priya, R.id.imageView3);
        yes();
        ProposedMessage form = next(priya, ProposedMessage.class);
        assertEquals("Priya Menon", text(form, R.id.textView34));
        type(form, R.id.textView36, "Hello again");
        click(form, R.id.button8);
        // Unlike the other message forms, this one confirms on a screen of its own rather than
        // with a toast.
        ProposedWelcomeMessage sent = next(form, ProposedWelcomeMessage.class);
        assertEquals("Your message has been sent to Priya Menon.", text(sent, R.id.bar12));
    }

    @Test
    public void declinedProposalLeavesTheList() {
        logIn("MEMBER1001", "pass1001");
        next(open(RecomFullProfile.class, new Intent().putExtra("EXTRA_SESSION_ID", "MEMBER1002")), RecomShowme.class);
        next(open(RExpress.class), Search_Message.class);

        Proposals proposals = shortcut(logIn("MEMBER1002", "pass1002"), R.id.proposalme, Search_proposals.class, Proposals.class);
        clickRow(proposals, 0);
        Proposal_Show_Me arjun = next(next(proposals, Proposal_Full_Profile.class), Proposal_Show_Me.class);
        // On this screen imageView2 declines, while imageView3 accepts.
        click(arjun, R.id.imageView2);
        yes();
        Decline_Proposal decline = next(arjun, Decline_Proposal.class);
        assertEquals("You have declined the interest from Arjun Nair.", toast());
        // The decline screen reloads the proposals, which no longer hold his.
        assertEquals(0, rows(next(next(decline, Search_proposals.class), Proposals.class)));
        // Back from the profile returns to the proposals list.
        back(open(Proposal_Show_Me.class), Proposals.class);
    }
}
