package app.settings;

import format.FieldStringBuilder;

import objects.ObjectHelper;

import java.util.Arrays;

/**
 * Equality and hash both use only the token, so the two always agree.
 */
public final class TokenEvent {
    public String token;

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof TokenEvent otherEvent)) {
            return false;
        }
        return ObjectHelper.equal(this.token, otherEvent.token);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.token});
    }

    @Override
    public final String toString() {
        FieldStringBuilder builder = new FieldStringBuilder(this);
        builder.add(this.token, "token");
        return builder.toString();
    }
}
