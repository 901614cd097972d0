package com.ixbebex.arya3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixbebex.arya3.screens.accounts.AccountsActivity;
import com.ixbebex.arya3.screens.cms.ach.manualbatches.ACHManualBatchesActivity;
import com.ixbebex.arya3.screens.cms.ach.manualbatches.AchManualTemplateDetails;
import com.ixbebex.arya3.screens.cms.ach.manualbatches.AchManualTemplateInitiateBatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AchTest {

    /** Logs jdoe in and opens the ACH manual batches from the overview's side menu, its templates listed. */
    private static ACHManualBatchesActivity manualBatches() throws Exception {
        AccountsActivity overview = AccountsOverviewTest.overview();
        Intent area = TestBank.sideMenu(overview, "ACH Manual Batches");
        assertEquals(ACHManualBatchesActivity.class.getName(), area.getComponent().getClassName());
        ACHManualBatchesActivity batches = TestBank.start(area);
        RecyclerView templates = batches.findViewById(R.id.recyclerviewACHManualTemp);
        TestBank.waitFor(() -> TestBank.texts(templates, R.id.newBatchAchManualTemplateItem).contains("Payroll"));
        return batches;
    }

    /** From the templates list to the Payroll template's details, then to its initiate screen. */
    private static AchManualTemplateInitiateBatch initiateScreen() throws Exception {
        ACHManualBatchesActivity batches = manualBatches();
        RecyclerView templates = batches.findViewById(R.id.recyclerviewACHManualTemp);
        int row = TestBank.texts(templates, R.id.newBatchAchManualTemplateItem).indexOf("Payroll");
        templates.getChildAt(row).findViewById(R.id.linearLayoutAchManualTemplateItem).performClick();
        Intent detailsIntent = TestBank.next(batches);
        assertEquals(AchManualTemplateDetails.class.getName(), detailsIntent.getComponent().getClassName());
        AchManualTemplateDetails details = TestBank.start(detailsIntent);
        assertEquals("PPD", ((TextView) details.findViewById(R.id.txtViewSecCodeBatchTempDetails)).getText().toString());
        RecyclerView linked = details.findViewById(R.id.recyclerviewLinkedRecipBatchTempDetails);
        TestBank.waitFor(() -> TestBank.texts(linked, R.id.textViewNameBatchTempDetails).contains("Brian Ortiz"));
        details.findViewById(R.id.cardviewInitiateBatchBatchTempDetails).performClick();
        return TestBank.start(TestBank.next(details));
    }

    private static void select(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (item.equals(spinner.getAdapter().getItem(i))) {
                spinner.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no " + item);
    }

    private static String shown() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog == null || !dialog.isShowing()) {
            return "";
        }
        TextView custom = dialog.findViewById(R.id.customAlert_message_textView);
        CharSequence text = custom != null ? custom.getText() : shadowOf(dialog).getMessage();
        return text == null ? "" : text.toString();
    }

    /** The next weekday, as the app's date picker writes it. */
    private static String nextWeekday() {
        Calendar day = Calendar.getInstance();
        do {
            day.add(Calendar.DATE, 1);
        } while (day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
        return (day.get(Calendar.MONTH) + 1) + "/" + day.get(Calendar.DAY_OF_MONTH) + "/" + day.get(Calendar.YEAR);
    }

    @Test
    public void templateDetailsInitiateABatchOfItsRecipients() throws Exception {
        AchManualTemplateInitiateBatch initiate = initiateScreen();
        List<Map<String, Object>> batches = TestBank.server().list("achBatches");
        int before = batches.size();
        select(initiate.findViewById(R.id.spinnerTransactiontypeInitiateBatch), "Credit");
        select(initiate.findViewById(R.id.spinnerfrequencyInitiateBatch), "One Time");
        String date = nextWeekday();
        ((EditText) initiate.findViewById(R.id.editTextEffectiveDateInitiateBatch)).setText(date);
        initiate.findViewById(R.id.cardviewSubmitInitiateBatch).performClick();
        TestBank.waitFor(() -> shown().contains("initiated and sent for approval"));
        assertEquals(before + 1, batches.size());
        Map<String, Object> batch = batches.get(batches.size() - 1);
        assertEquals("BH1001", batch.get("batchHeaderId"));
        assertEquals("2230.50", batch.get("credit"));
        assertEquals("Credit", batch.get("transType"));
        assertEquals(date, batch.get("dateScheduled"));
        assertEquals("Pending", batch.get("status"));
        assertTrue(shown().contains("$2230.50"));
    }

    @Test
    public void initiatingWithoutATransactionTypeShowsTheServersMessage() throws Exception {
        AchManualTemplateInitiateBatch initiate = initiateScreen();
        int before = TestBank.server().list("achBatches").size();
        select(initiate.findViewById(R.id.spinnerfrequencyInitiateBatch), "One Time");
        ((EditText) initiate.findViewById(R.id.editTextEffectiveDateInitiateBatch)).setText(nextWeekday());
        initiate.findViewById(R.id.cardviewSubmitInitiateBatch).performClick();
        TestBank.waitFor(() -> "Please select a transaction type".equals(shown()));
        assertEquals(before, TestBank.server().list("achBatches").size());
    }

    @Test
    public void recipientsTabListsTheCustomersRecipients() throws Exception {
        ACHManualBatchesActivity batches = manualBatches();
        ((ViewPager) batches.findViewById(R.id.viewPagerACHManualBatches)).setCurrentItem(1);
        RecyclerView recipients = batches.findViewById(R.id.recyclerviewACHManualRecip);
        TestBank.waitFor(() -> TestBank.texts(recipients, R.id.textViewNameAchManualRecipItem).contains("Alice Walker"));
        assertTrue(TestBank.texts(recipients, R.id.textViewNameAchManualRecipItem).contains("Brian Ortiz"));
    }
}
