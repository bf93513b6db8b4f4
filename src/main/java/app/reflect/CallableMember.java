/*
 * Reflective view of a callable that can be invoked positionally or with an argument map, and that
 * reports its signature, visibility and modality.
 */
package app.reflect;

import java.util.List;
import java.util.Map;

public interface CallableMember extends kotlin.reflect.KAnnotatedElement {
    Object call(Object... args);

    Object callBy(Map args);

    String getName();

    List getParameters();

    TypeRef getReturnType();

    List getTypeParameters();

    kotlin.reflect.KVisibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();
}
