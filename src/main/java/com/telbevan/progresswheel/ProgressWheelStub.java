/*
 * Declares an empty, final class that holds no fields or methods.
 */
package com.telbevan.progresswheel;

public final class ProgressWheelStub {

}
