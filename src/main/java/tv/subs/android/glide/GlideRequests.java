package tv.subs.android.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

import m2.l_2;
import m2.q_2;

/**
 * Re-declares request factories so they return GlideRequest. Options passed to B are converted to
 * GlideOptions.
 */
public class GlideRequests extends RequestManager {

    public GlideRequests(Glide glide, l_2 lifecycle,
                         q_2 requestTracker, Context context) {
        super(glide, lifecycle, requestTracker, context);
    }

    /**
     * super.B only ever receives a GlideOptions. Any other RequestOptions is wrapped through
     * a(...) on a new GlideOptions.
     */
    @Override
    protected void B(RequestOptions requestOptions) {
        if (requestOptions instanceof GlideOptions) {
            super.B(requestOptions);
        } else {
            super.B(new GlideOptions().a(requestOptions));
        }
    }

    /**
     * Always builds a GlideRequest. The casts in the methods below hold only if the superclass
     * creates its requests through this method.
     */
    @Override
    public <ResourceType> GlideRequest<ResourceType> c(Class<ResourceType> resourceClass) {
        return new GlideRequest<>(c, this, resourceClass, d);
    }

    /**
     * Throws ClassCastException if super.d() returns something that is not a GlideRequest.
     */
    @Override
    public GlideRequest<Bitmap> d() {
        return (GlideRequest<Bitmap>) super.d();
    }

    @Override
    public GlideRequest<Drawable> g() {
        return (GlideRequest<Drawable>) super.g();
    }

    @Override
    public GlideRequest<k2.c_2> l() {
        return (GlideRequest<k2.c_2>) super.l();
    }

    @Override
    public GlideRequest<File> n(Object model) {
        return (GlideRequest<File>) super.n(model);
    }

    @Override
    public GlideRequest<File> o() {
        return (GlideRequest<File>) super.o();
    }

    @Override
    public GlideRequest<Drawable> s(Object model) {
        return (GlideRequest<Drawable>) super.s(model);
    }

    @Override
    public GlideRequest<Drawable> t(String string) {
        return (GlideRequest<Drawable>) super.t(string);
    }

    @Override
    public GlideRequest<Drawable> u(byte[] model) {
        return (GlideRequest<Drawable>) super.u(model);
    }
}
