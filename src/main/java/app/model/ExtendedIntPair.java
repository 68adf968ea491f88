/*
 * Adds four more ints to IntPair's two, six fields in all.
 */
package app.model;

public class ExtendedIntPair extends IntPair {
    public int third, fourth, fifth, sixth;
}
