/*
 * Maps one object to another through apply; an Action's transaction update function has this type.
 */
package async;

public interface Handler {
    Object apply(Object input);
}
