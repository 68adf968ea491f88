/*
 * Standalone Payload with two public ints, outside IntPair's class hierarchy.
 */
package app.model;

import app.entity.Payload;

public class IntPairAlt implements Payload {
    public int first, second;
}
