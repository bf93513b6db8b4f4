/*
 * An error handed to database callbacks, carrying only its message.
 */
package dbapi;

public class DbError {
    public final String message;

    public DbError(String message) {
        this.message = message;
    }
}
