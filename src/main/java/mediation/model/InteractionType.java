/*
 * Interaction kinds; toString gives the lowercase text "interaction" rather than the constant
 * name.
 */
package mediation.model;

public enum InteractionType {
  Interaction("interaction");

  private final String value;

  InteractionType(String value) {
    this.value = value;
  }

  @Override
  public final String toString() {
    return value;
  }
}
