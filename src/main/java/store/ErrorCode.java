/*
 * Error codes a StoreException carries; TransactionRunner retries only after ABORTED.
 */
package store;

public enum ErrorCode {
    INVALID_ARGUMENT,
    ABORTED,
    UNAUTHENTICATED
}
