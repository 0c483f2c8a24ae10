/*
 * Robolectric tests in landscape, with native graphics so that drawn pixels can be read. The first
 * test builds EllaConfirmView, reads the word in each box, turns it into a digit through
 * question_nums and taps keys by tag. It checks that three right keys call checkRight once, that a
 * wrong key means starting over, that resetCheckView allows another check, and that the view
 * tagged 1000 calls closeDialog. The second test measures and draws EllaBackgroundView: sizes
 * taken from the device height, enough tiles to cover the width, pixel colours at two spots, and
 * drawing again after the view is detached and attached.
 */
package com.quanozo.netwrok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.quanozo.netwrok.batch.EllaBackgroundView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

/** The parent check drawn in code, and the background view it stands on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "land")
public class ParentCheckViewTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own activity and its
     * own counters.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Counts checkRight calls made by the listener set in show().
     */
    private int checks;
    /**
     * Counts closeDialog calls.
     */
    private int closes;

    private EllaConfirmView show() {
        EllaConfirmView view = new EllaConfirmView(activity);
        view.setCheckDialogClickListener(new EllaConfirmView.OnCheckDialogClickListener() {
            @Override
            public void checkRight() {
                checks++;
            }

            @Override
            public void closeDialog() {
                closes++;
            }
        });
        activity.setContentView(view);
        // Lets the view finish whatever it posts to the main looper before the first tap.
        PurchaseDialogTest.idle();
        return view;
    }

    /** Taps the key of the word in box i, or the next key when wrong; returns the key. */
    private int tap(EllaConfirmView view, int box, boolean wrong) {
        List<String> words = Arrays.asList(activity.getResources().getStringArray(R.array.question_nums));
        // Children: background, title, the three boxes, the ten keys, close.
        int digit = words.indexOf(((TextView) view.getChildAt(2 + box)).getText().toString());
        // The box digit must be 1 to 9, so a wrong key is always a different key.
        assertTrue(digit >= 1 && digit <= 9);
        // A wrong key is the next digit, wrapping round: digit 4 gives 5, digit 9 gives 0.
        int key = wrong ? (digit + 1) % 10 : digit;
        // Each key's tag is its digit as an Integer, so findViewWithTag(4) finds key 4.
        view.findViewWithTag(key).performClick();
        return key;
    }

    @Test
    public void threeRightKeysCheckRightAndAWrongOneAsksAnew() {
        EllaConfirmView view = show();
        // 16 = 1 background + 1 title + 3 boxes + 10 keys + 1 close.
        assertEquals(16, view.getChildCount());
        tap(view, 0, false);
        tap(view, 1, true);
        // A right key followed by a wrong one does not count as a check.
        assertEquals(0, checks);
        // tap reads the box text again each time, so this works whether or not the wrong key
        // brought new words.
        for (int box = 0; box < 3; box++) {
            tap(view, box, false);
        }
        assertEquals(1, checks);
        // Reset for another check: typing starts again at the first box.
        view.resetCheckView();
        // Once typed, a box shows the digit in place of its word, so box 0 must read the key just
        // tapped.
        assertEquals(String.valueOf(tap(view, 0, false)), ((TextView) view.getChildAt(2)).getText().toString());
        tap(view, 1, false);
        tap(view, 2, false);
        assertEquals(2, checks);
        // The close view has tag 1000, outside the range of the key tags.
        view.findViewWithTag(1000).performClick();
        assertEquals(1, closes);
    }

    @Test
    public void backgroundIsScaledByDeviceHeightSplicedAndClipped() {
        // The landscape configuration's metrics, which are also the sizes the view scales by.
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        EllaBackgroundView single = new EllaBackgroundView(activity);
        // Height ratio 0.5 and no splicing; the value returned is the width of one tile.
        int unit = single.setSrc(R.drawable.parent_check_bg, 0.5f, false);
        single.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        assertEquals(Math.round(height * 0.5f), single.getMeasuredHeight());
        // The width follows the height at 160 to 100: a 720-pixel height gives 360 high and 576
        // wide.
        assertEquals(Math.round(160 * height * 0.5f / 100), single.getMeasuredWidth());
        assertEquals(unit, single.getMeasuredWidth());

        EllaBackgroundView spliced = new EllaBackgroundView(activity);
        // This overload splices tiles; the value returned is again one tile's width.
        unit = spliced.setSrc(R.drawable.parent_check_bg, 0f, 0.2f, true, 0.5f);
        // Enough tiles to cover the width, and one more.
        int tiles = (int) Math.ceil(width / (float) unit) + 1;
        // The delta allows one pixel of rounding for each tile.
        assertEquals(tiles * unit, spliced.getViewWidth(), tiles);
        spliced.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        spliced.layout(0, 0, spliced.getMeasuredWidth(), spliced.getMeasuredHeight());
        // Drawing into an offscreen bitmap lets single pixels be read back.
        Bitmap drawn = Bitmap.createBitmap(spliced.getMeasuredWidth(), spliced.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        spliced.draw(new Canvas(drawn));
        // Near the right edge, in the upper quarter, the tiles are drawn as an opaque pixel of the
        // expected colour.
        assertEquals(0xFFFFF4D6, drawn.getPixel(spliced.getMeasuredWidth() - 2, spliced.getMeasuredHeight() / 4));
        // 0 is a fully transparent pixel, so the lower left is left undrawn.
        assertEquals(0, drawn.getPixel(2, spliced.getMeasuredHeight() * 3 / 4));

        // Detached (its bitmap recycled) and attached again without a new setSrc, it still draws.
        activity.setContentView(spliced);
        activity.setContentView(new View(activity));
        activity.setContentView(spliced);
        // Clearing to 0 makes the next check see only the new drawing, not what was left from the
        // first one.
        drawn.eraseColor(0);
        spliced.draw(new Canvas(drawn));
        // Same pixel as before, so the reattached view is shown to draw the same tiles.
        assertEquals(0xFFFFF4D6, drawn.getPixel(spliced.getMeasuredWidth() - 2, spliced.getMeasuredHeight() / 4));
    }
}
