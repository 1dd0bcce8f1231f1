// Replaces GalleryFinal's ImageLoader interface: how a picture file is shown in an ImageView.
package cn.finalteam.galleryfinal;

import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(String path, ImageView imageView);
}
