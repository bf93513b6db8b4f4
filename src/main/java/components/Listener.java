package components;

import registry.Registry;

/**
 * Component factory: builds one component from what the registry provides.
 */
public interface Listener {
    /**
     * Each call builds the component from the given registry and returns it.
     */
    Object create(Registry registry);
}
