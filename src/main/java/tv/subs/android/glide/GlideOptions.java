/*
 * Narrows the return type of RequestOptions builder methods to GlideOptions, so a chain of option
 * calls keeps the subclass type from start to end. Each method passes its arguments unchanged to
 * the superclass and casts what comes back; no fields are added, so every option value lives in
 * the inherited state. The cast succeeds only while the superclass returns an object whose runtime
 * class is GlideOptions, otherwise it throws ClassCastException. GlideRequests depends on this
 * type when it converts the options it is given.
 */
package tv.subs.android.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.load.Option;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Declared final, so the runtime class of any GlideOptions is exactly this class and no subclass
 * can change how these overrides behave.
 */
public final class GlideOptions extends RequestOptions {

    /**
     * The int is passed straight to the superclass without any check, so a bad value only shows up
     * when the superclass uses it.
     */
    @Override
    public GlideOptions error(int value) {
        return (GlideOptions)super.error(value);
    }

    @Override
    public GlideOptions optionalCenterCrop() {
        return (GlideOptions)super.optionalCenterCrop();
    }

    @Override
    public GlideOptions optionalCenterInside() {
        return (GlideOptions)super.optionalCenterInside();
    }

    @Override
    public GlideOptions optionalCircleCrop() {
        return (GlideOptions)super.optionalCircleCrop();
    }

    @Override
    public GlideOptions optionalFitCenter() {
        return (GlideOptions)super.optionalFitCenter();
    }

    @Override
    public GlideOptions override(int width, int height) {
        return (GlideOptions)super.override(width, height);
    }

    @Override
    public GlideOptions placeholder(int value) {
        return (GlideOptions)super.placeholder(value);
    }

    @Override
    public GlideOptions placeholder(Drawable drawable) {
        return (GlideOptions)super.placeholder(drawable);
    }

    @Override
    public GlideOptions priority(Priority priority) {
        return (GlideOptions)super.priority(priority);
    }

    /**
     * Y ties the value to the Option's type parameter, so a mismatched pair such as an
     * Option<Boolean> with a String is rejected at compile time rather than at load.
     */
    @Override
    public <Y> GlideOptions set(Option<Y> option, Y value) {
        return (GlideOptions)super.set(option, value);
    }

    @Override
    public GlideOptions signature(com.bumptech.glide.load.Key key) {
        return (GlideOptions)super.signature(key);
    }

    @Override
    public GlideOptions sizeMultiplier(float f) {
        return (GlideOptions)super.sizeMultiplier(f);
    }

    @Override
    public GlideOptions skipMemoryCache(boolean enabled) {
        return (GlideOptions)super.skipMemoryCache(enabled);
    }

    @Override
    public GlideOptions transform(com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (GlideOptions)super.transform(transformation);
    }

    @Override
    public GlideOptions useAnimationPool(boolean enabled) {
        return (GlideOptions)super.useAnimationPool(enabled);
    }

    /**
     * Takes any BaseRequestOptions. GlideRequests.setRequestOptions calls this on a fresh
     * GlideOptions to wrap a plain RequestOptions.
     */
    @Override
    public GlideOptions apply(com.bumptech.glide.request.BaseRequestOptions<?> options) {
        return (GlideOptions)super.apply(options);
    }

    @Override
    public GlideOptions autoClone() {
        return (GlideOptions)super.autoClone();
    }

    @Override
    public GlideOptions centerCrop() {
        return (GlideOptions)super.centerCrop();
    }

    /**
     * Returns a separate copy, so later option calls on the copy leave this instance as it was;
     * the cast holds only while the copy keeps this object's runtime class.
     */
    @Override
    public GlideOptions clone() {
        return (GlideOptions)super.clone();
    }

    @Override
    public GlideOptions decode(Class<?> resourceClass) {
        return (GlideOptions)super.decode(resourceClass);
    }

    @Override
    public GlideOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideOptions)super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideOptions dontAnimate() {
        return (GlideOptions)super.dontAnimate();
    }

    @Override
    public GlideOptions downsample(DownsampleStrategy strategy) {
        return (GlideOptions)super.downsample(strategy);
    }
}
