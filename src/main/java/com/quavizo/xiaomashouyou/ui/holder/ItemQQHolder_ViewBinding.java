/*
 * Sets the QQ TextView of an ItemQQHolder and connects the contact button to contactQQ. unbind
 * clears the field, removes the listener and may run only once.
 */
package com.quavizo.xiaomashouyou.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;

public class ItemQQHolder_ViewBinding implements Unbinder {
  private ItemQQHolder target;

  /**
   * Keeps the contact button so that unbind can remove its listener.
   */
  private View viewBtnContact;

  @UiThread
  public ItemQQHolder_ViewBinding(final ItemQQHolder target, View source) {
    this.target = target;

    View view;
    target.tvQQ = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQQ'", TextView.class);
    // The message names the method, so a missing btn_contact is reported against contactQQ.
    view = Utils.findRequiredView(source, R.id.btn_contact, "method 'contactQQ'");
    viewBtnContact = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so one tap runs contactQQ only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.contactQQ();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemQQHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQQ = null;

    // Removing the listener stops the button from keeping a reference to the holder after unbind.
    viewBtnContact.setOnClickListener(null);
    viewBtnContact = null;
  }
}
