/*
 * Finds startup component classes named in a metadata Bundle and creates each one once, with its
 * dependencies first, keeping every result per class. getInstance lazily builds one shared
 * instance. discoverComponents scans the bundle, adds matching classes to discoveredClasses, then
 * calls initializeComponent for each one. All of those calls share one HashSet that acts as the
 * stack of components still being built. initializeComponent recurses into each dependency not yet
 * in components, so every dependency's result is cached before create runs. A class met again
 * while it is still on that stack is a cycle and ends in IllegalStateException.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;


import androidx.startup.StartupException;

import com.velnovel.sornvpn.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import androidx.startup.Initializer;

public final class AppInitializer {
    /**
     * Volatile, so a thread that reads a non-null value outside the lock sees a fully constructed
     * object.
     */
    public static volatile AppInitializer instance;
    /**
     * Guards only the first creation in getInstance.
     */
    public static final Object lock = new Object();
    public final Context appContext;
    /**
     * Grows across calls to discoverComponents and is never cleared, so a later call walks the
     * classes found earlier as well.
     */
    public final HashSet discoveredClasses;
    /**
     * Maps a component class to what its create returned. Having the key means the component is
     * done, even when the stored result is null.
     */
    public final HashMap components;

    public AppInitializer(Context context) {
        // Only the application context is kept, so the shared instance holds no shorter-lived
        // context.
        this.appContext = context.getApplicationContext();
        this.discoveredClasses = new HashSet();
        this.components = new HashMap();
    }

    /**
     * The context matters only on the first call. Later calls return the existing instance and
     * ignore it.
     */
    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    public final void discoverComponents(Bundle metadata) {
        String marker = appContext.getString(R.string.androidx_startup);
        // With a null bundle nothing is discovered or initialized, and no exception is thrown.
        if (metadata != null) {
            try {
                // Despite its name, this starts empty and serves as the in-progress stack for
                // every initializeComponent call in this pass.
                HashSet startupComponentNames = new HashSet();
                Iterator<String> iterator = metadata.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // Only metadata entries whose value is the startup marker name a component class
                    if (marker.equals(metadata.getString(key, null))) {
                        Class componentClass = Class.forName(key);
                        // Classes not implementing Initializer are skipped silently. A class that cannot
                        // be found stops discovery with StartupException.
                        if (Initializer.class.isAssignableFrom(componentClass)) {
                            discoveredClasses.add(componentClass);
                        }
                    }
                }
                // Classes already initialized in an earlier pass come back from the components
                // cache without being created again.
                Iterator<Class> discoveredIterator = discoveredClasses.iterator();
                while (discoveredIterator.hasNext()) {
                    initializeComponent(discoveredIterator.next(), startupComponentNames);
                }
            } catch (ClassNotFoundException error) {
                throw new StartupException(error);
            }
        }
    }

    /**
     * Returns the cached result for component, or creates it after its dependencies and caches it.
     */
    public final Object initializeComponent(Class component, HashSet startupStack) {
        HashMap components = this.components;
        boolean tracingEnabled = androidx.tracing.Trace.isEnabled();
        try {
            if (tracingEnabled) {
                androidx.tracing.Trace.beginSection(component.getSimpleName());
            }
            // Example: A lists B and B lists A. A goes on the stack, B is initialized, and B's
            // dependency A is not cached yet, so the nested call finds A on the stack and throws
            // here.
            if (startupStack.contains(component)) {
                throw new IllegalStateException("Cannot initialize " + component.getName() + ". Cycle detected.");
            }
            if (!components.containsKey(component)) {
                startupStack.add(component);
                try {
                    // A no-argument constructor is required. Any failure here reaches the caller
                    // wrapped in StartupException, including a cycle found in a nested call.
                    Initializer startup = (Initializer) component.getDeclaredConstructor(null).newInstance(null);
                    List dependencies = startup.dependencies();
                    // Dependencies are initialized before the component itself
                    if (!dependencies.isEmpty()) {
                        Iterator<Class> dependencyIterator = dependencies.iterator();
                        while (dependencyIterator.hasNext()) {
                            Class dependency = dependencyIterator.next();
                            if (!components.containsKey(dependency)) {
                                initializeComponent(dependency, startupStack);
                            }
                        }
                    }
                    Object result = startup.create(appContext);
                    // The component leaves the stack and enters the cache only after create
                    // succeeded. A failed component is therefore never cached.
                    startupStack.remove(component);
                    components.put(component, result);
                    return result;
                } catch (Throwable error) {
                    throw new StartupException(error);
                }
            } else {
                return components.get(component);
            }
        } finally {
            Trace.endSection();
        }
    }
}
