/*
 * A class with no members, holding no state or behavior.
 */
package database;

public class StatementHost {
}
