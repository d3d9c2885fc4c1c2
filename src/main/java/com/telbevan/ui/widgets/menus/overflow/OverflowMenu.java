/*
 * Builds a popup menu. Each added item becomes a TextView in a vertical list, with its icon on the
 * left and an OverflowItemClickListener that carries the item's id. A click dismisses the popup
 * and then passes the id to the OverflowMenuListener. Any dismissal of the popup goes through
 * OverflowPopupDismissListener to dismissListener. setListener and setDismissListener must both be
 * called before show, because these paths use both listeners without a null check.
 */
package com.telbevan.ui.widgets.menus.overflow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/** Popup showing a vertical list of titled items below an anchor view. */
public final class OverflowMenu {
	private final LinearLayout list;
	private final PopupWindow popup;
	private OverflowMenuListener listener;
	/**
	 * Package-private so that OverflowPopupDismissListener can reach it when the popup closes.
	 */
	OverflowDismissListener dismissListener;

	public OverflowMenu(Context context) {
		list = new LinearLayout(context);
		list.setOrientation(LinearLayout.VERTICAL);
		popup = new PopupWindow(list, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		popup.setOutsideTouchable(true);
		// Together with setOutsideTouchable, a background lets a touch outside the popup close it.
		popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		popup.setOnDismissListener(new OverflowPopupDismissListener(this));
	}

	public final void addMenuItem(OverflowMenuItem item) {
		TextView view = new TextView(list.getContext());
		view.setText(item.getTitle());
		view.setTextColor(Color.BLACK);
		view.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
		// Items are kept only as views, and the id travels in the listener, so duplicate ids are
		// accepted and report the same id.
		view.setOnClickListener(new OverflowItemClickListener(this, item.getId()));
		list.addView(view);
	}

	public final void setListener(OverflowMenuListener listener) {
		this.listener = listener;
	}

	public final void setDismissListener(OverflowDismissListener dismissListener) {
		this.dismissListener = dismissListener;
	}

	public final void show(View anchor) {
		popup.showAsDropDown(anchor);
	}

	final void itemClicked(int id) {
		// Dismissing first means dismissListener fires before listener gets the id.
		popup.dismiss();
		listener.onItemSelected(id);
	}
}
