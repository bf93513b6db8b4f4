package app.components;

/**
 * An event delivered to a ClientListener.
 */
public class ClientEvent {
}
