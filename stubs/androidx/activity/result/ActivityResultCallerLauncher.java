// Stand-in for androidx.activity.result.ActivityResultCallerLauncher: a caller contract and its input.
package androidx.activity.result;

public class ActivityResultCallerLauncher {
    public final Object callerContract;
    public final Object callerInput;

    public ActivityResultCallerLauncher(Object callerContract, Object callerInput) {
        this.callerContract = callerContract;
        this.callerInput = callerInput;
    }

    // The Unit-input contract: it forwards to the caller contract with the stored input.
    public static Object a(ActivityResultCallerLauncher l) {
        return new UnitContract(l.callerContract, l.callerInput);
    }

    public static final class UnitContract {
        public final Object callerContract;
        public final Object callerInput;

        UnitContract(Object callerContract, Object callerInput) {
            this.callerContract = callerContract;
            this.callerInput = callerInput;
        }
    }
}
