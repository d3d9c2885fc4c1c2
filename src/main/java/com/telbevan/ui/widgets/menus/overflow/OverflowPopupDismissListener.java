package com.telbevan.ui.widgets.menus.overflow;

import android.widget.PopupWindow;

/** Passes the popup's dismissal on to the menu's dismiss listener. */
final class OverflowPopupDismissListener implements PopupWindow.OnDismissListener {
	private final OverflowMenu menu;

	OverflowPopupDismissListener(OverflowMenu menu) {
		this.menu = menu;
	}

	@Override
	public final void onDismiss() {
		menu.dismissListener.onDismiss();
	}
}
