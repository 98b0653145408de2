package r3;

/** Checks of arguments. */
public final class i_2 {
    private i_2() {}

    /** Throws a NullPointerException naming the parameter when the value is null. */
    public static void e(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter " + paramName + " must not be null.");
        }
    }
}
