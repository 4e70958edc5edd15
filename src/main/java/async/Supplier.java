/*
 * Produces an object on request, with no input, through get.
 */
package async;

public interface Supplier {
    Object get();
}
