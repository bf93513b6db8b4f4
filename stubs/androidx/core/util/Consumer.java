// Stand-in for androidx.core.util.Consumer: a one-argument callback.
package androidx.core.util;

public interface Consumer<T> {
    void accept(T t);
}
