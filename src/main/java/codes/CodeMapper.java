package codes;

public final class CodeMapper {

    private CodeMapper() {
    }

    /** No file gives a translation for the codes, so each code is stored as its own value. */
    public static int toValue(int code) {
        return code;
    }
}
