// Replacement of the unserved Fragmentation library: the activity side of the fragment stack.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {
    public boolean isDestroy;

    public void loadRootFragment(int containerId, SupportFragment fragment) {
        SupportFragment.run(getSupportFragmentManager(), getSupportFragmentManager().beginTransaction().add(containerId, fragment));
    }

    /** The shown fragment started last. */
    public SupportFragment getTopFragment() {
        SupportFragment top = null;
        if (getSupportFragmentManager().getFragments() != null) {
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f instanceof SupportFragment && f.isAdded() && !f.isHidden()
                        && (top == null || ((SupportFragment) f).mOrder >= top.mOrder)) {
                    top = (SupportFragment) f;
                }
            }
        }
        return top;
    }

    /**
     * Unlike the library, the activity offers no onBackPressedSupport to override, so back at the
     * root goes straight to AppCompatActivity.
     */
    @Override
    public void onBackPressed() {
        SupportFragment top = getTopFragment();
        if (top != null && top.onBackPressedSupport()) {
            return;
        }
        if (top != null && top.mEntry != null) {
            top.pop();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        isDestroy = true;
        super.onDestroy();
    }
}
