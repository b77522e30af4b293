package ir.tapsell.tapselldevelopersdk;

/**
 * Marks the classes that developers call, so a shrinker keeps their names.
 */
public interface NoProguard {
}
