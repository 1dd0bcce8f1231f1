// Replaces com.bdlibrary's ImageLoaderConfig: the Universal Image Loader display options the screens use.
package com.bdlibrary.utils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ImageLoaderConfig {

    public static DisplayImageOptions getOptions() {
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
    }

    /** The placeholder is shown while loading, for an empty address and when loading fails. */
    public static DisplayImageOptions getOptions(int placeholderRes) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholderRes)
                .showImageForEmptyUri(placeholderRes)
                .showImageOnFail(placeholderRes)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }
}
