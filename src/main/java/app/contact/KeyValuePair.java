/*
 * Holds a string label and value, set only by the constructor and read through getters.
 */
package app.contact;

public final class KeyValuePair {
	private String label;
	private String value;

	public KeyValuePair(String label, String value) {
		this.label = label;
		this.value = value;
	}

	public final String getValue() {
		return value;
	}

	public final String getLabel() {
		return label;
	}
}
