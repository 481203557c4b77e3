package robot9.robot.deified.com.robot9.Utilities;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for WeChat Pay, which needs the WeChat app and a merchant's server: it never pays.
 */
public class DonationPayer {
    private Context context;

    public DonationPayer(Context context) {
        this.context = context;
    }

    public void initialize() {
    }

    public void pay(double amount) {
        Toast.makeText(context, "未支付：" + amount + "元", Toast.LENGTH_LONG).show();
    }
}
