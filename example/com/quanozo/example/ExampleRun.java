/*
 * Drives OrderExampleActivity under Robolectric against a StubBackend listening on the port of the
 * english_base_api_url string, then clicks through the purchase dialog in order: batch tab,
 * unlock, the three parent check digits and, if the coin list is on screen, a coin package,
 * recharge, Alipay and pay. Every click is followed by idle(), so answers posted back to the main
 * looper are handled before the next step reads the views. At the end it prints each line the
 * activity logged under its TAG. The backend is stopped in finally, even when a step throws.
 */
package com.quanozo.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanozo.netwrok.R;
import com.quanozo.stub.backend.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

/**
 * Runs the README example under Robolectric against the stand-in backend, taps through the
 * dialog as a parent would and prints what happened: mvn test -Dtest=ExampleRun
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {
    private Dialog dialog;

    /**
     * Fifty rounds of idle plus a 10 ms sleep give about half a second in which work that posts to
     * the main looper later, such as answers from the backend, still gets run; a single idle would
     * run only what is already queued.
     */
    private void idle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private void tap(int id, String what) throws InterruptedException {
        System.out.println("tap: " + what);
        dialog.findViewById(id).performClick();
        idle();
    }

    @Test
    public void run() throws Exception {
        String url = RuntimeEnvironment.getApplication().getString(R.string.english_base_api_url);
        // The port is taken from the app's own API URL, so the backend listens exactly where the
        // app's requests go.
        StubBackend backend = StubBackend.start(Uri.parse(url).getPort());
        try {
            Robolectric.buildActivity(OrderExampleActivity.class).setup();
            idle();
            // This only finds the dialog if sign-in and the book lookup finished during the idle
            // above, since the activity shows it from the second callback.
            dialog = ShadowDialog.getLatestDialog();
            tap(R.id.rlBatch, "the batch tab");
            tap(R.id.ui_rest_price_pay, "unlock");
            // The boxes show words, not digits; indexOf turns each word back into its digit, so
            // the word at index 3 of question_nums stands for digit 3.
            List<String> words = Arrays.asList(dialog.getContext().getResources().getStringArray(R.array.question_nums));
            RecyclerView keys = dialog.findViewById(R.id.ui_gridView);
            for (int box : new int[]{R.id.ui_inputOne, R.id.ui_inputTwo, R.id.ui_inputThree}) {
                int digit = words.indexOf(((TextView) dialog.findViewById(box)).getText().toString());
                System.out.println("tap: parent check key " + digit);
                // Keys for digits 1 and up sit at adapter positions 0 and up, so digit 3 clicks
                // the key at position 2.
                keys.findViewHolderForAdapterPosition(digit - 1).itemView.findViewById(R.id.inputItemImageView).performClick();
                idle();
            }
            RecyclerView coins = dialog.findViewById(R.id.profileCoinRecyclerView);
            // The coin steps run only when the coin list is visible; otherwise the run goes
            // straight to printing the log.
            if (coins.isShown()) {
                System.out.println("tap: the first coin package");
                // This click is not followed by idle(); the next tap idles once the recharge
                // button has been clicked.
                coins.findViewHolderForAdapterPosition(0).itemView.performClick();
                tap(R.id.profileBtnReCharge, "recharge");
                System.out.println("pay view shows " + ((TextView) dialog.findViewById(R.id.tvPayPrice)).getText());
                tap(R.id.rlPayWayByAli, "Alipay");
                tap(R.id.llPayAction, "pay");
            }
            System.out.println("--- what the example logged ---");
            // ShadowLog keeps the Log calls made during the run, so the example's own account of
            // what happened can be printed here.
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(OrderExampleActivity.TAG)) {
                System.out.println(item.msg);
            }
        } finally {
            backend.stop();
        }
    }
}
