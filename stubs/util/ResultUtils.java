// Stand-in for Google Play services' null check on results (Preconditions.checkNotNull), which
// can't be had here.
package util;

public final class ResultUtils {
    private ResultUtils() {}

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
