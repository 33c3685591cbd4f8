package tv.subs.android.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import g2.l_2;

import x1.e_2;

import z1.j_2;

/**
 * Re-declares inherited chaining methods with GlideOptions as the return type, so a chain keeps
 * the subtype. Each override only forwards to super and casts the result. The cast holds only
 * while super returns an object whose runtime class is GlideOptions; anything else throws
 * ClassCastException.
 */
public final class GlideOptions extends RequestOptions {

    @Override
    public GlideOptions j(int value) {
        return (GlideOptions)super.j(value);
    }

    @Override
    public GlideOptions P() {
        return (GlideOptions)super.P();
    }

    @Override
    public GlideOptions Q() {
        return (GlideOptions)super.Q();
    }

    @Override
    public GlideOptions R() {
        return (GlideOptions)super.R();
    }

    @Override
    public GlideOptions S() {
        return (GlideOptions)super.S();
    }

    @Override
    public GlideOptions V(int width, int height) {
        return (GlideOptions)super.V(width, height);
    }

    @Override
    public GlideOptions W(int value) {
        return (GlideOptions)super.W(value);
    }

    @Override
    public GlideOptions X(Drawable drawable) {
        return (GlideOptions)super.X(drawable);
    }

    @Override
    public GlideOptions Y(Priority priority) {
        return (GlideOptions)super.Y(priority);
    }

    @Override
    public <Y> GlideOptions d0(e_2<Y> option, Y value) {
        return (GlideOptions)super.d0(option, value);
    }

    @Override
    public GlideOptions e0(x1.c_2 key) {
        return (GlideOptions)super.e0(key);
    }

    @Override
    public GlideOptions f0(float f) {
        return (GlideOptions)super.f0(f);
    }

    @Override
    public GlideOptions g0(boolean enabled) {
        return (GlideOptions)super.g0(enabled);
    }

    @Override
    public GlideOptions j0(x1.h_2<Bitmap> transformation) {
        return (GlideOptions)super.j0(transformation);
    }

    @Override
    public GlideOptions l0(boolean enabled) {
        return (GlideOptions)super.l0(enabled);
    }

    /**
     * Takes any BaseRequestOptions. GlideRequests.B calls this on a fresh GlideOptions to wrap a
     * plain RequestOptions.
     */
    @Override
    public GlideOptions a(com.bumptech.glide.request.BaseRequestOptions<?> options) {
        return (GlideOptions)super.a(options);
    }

    @Override
    public GlideOptions b() {
        return (GlideOptions)super.b();
    }

    @Override
    public GlideOptions c() {
        return (GlideOptions)super.c();
    }

    /**
     * The copy must also be a GlideOptions, or this cast throws.
     */
    @Override
    public GlideOptions clone() {
        return (GlideOptions)super.clone();
    }

    @Override
    public GlideOptions f(Class<?> resourceClass) {
        return (GlideOptions)super.f(resourceClass);
    }

    @Override
    public GlideOptions g(j_2 strategy) {
        return (GlideOptions)super.g(strategy);
    }

    @Override
    public GlideOptions h() {
        return (GlideOptions)super.h();
    }

    @Override
    public GlideOptions i(l_2 strategy) {
        return (GlideOptions)super.i(strategy);
    }
}
