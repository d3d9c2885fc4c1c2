/*
 * A no-argument callback; LanguageDetailsReceiver calls it after handling the language details.
 */
package callbacks;

public interface ActionCallback {
	void onAction();
}
