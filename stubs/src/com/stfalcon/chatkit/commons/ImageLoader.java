/* Stand-in replacement of ChatKit (com.stfalcon.chatkit) for this project: the library is not served here; only the members the app calls. */
package com.stfalcon.chatkit.commons;

import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(ImageView imageView, String url, Object payload);
}
