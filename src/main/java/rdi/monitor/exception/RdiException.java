package rdi.monitor.exception;

/**
 * Unchecked, so callers need not declare it. It carries only a message.
 */
public class RdiException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public RdiException(String msg) {
        super(msg);
    }
}
