/*
 * Holds complete nodes keyed by relative path and lays them over a base node. childWrite re-roots
 * the writes at a path, nodeAt reads the one node that covers a path, and apply builds a merged
 * node. A write at the empty path replaces the base outright; otherwise apply merges each written
 * child by recursing through childWrite on its first key. relative and child are the helpers both
 * of those rely on.
 */
package repo;

import snapshot.ChildKey;
import snapshot.NamedNode;
import snapshot.Node;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

// Complete nodes written at paths relative to this write's root.
public class CompoundWrite {
    public final Map<Path, Node> writes = new HashMap<>();

    // The writes at or below path, re-rooted at path. A write above path contributes the part of
    // its node that lies at path.
    public CompoundWrite childWrite(Path path) {
        CompoundWrite result = new CompoundWrite();
        for (Map.Entry<Path, Node> entry : writes.entrySet()) {
            // A non-null result means the write lies at or below path; for example, path /a and a
            // write at /a/b give /b.
            Path below = relative(path, entry.getKey());
            if (below != null) {
                result.writes.put(below, entry.getValue());
                continue;
            }
            // Otherwise path may lie below the write: for a write at /a and path /a/b/c, rest is
            // /b/c, and the loop walks the node down b, then c.
            Path rest = relative(entry.getKey(), path);
            Node node = entry.getValue();
            for (ChildKey key = rest == null ? null : rest.getFront(); node != null && key != null; key = rest.getFront()) {
                node = child(node, key);
                rest = rest.popFront();
            }
            // rest is null when the write is not above path, and node is null when a child was
            // missing on the way; either case adds nothing.
            if (rest != null && node != null) {
                result.writes.put(Path.EMPTY, node);
            }
        }
        return result;
    }

    public Node nodeAt(Path path) {
        // Null when no write covers path.
        return childWrite(path).writes.get(Path.EMPTY);
    }

    public Node apply(Node node) {
        Node root = writes.get(Path.EMPTY);
        if (root != null) {
            return root;
        }
        Map<ChildKey, Node> children = new LinkedHashMap<>();
        for (NamedNode child : node) {
            children.put(child.name, child.node);
        }
        // No path here is empty, since a root write returned above. Children with no base value
        // start from an empty node.
        for (Path path : writes.keySet()) {
            ChildKey key = path.getFront();
            Node base = children.get(key);
            children.put(key, childWrite(new Path(key)).apply(base != null ? base : emptyNode()));
        }
        ArrayList<NamedNode> list = new ArrayList<>();
        for (Map.Entry<ChildKey, Node> entry : children.entrySet()) {
            list.add(new NamedNode(entry.getKey(), entry.getValue()));
        }
        // The base children keep their order and new keys follow in insertion order; Node is
        // Iterable, so the list's iterator serves as the node.
        return list::iterator;
    }

    // other with the prefix base removed, or null when base is not a prefix of other.
    private static Path relative(Path base, Path other) {
        // For example, base /a with other /a/b gives /b, while base /a/b with other /a gives null
        // once other runs out.
        for (ChildKey key = base.getFront(); key != null; key = base.getFront()) {
            if (!key.equals(other.getFront())) {
                return null;
            }
            base = base.popFront();
            other = other.popFront();
        }
        return other;
    }

    private static Node child(Node node, ChildKey key) {
        for (NamedNode child : node) {
            if (child.name.equals(key)) {
                return child.node;
            }
        }
        return null;
    }

    private static Node emptyNode() {
        // A node with no children, the base for children that are new.
        return Collections::emptyIterator;
    }
}
