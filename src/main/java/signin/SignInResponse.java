/*
 * Pairs a sign-in's connection outcome with its account resolution result, keeping both exactly as
 * given.
 */
package signin;

import accounts.ResolveAccountResult;

import results.ConnectionOutcome;

public class SignInResponse {
    public final ConnectionOutcome outcome;
    public final ResolveAccountResult resolveResult;

    public SignInResponse(ConnectionOutcome outcome, ResolveAccountResult resolveResult) {
        this.outcome = outcome;
        this.resolveResult = resolveResult;
    }
}
