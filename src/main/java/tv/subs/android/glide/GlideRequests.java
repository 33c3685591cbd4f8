/*
 * Extends Glide's RequestManager so that each request it builds is a GlideRequest and each stored
 * option set is a GlideOptions. Calls such as asBitmap, load and download go to the superclass and
 * cast its result, which succeeds only if the superclass builds those requests through the
 * overridden as method here. The glide and context fields used in as are inherited from
 * RequestManager.
 */
package tv.subs.android.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * Re-declares request factories so they return GlideRequest. Options passed to setRequestOptions are converted to
 * GlideOptions.
 */
public class GlideRequests extends RequestManager {

    public GlideRequests(Glide glide, Lifecycle lifecycle,
                         RequestManagerTreeNode requestTracker, Context context) {
        super(glide, lifecycle, requestTracker, context);
    }

    /**
     * super.setRequestOptions only ever receives a GlideOptions. Any other RequestOptions is wrapped through
     * apply(...) on a new GlideOptions.
     */
    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        if (requestOptions instanceof GlideOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            // A fresh GlideOptions starts empty, so apply copies over every option from the given
            // object and nothing else is added.
            super.setRequestOptions(new GlideOptions().apply(requestOptions));
        }
    }

    @Override
    public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
        // Builds the GlideRequest directly instead of calling super.as; this is what gives the
        // typed factories below a GlideRequest to cast.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    /**
     * Throws ClassCastException if super.asBitmap() returns something that is not a GlideRequest.
     */
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @Override
    public GlideRequest<com.bumptech.glide.load.resource.gif.GifDrawable> asGif() {
        return (GlideRequest<com.bumptech.glide.load.resource.gif.GifDrawable>) super.asGif();
    }

    /**
     * The result is typed to File whatever the model is; the model goes to the superclass
     * unchanged.
     */
    @Override
    public GlideRequest<File> download(Object model) {
        return (GlideRequest<File>) super.download(model);
    }

    @Override
    public GlideRequest<File> downloadOnly() {
        return (GlideRequest<File>) super.downloadOnly();
    }

    /**
     * All three load overloads return a Drawable request, so call asBitmap or asGif first when
     * another resource type is needed.
     */
    @Override
    public GlideRequest<Drawable> load(Object model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    @Override
    public GlideRequest<Drawable> load(String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    @Override
    public GlideRequest<Drawable> load(byte[] model) {
        return (GlideRequest<Drawable>) super.load(model);
    }
}
