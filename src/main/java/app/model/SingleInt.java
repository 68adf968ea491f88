/*
 * Payload wrapping a single public int, zero until set.
 */
package app.model;

import app.entity.Payload;

public class SingleInt implements Payload {
    public int value;
}
