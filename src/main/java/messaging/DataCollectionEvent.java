package messaging;

/**
 * Event handed to the data-collection handler; it carries nothing the handler reads.
 */
public class DataCollectionEvent {
}
