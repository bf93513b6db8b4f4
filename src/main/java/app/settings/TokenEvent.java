/*
 * Mutable event carrying one token string with value equality: two events are equal when their
 * tokens are equal, two null tokens included, and the hash is derived from the token alone so it
 * agrees with equals; changing the token therefore changes the hash of an event already stored in
 * a hash set.
 */
package app.settings;

import app.database.core.DatabaseHelper;

import com.google.common.base.Objects;

import java.util.Arrays;

public final class TokenEvent {
    public String token;

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof TokenEvent otherEvent)) {
            return false;
        }
        return Objects.equal(this.token, otherEvent.token);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.token});
    }

    @Override
    public final String toString() {
        // Builds the text through DatabaseHelper from the simple class name and 18, then adds the
        // token under the label token.
        DatabaseHelper builder = new DatabaseHelper(getClass().getSimpleName(), 18);
        builder.addValue(this.token, "token");
        return builder.toString();
    }
}
