/*
 * Immutable holder handed to AdSettings.show with the one waterfall entry to display; nothing here
 * checks the entry for null.
 */
package requests;

import mediation.model.AdEntry;

/** A request to show the ad of a waterfall entry. */
public final class ShowRequest {
    private final AdEntry adEntry;

    public ShowRequest(AdEntry adEntry) {
        this.adEntry = adEntry;
    }

    public AdEntry getAdEntry() {
        return adEntry;
    }
}
