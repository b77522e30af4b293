/*
 * Wraps a shared image loader and the asset fonts. Each getInstance call builds a new provider,
 * but the constructor sets up the process-wide ImageLoader only if it is not set up yet, using
 * default settings from the application context. The show methods load a URL into an ImageView
 * with memory and disk caching, and the text-style methods set typefaces from bundled font assets.
 */
package ir.tapsell.tapselldevelopersdk.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * Loads the images of tasks and products and gives texts the SDK's fonts.
 */
public class UiProvider {
    private final Context context;

    private UiProvider(Context context) {
        this.context = context;
        if (!ImageLoader.getInstance().isInited()) {
            // The application context goes into the configuration, which lives as long as the
            // loader, rather than the context passed in, which may be short-lived.
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    public static UiProvider getInstance(Context context) {
        return new UiProvider(context);
    }

    public void showLogo(String url, ImageView view) {
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        ImageLoader.getInstance().displayImage(url, view, options);
    }

    /**
     * Like showLogo, with the picture fading in.
     */
    public void showBeautifulLogo(String url, ImageView view) {
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .displayer(new FadeInBitmapDisplayer(500)).build();
        ImageLoader.getInstance().displayImage(url, view, options);
    }

    public void setTitleTextStyle(TextView view) {
        // A new Typeface is created from the asset on each call; nothing here caches it.
        view.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/BKOODB.TTF"));
    }

    public void setAwardTextStyle(TextView view) {
        view.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Yekan.ttf"));
    }
}
