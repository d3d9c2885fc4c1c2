package app.contact;

import java.io.Serializable;

/**
 * One number of a contact. Selected marks the number saved as the contact's own.
 */
public final class PhoneNumber implements Serializable {
	private String number;
	private int type;
	private boolean selected;

	public PhoneNumber(String number, int type, boolean selected) {
		this.number = number;
		this.type = type;
		this.selected = selected;
	}

	public final String getNumber() {
		return number;
	}

	public final int getType() {
		return type;
	}

	public final boolean isPrimary() {
		return selected;
	}

	public final void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * Equal when the number strings match; type and selection are not compared.
	 */
	@Override
	public final boolean equals(Object o) {
		return o instanceof PhoneNumber && number.equals(((PhoneNumber) o).number);
	}
}
