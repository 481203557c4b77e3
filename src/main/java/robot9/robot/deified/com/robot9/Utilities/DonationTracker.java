/*
 * Takes a Context, keeps nothing and does nothing when constructed.
 */
package robot9.robot.deified.com.robot9.Utilities;

import android.content.Context;

public class DonationTracker {
    public DonationTracker(Context context) {
    }
}
