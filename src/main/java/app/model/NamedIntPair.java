/*
 * Adds a third int to the two inherited from BaseIntPair.
 */
package app.model;

public class NamedIntPair extends BaseIntPair {
    public int third;
}
