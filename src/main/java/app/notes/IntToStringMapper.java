/*
 * Shared one-argument Kotlin function that turns a Number into the decimal text of its intValue,
 * so 3.9 becomes "3".
 */
package app.notes;

public final class IntToStringMapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final IntToStringMapper INSTANCE;

    @Override
    public Object invoke(Object it) {
        return String.valueOf(((Number) it).intValue());
    }

    static {
        INSTANCE = new IntToStringMapper();
    }

    public IntToStringMapper() {
        super(1);
    }
}
