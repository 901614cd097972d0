/*
 * Robolectric tests drive the app's Mail screens against a server whose data they read and change
 * through TestBank.server().bank, where the "mails" entry is a list of string-keyed mail records.
 * Each test opens the Mail area with mail(), which goes through the accounts overview's side menu
 * and waits for the inbox answer. Helpers then find fragments, pick list rows by subject, and
 * follow started intents into the conversation, reply, attachment and search screens. Waiting goes
 * through settle, which advances the main looper between checks. Tests that add or trash records
 * undo this in finally blocks, so those records do not stay for other tests.
 */
package com.ixbebex.arya3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixbebex.arya3.screens.accounts.AccountsActivity;
import com.ixbebex.arya3.screens.mail.MailAttachmentsActivity;
import com.ixbebex.arya3.screens.mail.MailComposeFragment;
import com.ixbebex.arya3.screens.mail.MailConversationActivity;
import com.ixbebex.arya3.screens.mail.MailConversationReplyActivity;
import com.ixbebex.arya3.screens.mail.MailMessagesFragment;
import com.ixbebex.arya3.screens.mail.MailMessagesSearchActivity;
import com.ixbebex.arya3.screens.mail.MailTrashFragment;
import com.ixbebex.arya3.screens.mail.MailUtil;
import com.ixbebex.arya3.screens.mail.MainMailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Robolectric's runner supplies the Android classes and the shadows (shadowOf, ShadowAlertDialog)
 * used throughout.
 */
@RunWith(RobolectricTestRunner.class)
public class MailTest {

    /** Waits for the app as TestBank.waitFor does, letting the screens' timers (progress, auto-closing alerts) run. */
    private static void settle(BooleanSupplier condition) throws InterruptedException {
        // Each poll first moves the main looper on, so answers posted to the main thread and
        // delayed runnables get a chance to run before the condition is checked again.
        TestBank.waitFor(() -> {
            // idleFor advances the looper's clock, so a runnable delayed by 2 seconds needs eight
            // polls before it runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return condition.getAsBoolean();
        });
    }

    /** The Mail area, opened from the overview's side menu; it shows its inbox once the server has answered. */
    private static ActivityController<MainMailActivity> mail() throws Exception {
        // The overview must be open first because the Mail intent comes from its side menu, not
        // from a hand-built Intent.
        AccountsActivity overview = AccountsOverviewTest.overview();
        Intent intent = TestBank.sideMenu(overview, "Mail");
        // Clearing the static answer before building the activity makes the wait below see this
        // activity's inbox answer, not one left over from an earlier test.
        MailMessagesFragment.mailInboxResponse = null;
        // setup() takes the activity through create, start and resume, so the fragments exist when
        // the helpers look them up.
        ActivityController<MainMailActivity> mail = Robolectric.buildActivity(MainMailActivity.class, intent).setup();
        settle(() -> MailMessagesFragment.mailInboxResponse != null);
        return mail;
    }

