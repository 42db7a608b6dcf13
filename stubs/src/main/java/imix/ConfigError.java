// Stand-in for the imix client library (message model), written from its callers in rdi-monitor.
package imix;

/** A data dictionary that cannot be found or read. */
public class ConfigError extends Exception {

	private static final long serialVersionUID = 1L;

	public ConfigError(String message) {
		super(message);
	}

	public ConfigError(String message, Throwable cause) {
		super(message, cause);
	}
}
