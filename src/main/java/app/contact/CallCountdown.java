/*
 * Runs a background countdown that fills a ProgressWheel one step per tick over the configured
 * timer time and shows the seconds left. It places the call only if the dismiss listener has not
 * cleared contact.running first.
 */
package app.contact;

import android.app.Dialog;
import android.content.Context;

import com.telbevan.progresswheel.ProgressWheel;

final class CallCountdown implements Runnable {
	final Contact contact;

	private final ProgressWheel progressWheel;
	private final Context context;
	private final Dialog dialog;
	
	CallCountdown(Contact cont, ProgressWheel bar, Context cntx, Dialog dlg) {
		contact = cont;
		progressWheel = bar;
		context = cntx;
		dialog = dlg;
	}

	public final void run() {
		contact.running = true;
		progressWheel.setProgress(0);
		int effective_time = AppSettings.getTimerTime(context);
		int sec_count = effective_time / 1000;

		while ((progressWheel.getProgress() < 361) && (contact.running)) {

			progressWheel.incrementProgress();
			
			// This gives the seconds left. With a 5000 ms timer, sec_count is 5 and each second
			// spans 360/5 = 72 steps, so progress 72 shows 4.
			int curr_sec = sec_count - ((progressWheel.getProgress()/(360/sec_count)));
			
			progressWheel.setText(String.valueOf(curr_sec));
			
			try {
				Thread.sleep(effective_time / 360);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		if (progressWheel.getProgress() == 361) {			
			dialog.dismiss();
			contact.callNow(context);
		}
	}
}
