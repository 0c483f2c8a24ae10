package com.quanozo.netwrok.http;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** A callback that records what came back, and on which thread. */
public class Result<T> implements HttpServiceCallBack<T> {
    public T data;
    public Integer code;
    public String message;
    public boolean done;
    public boolean onMain;

    @Override
    public void onHttpServiceFinished(T data) {
        this.data = data;
        finish();
    }

    @Override
    public void onHttpServiceError(int code, String message) {
        this.code = code;
        this.message = message;
        finish();
    }

    private void finish() {
        onMain = Looper.myLooper() == Looper.getMainLooper();
        done = true;
    }

    /** Runs the main looper until condition holds, for 15 s at most. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /** Runs the main looper until the callback has run. */
    public Result<T> await() throws InterruptedException {
        waitFor(() -> done);
        assertTrue("no callback", done);
        return this;
    }

    /** The data of a successful call. */
    public T ok() throws InterruptedException {
        await();
        assertNull(code + " " + message, code);
        return data;
    }
}
