package rdi.monitor.exception;

/**
 * Unchecked, so callers need not declare it. It carries only a message.
 */
public class DspException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public DspException(String msg) {
        super(msg);
    }
}
