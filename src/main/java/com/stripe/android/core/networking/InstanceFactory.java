/*
 * Dagger factory for SimpleInstance whose one shared factory object is created on the first
 * getInstance call through the holder class, while get() and newInstance() build a new
 * SimpleInstance each time.
 */
package com.stripe.android.core.networking;

public final class InstanceFactory implements dagger.internal.Factory<SimpleInstance> {

    private static final class SingletonHolder {
        private static final InstanceFactory INSTANCE = new InstanceFactory();
    }

    public static InstanceFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static SimpleInstance newInstance() {
        return new SimpleInstance();
    }

    @Override // javax.inject.Provider
    public SimpleInstance get() {
        return newInstance();
    }
}
