/*
 * Receives the matches of a contact search; ContactSearchTask calls it from its background thread.
 */
package app.contact;

import java.util.ArrayList;

public interface ResultsLoadCallback {
	void onResults(ArrayList result);
}
