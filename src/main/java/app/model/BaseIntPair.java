/*
 * Payload with two public ints, extended by NamedIntPair to add a third.
 */
package app.model;

import app.entity.Payload;

public class BaseIntPair implements Payload {
    public int first, second;
}
