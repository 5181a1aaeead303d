/*
 * Declares a class with no fields or methods, so it carries no behaviour.
 */
package app.briradex.ui;

public class EmptyMarker {
}
