/*
 * Lazily created singleton that hands an image URL to Glide, which loads it asynchronously into
 * the given ImageView, with the request bound to the given context.
 */
package com.solvidex.godixedriver.utils.component;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads images into views with Glide.
 */
public class ImageLoader {
    private static ImageLoader instance;

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void loadImageAvatar(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
