/*
 * Signs in with a fixed phone number and password, saves the session key as the token, looks up
 * the price summary of book B1001 and opens MapOrderCommonDialog in unlock mode with it. After
 * that it serves the dialog over EventBus: an EllaRechargeEvent is answered with the coin packages
 * from getConConfig plus the saved balance, and a posted HttpOrderPriceResponse is answered with
 * the price of map M101. The handlers rely on uid, balance and dialog, which are set only after
 * sign-in and the book lookup have both succeeded. On any error, Call logs the code and message
 * and the chain stops there.
 */
package com.quanozo.example;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.quanozo.netwrok.MapOrderCommonDialog;
import com.quanozo.netwrok.bean.HttpOrderPriceResponse;
import com.quanozo.netwrok.http.EllaHttpService;
import com.quanozo.netwrok.http.HttpServiceCallBack;
import com.quanozo.netwrok.recharge.EllaRechargeEvent;
import com.quanozo.project.base.HttpUser;
import com.quanozo.project.base.trade.HttpCoin;
import com.quanozo.project.base.user.UserInfoProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

/**
 * The calling app's part: signs in, opens the purchase dialog for a book and answers the dialog's
 * two requests from the backend.
 */
public class OrderExampleActivity extends Activity {
    /**
     * ExampleRun reads the log lines under this tag to print what happened.
     */
    public static final String TAG = "OrderExample";
    private EllaHttpService service;
    private MapOrderCommonDialog dialog;
    private String uid;
    private String balance;

    /** Logs errors; hands data on to onData. */
    private abstract class Call<T> implements HttpServiceCallBack<T> {
        /**
         * Because errors only log and never call onHttpServiceFinished, a failed request ends its
         * chain, and nothing nested inside it runs.
         */
        @Override
        public void onHttpServiceError(int code, String message) {
            Log.i(TAG, "error " + code + ": " + message);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets the @Subscribe methods receive the dialog's requests; onDestroy
        // removes the registration again.
        EventBus.getDefault().register(this);
        service = EllaHttpService.getInstance(this);
        service.loginByPwd(null, "13800000001", "123456", new Call<HttpUser>() {
            @Override
            public void onHttpServiceFinished(HttpUser user) {
                // The token is saved before the next request so that the price lookup goes out as
                // the signed-in user.
                UserInfoProvider.saveToken(user.sessionKey);
                uid = user.uid;
                // Nesting this call in the sign-in callback makes it run only after sign-in has
                // succeeded.
                service.getSummrayGoodsByItemCodeAndType(null, "BOOK", "B1001", new Call<HttpOrderPriceResponse>() {
                    @Override
                    public void onHttpServiceFinished(HttpOrderPriceResponse book) {
                        balance = book.balance;
                        Log.i(TAG, "opening the dialog for " + book.bookName + ", price " + book.goodsActualPrice + ", balance " + balance);
                        // The dialog type is passed as the enum's ordinal, an int, not as the enum
                        // itself.
                        dialog = new MapOrderCommonDialog(OrderExampleActivity.this, null, book,
                                MapOrderCommonDialog.MapOrderCommonDialogType.TYPE_UNLOCK.ordinal());
                        dialog.setOnMapOrderActionClickListner((indexType, goodsCode) ->
                                Log.i(TAG, "onPayViewAction(" + indexType + ", " + goodsCode + ")"));
                        dialog.show();
                    }
                });
            }
        });
    }

    /**
     * The dialog's recharge view posts this event; the handler fills in balance and list and gives
     * the same event back through showEllaConfig.
     */
    @Subscribe
    public void onRechargeRequest(final EllaRechargeEvent event) {
        service.getConConfig(null, uid, new Call<List<HttpCoin>>() {
            @Override
            public void onHttpServiceFinished(List<HttpCoin> coins) {
                Log.i(TAG, "recharge view asked for coins: " + coins.size() + " packages");
                // The balance comes from the book lookup made at start, not from getConConfig.
                event.balance = balance;
                event.list = coins;
                dialog.showEllaConfig(event);
            }
        });
    }

    /**
     * The request's fields are not read; the event only signals that the batch tab wants a price,
     * and map code M101 is fixed.
     */
    @Subscribe
    public void onBatchPriceRequest(HttpOrderPriceResponse request) {
        service.getSummrayGoodsByItemCodeAndType(null, "MAP", "M101", new Call<HttpOrderPriceResponse>() {
            @Override
            public void onHttpServiceFinished(HttpOrderPriceResponse map) {
                Log.i(TAG, "batch tab asked for its price: " + map.goodsActualPrice);
                dialog.showBatchPrice(map);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops events from reaching an activity that is being
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
