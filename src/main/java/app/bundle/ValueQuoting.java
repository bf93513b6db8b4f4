package app.bundle;

import com.google.common.base.CharMatcher;

/** Characters that may stand unquoted in a header or media-type parameter value. */
public final class ValueQuoting {
    // The MIME token set: ASCII, no control character, no space and none of the separators.
    public static final CharMatcher UNQUOTED_CHARS = CharMatcher.ascii()
            .and(CharMatcher.javaIsoControl().negate())
            .and(CharMatcher.isNot(' '))
            .and(CharMatcher.noneOf("()<>@,;:\\\"/[]?="));

    /**
     * Only the constant is meant for use; the private constructor prevents instantiation.
     */
    private ValueQuoting() {
    }
}
