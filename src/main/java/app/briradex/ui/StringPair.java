/*
 * Mutable holder for two strings, set by the constructor and readable or replaceable through its
 * public fields.
 */
package app.briradex.ui;

public class StringPair {
    public String first;
    public String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
