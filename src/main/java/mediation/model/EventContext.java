package mediation.model;

/** The kind of a tracking event. */
public enum EventContext {
    /** The waterfall filled from another entry than the preferred one. */
    ValidationFill
}
