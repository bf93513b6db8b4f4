package snapshot;

// A data node, seen as its named children.
public interface Node extends Iterable<NamedNode> {
}
