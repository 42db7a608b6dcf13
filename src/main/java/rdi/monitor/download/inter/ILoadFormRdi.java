package rdi.monitor.download.inter;

import java.util.List;
import java.util.Map;

/**
 * 加载文件抽象方法
 *
 */
@SuppressWarnings("rawtypes")
public interface ILoadFormRdi {
	/**
	 * 文件加载为映射
	 * 
	 * @param filePath
	 *            加载文件路径
	 * @return 数据映射
	 */
	Map<?,?> loadRdiToMap(String filePath);

	/**
	 * 文件加载为数组
	 * 
	 * @param filePath
	 *            加载文件路径
	 * @return 数据List
	 */
	List<?> loadRdiToList(String filePath);
}
