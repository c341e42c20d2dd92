/*
 * Interface with no members, used as the banner configuration type.
 */
package mediation.fyber;

public interface BannerCapable {
}
