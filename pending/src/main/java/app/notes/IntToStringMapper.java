package app.notes;

public final class IntToStringMapper extends b9.f_2 implements a9.l_2 {
    public static final IntToStringMapper INSTANCE;

    @Override
    public Object k(Object it) {
        // Accepts any Number; fractional values are truncated, e.g. 12.7 becomes 12.
        return String.valueOf(((Number) it).intValue());
    }

    static {
        INSTANCE = new IntToStringMapper();
    }

    public IntToStringMapper() {
        super(1);
    }
}
