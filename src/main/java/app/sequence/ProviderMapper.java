/*
 * A Kotlin one-argument function whose conversion is picked by a kind fixed at construction: kind
 * 0 tests for null, kind 1 narrows a coroutine context element to a dispatcher, and the remaining
 * kinds pass the argument to static helpers of SystemBarStyle, AnimatorKt and the
 * credential-provider utility classes. Each branch casts the argument to the type its helper
 * takes, so each kind must be paired with a matching input.
 */
package app.sequence;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

import android.animation.Animator;
import android.content.res.Resources;

import androidx.activity.SystemBarStyle;
import androidx.core.animation.AnimatorKt;
import androidx.credentials.provider.Action;
import androidx.credentials.provider.AuthenticationAction;
import androidx.credentials.provider.BeginGetCredentialOption;
import androidx.credentials.provider.CreateEntry;
import androidx.credentials.provider.CredentialEntry;
import androidx.credentials.provider.utils.BeginCreateCredentialUtil;
import androidx.credentials.provider.utils.BeginGetCredentialUtil;

import kotlin.jvm.functions.Function1;

public final class ProviderMapper implements Function1 {
    /**
     * Values 15 and above all select the default branch.
     */
    public final int kind;

    public ProviderMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                // Returns a boxed Boolean, true only for a null argument.
                return obj == null;
            case 1:
                CoroutineContext.Element it = (CoroutineContext.Element) obj;
                // An element that is not a CoroutineDispatcher maps to null instead of throwing, and
                // null input also gives null.
                if (!(it instanceof CoroutineDispatcher)) {
                    it = null;
                }
                return (CoroutineDispatcher) it;
            case 2:
                return ((SystemBarStyle.Companion) null).b((Resources) obj);
            case 3:
                return ((SystemBarStyle.Companion) null).c((Resources) obj);
            case 4:
                return ((SystemBarStyle.Companion) null).a((Resources) obj);
            case 5:
                return AnimatorKt.b((Animator) obj);
            case 6:
                return AnimatorKt.a((Animator) obj);
            case 7:
                return ((BeginCreateCredentialUtil.Companion) null).d((CreateEntry) obj);
            case 8:
                return ((BeginCreateCredentialUtil.Companion) null).f((CreateEntry) obj);
            case 9:
                return ((BeginGetCredentialUtil.Companion) null).m((Action) obj);
            case 10:
                return ((BeginGetCredentialUtil.Companion) null).j((Action) obj);
            case 11:
                return ((BeginGetCredentialUtil.Companion) null).d((AuthenticationAction) obj);
            case 12:
                return ((BeginGetCredentialUtil.Companion) null).r((AuthenticationAction) obj);
            case 13:
                return ((BeginGetCredentialUtil.Companion) null).t ((CredentialEntry) obj);
            case 14:
                return ((BeginGetCredentialUtil.Companion) null).a((CredentialEntry) obj);
            default:
                // Every kind above 14 lands here, so the argument must then be a
                // BeginGetCredentialOption.
                return ((BeginGetCredentialUtil.Companion) null).n((BeginGetCredentialOption) obj);
        }
    }
}
