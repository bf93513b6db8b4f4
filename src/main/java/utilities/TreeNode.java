package utilities;

import snapshot.ChildKey;

import java.util.HashMap;
import java.util.Map;

// A sparse tree node: an optional value and the non-empty children.
public class TreeNode {
    /**
     * This is a HashMap, so describe lists children in no fixed order.
     */
    public final Map<ChildKey, TreeNode> children = new HashMap<>();
    public Object value;

    // A line for the value (if any), then each child's name followed by its dump one indent deeper.
    public String describe(String indent) {
        StringBuilder builder = new StringBuilder();
        if (value != null) {
            builder.append(indent).append("value: ").append(value).append('\n');
        }
        for (Map.Entry<ChildKey, TreeNode> entry : children.entrySet()) {
            builder.append(indent).append(entry.getKey().key).append(":\n");
            // Each level adds one tab: value v at a/b dumps as "a:", tab "b:", then two tabs
            // "value: v".
            builder.append(entry.getValue().describe(indent + "\t"));
        }
        return builder.toString();
    }
}
