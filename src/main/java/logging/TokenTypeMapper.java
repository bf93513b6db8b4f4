package logging;

// Maps 1-based int codes of an enum to ordinals.
public final class TokenTypeMapper {
    public static int ordinal(int code) {
        // Code 1 gives ordinal 0. Code 0 gives -1, which is no valid ordinal.
        return code - 1;
    }
}
