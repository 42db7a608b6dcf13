/*
 * Writes protobuf messages to a file as a sequence of records and reads such records back: each
 * record is field 1 holding the message length, followed by the raw message bytes. The
 * readFromStream overloads loop over records and hand each one to a callback, with the stream
 * limited to that record's bytes.
 */
package rdi.monitor.util;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.download.inter.ILoadFile;

public class ProtobufFileUtil {
	private static Logger LOG = LoggerFactory.getLogger(ProtobufFileUtil.class);

	public static <T> void reverseProtobufFile(String path, List<T> list) {
		OutputStream output = null;
		try {
			// Each element must be an AbstractMessage, because a failed cast is not caught; an
			// IOException on one element is logged and the rest are still written.
			output = new FileOutputStream(path);
			CodedOutputStream cos = CodedOutputStream.newInstance(output);
			for (T t : list) {
				try {
					writeToStream((AbstractMessage) t, cos);
				} catch (IOException e) {
					LOG.error("写入文件内容调用writeToStream错误", e);
				}
			}
			cos.flush();
		} catch (IOException e) {
			LOG.error("写入文件内容错误", e);
			e.printStackTrace();
		} finally {
			if (output != null) {
				try {
					output.close();
				} catch (IOException e) {
					LOG.error("关闭文件流错误", e);
				}
			}
		}
	}

	public static void writeToStream(AbstractMessage message, CodedOutputStream cos) throws IOException {
		byte[] bytes = message.toByteArray();
		// 先写入报文长度
		cos.writeUInt32(1, bytes.length);
		// 写入byte数组
		cos.write(bytes, 0, bytes.length);
	}

	public static void readFromStream(CodedInputStream cis, ILoadFile loadFile) throws IOException {
		
		while (true) {
			int tag = cis.readTag();
			// readTag returns 0 at end of input, whose field number is 0, so the loop ends there
			// as well.
			if (WireFormat.getTagFieldNumber(tag) != 1) {
				break;
			}
			int lim = cis.readUInt32();
			// The callback must consume the whole record, since leftover bytes would be read as
			// the next tag.
			int olim = cis.pushLimit(lim);
			loadFile.doLoadFile(cis);
			cis.popLimit(olim);
		}
	}

	public static void readFromStream(CodedInputStream cis, Runnable run) throws IOException {
		while (true) {
			int tag = cis.readTag();
			if (WireFormat.getTagFieldNumber(tag) != 1) {
				break;
			}
			int lim = cis.readUInt32();
			int olim = cis.pushLimit(lim);
			run.run(cis);
			cis.popLimit(olim);
		}
	}

	public interface Runnable {
		public void run(CodedInputStream cis);
	}
}
