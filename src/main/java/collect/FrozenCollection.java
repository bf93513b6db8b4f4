package collect;

import java.util.AbstractCollection;

/** Base of the immutable collections; AbstractCollection refuses every change. */
public abstract class FrozenCollection extends AbstractCollection {
}
