/*
 * Base for the loaders: both interface methods return null here, and the loaders override the one
 * they serve.
 */
package rdi.monitor.download.inter;

import java.util.List;
import java.util.Map;

public abstract class AbstractLoadFromRdi<T> implements ILoadFormRdi {
	@SuppressWarnings("rawtypes")
	public Map<?,?> loadRdiToMap(String filePath) {
		return null;
	}

	@SuppressWarnings("rawtypes")
	public List<?> loadRdiToList(String filePath) {
		return null;
	}

}
