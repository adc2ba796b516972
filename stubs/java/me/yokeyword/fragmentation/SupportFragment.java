// Replacement of the unserved Fragmentation library: a fragment stack per container with start, pop and fragment results.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Unlike the library, this stub never calls visibility callbacks such as onSupportVisible or
 * onLazyInitView.
 */
public class SupportFragment extends Fragment {
    private static int sCount;
    protected SupportActivity _mActivity;
    SupportFragment mPre, mTarget;
    String mEntry;
    int mOrder, mRequestCode, mResultCode;
    Bundle mResultData;

    static void run(FragmentManager fm, FragmentTransaction ft) {
        ft.commitAllowingStateLoss();
        try {
            fm.executePendingTransactions();
        } catch (IllegalStateException e) {
            // inside a running transaction: the running one executes this one too
            if (!String.valueOf(e.getMessage()).contains("already executing")) throw e;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SupportActivity) {
            _mActivity = (SupportActivity) context;
        }
    }

    /** Adds {@code to} over this fragment in the same container; back or pop return here. */
    public void start(SupportFragment to) {
        // Unlike the library, no transition animation plays and no launch mode is applied, so
        // every call adds a new instance.
        to.mPre = this;
        to.mOrder = ++sCount;
        to.mEntry = "fragment" + to.mOrder;
        run(getFragmentManager(), getFragmentManager().beginTransaction()
                .add(getId(), to).hide(this).addToBackStack(to.mEntry));
    }

    public void startForResult(SupportFragment to, int requestCode) {
        to.mTarget = this;
        to.mRequestCode = requestCode;
        start(to);
    }

    public void startWithPop(SupportFragment to) {
        if (mPre != null) {
            getFragmentManager().popBackStackImmediate(mEntry, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            mPre.start(to);
        } else {
            to.mOrder = ++sCount;
            run(getFragmentManager(), getFragmentManager().beginTransaction().remove(this).add(getId(), to));
        }
    }

    /** Removes this fragment and those above it, then hands the result to the starter. */
    public void pop() {
        if (mEntry == null || getFragmentManager() == null) {
            return;
        }
        getFragmentManager().popBackStackImmediate(mEntry, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        SupportFragment target = mTarget;
        mTarget = null;
        if (target != null) {
            target.onFragmentResult(mRequestCode, mResultCode, mResultData);
        }
    }

    public SupportFragment getPreFragment() {
        return mPre;
    }

    public void setFramgentResult(int resultCode, Bundle bundle) {
        mResultCode = resultCode;
        mResultData = bundle;
    }

    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public boolean onBackPressedSupport() {
        return false;
    }

    protected void hideSoftInput() {
        View view = getView() != null ? getView() : _mActivity == null ? null : _mActivity.getWindow().getDecorView();
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
