/*
 * Binds the fragment's three view fields from a layout root view. The constructor looks each id up
 * and assigns it, and unbind sets the fields back to null. unbind clears target first, so a second
 * call throws.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.widget.PinnedSectionListView;

public class NewGameFragment_ViewBinding implements Unbinder {
  private NewGameFragment target;

  @UiThread
  public NewGameFragment_ViewBinding(NewGameFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the requested
    // type, and its message names the field.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PinnedSectionListView.class);
    target.tabNewGameTrailer = Utils.findRequiredViewAsType(source, R.id.tab_new_game_trailer, "field 'tabNewGameTrailer'", RadioButton.class);
    target.tabNewGameShelves = Utils.findRequiredViewAsType(source, R.id.tab_new_game_shelves, "field 'tabNewGameShelves'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewGameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.tabNewGameTrailer = null;
    target.tabNewGameShelves = null;
  }
}
