/*
 * Handles clicks on the speech-recognition install dialog: only the positive button acts, opening
 * the voice search store page with the stored Context.
 */
package app.contact;

import android.content.Context;
import android.content.DialogInterface;

final class InstallPromptListener implements DialogInterface.OnClickListener {
		private final Context context;
		
		InstallPromptListener(Context context) {
			this.context = context;
		}
		
		@Override
		public final void onClick(DialogInterface dialog, int position) {
			switch (position) {	
			case DialogInterface.BUTTON_POSITIVE:
				ContactUtils.openVoiceSearchPage(this.context);
				break;
			}
		}
	}
