/*
 * Replaces GifImageView.setImageResource with a call that does nothing, so screens that hold a GIF
 * view can inflate and set images under Robolectric.
 */
package com.quavizo.xiaomashouyou;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowView;

import pl.droidsonroids.gif.GifImageView;

/**
 * android-gif-drawable decodes in a native library built for Android only, which cannot load on the JVM: on the
 * test host a GifImageView shows no image instead.
 */
@Implements(GifImageView.class)
public class ShadowGifImageView extends ShadowView {

    @Implementation
    protected void setImageResource(int resId) {
    }
}
