/*
 * Extends IntPair with two more ints, four fields in total.
 */
package app.model;

public class IntPairWithExtras extends IntPair {
    public int third, fourth;
}
