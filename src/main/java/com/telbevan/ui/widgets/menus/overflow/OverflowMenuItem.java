package com.telbevan.ui.widgets.menus.overflow;

import android.graphics.drawable.Drawable;

/** A titled entry with an icon of an OverflowMenu, identified by its id. */
public final class OverflowMenuItem {
	private final int id;
	private final String title;
	private final Drawable icon;

	public OverflowMenuItem(int id, String title, Drawable icon) {
		this.id = id;
		this.title = title;
		this.icon = icon;
	}

	public final int getId() {
		return id;
	}

	public final String getTitle() {
		return title;
	}

	public final Drawable getIcon() {
		return icon;
	}
}
