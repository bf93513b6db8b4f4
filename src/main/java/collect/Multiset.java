package collect;

import java.util.Collection;
import java.util.Set;

/** A collection that counts how often each element occurs. */
public interface Multiset extends Collection {
    /** One MultisetEntry per distinct element. */
    Set entrySet();
}
