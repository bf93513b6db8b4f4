// Stand-in for the window extensions' value consumer interface.
package androidx.window.extensions.core.util.function;

public interface Consumer<T> {
    void accept(T t);
}
