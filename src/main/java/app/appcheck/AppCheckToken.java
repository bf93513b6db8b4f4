package app.appcheck;

import app.token.TokenOutcome;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * An App Check token with the time it was received and its lifetime, both in milliseconds.
 */
public class AppCheckToken extends TokenOutcome {
    public final String token;
    public final long receivedAt;
    public final long expiresIn;

    public AppCheckToken(String token, long receivedAt, long expiresIn) {
        this.token = token;
        this.receivedAt = receivedAt;
        this.expiresIn = expiresIn;
    }

    @Override
    public String getToken() {
        return token;
    }

    /** Reads the {"token","receivedAt","expiresIn"} form; null if the text does not parse. */
    public static AppCheckToken fromJson(String json) {
        try {
            JSONObject o = new JSONObject(json);
            // Every key is required; a missing or mistyped one throws JSONException and so gives
            // null.
            return new AppCheckToken(o.getString("token"), o.getLong("receivedAt"), o.getLong("expiresIn"));
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Wraps a raw token. When it is a JWT whose claims carry iat and exp (seconds), the times come
     * from them; otherwise both are 0. Null or empty text gives null.
     */
    public static AppCheckToken fromRawToken(String raw) {
        if (raw == null || raw.isEmpty()) {
            return null;
        }
        long issuedAt = 0;
        long expiresIn = 0;
        // Only a token with exactly three dot-separated parts is read as a JWT; anything else
        // keeps both times at 0.
        String[] parts = raw.split("\\.");
        if (parts.length == 3) {
            try {
                JSONObject claims = new JSONObject(
                        new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
                // iat is in seconds; times 1000 gives milliseconds. A missing claim reads as 0.
                issuedAt = claims.optLong("iat") * 1000;
                // Stored as a lifetime, not an expiry time: iat 1000 and exp 4600 give receivedAt
                // 1000000 and expiresIn 3600000.
                expiresIn = claims.optLong("exp") * 1000 - issuedAt;
            } catch (JSONException | IllegalArgumentException e) {
                // Bad base64 or JSON resets both times to 0.
                issuedAt = 0;
                expiresIn = 0;
            }
        }
        return new AppCheckToken(raw, issuedAt, expiresIn);
    }
}