    /**
     * Returns the first fragment of the given type among the activity's attached fragments, in the
     * order the fragment manager lists them.
     */
    private static <T extends Fragment> T fragment(MainMailActivity mail, Class<T> type) {
        for (Fragment fragment : mail.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // Failing with the type's name makes a missing page show up clearly instead of as a
        // NullPointerException later on.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static RecyclerView inbox(MainMailActivity mail) {
        // The inbox fragment's view is searched rather than the whole activity, because the trash
        // fragment's list uses the same id (see the trash lookup further down).
        return fragment(mail, MailMessagesFragment.class).getView().findViewById(R.id.recyclerViewTrash);
    }

    /** The subjects the inbox (or trash) list shows. */
    private static List<String> subjects(RecyclerView list) {
        // A list that is not VISIBLE counts as showing nothing. The tests treat the text in
        // txtViewMailFrom of each row as that row's subject.
        return list.getVisibility() == View.VISIBLE ? TestBank.texts(list, R.id.txtViewMailFrom) : new ArrayList<>();
    }

    private static View row(RecyclerView list, String subject) {
        // The position among the read texts is used as a child index, so this relies on the texts
        // coming in the list's child order.
        int index = subjects(list).indexOf(subject);
        assertTrue(subjects(list) + " lacks " + subject, index >= 0);
        return list.getChildAt(index);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> mails() throws Exception {
        // The unchecked cast is safe only while the server keeps its mails as a list of maps under
        // "mails".
        return (List<Map<String, Object>>) TestBank.server().bank.get("mails");
    }

    private static Map<String, Object> mailOnServer(String subject) throws Exception {
        // The scan holds the bank's monitor, so other code that locks the same object cannot
        // change the list mid-iteration.
        synchronized (TestBank.server().bank) {
            for (Map<String, Object> mail : mails()) {
                if (subject.equals(mail.get("subject"))) {
                    return mail;
                }
            }
        }
        // null means no record has that subject, and tests use it to check that a mail was deleted
        // or never stored.
        return null;
    }

    private static <T extends Activity> T open(Intent intent, Class<T> screen) {
        // Checking the intent's target first turns a wrong navigation into a failure that names
        // both screens. The intent must carry an explicit component.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static MailConversationActivity conversation(MainMailActivity mail, String subject) throws Exception {
        // The click goes to the row's inner layout, which is the view carrying the open action,
        // and the conversation is then built from the next intent the mail activity started.
        row(inbox(mail), subject).findViewById(R.id.inbox_msg_layout).performClick();
        return open(TestBank.next(mail), MailConversationActivity.class);
    }

    private static List<String> messages(MailConversationActivity conversation) {
        // Returns the bodies shown in the conversation, with the opened mail's own text first.
        return TestBank.texts(conversation.findViewById(R.id.recyclerViewInboxConversations), R.id.txtConversationBody);
    }

    /**
     * Checks that the inbox lists exactly the test user's records that are not in trash, and that
     * opening one marks it read and shows its subject and body.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void inboxListsTheMailsAndAConversationOpens() throws Exception {
        MainMailActivity mail = mail().get();
        List<String> onServer = new ArrayList<>();
        synchronized (TestBank.server().bank) {
            for (Map<String, Object> kept : mails()) {
                // Flags are stored as the strings "true" and "false", so they are compared as
                // strings here, not as booleans.
                if ("jdoe".equals(kept.get("userId")) && "false".equals(kept.get("isUserMessageTrash"))) {
                    onServer.add((String) kept.get("subject"));
                }
            }
        }
        List<String> listed = subjects(inbox(mail));
        // Comparing sizes as well as containsAll catches extra rows, such as trashed or other
        // users' mails, that containsAll alone would miss.
        assertEquals(listed.toString(), onServer.size(), listed.size());
        assertTrue(listed.toString(), listed.containsAll(onServer) && listed.contains("Your new debit card"));

        MailConversationActivity conversation = conversation(mail, "Your new debit card");
        // No settle happens before this check, so the read flag must already be set on the server
        // by the time the conversation's setup() returns.
        assertEquals("true", mailOnServer("Your new debit card").get("isUserRead"));
        assertEquals("Your new debit card", ((TextView) conversation.findViewById(R.id.txtViewSubject)).getText().toString());
        assertEquals(mailOnServer("Your new debit card").get("message"), messages(conversation).get(0));
    }

    /**
     * Sends a reply from the conversation, then checks that the server stored it and that the
     * conversation shows it after returning.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void aReplyIsKeptAndShowsInTheConversation() throws Exception {
        MainMailActivity mail = mail().get();
        MailConversationActivity conversation = conversation(mail, "Wire transfer limit");
        assertTrue(messages(conversation).toString(), messages(conversation).contains("Your daily wire transfer limit is now 5,000."));

        conversation.findViewById(R.id.textViewReplyMailConversation).performClick();
        // The reply intent is kept so the result can be delivered back to the conversation later,
        // as if the reply screen had closed.
        Intent replyIntent = shadowOf(conversation).getNextStartedActivity();
        MailConversationReplyActivity reply = open(replyIntent, MailConversationReplyActivity.class);
        // nanoTime makes the text unique, so a reply left by an earlier run cannot satisfy the
        // checks.
        String text = "Thank you, please keep it at 5,000 until March " + System.nanoTime();
        ((EditText) reply.findViewById(R.id.editTextReplyMessageBody)).setText(text);
        reply.findViewById(R.id.textViewSendReplyMailConversation).performClick();
        // The reply list is fetched before waiting and read afterwards, which works only if the
        // server appends to this same list object instead of replacing it.
        List<Map<String, Object>> replies = (List<Map<String, Object>>) mailOnServer("Wire transfer limit").get("reply");
        settle(reply::isFinishing);
        assertEquals(text, replies.get(replies.size() - 1).get("message"));

        // The test expects the new reply to appear even though the result is RESULT_CANCELED and
        // carries no data.
        shadowOf(conversation).receiveResult(replyIntent, Activity.RESULT_CANCELED, null);
        settle(() -> messages(conversation).contains(text));
    }

    /**
     * Walks through attaching a file, returning to compose, and sending, then checks that the
     * server holds the attachment and that the shared upload list is emptied.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void aComposedMailWithAnAttachmentIsListed() throws Exception {
        ActivityController<MainMailActivity> controller = mail();
        MainMailActivity mail = controller.get();
        ((ViewPager) mail.findViewById(R.id.viewPager_mail)).setCurrentItem(0);
        View compose = fragment(mail, MailComposeFragment.class).getView();

        compose.findViewById(R.id.imageViewAttachment).performClick();
        Intent attachIntent = shadowOf(mail).getNextStartedActivity();
        MailAttachmentsActivity attachments = open(attachIntent, MailAttachmentsActivity.class);
        // Upload starts a file picker, and the picker's answer is delivered by hand below with the
        // temporary file's URI.
        attachments.findViewById(R.id.textViewUploadFile).performClick();
        File file = File.createTempFile("statement-request", ".txt");
        Files.write(file.toPath(), "Statements of October and November, please.".getBytes(StandardCharsets.UTF_8));
        shadowOf(attachments).receiveResult(shadowOf(attachments).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        // MailUtil.fileUploadResponseList is static, so the count of 1 means this upload only as
        // long as the list started empty.
        settle(() -> MailUtil.fileUploadResponseList.size() == 1);
        assertEquals(file.getName(), TestBank.texts(attachments.findViewById(R.id.recyclerViewFiles), R.id.textViewFilePDF).get(0));
        attachments.findViewById(R.id.textViewDoneMailAttachments).performClick();
        assertTrue(attachments.isFinishing());
        // Pausing, delivering the result, then resuming follows the order a real return from
        // another activity takes.
        controller.pause();
        shadowOf(mail).receiveResult(attachIntent, shadowOf(attachments).getResultCode(), null);
        controller.resume();
        // The regex keeps only a trailing count in parentheses: for example, "Attachments (1)"
        // becomes "(1)", so the check does not depend on the label's wording.
        assertEquals("(1)", ((TextView) compose.findViewById(R.id.textviewAttachmentsCount)).getText().toString()
                .replaceAll(".*(\\(\\d+\\))$", "$1"));

        String subject = "Statement copies " + System.nanoTime();
        ((EditText) compose.findViewById(R.id.editTextMailSubject)).setText(subject);
        ((EditText) compose.findViewById(R.id.editTextMailMessageBody)).setText("Please mail me paper copies of the attached months.");
        compose.findViewById(R.id.txtViewSendComposedMail).performClick();
        // Waiting for the subject in the inbox shows that the send finished and the inbox was
        // reloaded.
        settle(() -> subjects(inbox(mail)).contains(subject));
        Map<String, Object> sent = mailOnServer(subject);
        List<Map<String, Object>> attached = (List<Map<String, Object>>) sent.get("attachments");
        assertEquals(file.getName(), attached.get(0).get("fileName"));
        // After sending, the static upload list must be empty, so the next compose starts with no
        // attachments.
        assertTrue(MailUtil.fileUploadResponseList.isEmpty());
    }

    /** A mail from the bank to jdoe, added to the stand-in's inbox. */
    private static Map<String, Object> newMail(String messageId, String subject, String message, String createdOn, String read) throws Exception {
        // The returned map is the same object added to the server's list, so tests can read later
        // server changes, such as the trash flag or replies, straight from it.
        Map<String, Object> mail = new LinkedHashMap<>();
        synchronized (TestBank.server().bank) {
            mail.put("messageId", messageId);
            mail.put("userId", "jdoe");
            mail.put("subject", subject);
            mail.put("message", message);
            mail.put("senderName", "Arya Bank Admin");
            mail.put("createdOn", createdOn);
            // The update time starts equal to the creation time.
            mail.put("updatedOn", createdOn);
            mail.put("isUserRead", read);
            mail.put("isUserMessageTrash", "false");
            mail.put("attachments", new ArrayList<>());
            mail.put("reply", new ArrayList<>());
            mails().add(mail);
        }
        return mail;
    }

    /**
     * Trashes a mail from the inbox, then deletes it from the trash, checking the server record at
     * each stage.
     */
    @Test
    public void aDeletedMailGoesToTrashThenIsDeletedForGood() throws Exception {
        // The mail is added before the Mail area opens, so the first inbox answer already includes
        // it.
        Map<String, Object> holiday = newMail("M-9001", "Branch holiday hours", "Our branches close at noon on 24 December.", "2026-12-01T08:00:00.000", "true");
        MainMailActivity mail = mail().get();
        View messages = fragment(mail, MailMessagesFragment.class).getView();
        row(inbox(mail), "Branch holiday hours").findViewById(R.id.chBoxSelectMail).performClick();
        messages.findViewById(R.id.btnDeleteSelectedTrashMails).performClick();
        // Deletion asks for confirmation, and the positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Requiring a non-empty list rules out a moment when the list is hidden or reloading,
        // since subjects() then returns nothing and would pass the "not contained" check too
        // early.
        settle(() -> "true".equals(holiday.get("isUserMessageTrash")) && !subjects(inbox(mail)).contains("Branch holiday hours")
                && !subjects(inbox(mail)).isEmpty());

        ((ViewPager) mail.findViewById(R.id.viewPager_mail)).setCurrentItem(2);
        View trashView = fragment(mail, MailTrashFragment.class).getView();
        RecyclerView trash = trashView.findViewById(R.id.recyclerViewTrash);
        // The trash loads on its own, so the test waits for the trashed mail to appear there.
        settle(() -> subjects(trash).contains("Branch holiday hours"));

        row(trash, "Branch holiday hours").findViewById(R.id.chBoxSelectMail).performClick();
        trashView.findViewById(R.id.btnDeleteSelectedTrashMails).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The lambda wraps the checked exception from mailOnServer because BooleanSupplier cannot
        // throw one. It also waits for the latest dialog to close.
        settle(() -> {
            try {
                return mailOnServer("Branch holiday hours") == null && !subjects(trash).contains("Branch holiday hours")
                        && !ShadowAlertDialog.getLatestAlertDialog().isShowing();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** jdoe's mails in the inbox on the stand-in. */
    private static List<Map<String, Object>> inboxOnServer() throws Exception {
        // Returns the record maps themselves, so their flags can be checked and reset later.
        List<Map<String, Object>> inInbox = new ArrayList<>();
        synchronized (TestBank.server().bank) {
            for (Map<String, Object> kept : mails()) {
                if ("jdoe".equals(kept.get("userId")) && "false".equals(kept.get("isUserMessageTrash"))) {
                    inInbox.add(kept);
                }
            }
        }
        return inInbox;
    }

    /** Takes an added mail away and puts the inbox's mails back out of the trash. */
    private static void restore(Map<String, Object> added, List<Map<String, Object>> inInbox) throws Exception {
        // Only the trash flags of the given records are reset. Read flags and replies added by a
        // test stay as they are.
        synchronized (TestBank.server().bank) {
            mails().remove(added);
            for (Map<String, Object> other : inInbox) {
                other.put("isUserMessageTrash", "false");
            }
        }
    }

    /**
     * Checks that in the unread view the ticked row trashes that unread mail and no other inbox
     * mail.
     */
    @Test
    public void aMailTickedInTheUnreadViewIsTheOneTrashed() throws Exception {
        // The snapshot is taken before the new mail is added, so it holds only the mails that must
        // stay out of trash.
        List<Map<String, Object>> inInbox = inboxOnServer();
        Map<String, Object> statement = newMail("M-9002", "Statement ready", "Your October statement is ready.", "2026-11-01T08:00:00.000", "false");
        try {
            MainMailActivity mail = mail().get();
            View messages = fragment(mail, MailMessagesFragment.class).getView();
            TextView viewAll = messages.findViewById(R.id.btnViewAllTrash);
            // The first click switches to the unread view, and the button then offers "VIEW ALL"
            // to switch back.
            viewAll.performClick();
            assertEquals("VIEW ALL", viewAll.getText().toString());
            row(inbox(mail), "Statement ready").findViewById(R.id.chBoxSelectMail).performClick();
            assertEquals("1 Selected", ((TextView) messages.findViewById(R.id.txtViewSelectedTrashMailCount)).getText().toString());
            messages.findViewById(R.id.btnDeleteSelectedTrashMails).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The label returning to "VIEW UNREAD" shows the delete finished and the list went
            // back to all mails.
            settle(() -> "VIEW UNREAD".equals(viewAll.getText().toString()));
            for (Map<String, Object> other : inInbox) {
                assertEquals(other.get("subject") + " trashed", "false", other.get("isUserMessageTrash"));
            }
            assertEquals("true", statement.get("isUserMessageTrash"));
        } finally {
            restore(statement, inInbox);
        }
    }

    /**
     * Checks that select-all in the unread view trashes the unread mails and leaves read ones in
     * the inbox.
     */
    @Test
    public void selectAllInTheUnreadViewTrashesTheUnreadMailsOnly() throws Exception {
        Map<String, Object> card = newMail("M-9004", "Card dispatched", "Your new card is on its way.", "2026-11-01T08:00:00.000", "false");
        // Here the snapshot is taken after adding the unread mail, so it is included and expected
        // to be trashed.
        List<Map<String, Object>> inInbox = inboxOnServer();
        try {
            MainMailActivity mail = mail().get();
            View messages = fragment(mail, MailMessagesFragment.class).getView();
            TextView viewAll = messages.findViewById(R.id.btnViewAllTrash);
            viewAll.performClick();
            messages.findViewById(R.id.btnSelectAllTrash).performClick();
            // The selected count must match the rows the unread adapter holds, not every inbox
            // mail.
            assertEquals(inbox(mail).getAdapter().getItemCount() + " Selected", ((TextView) messages.findViewById(R.id.txtViewSelectedTrashMailCount)).getText().toString());
            messages.findViewById(R.id.btnDeleteSelectedTrashMails).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            settle(() -> "VIEW UNREAD".equals(viewAll.getText().toString()));
            for (Map<String, Object> other : inInbox) {
                // For each record, read means it must stay out of trash and unread means it must
                // be in trash.
                assertEquals(other.get("subject") + " trashed", "true".equals(other.get("isUserRead")) ? "false" : "true", other.get("isUserMessageTrash"));
            }
        } finally {
            restore(card, inInbox);
        }
    }

    /**
     * Opens an unread mail from the unread view, then replies to it and trashes it, checking that
     * each action reaches that mail and no other.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void aMailOpenedInTheUnreadViewIsTheOneShownRepliedToAndTrashed() throws Exception {
        List<Map<String, Object>> inInbox = inboxOnServer();
        Map<String, Object> rates = newMail("M-9003", "Savings rate change", "Your savings rate rises on 1 December.", "2026-11-01T08:00:00.000", "false");
        try {
            MainMailActivity mail = mail().get();
            // Switching to the unread view first makes the row found by subject sit at its
            // unread-list position.
            fragment(mail, MailMessagesFragment.class).getView().findViewById(R.id.btnViewAllTrash).performClick();
            MailConversationActivity conversation = conversation(mail, "Savings rate change");
            assertEquals("Savings rate change", ((TextView) conversation.findViewById(R.id.txtViewSubject)).getText().toString());
            assertEquals(rates.get("message"), messages(conversation).get(0));

            conversation.findViewById(R.id.textViewReplyMailConversation).performClick();
            MailConversationReplyActivity reply = open(shadowOf(conversation).getNextStartedActivity(), MailConversationReplyActivity.class);
            assertEquals("Savings rate change", ((TextView) reply.findViewById(R.id.txtViewSubjectReplyMailConversation)).getText().toString());
            ((EditText) reply.findViewById(R.id.editTextReplyMessageBody)).setText("Thank you for letting me know.");
            reply.findViewById(R.id.textViewSendReplyMailConversation).performClick();
            settle(reply::isFinishing);
            // Index 0 works because the record was created with an empty reply list.
            assertEquals("Thank you for letting me know.", ((List<Map<String, Object>>) rates.get("reply")).get(0).get("message"));

            conversation.findViewById(R.id.textViewDeleteMailConversation).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Confirming deletion from the conversation finishes that screen.
            settle(conversation::isFinishing);
            assertEquals("true", rates.get("isUserMessageTrash"));
            for (Map<String, Object> other : inInbox) {
                assertEquals(other.get("subject") + " trashed", "false", other.get("isUserMessageTrash"));
                // No other record may have received this reply text.
                assertTrue(other.get("subject") + " replied to", ((List<Map<String, Object>>) other.get("reply")).stream()
                        .noneMatch(kept -> "Thank you for letting me know.".equals(kept.get("message"))));
            }
        } finally {
            restore(rates, inInbox);
        }
    }

    /**
     * Destroys the Mail screen while its delete answers are still pending, and passes if nothing
     * throws and the server changes still happen.
     */
    @Test
    public void leavingTheMailScreenBeforeItsAnswersComeIsNoCrash() throws Exception {
        List<Map<String, Object>> inInbox = inboxOnServer();
        Map<String, Object> notice = newMail("M-9005", "Fee notice", "Your account fee changes in January.", "2026-11-01T08:00:00.000", "true");
        try {
            ActivityController<MainMailActivity> mail = mail();
            row(inbox(mail.get()), "Fee notice").findViewById(R.id.chBoxSelectMail).performClick();
            fragment(mail.get(), MailMessagesFragment.class).getView().findViewById(R.id.btnDeleteSelectedTrashMails).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // idle() runs only what is already due, without moving the clock, so the screen is
            // destroyed before delayed work runs.
            shadowOf(Looper.getMainLooper()).idle();
            mail.pause().stop().destroy();
            // The trash request must still reach the server, and no dialog may be left showing
            // after the screen has gone.
            settle(() -> "true".equals(notice.get("isUserMessageTrash")) && !ShadowAlertDialog.getLatestAlertDialog().isShowing());

            // Reopening with the same intent gives a fresh screen whose trash shows the mail.
            mail = Robolectric.buildActivity(MainMailActivity.class, mail.getIntent()).setup();
            ((ViewPager) mail.get().findViewById(R.id.viewPager_mail)).setCurrentItem(2);
            View trashView = fragment(mail.get(), MailTrashFragment.class).getView();
            settle(() -> subjects(trashView.findViewById(R.id.recyclerViewTrash)).contains("Fee notice"));
            row(trashView.findViewById(R.id.recyclerViewTrash), "Fee notice").findViewById(R.id.chBoxSelectMail).performClick();
            trashView.findViewById(R.id.btnDeleteSelectedTrashMails).performClick();
            // Holding the bank's monitor while confirming and destroying keeps other code that
            // locks the same object away from the mails until the screen is destroyed.
            synchronized (TestBank.server().bank) {
                ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                mail.pause().stop().destroy();
            }
            // The list reference is taken once and read by the wait below without the lock.
            List<Map<String, Object>> kept = mails();
            settle(() -> !kept.contains(notice) && !ShadowAlertDialog.getLatestAlertDialog().isShowing());

            mail = Robolectric.buildActivity(MainMailActivity.class, mail.getIntent()).setup();
            // The dialog shown while the inbox loads is captured and then checked to close once
            // the screen is destroyed.
            AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
            mail.pause().stop().destroy();
            settle(() -> !loading.isShowing());
            // Two more seconds of looper time let any delayed runnables run with no screen alive.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        } finally {
            restore(notice, inInbox);
        }
    }

    /**
     * Checks that sorting reverses the inbox order and that ticking a row afterwards shows the
     * selection bar with a count of 1.
     */
    @Test
    public void mailsTickedAfterSortingAreCounted() throws Exception {
        MainMailActivity mail = mail().get();
        View messages = fragment(mail, MailMessagesFragment.class).getView();
        List<String> newestFirst = subjects(inbox(mail));
        messages.findViewById(R.id.textViewTrashSort).performClick();
        List<String> sorted = subjects(inbox(mail));
        // The inbox starts newest first, so reversing the sorted list must give back the original
        // order.
        java.util.Collections.reverse(sorted);
        assertEquals(newestFirst, sorted);
        row(inbox(mail), "Wire transfer limit").findViewById(R.id.chBoxSelectMail).performClick();
        assertEquals(View.VISIBLE, messages.findViewById(R.id.selectedTrashMailPreview).getVisibility());
        assertEquals("1 Selected", ((TextView) messages.findViewById(R.id.txtViewSelectedTrashMailCount)).getText().toString());
    }

    @Test
    public void searchNarrowsTheInbox() throws Exception {
        MainMailActivity mail = mail().get();
        // The static inboxList size is the count the search screen is expected to start with.
        int all = MailMessagesFragment.inboxList.size();
        fragment(mail, MailMessagesFragment.class).getView().findViewById(R.id.btnSearchTrashMails).performClick();
        MailMessagesSearchActivity search = open(shadowOf(mail).getNextStartedActivity(), MailMessagesSearchActivity.class);
        RecyclerView found = search.findViewById(R.id.recyclerViewMailSearch);
        // With no query, the search screen lists every inbox mail.
        assertEquals(all, TestBank.texts(found, R.id.txtViewSearchMailSubject).size());
        ((EditText) search.findViewById(R.id.editTextSearchMail)).setText("debit card");
        // The filter is checked right after setText, so matching must happen as the text changes,
        // with no wait.
        assertEquals(java.util.Collections.singletonList("Your new debit card"), TestBank.texts(found, R.id.txtViewSearchMailSubject));
        ((EditText) search.findViewById(R.id.editTextSearchMail)).setText("no such words");
        assertEquals("No matches found", ((TextView) search.findViewById(R.id.textViewNoMailsFound)).getText().toString());
    }

    /**
     * Sends a message containing characters the server rejects, and checks that the server's
     * message is shown and nothing is stored.
     */
    @Test
    public void aMessageWithRestrictedCharactersShowsTheServersMessage() throws Exception {
        MainMailActivity mail = mail().get();
        ((ViewPager) mail.findViewById(R.id.viewPager_mail)).setCurrentItem(0);
        View compose = fragment(mail, MailComposeFragment.class).getView();
        ((EditText) compose.findViewById(R.id.editTextMailSubject)).setText("Card PIN");
        ((EditText) compose.findViewById(R.id.editTextMailMessageBody)).setText("My PIN <1234> does not work");
        compose.findViewById(R.id.txtViewSendComposedMail).performClick();
        // ProgressDialog is itself an AlertDialog, so it is excluded to wait for the error dialog
        // rather than the loading one.
        settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        String shown = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(shown, shown.contains("The message must not contain any of <>\\\"'%;()&+"));
        // A rejected mail must leave no record with its subject.
        assertNull(mailOnServer("Card PIN"));
    }
}
