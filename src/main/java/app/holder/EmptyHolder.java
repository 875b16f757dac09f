/*
 * Declares a final class with no members, so it cannot be subclassed.
 */
package app.holder;

public final class EmptyHolder {
}
