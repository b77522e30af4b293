package ir.tapsell.tapselldevelopersdk.developer.showcaseview;

/**
 * What a ShowcaseView points at; NONE points at nothing.
 */
public interface Target {
    /**
     * One shared instance with no members, for showcases that point at nothing.
     */
    Target NONE = new Target() {
    };
}
