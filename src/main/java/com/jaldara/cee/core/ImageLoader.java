/*
 * Shows an image for an id, first from a PNG saved in the app's files directory and then from a
 * URL when that file is absent or older than a day. loadImage() hides the custom view, shows the
 * progress bar, and drives two Picasso targets. One target shows the local file. The other shows
 * the downloaded bitmap and writes it back to the file on a background thread. The static
 * customLoaded flag tells a delayed check whether to reveal the default image instead.
 */
package com.jaldara.cee.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.jaldara.cee.view.PayActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

public class ImageLoader {

    protected static final String TAG = "ImageLoader";

    /**
     * Static, so it is shared by every loadImage() call, including calls for other views; set by
     * both targets and read by the two-second fallback.
     */
    protected static boolean customLoaded;

    protected static final int DEFAULT_IMAGE_QUALITY = 80;

    protected static final long SHOW_DEFAULT_DELAY_MS = 2*1000;

    public final String DIR = "/";
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms; a saved file older than this is downloaded again.
     */
    public static final long CACHE_TIME = 24 * 60 * 60 * 1000; // 1 day

    /**
     * For id 42 the path is <files dir>/42.png, or <files dir>/pay_42.png when ctx is a
     * PayActivity, so that screen keeps its own copies.
     */
    protected File getFile(Context ctx, String id) {
        return new File(getAppPath(ctx) + "/"
                + (ctx instanceof PayActivity ? "pay_" : "") + id + ".png");
    }

    protected File getAppPath(Context ctx) {
        return ctx.getFilesDir();
    }

    public void loadImage(
            Context ctx,
            String id, String url,
            ImageView imageDefault,
            ImageView imageCustom,
            ProgressBar pb) {
        imageCustom.setVisibility(View.GONE);
        pb.setVisibility(View.VISIBLE);

        // tmp tag for target file
        final Target targetFile = new Target() {
            private static final String TAG = "ImageLoaderTargetFile";

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                LogEx.d(TAG, "onPrepareLoad");
                customLoaded = false;
                pb.setVisibility(View.VISIBLE);
            }

            // Only shows the bitmap; nothing is saved, since the bitmap came from the file.
            @Override
            public void onBitmapLoaded(final Bitmap bitmap,
                                       Picasso.LoadedFrom from) {
                LogEx.d(TAG, "onBitmapLoaded");
                pb.setVisibility(View.GONE);

                if (bitmap != null) {
                    imageCustom.setImageBitmap(bitmap);
                    customLoaded = true;

                    if (imageDefault != null) {
                        imageDefault.setVisibility(View.GONE);
                    }

                    imageCustom.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                customLoaded = false;
                imageCustom.setVisibility(View.GONE);
                pb.setVisibility(View.GONE);
                LogEx.e(TAG, "onBitmapFailed");
            }
        };

        // tmp tag for target url
        final Target targetUrl = new Target() {
            private static final String TAG = "ImageLoaderTargetUrl";

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                LogEx.d(TAG, "onPrepareLoad");
                customLoaded = false;
                pb.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBitmapLoaded(final Bitmap bitmap,
                                       Picasso.LoadedFrom from) {
                LogEx.d(TAG, "onBitmapLoaded");
                pb.setVisibility(View.GONE);

                if (bitmap != null) {
                    imageCustom.setImageBitmap(bitmap);
                    customLoaded = true;

                    if (imageDefault != null) {
                        imageDefault.setVisibility(View.GONE);
                    }

                    imageCustom.setVisibility(View.VISIBLE);

                    // Runs off the main thread. The old file is deleted first so the new PNG
                    // replaces it, and the new modification time restarts the one-day window.
                    Thread saveFile = new Thread(() -> {
                        File appPath = new File(getAppPath(ctx) + DIR);
                        if (!appPath.exists()) {
                            appPath.mkdirs();
                        }

                        File file = getFile(ctx, id);

                        try {
                            if (file.exists()) {
                                file.delete();
                            }

                            file.createNewFile();

                            LogEx.d(TAG, "saveFile: " + file);

                            FileOutputStream ostream = new FileOutputStream(file);
                            boolean written = bitmap.compress(Bitmap.CompressFormat.PNG,
                                    DEFAULT_IMAGE_QUALITY, ostream);
                            ostream.close();
                            // A file that was not fully written would pass for fresh for a day.
                            if (!written) {
                                file.delete();
                            }
                        } catch (Exception e) {
                            file.delete();
                            LogEx.d(TAG, e.getMessage());
                        }
                    });

                    saveFile.start();
                }
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                // An expired file already shown stays shown.
                customLoaded = imageCustom.getVisibility() == View.VISIBLE;
                pb.setVisibility(View.GONE);
                LogEx.e(TAG, "onBitmapFailed");
            }
        };

        boolean downloadUrl = true;
        File file = getFile(ctx, id);

        // load local file
        if (file != null && file.exists()) {
            LogEx.d(TAG, "loadImage: file: " + file);
            // Picasso holds a target only through a weak reference, so the view's tag keeps it
            // reachable until the load ends.
            imageCustom.setTag(targetFile);
            Picasso.with(ctx)
                    .load(file)
                    .into((Target) imageCustom.getTag());

            // A fresh file stops the download. An expired file stays on screen while the URL
            // reloads.
            downloadUrl = checkCache(file);
        }

        // Without a URL nothing is downloaded, even when no file exists.
        if (downloadUrl && url != null) {
            if (imageDefault != null) {
                // After two seconds the default image appears only if no target has shown a
                // bitmap. The Handler uses the calling thread's looper, so loadImage() must run on
                // a thread that has one.
                new Handler().postDelayed(() -> {
                    if (!customLoaded) {
                        imageDefault.setVisibility(View.VISIBLE);
                    }
                }, SHOW_DEFAULT_DELAY_MS);
            }

            LogEx.d(TAG, "loadImage: url: " + url);

            imageCustom.setTag(targetUrl);
            Picasso.with(ctx)
                    .load(url)
                    .into((Target) imageCustom.getTag());
        }
    }

    /**
     * Returns true when the file has expired. A file modified at time t expires at t + 86,400,000
     * ms. Any exception also returns true, which forces a download.
     */
    protected boolean checkCache(File file) {
        try {
            Date expire = new Date(file.lastModified() + CACHE_TIME);
            Date now = new Date(System.currentTimeMillis());
            boolean check = expire.before(now);

            LogEx.d(TAG, "checkCache: file.lastModified: " +
                    file.lastModified() + "; expired: " + check);

            return check;
        } catch (Exception e) {
            return true;
        }
    }

}
