/*
 * Hides the floating window from FloatWindowManager on any broadcast this receiver gets, without
 * checking the intent's action.
 */
package com.quavizo.xiaomashouyou.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quavizo.xiaomashouyou.widget.FloatWindowManager;

public class HomeKeyEventBroadCastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		FloatWindowManager.getInstance(context).hideFloat();
	}
}
