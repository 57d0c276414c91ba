package common;

/**
 * Holds one shared instance, created on first use by its callers.
 */
public class Singleton {
    public static Singleton instance;
}
