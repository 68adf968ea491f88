package app.entity;

/**
 * Marker for the plain data holders in app.model.
 */
public interface Payload {
}
