/*
 * Payload with two public ints, the base of IntPairWithExtras and ExtendedIntPair.
 */
package app.model;

import app.entity.Payload;

public class IntPair implements Payload {
    public int first;
    public int second;
}
