/*
 * Unchecked exception whose four constructors pass no argument, a message, a cause, or both
 * straight to RuntimeException.
 */
package ctrip.business.util;

public class CtripException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public CtripException() {
		super();
	}

	public CtripException(String msg) {
		super(msg);
	}

	public CtripException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public CtripException(Throwable cause) {
		super(cause);
	}
}
