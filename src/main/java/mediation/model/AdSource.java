/*
 * Interface with no members; its type parameter ties adapters to matching sources.
 */
package mediation.model;

public interface AdSource<V> {
}
