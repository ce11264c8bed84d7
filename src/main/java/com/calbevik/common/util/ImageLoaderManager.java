/*
 * Loads images into ImageViews: a raw resource played once as an animation with an end callback,
 * and resource or network bitmaps shown as circles. On API 28 and up, decoding uses ImageDecoder;
 * below that, it uses Drawable.createFromStream. A network load starts a plain thread per call and
 * posts the decoded bitmap back through the view.
 */
package com.calbevik.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.calbevik.common.myinterface.WebpListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ImageLoaderManager {

    /**
     * 播放一次 raw 里的 webp 动图，播完回调 end()；不是动图时显示后立即回调
     */
    public static void startWebpGifAni(Context context, ImageView imageView, int rawRes, WebpListener listener) {
        Drawable drawable = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // ImageDecoder yields an AnimatedImageDrawable for an animated source, which is
                // what the branch below checks for.
                drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(context.getResources(), rawRes));
            } else {
                drawable = Drawable.createFromStream(context.getResources().openRawResource(rawRes), null);
            }
        } catch (IOException e) {
            // On failure, drawable stays null, the view is cleared, and end() still fires at once.
            e.printStackTrace();
        }
        imageView.setImageDrawable(drawable);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && drawable instanceof AnimatedImageDrawable) {
            AnimatedImageDrawable animated = (AnimatedImageDrawable) drawable;
            // A repeat count of 0 plays the animation once, so onAnimationEnd is reached.
            animated.setRepeatCount(0);
            animated.registerAnimationCallback(new Animatable2.AnimationCallback() {
                @Override
                public void onAnimationEnd(Drawable drawable) {
                    listener.end();
                }
            });
            animated.start();
        } else {
            // Static images, a null drawable and every device below API 28 end here, so end() runs
            // synchronously before this method returns.
            listener.end();
        }
    }

    public static void loadCircleImage(Context context, int resId, ImageView imageView) {
        setCircle(context, imageView, BitmapFactory.decodeResource(context.getResources(), resId));
    }

    /**
     * 在子线程下载图片，下载成功后在主线程显示成圆形；失败时保留原来的图片
     */
    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // MalformedURLException is an IOException, so a bad url is only logged, and
                // try-with-resources closes the stream in every case.
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) {
                        // The bitmap is decoded on the worker thread; View.post moves only the
                        // display step onto the UI thread.
                        imageView.post(new Runnable() {
                            @Override
                            public void run() {
                                setCircle(context, imageView, bitmap);
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private static void setCircle(Context context, ImageView imageView, Bitmap bitmap) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
        // setCircular draws the bitmap as a circle whose diameter is the bitmap's shorter side.
        drawable.setCircular(true);
        imageView.setImageDrawable(drawable);
    }
}
