package snapshot;

// A child entry: its name and its node.
public final class NamedNode {
    public final ChildKey name;
    public final Node node;

    /**
     * Holds references as given; neither the name nor the node is copied.
     */
    public NamedNode(ChildKey name, Node node) {
        this.name = name;
        this.node = node;
    }
}
