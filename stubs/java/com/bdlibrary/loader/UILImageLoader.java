// Replaces com.bdlibrary's UILImageLoader: GalleryFinal's ImageLoader on Universal Image Loader.
package com.bdlibrary.loader;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class UILImageLoader implements cn.finalteam.galleryfinal.ImageLoader {

    @Override
    public void displayImage(String path, ImageView imageView) {
        ImageLoader.getInstance().displayImage("file://" + path, imageView);
    }
}
