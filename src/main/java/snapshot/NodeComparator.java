package snapshot;

import java.util.Comparator;

// Orders child entries (by name, priority or value).
public interface NodeComparator extends Comparator<NamedNode> {
}
