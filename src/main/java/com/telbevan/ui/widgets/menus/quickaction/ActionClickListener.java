package com.telbevan.ui.widgets.menus.quickaction;

import android.view.View;

/** Forwards a click on an item's view to its menu. */
final class ActionClickListener implements View.OnClickListener {
	private final QuickActionMenu menu;
	private final int id;

	ActionClickListener(QuickActionMenu menu, int id) {
		this.menu = menu;
		this.id = id;
	}

	@Override
	public final void onClick(View v) {
		menu.itemClicked(id);
	}
}
