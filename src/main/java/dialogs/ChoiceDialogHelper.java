package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.telbevan.speak2call.pro.R;

/**
 * A single-choice dialog; by default the rating prompt (0 later, 1 rate now, 2 never). A choice
 * closes it, and getSelection is 0 when it was dismissed without one.
 */
public class ChoiceDialogHelper implements DialogInterface.OnClickListener {
	private final int titleId;
	private final int itemsId;
	private int selection = 0;

	public ChoiceDialogHelper(Context context) {
		this(R.string.rating_title, R.array.rating_choices);
	}

	ChoiceDialogHelper(int titleId, int itemsId) {
		this.titleId = titleId;
		this.itemsId = itemsId;
	}

	public final Dialog createDialog(Context context) {
		return new AlertDialog.Builder(context)
				.setTitle(titleId)
				.setSingleChoiceItems(itemsId, -1, this)
				.create();
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		selection = which;
		dialog.dismiss();
	}

	public final int getSelection() {
		return selection;
	}
}
