/*
 * Drives the settings screen under Robolectric through the donation flow: pick an amount, confirm
 * it, then pay through the stub payer, whose toast names the unpaid amount.
 */
package robot9.robot.deified.com.robot9;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private AlertDialog openDonateList() {
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        // Clicking row 0 of the preference list opens the donation amount dialog, which the helper
        // returns as the most recently shown dialog.
        activity.getListView().performItemClick(null, 0, 0);
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void pickedAmountIsPaidThroughTheDonateDialog() {
        AlertDialog list = openDonateList();
        // With nothing stored yet, the first amount starts out checked.
        assertEquals(0, list.getListView().getCheckedItemPosition());
        shadowOf(list).clickOnItem(1);
        list.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the queued main-looper work so the follow-up dialog is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog donate = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("捐赠", shadowOf(donate).getTitle().toString());
        assertTrue(shadowOf(donate).getMessage().toString().contains("\"Robot9\""));
        assertEquals("微信支付", donate.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        donate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Row 1 gives 10.0, and the stub payer only toasts that amount.
        assertEquals("未支付：10.0元", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storedValueOutsideTheAmountsChecksAndPaysNothing() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("donate", "7").commit();
        AlertDialog list = openDonateList();
        // The stored "7" matches no listed amount, so no row is checked.
        assertEquals(-1, list.getListView().getCheckedItemPosition());
        list.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming with nothing checked opens no new dialog, so the list is still the latest
        // one.
        assertEquals(list, ShadowAlertDialog.getLatestDialog());
    }
}
