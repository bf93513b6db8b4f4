package components;

/**
 * Holds the factory of one registered component.
 */
public final class Wrapper {
    /**
     * The factory that builds the component, fixed at construction.
     */
    public final Listener factory;

    public Wrapper(Listener factory) {
        this.factory = factory;
    }
}
