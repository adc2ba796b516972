/*
 * Binds MainActivity's bottom-tab views into its fields by resource id, and clears those fields
 * again on unbind. findRequiredViewAsType fails when an id is missing or the view has another
 * type, so the layout must contain all seven views.
 */
package com.quavizo.xiaomashouyou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // The views are looked up in the window's decor view, so the activity's content view must
        // be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.tabHomePage = Utils.findRequiredViewAsType(source, R.id.tab_home_page, "field 'tabHomePage'", RadioButton.class);
        target.tabNewGamePage = Utils.findRequiredViewAsType(source, R.id.tab_new_game_page, "field 'tabNewGamePage'", RadioButton.class);
        target.tabMessagePage = Utils.findRequiredViewAsType(source, R.id.tab_message_page, "field 'tabMessagePage'", RadioButton.class);
        target.tabMinePage = Utils.findRequiredViewAsType(source, R.id.tab_mine_page, "field 'tabMinePage'", RadioButton.class);
        target.tabMyGamePage = Utils.findRequiredViewAsType(source, R.id.tab_my_game_page, "field 'tabMyGamePage'", RelativeLayout.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'mRadioGroup'", RadioGroup.class);
        target.ctvMyGame = Utils.findRequiredViewAsType(source, R.id.ctv_my_game, "field 'ctvMyGame'", CheckedTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // unbind may run only once. A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped first, so this binding no longer holds the activity even while the
        // fields are being cleared.
        this.target = null;

        // Nulling each field lets the views be freed with the activity. After this, the activity's
        // tab fields read as null.
        target.tabHomePage = null;
        target.tabNewGamePage = null;
        target.tabMessagePage = null;
        target.tabMinePage = null;
        target.tabMyGamePage = null;
        target.mRadioGroup = null;
        target.ctvMyGame = null;
    }
}
