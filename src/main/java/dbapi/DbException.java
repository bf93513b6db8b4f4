/*
 * Unchecked exception for database failures, carrying only a message.
 */
package dbapi;

public class DbException extends RuntimeException {
    public DbException(String message) {
        super(message);
    }
}
