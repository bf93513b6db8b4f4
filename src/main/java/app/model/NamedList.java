/*
 * Holds a name and a list of items; the constructor keeps the given list reference itself, so
 * later changes to that list show through items.
 */
package app.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NamedList {
    public static final int EMPTY_INDEX;
    public final String name;
    public final List items;

    static {
        EMPTY_INDEX = 0;
        Collections.unmodifiableList(new ArrayList());
    }

    public NamedList(String name, List values) {
        this.name = name;
        this.items = values;
    }
}
