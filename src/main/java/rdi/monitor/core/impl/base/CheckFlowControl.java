/*
 * Throttles quote messages per day and per second, using limits fetched from a parameter service.
 * verificationRule skips messages with a group 215 entry whose 216 is "100". It loads the
 * parameters on the first call or whenever BasicConsts.REFRESH_FLOW_CONTROL is set. It then
 * applies a daily cap against rmngQtSize and a one-second fixed-window counter in tryAcquire. All
 * counters and the window start are static, so every instance and thread shares them.
 */
package rdi.monitor.core.impl.base;

import com.cfets.tbs.rdi.drv.ParamRuleInterface;
import com.cfets.tbs.rdi.entity.ParamInputValue;
import com.cfets.tbs.rdi.entity.ParamOutValue;

import imix.FieldNotFound;
import imix.Group;
import imix.Message;
import imix.client.core.ImixSession;

import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.BasicConsts;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.thread.SessionThreadLocal;
import rdi.monitor.data.FlowControlData;
import rdi.monitor.exception.RdiException;

public class CheckFlowControl extends AbstractVerify {

	private static final Logger LOG = LoggerFactory.getLogger(CheckFlowControl.class);
	/**
	 * Window start and window width in milliseconds; limit is rewritten from the parameters before
	 * each tryAcquire call.
	 */
	private static long starTime = System.currentTimeMillis();
	private static long interval = 1000;
	private static long limit = 0;
	private static AtomicLong accumulator = new AtomicLong();
	/**
	 * Counts quotes that passed the active checks; the shown code only increments it.
	 */
	private static long quoteSize = 0;
	/**
	 * True until the first parameter load, so the first call always fetches.
	 */
	private static boolean boo = true;

	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {

		//北金所报价 直接返回true
		if (message.hasGroup(215)) {
			for (Group group : message.getGroups(215)) {
				if ("100".equals(group.getString(216))) {
					LOG.info("报价为北金所报价，不进行流控");
					return true;
				}
			}
		}

		// Both flags are cleared even when the fetch returns null, so a failed load is not retried
		// until REFRESH_FLOW_CONTROL is set again.
		if (boo || BasicConsts.REFRESH_FLOW_CONTROL) {
			LOG.info(" init CheckFlowControl ，是否为第一笔报价：{}，是否重新加载流控参数：{}",boo,BasicConsts.REFRESH_FLOW_CONTROL);
			ImixSession session = SessionThreadLocal.instance().getSession();
			String senderCompID = session.getSessionID().getSenderCompID();
			String senderSubID = session.getSessionID().getSenderSubID();
			ParamInputValue req = new ParamInputValue();
			req.setPltfrmIndctr("1");
			req.setPrdctCd("4");
			req.setQtTp("107");
			req.setSenderCompID(senderCompID);
			req.setSenderSubID(senderSubID);
			ParamOutValue resp = ParamRuleInterface.getParamRule(session, req);
			if (resp == null){
				LOG.error("init FlowControl failure!");
			}else {
				FlowControlData.instance().setParamOutValue(resp);
			}
			boo = false;
			BasicConsts.REFRESH_FLOW_CONTROL = false;
		}

		ParamOutValue paramOutValue = FlowControlData.instance().getParamOutValue();
		if (paramOutValue != null) {
			String cfetsInstnCd = paramOutValue.getAramMap().get("cfetsInstnCd");
			String trdrCd = paramOutValue.getAramMap().get("trdrCd");
			String qtPerDayLmtTempVl = paramOutValue.getAramMap().get("qtPerDayLmtTempVl");
			String qtPerScndLmtTempVl = paramOutValue.getAramMap().get("qtPerScndLmtTempVl");
			String rmngQtSizeStr = paramOutValue.getAramMap().get("rmngQtSize");
			if (StringUtils.isBlank(qtPerDayLmtTempVl) && StringUtils.isBlank(qtPerScndLmtTempVl) && StringUtils.isBlank(rmngQtSizeStr)) {
				throw new RdiException("flowControl is null");
			}
			long rmngQtSize = Long.valueOf(rmngQtSizeStr);
			long qtPerDayLmtTempVlSize = Long.valueOf(qtPerDayLmtTempVl);

			// "999999" disables a limit, and quoteSize advances only while at least one limit is
			// active.
			if (!"999999".equals(qtPerDayLmtTempVl) || !"999999".equals(qtPerScndLmtTempVl)){
				if (!"999999".equals(qtPerDayLmtTempVl)) {
					// The daily cap applies only when header tags 49 and 50 match the configured
					// institution and trader codes. For example, with rmngQtSize 100, a quote is
					// rejected once quoteSize reaches 100.
					if (message.getHeader().getString(49).equals(cfetsInstnCd)
							&& message.getHeader().getString(50).equals(trdrCd)) {
						LOG.info("quoteSize=" + quoteSize + ",rmngQtSize=" + rmngQtSize + ",qtPerDayLmtTempVlSize=" + qtPerDayLmtTempVlSize);
						if (rmngQtSize <= 0) {
							throw new RdiException("做市报价消息已超出每日:" + qtPerDayLmtTempVl + "次阈值");
						}else if (quoteSize >= rmngQtSize) {
							throw new RdiException("做市报价消息已超出每日:" + qtPerDayLmtTempVl + "次阈值");
						}
					}
				}
				if (!"999999".equals(qtPerScndLmtTempVl)) {
					limit = Long.valueOf(qtPerScndLmtTempVl);
					LOG.info("limit=" + limit);
					if (!tryAcquire(message)) {
						throw new RdiException("做市报价消息已超出每秒:" + limit + "次阈值");
					}
				}
				quoteSize = quoteSize+1;
			}
		}else {
			LOG.info("ParamOutValue is null");
		}
		return true;
	}

	public static boolean tryAcquire(Message message) throws FieldNotFound {
		LOG.info("tryAcquire star 11=" + message.getString(11));
		// 获取当前时间
		long nowTime = System.currentTimeMillis();
		LOG.info("nowTime" + nowTime + ",starTime=" + starTime + ",interval=" + interval);
		// Inside the current window the counter only increments. With limit 5, calls 1 to 5 pass
		// and later calls fail until 1000 ms after starTime; rejected calls still count.
		if (nowTime < starTime + interval) {
			// 还在时间窗口内, 累加计算器, 并与阈值进行判断
			long count = accumulator.incrementAndGet();
			LOG.info("count1 = " + count);
			if (count <= limit) {
				return true;
			} else {
				// 流量超出
				return false;
			}
		} else {
			// The recheck under the class lock lets only one thread reset the window. At exactly
			// starTime + interval no reset happens, and the call counts toward the old window.
			synchronized (CheckFlowControl.class) {
				if (nowTime > starTime + interval) {
					//设置新的开始时间
					starTime = nowTime;
					accumulator.set(0);
				}
			}

			long count = accumulator.incrementAndGet();
			LOG.info("count2 = " + count);
			if (count <= limit) {
				return true;
			} else {
				return false;
			}
		}
	}
}
