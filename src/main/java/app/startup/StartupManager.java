/*
 * Creates androidx.startup Initializer components on demand. discoverComponents scans a metadata
 * Bundle for keys whose value equals the androidx_startup string, loads those keys as classes,
 * keeps the ones that implement Initializer, and initializes each one. initializeComponent creates
 * a component's dependencies first, depth first, and caches each result by class, so each class is
 * created at most once per instance. A single instance is shared through getInstance.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import com.jalsanex.photo.editor.R;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class StartupManager {
    public final Context context;
    /**
     * Maps an Initializer class to the object its create returned. A cached entry is returned
     * without creating the component again.
     */
    public final HashMap initialized;
    /**
     * Classes found in the metadata. They are only added, never removed.
     */
    public final HashSet pendingInitializers;
    public static final Object lock = new Object();
    /**
     * Volatile, so the double-checked read in getInstance sees a fully built object.
     */
    public static volatile StartupManager instance = null;

    /**
     * set holds the classes whose creation is still in progress on the current call chain. For
     * example, if A depends on B and B depends on A, then A and B are both in the set when A comes
     * up again, and the cycle exception is thrown. That exception, and any failure in a nested
     * call, is wrapped in StartupException.
     */
    public final <T> T initializeComponent(Class<? extends Initializer<?>> cls, Set<Class<?>> set) {
        T t;
        try {
            boolean tracingEnabled = androidx.tracing.Trace.isEnabled();
            if (tracingEnabled) {
                Trace.beginSection(cls.getSimpleName());
            }
            if (set.contains(cls)) {
                throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.", cls.getName()));
            }
            // A cached class skips construction and is looked up in the map instead.
            if (!this.initialized.containsKey(cls)) {
                set.add(cls);
                try {
                    // Each Initializer needs a public no-arg constructor. Reflection failures
                    // become StartupException.
                    Initializer<?> component = cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                    List<Class<? extends Initializer<?>>> dependencies = component.dependencies();
                    if (!dependencies.isEmpty()) {
                        // Dependencies are created before the component that needs them.
                        for (Class<? extends Initializer<?>> dependency : dependencies) {
                            if (!this.initialized.containsKey(dependency)) {
                                initializeComponent(dependency, set);
                            }
                        }
                    }
                    Object result = component.create(this.context);
                    // The class leaves the in-progress set once it is created, so a later
                    // component that shares the dependency finds it in the cache instead of
                    // reporting a cycle.
                    set.remove(cls);
                    this.initialized.put(cls, result);
                    t = (T) result;
                } catch (Throwable th) {
                    throw new StartupException(th);
                }
            } else {
                t = (T) this.initialized.get(cls);
            }
            return t;
        } finally {
            Trace.endSection();
        }
    }

    /**
     * Only the first call's context is used. Later calls return the same instance whatever context
     * they pass.
     */
    public static StartupManager getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new StartupManager(context);
                }
            }
        }
        return instance;
    }

    public final void discoverComponents(Bundle bundle) {
        // Marker value that identifies component entries in the metadata.
        String string = this.context.getString(R.string.androidx_startup);
        // A null bundle leaves everything uninitialized.
        if (bundle != null) {
            try {
                Set<Class<?>> hashSet = new HashSet<>();
                // Metadata entries whose value is the startup marker name a component class.
                for (String str : bundle.keySet()) {
                    if (string.equals(bundle.getString(str, null))) {
                        Class<?> componentClass = Class.forName(str);
                        if (Initializer.class.isAssignableFrom(componentClass)) {
                            this.pendingInitializers.add(componentClass);
                        }
                    }
                }
                // Components that were created earlier as dependencies come back from the cache,
                // so each class is created once.
                Iterator it = this.pendingInitializers.iterator();
                while (it.hasNext()) {
                    initializeComponent((Class<? extends Initializer<?>>) (Class) it.next(), hashSet);
                }
            } catch (ClassNotFoundException e3) {
                throw new StartupException(e3);
            }
        }
    }

    public StartupManager(Context context) {
        // Keeps the application context instead of the one passed in.
        this.context = context.getApplicationContext();
        this.pendingInitializers = new HashSet();
        this.initialized = new HashMap();
    }
}
