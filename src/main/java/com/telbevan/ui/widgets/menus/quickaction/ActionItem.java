package com.telbevan.ui.widgets.menus.quickaction;

import android.graphics.drawable.Drawable;

/** An icon entry of a QuickActionMenu, identified by its id. */
public final class ActionItem {
	private final int id;
	private final Drawable icon;

	public ActionItem(int id, Drawable icon) {
		this.id = id;
		this.icon = icon;
	}

	public final int getId() {
		return id;
	}

	public final Drawable getIcon() {
		return icon;
	}
}
