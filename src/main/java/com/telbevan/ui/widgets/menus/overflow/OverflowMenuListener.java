package com.telbevan.ui.widgets.menus.overflow;

/** Receives the id of the selected OverflowMenuItem. */
public interface OverflowMenuListener {
	void onItemSelected(int id);
}
