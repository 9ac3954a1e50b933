/*
 * Declares no members and carries no state or behavior.
 */
package com.stripe.android.googlepaylauncher.injection;

public final class EmptyInjectionModule {
}
