package view;

import snapshot.NamedNode;
import snapshot.NodeComparator;

// Finds the nearest child next to a given one.
public interface NodeSource {
    /**
     * reverse looks before the given child instead of after; null when no such child exists.
     */
    NamedNode selectBestNode(NodeComparator comparator, NamedNode child, boolean reverse);
}
