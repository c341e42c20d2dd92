/*
 * Carries one int that AdDataControl.showAd reports, as text, with the show event; setValue
 * returns this so calls can be chained.
 */
package ad;

/** The value that an ad event is reported with. */
public final class EventParams {
    private int value;

    public EventParams setValue(int value) {
        this.value = value;
        return this;
    }

    public int getValue() {
        return value;
    }
}
