package com.telbevan.ui.widgets.menus.overflow;

/** Notified when an OverflowMenu's popup is dismissed. */
public interface OverflowDismissListener {
	void onDismiss();
}
