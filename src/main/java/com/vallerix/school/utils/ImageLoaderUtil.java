/*
 * Hands out the shared Universal-Image-Loader instance and initializes it with the default
 * configuration for the app context if that has not been done yet.
 */
package com.vallerix.school.utils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.vallerix.school.app.App;

/**
 * 图片加载（Universal-Image-Loader），第一次使用时初始化
 */
public class ImageLoaderUtil {

    public static ImageLoader getImageLoader() {
        ImageLoader imageLoader = ImageLoader.getInstance();
        // Initializes only once, so a configuration set up elsewhere beforehand is left in place.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(App.getContext()));
        }
        return imageLoader;
    }
}
