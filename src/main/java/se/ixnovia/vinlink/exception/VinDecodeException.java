/*
 * Checked exception that VIN decoding code throws, built from a message alone or from a message
 * with its cause.
 */
package se.ixnovia.vinlink.exception;

public class VinDecodeException extends Exception {

	private static final long serialVersionUID = 6287208032219361983L;

	public VinDecodeException(String message, Throwable throwable) {
		super(message, throwable);
	}

  public VinDecodeException(String message) {
    super(message);
  }

}
