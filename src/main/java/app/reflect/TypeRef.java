/*
 * An annotated element standing for a type; it declares no members of its own.
 */
package app.reflect;

public interface TypeRef extends kotlin.reflect.KAnnotatedElement {
}
