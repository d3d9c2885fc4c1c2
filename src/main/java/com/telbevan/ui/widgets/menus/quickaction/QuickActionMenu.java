/*
 * Builds a popup of icons in a LinearLayout. No orientation is set, so it uses the default
 * horizontal row, in the order the icons were added. Each icon gets an ActionClickListener that
 * carries its ActionItem id. A click closes the popup and then passes the id to the
 * OnActionItemClickListener, which must be set before any icon is clicked. There is no dismiss
 * listener.
 */
package com.telbevan.ui.widgets.menus.quickaction;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/** Popup showing a horizontal row of action icons below an anchor view. */
public final class QuickActionMenu {
	private final LinearLayout track;
	private final PopupWindow popup;
	private OnActionItemClickListener listener;

	public QuickActionMenu(Context context) {
		track = new LinearLayout(context);
		popup = new PopupWindow(track, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		popup.setOutsideTouchable(true);
		popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
	}

	public final void addActionItem(ActionItem item) {
		ImageView view = new ImageView(track.getContext());
		view.setImageDrawable(item.getIcon());
		// The id is fixed per view, so itemClicked can tell the listener which icon was pressed.
		view.setOnClickListener(new ActionClickListener(this, item.getId()));
		track.addView(view);
	}

	public final void setOnActionItemClickListener(OnActionItemClickListener listener) {
		this.listener = listener;
	}

	public final void show(View anchor) {
		popup.showAsDropDown(anchor);
	}

	final void itemClicked(int id) {
		// The popup is already closed when the listener runs.
		popup.dismiss();
		listener.onItemClick(id);
	}
}
