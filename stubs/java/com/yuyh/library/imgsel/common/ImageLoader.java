// Stand-in for the image picker com.yuyh.library.imgsel (not served): how the picker draws a thumbnail (the app plugs in Glide).
package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void displayImage(Context context, String path, ImageView imageView);
}
