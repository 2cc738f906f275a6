// Stand-in for the afinal library (not served by any registry): shows an image URL in an
// ImageView by handing it on to Universal Image Loader, which it initialises if nothing has yet.
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

public class FinalBitmap {

    private static final DisplayImageOptions OPTIONS = new DisplayImageOptions.Builder()
            .cacheInMemory().cacheOnDisc().build();

    private FinalBitmap() {
    }

    public static FinalBitmap create(Context context) {
        ImageLoader loader = ImageLoader.getInstance();
        synchronized (loader) {
            if (!loader.isInited()) {
                loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
            }
        }
        return new FinalBitmap();
    }

    /** Shows loadingBitmap until the image arrives, and loadfailBitmap if it can't; either may be null. */
    public void display(final ImageView imageView, String uri, Bitmap loadingBitmap, final Bitmap loadfailBitmap) {
        if (loadingBitmap != null) {
            imageView.setImageBitmap(loadingBitmap);
        }
        ImageLoader.getInstance().displayImage(uri, imageView, OPTIONS, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (loadfailBitmap != null) {
                    imageView.setImageBitmap(loadfailBitmap);
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (loadedImage == null && loadfailBitmap != null) {
                    imageView.setImageBitmap(loadfailBitmap);
                }
            }
        });
    }
}
