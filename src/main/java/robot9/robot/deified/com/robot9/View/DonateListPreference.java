/*
 * A settings list preference for picking a donation amount and starting a payment.
 * onPrepareDialogBuilder finds the stored value's index, shows the entries with that item checked,
 * and records each tap in selectedIndex. Pressing the positive button sends control to
 * onClick(dialog, which), which parses the chosen entry value and opens a second dialog. That
 * dialog's pay button passes the amount to DonationPayer.
 */
package robot9.robot.deified.com.robot9.View;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.preference.ListPreference;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;

import robot9.robot.deified.com.robot9.R;
import robot9.robot.deified.com.robot9.Utilities.DonationPayer;
import robot9.robot.deified.com.robot9.Utilities.DonationTracker;

public class DonateListPreference extends ListPreference implements DialogInterface.OnClickListener {
    private Context context;
    private DonationPayer payer;
    private DonationTracker tracker;
    private int selectedIndex;

    public DonateListPreference(Context context) {
        super(context);
        initHelpers(context);
    }

    public DonateListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelpers(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DonateListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelpers(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DonateListPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initHelpers(context);
    }

    /**
     * findIndexOfValue gives -1 when the stored value matches no entry value, so selectedIndex can
     * start negative; the positive-button check relies on that.
     */
    private int findSelectedIndex(){
        return findIndexOfValue(getValue());
    }

    private void showDonateDialog(final double amount){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.donate_title);
        builder.setMessage("受捐赠方为\""+context.getString(R.string.app_name)+"\"开发者\n" +
                "捐赠完成后APP将不显示广告\n" +
                "如果遇到任何问题请联系作者\n" +
                "作者联系方式：developer@mail.example");
        builder.setPositiveButton("微信支付", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                payer.pay(amount);
            }
        });
        builder.show();
    }

    /**
     * Every constructor routes here, so payer and tracker exist before any dialog opens, and payer
     * is initialized once per preference.
     */
    private void initHelpers(Context context){
        this.context = context;
        this.payer = new DonationPayer(context);
        this.payer.initialize();
        this.tracker = new DonationTracker(context);

    }

    @Override
    protected void onClick() {
        super.onClick();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        // Only the positive button acts; any other button or a dismissal does nothing here.
        switch (which){
            case DialogInterface.BUTTON_POSITIVE:
                // No amount chosen yet: there is nothing to pay.
                if (selectedIndex < 0) break;
                // The entry value must parse as a number; for example "5" gives 5.0, while a
                // non-numeric value throws NumberFormatException.
                showDonateDialog(Double.parseDouble(String.valueOf(getEntryValues()[selectedIndex])));
                break;
        }
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);
        selectedIndex = findSelectedIndex();
        // Replaces the superclass's item listener, so a tap only records the chosen index.
        builder.setSingleChoiceItems(getEntries(), selectedIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedIndex = which;
            }
        });
        // Passing this sends the press to onClick(dialog, which) above.
        builder.setPositiveButton(context.getString(R.string.donate_title), this);
    }
}
