package actions;

/**
 * What a result does with its contact: call it or text it.
 */
public enum ResultAction {
	CALL, SMS
}
