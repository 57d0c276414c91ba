package startup;

import android.content.Context;
import android.os.Bundle;

import bubble.level.bubblelevel.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import androidx.startup.Initializer;
import androidx.startup.StartupException;
import androidx.tracing.Trace;

/**
 * Creates the Initializer classes listed in a Bundle. Each class is created once, after its
 * dependencies, and its result is cached in initialized.
 */
public final class AppInitializer
{
    public final Context context;
    public final HashSet discoveredClasses;
    public final HashMap initialized;
    /**
     * Volatile so the double-checked read in getInstance never sees a half-built instance.
     */
    public static volatile AppInitializer instance;
    public static final Object lock = new Object();

    public AppInitializer(Context context)
    {
        // Keeps the application context rather than the caller's, because the instance lives as
        // long as the process.
        this.context = context.getApplicationContext();
        this.discoveredClasses = new HashSet();
        this.initialized = new HashMap();
    }

    public static AppInitializer getInstance(Context context)
    {
        // Check to see if the singleton instance has already been created.
        if (instance == null)
        {
            // Synchronize on a shared lock to ensure a single instance.
            synchronized (lock)
            {
                // Checked again under the lock because another thread may have created the
                // instance between the first check and taking the lock.
                if (instance == null)
                {
                    // Create the new instance if it has not been created yet.
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    /**
     * A null bundle does nothing. A key is collected only if its string value equals the
     * androidx_startup resource and its class implements Initializer. An unknown class name throws
     * StartupException. All keys are scanned before anything is created.
     */
    public final void initializeFromBundle(Bundle bundle)
    {
        String startupValue = context.getString(R.string.androidx_startup);
        if (bundle != null)
        {
            try
            {
                // One in-progress set is shared by every top-level creation in this call.
                HashSet classes = new HashSet();
                Iterator keys = bundle.keySet().iterator();

                do
                {
                    if (!keys.hasNext())
                    {
                        // discoveredClasses accumulates across calls, so a later call revisits
                        // earlier classes, which then come straight from the cache.
                        Iterator bundleIterator = discoveredClasses.iterator();

                        do
                        {
                            if (!bundleIterator.hasNext())
                            {
                                return;
                            }

                            Object componentClass = bundleIterator.next();
                            this.initializeComponent((Class) componentClass, classes);
                        }
                        while (true);
                    }

                    String key = (String) keys.next();
                    // A non-string value reads as null and never matches.
                    String value = bundle.getString(key, null);
                    // Check if the value from the key in the bundle matches 'androidx_startup'
                    // from resources.
                    if (startupValue.equals(value))
                    {
                        // Check if the provided key is a valid Initializer.
                        Class componentClass = Class.forName(key);
                        if (Initializer.class.isAssignableFrom(componentClass))
                        {
                            this.discoveredClasses.add(componentClass);
                        }
                    }
                }
                while (true);
            }
            // Catch a possible ClassNotFound Exception.
            catch (ClassNotFoundException exception)
            {
                throw new StartupException(exception);
            }
        }
    }

    /**
     * Returns the cached result if one exists. Otherwise it creates the dependencies first, then
     * the class. A cycle at the top level throws IllegalStateException directly. Inside a
     * dependency, the same error reaches the caller wrapped in StartupException.
     */
    public final Object initializeComponent(
            Class componentClass,
            HashSet initializingComponents
    )
    {

        try
        {
            // Record this to determine current component being initialized.
            if (Trace.isEnabled())
            {
                Trace.beginSection(componentClass.getSimpleName());
            }
            // Meeting a class that is still in the set means it was reached again while its own
            // dependencies were being resolved, for example A needs B and B needs A.
            if (initializingComponents.contains(componentClass))
            {
                throw new IllegalStateException(
                        String.format(
                                "Cannot initialize %s. Cycle detected.",
                                componentClass.getName()
                        )
                );
            }
            else
            {
                // Let's check if the class is already initialized.
                // If this hasn't been initialized yet, let's initialize the component.
                Object result;
                if (!this.initialized.containsKey(componentClass))
                {
                    // trace cyclic dependencies.
                    initializingComponents.add(componentClass);
                    try
                    {
                        // Invoke the constructor and create an instance of the requested class.
                        Object instance = componentClass.getDeclaredConstructor().newInstance();
                        Initializer i = (Initializer) instance;

                        // Pick and resolve the dependencies of the provided instance, recursively.
                        List dependencies = i.dependencies();

                        if (!dependencies.isEmpty())
                        {
                            Iterator iterator = dependencies.iterator();
                            do
                            {
                                if (!iterator.hasNext())
                                {
                                    break;
                                }

                                Class dep = (Class) iterator.next();

                                // We need to check if the dependency is already initialized before
                                // initializing the component being queued.

                                if (!this.initialized.containsKey(dep))
                                {
                                    // Dependencies are created before create() so that their
                                    // results are already cached.
                                    this.initializeComponent(dep, initializingComponents);
                                }

                            }
                            while (true);
                        }

                        result = i.create(context);

                        // Removed only after create succeeds; on any failure the class stays in
                        // the set.
                        initializingComponents.remove(componentClass);

                        // Finally mark this class as being completely initialized, by adding an
                        // entry to the map.
                        this.initialized.put(componentClass, result);

                    }
                    // Wrap any failure in a StartupException.
                    catch (Throwable throwable)
                    {
                        // Catches everything, including StartupException from a nested dependency,
                        // which is wrapped again.
                        throw new StartupException(throwable);
                    }
                }
                else
                {
                    result = this.initialized.get(componentClass);
                }

                // Finally return the result.
                return result;
            }

        }
        finally
        {
            // Contract end of initialization For Component.
            Trace.endSection();
        }
    }
}
