/*
 * Stand-in for the imageloader.libin.com image loader: ImageLoader.with(context) starts a reusable
 * SingleConfig.ConfigBuilder that loads images through Glide.
 */
package imageloader.libin.com.images.loader;

import android.content.Context;

import imageloader.libin.com.images.config.SingleConfig;

public class ImageLoader {

    public static SingleConfig.ConfigBuilder with(Context context) {
        return new SingleConfig.ConfigBuilder(context);
    }
}
