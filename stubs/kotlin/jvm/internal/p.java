// Stand-in for kotlin.jvm.internal.p: an opaque object passed through unread.
package kotlin.jvm.internal;

public class p {
}
