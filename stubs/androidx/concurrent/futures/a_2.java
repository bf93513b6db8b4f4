// Stand-in for the library's outlined StringBuilder helpers.
package androidx.concurrent.futures;

public final class a_2 {
    private a_2() {
    }

    public static StringBuilder m(String s) {
        return new StringBuilder().append(s);
    }

    public static String l(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }
}
