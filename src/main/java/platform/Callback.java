package platform;

/**
 * Picks the device value a library-version component reports: 4 target SDK, 5 minimum SDK,
 * 6 device form factor, anything else the installer package.
 */
public final class Callback {
    /**
     * Fixed at construction; any value other than 4, 5 or 6 selects the installer package.
     */
    public final int type;

    public Callback(int type) {
        this.type = type;
    }
}
