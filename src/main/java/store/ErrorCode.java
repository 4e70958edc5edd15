package store;

public enum ErrorCode {
    INVALID_ARGUMENT
}
