/*
 * Standalone Payload carrying three public int fields, each zero until set.
 */
package app.model;

import app.entity.Payload;

public class IntTriple implements Payload {
    public int first, second, third;
}
