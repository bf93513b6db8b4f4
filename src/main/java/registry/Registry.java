package registry;

import components.Key;

/**
 * What a component factory can ask for: components by type, or by qualified key.
 */
public interface Registry {
    /**
     * Results are Object, so callers cast to the type they asked for.
     */
    Object get(Class type);

    Object getQualified(Key key);
}
