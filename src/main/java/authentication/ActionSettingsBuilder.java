package authentication;

// Builder for ActionSettings; an empty builder gives the defaults.
public class ActionSettingsBuilder {
    /**
     * There are no setters, so every builder yields default ActionSettings.
     */
    public ActionSettingsBuilder() {
    }
}
