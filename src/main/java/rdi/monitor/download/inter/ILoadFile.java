package rdi.monitor.download.inter;

import com.google.protobuf.CodedInputStream;

/**
 * 文件加载处理， <br>
 * 执行执行，并对数据进入处理和校验
 */
public interface ILoadFile {
	/**
	 * 加载后调用
	 */
	void doLoadFile(CodedInputStream limitStream);
}
