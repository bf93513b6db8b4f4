// Stand-in for androidx.credentials.provider.utils' get-credential conversions to the framework form.
package androidx.credentials.provider.utils;

import androidx.credentials.provider.Action;
import androidx.credentials.provider.AuthenticationAction;
import androidx.credentials.provider.BeginGetCredentialOption;
import androidx.credentials.provider.CredentialEntry;

public class BeginGetCredentialUtil {
    // m, d and t give the slice; j, r and a give the framework object.
    public static final class Companion {
        public static Object m(Action action) {
            return action.slice;
        }

        public static Object j(Action action) {
            return new android.service.credentials.Action(action.slice);
        }

        public static Object d(AuthenticationAction action) {
            return action.slice;
        }

        public static Object r(AuthenticationAction action) {
            return new android.service.credentials.Action(action.slice);
        }

        public static Object t(CredentialEntry entry) {
            return entry.slice;
        }

        public static Object a(CredentialEntry entry) {
            return new android.service.credentials.CredentialEntry(
                    entry.beginGetCredentialOptionId, entry.type, entry.slice);
        }

        public static Object n(BeginGetCredentialOption option) {
            return new android.service.credentials.BeginGetCredentialOption(
                    option.id, option.type, option.candidateQueryData);
        }
    }
}
