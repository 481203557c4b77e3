/*
 * Shows the preferences from the settings XML; in the tests, its first row opens a list of
 * donation amounts.
 */
package robot9.robot.deified.com.robot9;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class SettingsActivity extends PreferenceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
    }
}
