package com.telbevan.ui.widgets.menus.quickaction;

/** Receives the id of the clicked ActionItem. */
public interface OnActionItemClickListener {
	void onItemClick(int id);
}
