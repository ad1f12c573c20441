/*
 * Stand-in for the imageloader.libin.com image loader: SingleConfig.ConfigBuilder collects the URL
 * and options (placeholder, circle crop, blur, fixed size) and hands the load to Glide: into(view)
 * shows the image in an ImageView, asBitmap(listener) reports the decoded Bitmap or the failure.
 * The builder can be reused: each url(...) starts the next load with the options set so far.
 */
package imageloader.libin.com.images.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class SingleConfig {

    public interface BitmapListener {

        void onSuccess(Bitmap bitmap, Target<Bitmap> target);

        void onFail();
    }

    public static class ConfigBuilder {

        private final Context context;

        private String url;

        private int placeHolderResId;

        private boolean circle;

        private int blurRadius;

        private int width;

        private int height;

        public ConfigBuilder(Context context) {
            this.context = context;
        }

        public ConfigBuilder url(String url) {
            this.url = url;
            return this;
        }

        public ConfigBuilder placeHolder(int placeHolderResId) {
            this.placeHolderResId = placeHolderResId;
            return this;
        }

        public ConfigBuilder asCircle() {
            this.circle = true;
            return this;
        }

        public ConfigBuilder blur(int blurRadius) {
            this.blurRadius = blurRadius;
            return this;
        }

        public ConfigBuilder override(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        private RequestOptions options() {
            RequestOptions options = new RequestOptions();
            if (placeHolderResId != 0) {
                options = options.placeholder(placeHolderResId).error(placeHolderResId);
            }
            if (width > 0 && height > 0) {
                options = options.override(width, height);
            }
            List<Transformation<Bitmap>> transformations = new ArrayList<>();
            if (blurRadius > 0) {
                transformations.add(new BlurTransformation(blurRadius));
            }
            if (circle) {
                transformations.add(new CircleCrop());
            }
            if (transformations.size() == 1) {
                options = options.transform(transformations.get(0));
            } else if (transformations.size() > 1) {
                options = options.transform(new MultiTransformation<>(transformations));
            }
            return options;
        }

        public void into(ImageView imageView) {
            Glide.with(context).load(url).apply(options()).into(imageView);
        }

        public void asBitmap(final BitmapListener listener) {
            SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    listener.onSuccess(resource, this);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    listener.onFail();
                }
            };
            Glide.with(context).asBitmap().load(url).apply(options()).into(target);
        }
    }

    /** Blurs by shrinking the image by the radius and stretching it back with filtering. */
    static class BlurTransformation extends BitmapTransformation {

        private final int radius;

        BlurTransformation(int radius) {
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int factor = Math.max(2, radius * 2);
            int w = Math.max(1, toTransform.getWidth() / factor);
            int h = Math.max(1, toTransform.getHeight() / factor);
            Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true);
            Bitmap result = Bitmap.createScaledBitmap(small, toTransform.getWidth(), toTransform.getHeight(), true);
            if (small != result && small != toTransform) {
                small.recycle();
            }
            return result;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            messageDigest.update(("imageloader.blur." + radius).getBytes(Charset.forName("UTF-8")));
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius;
        }

        @Override
        public int hashCode() {
            return 31 * BlurTransformation.class.hashCode() + radius;
        }
    }
}
