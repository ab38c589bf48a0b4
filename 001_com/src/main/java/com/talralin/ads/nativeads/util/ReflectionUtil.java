/*
 * Makes NativeCustomEvent adapters from a class name by reflection. A null name yields an event
 * that does nothing. The static create method resolves and type-checks the class, then hands
 * construction to internalCreate on the protected static instance, so a subclass placed in that
 * field can change how adapters are built.
 */
package com.talralin.ads.nativeads.util;

import android.content.Context;

import com.talralin.ads.nativeads.adapter.NativeCustomEvent;

import java.lang.reflect.Constructor;
import java.util.Map;

public class ReflectionUtil {
    protected static ReflectionUtil instance = new ReflectionUtil();

    public static NativeCustomEvent create(String className) throws Exception {
        if (className != null) {
            // Throws ClassNotFoundException for an unknown name, or ClassCastException if the
            // class does not extend NativeCustomEvent.
            Class<? extends NativeCustomEvent> adapterClass = Class.forName(className).asSubclass(NativeCustomEvent.class);
            return instance.internalCreate(adapterClass);
        }
        // With a null name, loadNativeAd returns without touching the listener.
        return new NativeCustomEvent() {
            @Override
            protected void loadNativeAd(Context context, CustomEventNativeListener customEventNativeListener, Map<String, Object> serverExtras, Map<String, String> localExtras) {
            }
        };
    }

    protected NativeCustomEvent internalCreate(final Class<? extends NativeCustomEvent> adapterClass) throws Exception {
        // Only a no-argument constructor is used; without one, getDeclaredConstructor throws
        // NoSuchMethodException. setAccessible allows that constructor to be non-public.
        final Constructor<? extends NativeCustomEvent> constructor = adapterClass.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }
}
