package authentication;

// Settings sent with an auth action request.
public class ActionSettings {
    public String tenantId;
    /**
     * Stays 0, and tenantId stays null, because the constructor sets nothing.
     */
    public int requestType;

    public ActionSettings(ActionSettingsBuilder builder) {
        // The builder carries no values yet, so every setting keeps its default.
    }
}
