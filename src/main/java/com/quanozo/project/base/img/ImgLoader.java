/*
 * One shared loader with an OkHttp client, two worker threads and a Handler on the main looper.
 * loadRoundImg sets the placeholder at once, then downloads, decodes and rounds the image on a
 * worker. Only the finished bitmap is posted to the main thread, where views may be changed. An
 * error status, data that won't decode or an exception leaves the placeholder showing.
 */
package com.quanozo.project.base.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.quanozo.project.base.util.Converter;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads images from URLs off the main thread; the placeholder shows until the image arrives.
 */
public class ImgLoader {
    private static final ImgLoader INSTANCE = new ImgLoader();

    private final OkHttpClient client = new OkHttpClient();
    /**
     * At most two downloads run at the same time; further calls wait in the pool's queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    /**
     * Bitmaps made on worker threads are handed to the view through this handler, since views must
     * be changed on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ImgLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Shows url in imageView with corners rounded by radiusDp.
     */
    public void loadRoundImg(final Context context, final int radiusDp, final String url, final ImageView imageView, int placeholder) {
        // The placeholder is set before anything is checked, so an empty url still shows it.
        imageView.setImageResource(placeholder);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                    // decodeStream gives null for data it can't decode, and an error status also
                    // gives null; both end the task quietly.
                    Bitmap source = response.isSuccessful() ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
                    if (source == null) {
                        return;
                    }
                    // The radius is turned from dp into pixels; at density 2, 8 dp becomes 16 px.
                    final Bitmap round = round(source, Converter.dip2px(context, radiusDp));
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(round);
                        }
                    });
                } catch (IOException | IllegalArgumentException e) {
                    // The placeholder stays.
                }
            }
        });
    }

    /**
     * Draws the source through a clamped shader into a new ARGB_8888 bitmap of the same size;
     * pixels outside the rounded rectangle stay transparent, which makes the corners.
     */
    private static Bitmap round(Bitmap source, float radius) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        return result;
    }
}
