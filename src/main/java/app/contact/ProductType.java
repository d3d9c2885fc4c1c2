/*
 * Product variants; SPEAK2CALL_PRO is the only one listed.
 */
package app.contact;

public enum ProductType {
	SPEAK2CALL_PRO
}
