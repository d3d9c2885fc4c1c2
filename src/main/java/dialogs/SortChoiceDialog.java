package dialogs;

import android.content.Context;

import com.telbevan.speak2call.pro.R;

/**
 * The choice of how names are matched, offered when recognition fails offline.
 */
public final class SortChoiceDialog extends ChoiceDialogHelper {
	public SortChoiceDialog(Context context) {
		super(R.string.sort_title, R.array.sort_choices);
	}
}
