/*
 * An exception that carries an error category next to its message, which getMessage returns from
 * the stored field.
 */
package app.update;

public final class UpdateException extends Exception {
  public final String category;
  public final String message;

  public UpdateException(String category, String message) {
    super(message);
    this.category = category;
    this.message = message;
  }

  @Override
  public final String getMessage() {
    return this.message;
  }
}
