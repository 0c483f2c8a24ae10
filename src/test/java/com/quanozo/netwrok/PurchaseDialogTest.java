/*
 * Drives MapOrderCommonDialog under Robolectric by clicking the views it swaps between (batch,
 * confirm, recharge and pay) and asserting which one is shown after each step. The test registers
 * itself on the default EventBus, so its @Subscribe methods catch the EllaRechargeEvent and
 * HttpOrderPriceResponse requests the dialog posts. Tests answer those requests by calling
 * showEllaConfig or showBatchPrice by hand. Pay callbacks reach the listener set in open and are
 * kept as "index:goodsCode" strings. Each click runs the queued main-looper work afterwards, so
 * every step sees the result of the one before.
 */
package com.quanozo.netwrok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanozo.netwrok.bean.HttpOrderPriceResponse;
import com.quanozo.netwrok.http.Result;
import com.quanozo.netwrok.recharge.EllaRechargeEvent;
import com.quanozo.project.base.trade.HttpCoin;
import com.quanozo.stub.backend.StubBackend;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The purchase dialog and the views it stacks, as the app opens them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PurchaseDialogTest {
    private Activity activity;
    private MapOrderCommonDialog dialog;
    /**
     * Listener calls in order, as "index:goodsCode". The list is never cleared when a test opens a
     * second dialog, so counts add up across dialogs within one test.
     */
    private final List<String> payActions = new ArrayList<>();
    /**
     * Requests the dialog posts for the recharge coin list. A test fills one in and hands it back
     * through showEllaConfig.
     */
    private final List<EllaRechargeEvent> rechargeRequests = new ArrayList<>();
    /**
     * Batch price requests the dialog posts when the batch tab is chosen. The batch-tab test uses
     * this list to check that only one request is ever sent.
     */
    private final List<HttpOrderPriceResponse> priceRequests = new ArrayList<>();

    /**
     * Has no thread mode, so EventBus calls it on the thread that posts the event.
     */
    @Subscribe
    public void onRechargeRequest(EllaRechargeEvent event) {
        rechargeRequests.add(event);
    }

    @Subscribe
    public void onBatchPriceRequest(HttpOrderPriceResponse request) {
        priceRequests.add(request);
    }

    @Before
    public void setUp() {
        // The activity must exist before any dialog is built on it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Without this, the default bus would keep this test instance registered and feed it
        // events from later tests.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Robolectric's main looper does not run posted tasks by itself, so every step that posts work
     * (show, clicks, adapter layout) is followed by this call.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the pay listener before show so no action is missed. It then idles so the dialog's
     * layout and first posted work are done before any assertion. The dialog is kept for find.
     */
    private MapOrderCommonDialog open(MapOrderCommonDialog opened) {
        dialog = opened;
        dialog.setOnMapOrderActionClickListner((index, goodsCode) -> payActions.add(index + ":" + goodsCode));
        dialog.show();
        idle();
        return dialog;
    }

    private <T extends View> T find(int id) {
        // Searches the whole dialog. The result is cast unchecked to whatever view type the caller
        // assigns it to.
        return dialog.findViewById(id);
    }

    private void click(View view) {
        // performClick fires even on a hidden view, so this check makes a click the user could not
        // make fail the test.
        assertTrue(view.isShown());
        view.performClick();
        idle();
    }

    private void clickIn(int parent, int id) {
        click(find(parent).findViewById(id));
    }

    /**
     * findViewHolderForAdapterPosition gives null for rows not yet laid out, so the looper is
     * idled first.
     */
    private static RecyclerView.ViewHolder row(RecyclerView grid, int position) {
        idle();
        return grid.findViewHolderForAdapterPosition(position);
    }

    /** Reads the three number words and taps their digits on the grid (1-9 in portrait); stops after a wrong one. */
    private void typeAnswer(EllaInputConfirmView confirm, int wrongAt) {
        List<String> words = Arrays.asList(activity.getResources().getStringArray(R.array.question_nums));
        int[] boxes = {R.id.ui_inputOne, R.id.ui_inputTwo, R.id.ui_inputThree};
        RecyclerView grid = confirm.findViewById(R.id.ui_gridView);
        for (int i = 0; i < 3; i++) {
            // Each box shows a number word; its index in question_nums is the digit asked for.
            int digit = words.indexOf(((TextView) confirm.findViewById(boxes[i])).getText().toString());
            assertTrue(digit >= 1 && digit <= 9);
            // On the wrong step it taps the next digit, wrapping from 9 back to 1: 4 becomes 5 and
            // 9 becomes 1, so the tap never matches. A wrongAt of -1 makes all three taps right.
            int tapped = i == wrongAt ? digit % 9 + 1 : digit;
            // Portrait rows hold 1 to 9 starting at position 0, hence tapped - 1.
            click(((ImageView) row(grid, tapped - 1).itemView.findViewById(R.id.inputItemImageView)));
            // Returning right after the wrong tap lets the caller check how the view reacts to it.
            if (i == wrongAt) {
                return;
            }
        }
    }

    /**
     * Builds an unlock price. Balance and actual price are strings; goodsPrice, bookName and
     * isBatch are fixed for every call.
     */
    private static HttpOrderPriceResponse price(String balance, String actualPrice, String goodsCode) {
        HttpOrderPriceResponse response = new HttpOrderPriceResponse();
        response.balance = balance;
        response.goodsActualPrice = actualPrice;
        response.goodsCode = goodsCode;
        response.goodsPrice = 12;
        response.bookName = "The Cat";
        response.isBatch = true;
        return response;
    }

    @Test
    public void unlockPaysFromTheBalanceOrOpensRecharge() {
        open(new MapOrderCommonDialog(activity, null, price("10", "10", "G_B1001"),
                MapOrderCommonDialog.MapOrderCommonDialogType.TYPE_UNLOCK.ordinal()));
        // The single tab shows the book name, and the confirm view stays hidden until paying
        // starts.
        assertEquals("The Cat", ((TextView) find(R.id.ui_shop_single_content)).getText().toString());
        assertFalse(find(R.id.mapConfirmView).isShown());
        clickIn(R.id.mapBatchView, R.id.ui_rest_price_pay);
        // Balance 10 covers price 10, so a correct answer pays and the listener gets index 2 with
        // the goods code.
        typeAnswer(find(R.id.mapConfirmView), -1);
        assertEquals(Arrays.asList("2:G_B1001"), payActions);

        // With balance 9 below price 10, the same path ends on the recharge view and adds no pay
        // action. The list still holds only the first dialog's entry.
        open(new MapOrderCommonDialog(activity, null, price("9", "10", "G_B1001"),
                MapOrderCommonDialog.MapOrderCommonDialogType.TYPE_UNLOCK.ordinal()));
        clickIn(R.id.mapBatchView, R.id.ui_rest_price_pay);
        // ui_input_del on the confirm view goes back to the batch view without closing the dialog.
        clickIn(R.id.mapConfirmView, R.id.ui_input_del);
        assertTrue(find(R.id.mapBatchView).isShown());
        clickIn(R.id.mapBatchView, R.id.ui_rest_price_pay);
        typeAnswer(find(R.id.mapConfirmView), -1);
        assertTrue(find(R.id.mapRechargeView).isShown());
        assertEquals(1, payActions.size());
    }

    /**
     * coinDesc is the price with a 0 appended before the unit text, so price "68" gives "680" and
     * the unit. The pay view's tvEllaCoinDes later shows that amount.
     */
    private static HttpCoin coin(String goodsCode, String price, String gift) {
        HttpCoin coin = new HttpCoin();
        coin.goodsCode = goodsCode;
        coin.goodsActualPrice = price;
        coin.price = price;
        coin.coinDesc = price + "0咿啦币";
        coin.giftDesc = gift;
        return coin;
    }

    private static TextView rowText(RecyclerView coins, int position) {
        return row(coins, position).itemView.findViewById(R.id.profileCoinTopText);
    }

    @Test
    public void rechargeThenPayWithAli() {
        // Opening as TYPE_RECHARGE posts an EllaRechargeEvent. The test fills in its balance and
        // two coins, then passes it back through showEllaConfig.
        open(new MapOrderCommonDialog(activity, MapOrderCommonDialog.MapOrderCommonDialogType.TYPE_RECHARGE.ordinal()));
        EllaRechargeEvent request = rechargeRequests.get(0);
        request.balance = "50";
        request.list = Arrays.asList(coin("COIN_30", "30", ""), coin("COIN_68", "68", "多送40"));
        dialog.showEllaConfig(request);
        assertEquals("咿啦币余额: 50", ((TextView) find(R.id.ui_recharge_content)).getText().toString());
        RecyclerView coins = find(R.id.profileCoinRecyclerView);
        assertEquals(3, ((GridLayoutManager) coins.getLayoutManager()).getSpanCount());
        assertEquals("68元", rowText(coins, 1).getText().toString());
        // The "68" in "68元" must carry one bold font span over its two characters.
        assertEquals(1, ((android.text.Spanned) rowText(coins, 1).getText()).getSpans(0, 2,
                com.quanozo.project.base.font.EllaBoldFontTypefaceSpan.class).length);
        // The COIN_30 row has an empty gift text, so its centre text is hidden.
        assertEquals(View.GONE, row(coins, 0).itemView.findViewById(R.id.profileCoinCenterText).getVisibility());

        // Selecting a row recolours its top text and resets the other row to opaque black.
        // Selecting row 0 then moves the colour away from row 1.
        click(row(coins, 1).itemView);
        assertEquals(0xFF3E0008, rowText(coins, 1).getCurrentTextColor());
        assertEquals(0xFF000000, rowText(coins, 0).getCurrentTextColor());
        click(row(coins, 0).itemView);
        assertEquals(0xFF000000, rowText(coins, 1).getCurrentTextColor());
        click(row(coins, 1).itemView);
        // The recharge button, with the 68 row selected, puts the pay view in place of the
        // recharge view.
        clickIn(R.id.mapRechargeView, R.id.profileBtnReCharge);

        assertTrue(find(R.id.mapPayView).isShown());
        assertFalse(find(R.id.mapRechargeView).isShown());
        assertEquals("¥ 68.00", ((TextView) find(R.id.tvPayPrice)).getText().toString());
        assertEquals("以充值680咿啦币", ((TextView) find(R.id.tvEllaCoinDes)).getText().toString());
        // The pay button reports index 1 after the rlPayWayByAli row is chosen and 0 after
        // rlPayWayByWechat. Both reports carry the selected coin's code.
        click(find(R.id.rlPayWayByAli));
        click(find(R.id.llPayAction));
        click(find(R.id.rlPayWayByWechat));
        click(find(R.id.llPayAction));
        assertEquals(Arrays.asList("1:COIN_68", "0:COIN_68"), payActions);

        // On this route, closing the pay view returns to recharge, and del there dismisses the
        // whole dialog.
        clickIn(R.id.mapPayView, R.id.ivClosePayWay);
        assertTrue(find(R.id.mapRechargeView).isShown());
        clickIn(R.id.mapRechargeView, R.id.ui_input_del);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rechargeTipOpensOnThePayView() {
        HttpCoin member = coin("MEMBER_MONTH", "25", "");
        member.isMapMemberCoin = true;
        member.coinDesc = "月度会员";
        // TYPE_RECHARGE_TIP skips the coin list and opens straight on the pay view for the given
        // coin. It shows coinDesc unchanged, and with no pay way chosen the action index is 0.
        open(new MapOrderCommonDialog(activity, member, null,
                MapOrderCommonDialog.MapOrderCommonDialogType.TYPE_RECHARGE_TIP.ordinal()));
        assertTrue(find(R.id.mapPayView).isShown());
        assertEquals("月度会员", ((TextView) find(R.id.tvEllaCoinDes)).getText().toString());
        click(find(R.id.llPayAction));
        assertEquals(Arrays.asList("0:MEMBER_MONTH"), payActions);
    }

    @Test
    public void parentCheckAsksAnewAfterAWrongDigitAndCancelEndsThePurchase() {
        // TYPE_PARENT takes a bitmap that becomes the llBg background, and it starts on the
        // confirm view.
        open(new MapOrderCommonDialog(activity, coin("COIN_30", "30", ""), android.graphics.Bitmap.createBitmap(40, 30,
                android.graphics.Bitmap.Config.ARGB_8888), MapOrderCommonDialog.MapOrderCommonDialogType.TYPE_PARENT.ordinal()));
        assertTrue(find(R.id.llBg).getBackground() instanceof BitmapDrawable);
        EllaInputConfirmView confirm = find(R.id.mapConfirmView);
        // A wrong second digit leaves the confirm view up, so the question is asked again.
        typeAnswer(confirm, 1);
        assertTrue(confirm.isShown());
        typeAnswer(confirm, -1);
        assertTrue(find(R.id.mapPayView).isShown());
        // The coin price "30" is shown with two decimals.
        assertEquals("¥ 30.00", ((TextView) find(R.id.tvPayPrice)).getText().toString());

        // Here, closing the pay view shows a toast and dismisses the dialog instead of going back
        // to another view.
        clickIn(R.id.mapPayView, R.id.ivClosePayWay);
        assertEquals("交易失败，请重新购买", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    @Config(qualifiers = "land-xhdpi")
    public void landscapeGridIsZeroToNineInFiveColumns() {
        // The view is tested on its own, as the activity's content rather than inside a dialog.
        // The landscape qualifier gives 0 to 9 in five columns, so a digit's row position is the
        // digit itself.
        EllaInputConfirmView confirm = new EllaInputConfirmView(activity);
        activity.setContentView(confirm);
        RecyclerView grid = confirm.findViewById(R.id.ui_gridView);
        assertEquals(10, grid.getAdapter().getItemCount());
        assertEquals(5, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        TextView first = confirm.findViewById(R.id.ui_inputOne);
        // 15dp at density 2.
        assertEquals(30f, first.getTextSize(), 0f);
        int digit = Arrays.asList(activity.getResources().getStringArray(R.array.question_nums)).indexOf(first.getText().toString());
        // Tapping the asked digit writes it into the first box as a numeral and changes the box's
        // text colour.
        click(row(grid, digit).itemView.findViewById(R.id.inputItemImageView));
        assertEquals(String.valueOf(digit), first.getText().toString());
        assertEquals(0xFF5442D6, first.getCurrentTextColor());
    }

    @Test
    public void theBatchTabAsksForItsPriceOnlyWhileNoneIsHeld() {
        open(new MapOrderCommonDialog(activity, null, price("100", "10", "G_B1001"),
                MapOrderCommonDialog.MapOrderCommonDialogType.TYPE_UNLOCK.ordinal()));
        // The first batch tab click posts a request with no goods code and shows llBatch.
        clickIn(R.id.mapBatchView, R.id.rlBatch);
        assertEquals(1, priceRequests.size());
        assertNull(priceRequests.get(0).goodsCode);
        assertTrue(find(R.id.llBatch).isShown());

        HttpOrderPriceResponse batch = price("100", "60", "G_M101");
        batch.publisher = "Quanozo";
        batch.needBuymissionOfMap = "6";
        batch.messionOfMapTotal = "80";
        // The price arrives after the parent went back to the single tab.
        clickIn(R.id.mapBatchView, R.id.rlSingle);
        // The batch price is stored, but the pay price keeps the single price 10 while the single
        // tab is selected.
        dialog.showBatchPrice(batch);
        TextView payPrice = find(R.id.ui_pay_price);
        assertEquals("10", payPrice.getText().toString());
        // The two tips are built from needBuymissionOfMap, goodsActualPrice and messionOfMapTotal.
        assertEquals("本地图包含6个付费关卡", ((TextView) find(R.id.ui_shop_batch_count_tip)).getText().toString());
        assertEquals("价格：60哔啦币  原价：80", ((TextView) find(R.id.ui_shop_batch_count_price_tip)).getText().toString());
        // Switching tabs swaps the pay price between the held batch price and the single price.
        clickIn(R.id.mapBatchView, R.id.rlBatch);
        assertEquals("60", payPrice.getText().toString());
        clickIn(R.id.mapBatchView, R.id.rlSingle);
        assertEquals("10", payPrice.getText().toString());
        clickIn(R.id.mapBatchView, R.id.rlBatch);
        // Reselecting the batch tab while a price is held sends no second request.
        assertEquals(1, priceRequests.size());

        clickIn(R.id.mapBatchView, R.id.ui_rest_price_pay);
        typeAnswer(find(R.id.mapConfirmView), -1);
        // Paying from the batch tab uses the batch goods code, not the single one.
        assertEquals(Arrays.asList("2:G_M101"), payActions);
    }

    @Test
    public void theCoverArrivesInPlaceOfThePlaceholder() throws Exception {
        String base = activity.getString(R.string.english_base_api_url);
        // The backend listens on the port of the configured base URL, so a cover URL built from
        // that base reaches the backend's files map.
        StubBackend backend = StubBackend.start(android.net.Uri.parse(base).getPort());
        try {
            android.graphics.Bitmap cover = android.graphics.Bitmap.createBitmap(20, 10, android.graphics.Bitmap.Config.ARGB_8888);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // Encodes a 20 by 10 bitmap as PNG bytes for the backend to serve.
            cover.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
            backend.files.put("cover.png", png.toByteArray());
            HttpOrderPriceResponse book = price("50", "10", "G_B1001");
            book.coverUrl = base + "files/cover.png";
            MapOrderCommonDialog opened = new MapOrderCommonDialog(activity, null, book,
                    MapOrderCommonDialog.MapOrderCommonDialogType.TYPE_UNLOCK.ordinal());
            ImageView image = opened.findViewById(R.id.ui_imageSingleShow);
            // Before show, the image holds a placeholder 64 wide. A width of 20 afterwards shows
            // that the downloaded PNG replaced it.
            assertEquals(64, image.getDrawable().getIntrinsicWidth());
            open(opened);
            Result.waitFor(() -> image.getDrawable().getIntrinsicWidth() == 20);
            assertEquals(20, image.getDrawable().getIntrinsicWidth());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            backend.stop();
        }
    }
}
