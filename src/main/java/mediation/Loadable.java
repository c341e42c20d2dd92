package mediation;

/**
 * Ability to track ad-object load and release processes.
 */
public interface Loadable {
    /**
     * @return {@code true} if ad is loaded, {@code false} otherwise.
     */
    boolean isLoaded();

    /**
     * Allow Loadable to release associated resources.
     */
    void release();
}
