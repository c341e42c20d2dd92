/*
 * Click is the only constant, so a switch over it has one case to handle.
 */
package event;

/** What happened to a shown ad. */
public enum AdEvent {
    CLICK
}
