package tv.subs.android.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;

import g2.l_2;

import x1.e_2;

import z1.j_2;

/**
 * Re-declares inherited chaining methods with GlideRequest as the return type. Each override only
 * forwards to super and casts, so behaviour stays the superclass's. Only the raw class is checked
 * at runtime. The TranscodeType argument is unchecked, so a mismatch would show up later, where a
 * result is used.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {

    /**
     * Package-private, so only code in this package can create instances, as GlideRequests.c does.
     * All four arguments go to the superclass unchanged.
     */
    GlideRequest(Glide glide, RequestManager requestManager,
                 Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequest<TranscodeType> m0(RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.m0(requestListener);
    }

    @Override
    public GlideRequest<TranscodeType> a(com.bumptech.glide.request.BaseRequestOptions<?> options) {
        return (GlideRequest<TranscodeType>) super.a(options);
    }

    @Override
    public GlideRequest<TranscodeType> d() {
        return (GlideRequest<TranscodeType>) super.d();
    }

    /**
     * The copy must be a GlideRequest, or this cast throws ClassCastException.
     */
    @Override
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequest<TranscodeType> f(Class<?> resourceClass) {
        return (GlideRequest<TranscodeType>) super.f(resourceClass);
    }

    @Override
    public GlideRequest<TranscodeType> g(j_2 strategy) {
        return (GlideRequest<TranscodeType>) super.g(strategy);
    }

    @Override
    public GlideRequest<TranscodeType> i(l_2 strategy) {
        return (GlideRequest<TranscodeType>) super.i(strategy);
    }

    @Override
    public GlideRequest<TranscodeType> j(int value) {
        return (GlideRequest<TranscodeType>) super.j(value);
    }

    @Override
    public GlideRequest<TranscodeType> z0(RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.z0(requestListener);
    }

    /**
     * A0, B0 and C0 differ only in the declared parameter type: Object, String or byte[]. The
     * caller's static type decides which overload is picked.
     */
    @Override
    public GlideRequest<TranscodeType> A0(Object model) {
        return (GlideRequest<TranscodeType>) super.A0(model);
    }

    @Override
    public GlideRequest<TranscodeType> B0(String string) {
        return (GlideRequest<TranscodeType>) super.B0(string);
    }

    @Override
    public GlideRequest<TranscodeType> C0(byte[] model) {
        return (GlideRequest<TranscodeType>) super.C0(model);
    }

    @Override
    public GlideRequest<TranscodeType> P() {
        return (GlideRequest<TranscodeType>) super.P();
    }

    @Override
    public GlideRequest<TranscodeType> Q() {
        return (GlideRequest<TranscodeType>) super.Q();
    }

    @Override
    public GlideRequest<TranscodeType> R() {
        return (GlideRequest<TranscodeType>) super.R();
    }

    @Override
    public GlideRequest<TranscodeType> S() {
        return (GlideRequest<TranscodeType>) super.S();
    }

    @Override
    public GlideRequest<TranscodeType> V(int width, int height) {
        return (GlideRequest<TranscodeType>) super.V(width, height);
    }

    @Override
    public GlideRequest<TranscodeType> W(int value) {
        return (GlideRequest<TranscodeType>) super.W(value);
    }

    @Override
    public GlideRequest<TranscodeType> X(Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.X(drawable);
    }

    @Override
    public GlideRequest<TranscodeType> Y(Priority priority) {
        return (GlideRequest<TranscodeType>) super.Y(priority);
    }

    /**
     * The type parameter Y ties the value to the option's type at compile time. It is erased at
     * runtime, so no check happens in this override.
     */
    @Override
    public <Y> GlideRequest<TranscodeType> d0(e_2<Y> option, Y value) {
        return (GlideRequest<TranscodeType>) super.d0(option, value);
    }

    @Override
    public GlideRequest<TranscodeType> e0(x1.c_2 key) {
        return (GlideRequest<TranscodeType>) super.e0(key);
    }

    @Override
    public GlideRequest<TranscodeType> f0(float f) {
        return (GlideRequest<TranscodeType>) super.f0(f);
    }

    @Override
    public GlideRequest<TranscodeType> g0(boolean enabled) {
        return (GlideRequest<TranscodeType>) super.g0(enabled);
    }

    @Override
    public GlideRequest<TranscodeType> j0(x1.h_2<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.j0(transformation);
    }

    @Override
    public GlideRequest<TranscodeType> l0(boolean enabled) {
        return (GlideRequest<TranscodeType>) super.l0(enabled);
    }
}
