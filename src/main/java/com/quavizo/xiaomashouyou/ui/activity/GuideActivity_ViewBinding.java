/*
 * Connects GuideActivity's image view to its field and routes clicks on it to imageClick. unbind
 * clears both, and calling it twice throws.
 */
package com.quavizo.xiaomashouyou.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;

public class GuideActivity_ViewBinding implements Unbinder {
    private GuideActivity target;

    private View imageClickView;

    @UiThread
    public GuideActivity_ViewBinding(GuideActivity target) {
        // Uses the window's decor view as the root in which the view is looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuideActivity_ViewBinding(final GuideActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the layout has no R.id.image. The description string only
        // appears in that error.
        View imageClickView = Utils.findRequiredView(source, R.id.image, "field 'imageView' and method 'imageClick'");
        target.imageView = Utils.castView(imageClickView, R.id.image, "field 'imageView'", ImageView.class);
        this.imageClickView = imageClickView;
        // DebouncingOnClickListener drops clicks that arrive right after another, so fast taps do
        // not skip guide pages.
        imageClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imageClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideActivity target = this.target;
        // A second unbind is treated as an error, not ignored.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imageView = null;

        // Removing the listener drops its reference to the activity.
        imageClickView.setOnClickListener(null);
        imageClickView = null;
    }
}
