/*
 * Robolectric tests for AppInitializer's bundle-driven startup, which runs Initializer classes
 * after their dependencies, caches their results and rejects cycles and unknown classes. The test
 * Initializers record their simple names in a shared static list when created. A bundle maps class
 * names to values, and only entries whose value is the "androidx.startup" marker are expected to
 * run, together with whatever they depend on. Since the list is static, a test that counts it
 * clears it first.
 */
package startup;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import androidx.startup.Initializer;
import androidx.startup.StartupException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppInitializerTest {
    /**
     * Bundle value marking an entry as an initializer to run; entries with any other value are
     * skipped.
     */
    private static final String STARTUP = "androidx.startup";
    /**
     * Static because AppInitializer is given classes, not instances, so creations can only be
     * observed through shared state.
     */
    private static final List<String> created = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Public static nested classes with implicit no-arg constructors, so they can be created from
     * their class alone.
     */
    public static class Leaf implements Initializer<String> {
        @Override
        public String create(Context context) {
            created.add(getClass().getSimpleName());
            return getClass().getSimpleName();
        }

        @Override
        public List<Class<? extends Initializer<?>>> dependencies() {
            return List.of();
        }
    }

    public static class Base extends Leaf {}

    public static class Hidden extends Leaf {}

    public static class Other extends Leaf {}

    public static class Top extends Leaf {
        @Override
        public List<Class<? extends Initializer<?>>> dependencies() {
            // Hidden is reached only as Top's dependency, never listed in a bundle.
            return List.of(Base.class, Hidden.class);
        }
    }

    public static class X extends Leaf {
        @Override
        public List<Class<? extends Initializer<?>>> dependencies() {
            // X and Y depend on each other, forming a two-class cycle.
            return List.of(Y.class);
        }
    }

    public static class Y extends Leaf {
        @Override
        public List<Class<? extends Initializer<?>>> dependencies() {
            return List.of(X.class);
        }
    }

    private static Bundle bundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /** Job 4: listed Initializers are created once, after their dependencies, and their results cached. */
    @Test
    public void createsListedInitializersOnceAfterDependencies() {
        // Clears creations left by earlier tests in the same JVM.
        created.clear();
        Bundle bundle = bundle(Top.class.getName(), STARTUP);
        bundle.putString(Base.class.getName(), STARTUP);
        // Other carries a value other than the marker, so it must not be created.
        bundle.putString(Other.class.getName(), "other");
        // String carries the marker but is not an Initializer; it must be skipped without failing
        // or being recorded.
        bundle.putString(String.class.getName(), STARTUP);
        AppInitializer initializer = new AppInitializer(app);
        initializer.initializeFromBundle(bundle);
        // The second pass must create nothing new, because results are cached in initialized.
        initializer.initializeFromBundle(bundle);
        assertEquals(3, created.size());
        assertEquals(Set.of("Base", "Hidden", "Top"), new HashSet<>(created));
        // Top comes third, after both of its dependencies.
        assertEquals("Top", created.get(2));
        assertEquals("Top", initializer.initialized.get(Top.class));
    }

    /** Rule: a cycle fails (wrapped from a bundle, IllegalStateException at the top level), and so does an unknown listed class. */
    @Test
    public void cycleAndUnknownClassFail() {
        AppInitializer initializer = new AppInitializer(app);
        Throwable error = assertThrows(StartupException.class,
                () -> initializer.initializeFromBundle(bundle(X.class.getName(), STARTUP)));
        // The bundle path wraps the cycle error, so the loop unwraps to the root cause.
        while (error.getCause() != null) {
            error = error.getCause();
        }
        assertTrue(error instanceof IllegalStateException && error.getMessage().contains("Cycle detected"));
        assertThrows(IllegalStateException.class,
                () -> initializer.initializeComponent(Y.class, new HashSet<>(Set.of(Y.class))));
        assertTrue(assertThrows(StartupException.class,
                () -> new AppInitializer(app).initializeFromBundle(bundle("no.Such", STARTUP)))
                .getCause() instanceof ClassNotFoundException);
        // An unknown class without the marker must be skipped, not loaded.
        new AppInitializer(app).initializeFromBundle(bundle("no.Such", "other"));
    }
}
