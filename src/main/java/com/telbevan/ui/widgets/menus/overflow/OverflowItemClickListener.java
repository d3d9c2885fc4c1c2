package com.telbevan.ui.widgets.menus.overflow;

import android.view.View;

/** Forwards a click on an item's view to its menu. */
final class OverflowItemClickListener implements View.OnClickListener {
	private final OverflowMenu menu;
	private final int id;

	OverflowItemClickListener(OverflowMenu menu, int id) {
		this.menu = menu;
		this.id = id;
	}

	@Override
	public final void onClick(View v) {
		menu.itemClicked(id);
	}
}
