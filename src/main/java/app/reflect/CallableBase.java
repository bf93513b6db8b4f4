/*
 * A CallableMember subtype that adds nothing; both property interfaces here extend it.
 */
package app.reflect;

public interface CallableBase extends CallableMember {
}
