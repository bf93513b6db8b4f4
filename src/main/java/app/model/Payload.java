package app.model;

/**
 * The value a TimedValue carries; carries no fields of its own.
 */
public final class Payload {
}
