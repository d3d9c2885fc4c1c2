/*
 * Drives the wheel's spin animation: each message redraws the wheel and, while it spins, advances
 * its angle and reposts itself after the wheel's delay.
 */
package com.telbevan.progresswheel;

import android.os.Handler;
import android.os.Message;

final class SpinHandler extends Handler {
	final ProgressWheel wheel;
	
	SpinHandler(ProgressWheel wheel) {
		this.wheel = wheel;
	}

	@Override
	public final void handleMessage(Message msg) {
		wheel.invalidate();

		// Advance the spinner and schedule the next step while spinning.
		if (wheel.isSpinning) {
			wheel.progress += wheel.spinSpeed;
			// Wraps only once past 360 and drops any overshoot: 358 plus 5 gives 363, which resets
			// to 0.
			if (wheel.progress > 360) {
				wheel.progress = 0;
			}
			wheel.spinHandler.sendEmptyMessageDelayed(0, wheel.delayMillis);
		}
	}
}
