package rdi.monitor.core;

import imix.FieldNotFound;
import imix.Group;
import imix.Message;
import imix.SessionID;
import imix.client.core.ImixSession;
import imix.client.core.ProcessAbstract;
import imix.client.impl.ImixApplicationImpl;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.BasicConsts;
import rdi.monitor.consts.Constant;
import rdi.monitor.core.cache.CheckThreadCache;
import rdi.monitor.core.cache.ExceptionCache;
import rdi.monitor.core.cache.MarketLockCache;
import rdi.monitor.core.handler.SbbForeignUpMessageHandler;
import rdi.monitor.core.handler.XBondNewOrderSingleHandler;
import rdi.monitor.core.handler.XBondOrderCancelHandler;
import rdi.monitor.core.thread.CheckRulesThread;
import rdi.monitor.core.thread.MsgIdThreadLocal;
import rdi.monitor.core.thread.RepeatThreadLocal;
import rdi.monitor.core.thread.SessionThreadLocal;
import rdi.monitor.core.thread.ThreadLocalCacheVo;
import rdi.monitor.data.BasicMap;
import rdi.monitor.data.FlowControlData;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.ConfigUtils;
import rdi.monitor.util.PropertyUtils;
import rdi.monitor.util.RdiFtpUtil;
import rdi.monitor.util.RulesUtil;
import rdi.monitor.util.StringsUtil;

public class FirstCheckRules implements ProcessAbstract {
	private static final Logger LOG = LoggerFactory.getLogger(FirstCheckRules.class);

	private ImixSession session;
	private String compId;
	private Integer compCd;

	private CheckRulesThread checkRulesThread;

	private VerifyAdaptor adaptor = VerifyAdaptor.getInstance();

	static {
		PropertyUtils.loadProperty(ImixApplicationImpl.getFtpFilePath());
		PropertyUtils.loadProperty("rules/rules.properties");
		ConfigUtils.setLoggers();
	}

	public FirstCheckRules(String compId) {
		LOG.info("初始化FirstCheckRules1");
		this.compId = compId;
		Integer serInt = caseSeqWithCompAndSubId(compId);
		initCheckRule(serInt);
	}

	/**
	 * @param obj Session object
	 */
	public FirstCheckRules(Object obj) {
		LOG.info("初始化FirstCheckRules2");
		if (obj instanceof ImixSession) {
			this.session = (ImixSession) obj;
		}

		Integer serInt = caseSeqWithCompAndSubId(session.getSessionID());
		initCheckRule(serInt);
	}

	/**
	 *
	 * @param session Session object
	 */
	public FirstCheckRules(ImixSession session) {
		LOG.info("初始化FirstCheckRules3");
		this.session = session;
		Integer serInt = caseSeqWithCompAndSubId(session.getSessionID());
		initCheckRule(serInt);
	}

	public FirstCheckRules(String compId, Object obj) {
		LOG.info("初始化FirstCheckRules4");
		this.session = (ImixSession) obj;
		Integer serInt = caseSeqWithCompAndSubId(compId);
		initCheckRule(serInt);
	}

	public FirstCheckRules(String compId, ImixSession session) {
		this.session = session;
		Integer serInt = caseSeqWithCompAndSubId(compId);
		initCheckRule(serInt);
	}

	/**
	 * 获得某个请求的错误数据
	 *
	 * @param clordID
	 * @return
	 */
	public static Exception reasonByClordID(String clordID) {
		return ExceptionCache.getCache().getException(clordID);
	}

	@Override
	public Message process(Message message) {
		try {
			long start = System.currentTimeMillis();
			//XBond验证
			if (message.getHeader().isSetField(57) && message.getHeader().isSetField(35) && message.isSetField(10176)
					&& message.isSetField(40) && "ODM".equals(message.getHeader().getString(57))
					&& "D".equals(message.getHeader().getString(35)) && "4".equals(message.getString(10176))
					&& ("2".equals(message.getString(40)) || "b".equals(message.getString(40)))) {
				//订单处理
				Message message1 = XBondNewOrderSingleHandler.handler(message, session);
				LOG.info("XBond API 订单校验补充end,耗时:{}", (System.currentTimeMillis() - start));
				return message1;
			} else if (message.getHeader().isSetField(57) && message.getHeader().isSetField(35) && message.isSetField(10176) &&
					message.getHeader().getString(57).equals("ODM") && message.getHeader().getString(35).equals("F") && message.getString(10176).equals("4")) {
				//订单取消
				XBondOrderCancelHandler cancelHandler = new XBondOrderCancelHandler();
				if (cancelHandler.verificationRule(message) == true) return message;
				else
					throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
			}
		} catch (FieldNotFound e) {
			LOG.warn("XBond 订单校验异常：{}", e.toString());
			throw new RdiException(e.toString());
		} catch (UnsupportedEncodingException e) {
			LOG.warn("XBond 订单校验异常：{}", e.toString());
			throw new RdiException(e.toString());
		}

		LOG.info("rule's check begin!");

		if (this.compCd == null) {
			if (this.compId == null) {
				this.compId = this.session.getSessionID().getTargetCompID();
			}
			this.compCd = BasicMap.MARKETSERVICEMAPPING.get(this.compId);
			if (this.compCd == null || "0".equals(Constant.SPLIT_MARKET)) {
				this.compCd = 0;
			}
		}

		// 获得rules/[market]_mapping.txt的所有符合要求的rules
		Map<String, Map<String, ArrayList<String>>> totalRules = ReadMapping.getInstance()
				.returnRuleMaps("rules/" + this.compCd + "_mapping.txt");

		Map<String, ArrayList<String>> rules = totalRules.get("businessRules");
		Map<String, ArrayList<String>> keyAreaRules = totalRules.get("keyAreaRules");

		sbbCheck(message);

		String stringMessage = message.toString();

		boolean keyAreaCkeckResult = false;

		ThreadLocalCacheVo.cacheVo().addCheckNum();// 添加规则操作中的数
		try {

			String key = StringsUtil.montStr("\u000135=", message.getHeader().getString(35), "\u0001");
			if (keyAreaRules.containsKey(key)) {
				ArrayList<String> keyAreaRegularList = keyAreaRules.get(key);
				boolean keyFlag;
				for (String keyRegular : keyAreaRegularList) {
					keyFlag = RulesUtil.matchTransform(stringMessage, keyRegular);
					if (keyFlag) {
						keyAreaCkeckResult = true;
						break;
					}
				}
				if (keyAreaCkeckResult == false) {
					throw new RdiException(
							"The elements of the transaction are not complete and can not be submitted. ");
				}
			} else {
				LOG.info("msgType of message dissatisfy specifiedValues,So rule's.jar not check");
			}

			if (keyAreaCkeckResult) {

				// 用来判断是否有校验过
				boolean whetherChecked = false;

				SessionThreadLocal.instance().setSession(session);
				long checkBeginTime = System.currentTimeMillis();

				for (String field : rules.keySet()) {
					boolean flag = RulesUtil.matchTransform(stringMessage, field);
					if (flag) {
						ArrayList<String> fields = rules.get(field);
						for (String sr : fields) {
							if (RepeatThreadLocal.get()) {
								break;
							}
							adaptor.transformMsgOut(message, stringMessage, sr);
						}
						RepeatThreadLocal.reduce();
						whetherChecked = true;
						break;
					}
				}

				long checkEndTime = System.currentTimeMillis();

				LOG.info("rule's check end!");
				if (whetherChecked == false) {
					// rules/[market]_mapping.txt have missing;
					throw new RdiException(
							"The elements of the transaction are not complete and can not be submitted. ");
				}
			} else {
				return message;
			}
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			try {
				ExceptionCache.getCache().putException(message.getString(MsgIdThreadLocal.get()), e);
			} catch (FieldNotFound err) {
				LOG.info("ClOrdID is not set");
			}

			return null;
		} finally {
			if (ThreadLocalCacheVo.cacheVo().deCheckNum() == 0) {
				ThreadLocalCacheVo.cacheVo().remove();
			}
		}

		return message;
	}

	/**
	 * 初始化引力波下载类,
	 */
	private void initCheckRule(int seq) {

		try {

			LOG.info("initCheckRule:{}", seq);

			// 当第一个session上线时申请锁并同步校验;
			MarketLockCache.getLock(seq).lock();
			if (CheckThreadCache.put(seq) > 1) {
				// 非第一个Session上线取第一个上线Session的校验线程;
				this.checkRulesThread = CheckThreadCache.get(seq);
				LOG.info("some session online.");
				return;
			}

			// 启动校验线程;
			SessionThreadLocal.instance().setSession(session);
			String targetCompID = session != null ? session.getSessionID().getTargetCompID() : this.compId;
			if (!"CFETS-MD-INFI-1@CFETS-CL-INFI-3@CFETS-MD-INFI-2@CFETS-PMD-INFI-3@CFETS-MD-INFI-5"
					.contains(targetCompID)) {

				Integer timeNum = Integer.parseInt(PropertyUtils.getPropertyValue("Interval_Time"));
				Integer irsTimeNum = Integer.parseInt(PropertyUtils.getPropertyValue("irs_Interval_Time"));

				//自定义是否按时间段下载报表开关
				Constant.CUSTOMDOWNLOADSWITCH = PropertyUtils.getPropertyValue("customDownloadSwitch");
				if ("true".equals(Constant.CUSTOMDOWNLOADSWITCH.toLowerCase())) {
					//设置自定义开始执行下载报表的时间
					RdiFtpUtil.setCustomDownloadTimeMapping();
				}

				LOG.info("=====================" + Constant.CUSTOMDOWNLOADSWITCH);

				if ("true".equals(Constant.CUSTOMDOWNLOADSWITCH.toLowerCase())) {
					switch (seq) {
						case 101:
							this.checkRulesThread = new CheckRulesThread(seq, 2);
							this.checkRulesThread.setDaemon(true);
							this.checkRulesThread.startNdmXml(60000);
							this.checkRulesThread.customStartNdmBondRdi(30L);
							break;
						case 102:
							this.checkRulesThread = new CheckRulesThread(seq, 2);
							this.checkRulesThread.setDaemon(true);
							this.checkRulesThread.startOdmXml(60000);
							this.checkRulesThread.customStartOdmBondRdi(30L);
							break;
						case 103:
							this.checkRulesThread = new CheckRulesThread(seq, 2);
							this.checkRulesThread.setDaemon(true);
							this.checkRulesThread.startQdmXml(60000);
							this.checkRulesThread.customStartQdmBondRdi(30L);
							break;
						case 104:
							this.checkRulesThread = new CheckRulesThread(seq, 2);
							this.checkRulesThread.setDaemon(true);
							this.checkRulesThread.startQdmEspXml(60000);
							this.checkRulesThread.customStartQdmEspRdi(30L);
							break;
						case 109:
							this.checkRulesThread = new CheckRulesThread(seq, 2);
							this.checkRulesThread.setDaemon(true);
							this.checkRulesThread.startQdmBBXEspXml(60000);
							this.checkRulesThread.customStartQdmBBXEspRdi(30L);
							break;
						case 201:
							this.checkRulesThread = new CheckRulesThread(seq);
							this.checkRulesThread.setDaemon(true);
							this.checkRulesThread.customStartNdm(30L);
							break;
						case 202:
							this.checkRulesThread = new CheckRulesThread(seq);
							this.checkRulesThread.setDaemon(true);
							this.checkRulesThread.customStartOdmCr(30L);
							break;
						case 203:
							this.checkRulesThread = new CheckRulesThread(seq);
							this.checkRulesThread.setDaemon(true);
							this.checkRulesThread.customStartQdmCr(30L);
							break;
						case 301:
							this.checkRulesThread = new CheckRulesThread(seq);
							this.checkRulesThread.setDaemon(true);
							this.checkRulesThread.customStartNdmXswap(30L);
							break;
						case 302:
							this.checkRulesThread = new CheckRulesThread(seq);
							this.checkRulesThread.setDaemon(true);
							this.checkRulesThread.customStartOdm(30L);
							break;
						case 303:// 利率互换单腿驱动;
							this.checkRulesThread = new CheckRulesThread(seq);
							this.checkRulesThread.setDaemon(true);
							this.checkRulesThread.customStartOdmSIRS(30L);
							break;
						case 307:
						case 306:
							this.checkRulesThread = new CheckRulesThread(seq);
							this.checkRulesThread.setDaemon(true);
							this.checkRulesThread.customStartMdOdm(30L);
							break;
						case 401:
							this.checkRulesThread = new CheckRulesThread(seq);
							this.checkRulesThread.setDaemon(true);
							this.checkRulesThread.customStartNdmIbd(30L);
							break;
						case 501:
							this.checkRulesThread = new CheckRulesThread(seq);
							this.checkRulesThread.setDaemon(true);
							this.checkRulesThread.customStartNdmSl(30L);
							break;
						case 601:
							this.checkRulesThread = new CheckRulesThread(seq);
							this.checkRulesThread.setDaemon(true);
							this.checkRulesThread.customStartGriParam(30L, "ibo_ndm_upd_tm", "ibo_all_upd_tm");
							break;
						case 701:
							this.checkRulesThread = new CheckRulesThread(seq);
							this.checkRulesThread.setDaemon(true);
							this.checkRulesThread.customStartNdmOrpo(30L);
							break;
						default:
							LOG.info("The market does not need download reports.");
							CheckThreadCache.remove(seq);
							break;
					}
				} else {
					switch (seq) {
						case 101:
							this.checkRulesThread = new CheckRulesThread(seq);
							this.checkRulesThread.setDaemon(true);
							this.checkRulesThread.startNdmXml(60000);
							this.checkRulesThread.startNdmBondRdi(timeNum);
							break;
						case 102:
							this.checkRulesThread = new CheckRulesThread(seq);
							this.checkRulesThread.setDaemon(true);
							this.checkRulesThread.startOdmXml(60000);
							this.checkRulesThread.startOdmBondRdi(timeNum);
							break;
						case 103:
							this.checkRulesThread = new CheckRulesThread(seq);
							this.checkRulesThread.setDaemon(true);
							this.checkRulesThread.startQdmXml(60000);
							this.checkRulesThread.startQdmBondRdi(timeNum);
							break;
						case 104:
							this.checkRulesThread = new CheckRulesThread(seq);
							this.checkRulesThread.setDaemon(true);
							this.checkRulesThread.startQdmEspXml(60000);
							this.checkRulesThread.startQdmEspRdi(timeNum);
							break;
						case 109:
							this.checkRulesThread = new CheckRulesThread(seq);
							this.checkRulesThread.setDaemon(true);
							this.checkRulesThread.startQdmBBXEspXml(60000);
							this.checkRulesThread.startQdmBBXEspRdi(timeNum);
							break;
						case 201:
							this.checkRulesThread = new CheckRulesThread(seq);
							this.checkRulesThread.setDaemon(true);
							this.checkRulesThread.startNdm(timeNum);
							break;
						case 202:
							this.checkRulesThread = new CheckRulesThread(seq);
							this.checkRulesThread.setDaemon(true);
							this.checkRulesThread.startOdmCr(timeNum);
							break;
						case 203:
							this.checkRulesThread = new CheckRulesThread(seq);
							this.checkRulesThread.setDaemon(true);
							this.checkRulesThread.startQdmCr(timeNum);
							break;
						case 301:
							this.checkRulesThread = new CheckRulesThread(seq);
							this.checkRulesThread.setDaemon(true);
							this.checkRulesThread.startNdmXswap(irsTimeNum);
							break;
						case 302:
							this.checkRulesThread = new CheckRulesThread(seq);
							this.checkRulesThread.setDaemon(true);
							this.checkRulesThread.startOdm(irsTimeNum);
							break;
						case 303:// 利率互换单腿驱动;
							this.checkRulesThread = new CheckRulesThread(seq);
							this.checkRulesThread.setDaemon(true);
							this.checkRulesThread.startOdmSIRS(irsTimeNum);
							break;
						case 307:
						case 306:
							this.checkRulesThread = new CheckRulesThread(seq);
							this.checkRulesThread.setDaemon(true);
							this.checkRulesThread.startMdOdm(irsTimeNum);
							break;
						case 401:
							this.checkRulesThread = new CheckRulesThread(seq);
							this.checkRulesThread.setDaemon(true);
							this.checkRulesThread.startNdmIbd(timeNum);
							break;
						case 501:
							this.checkRulesThread = new CheckRulesThread(seq);
							this.checkRulesThread.setDaemon(true);
							this.checkRulesThread.startNdmSl(timeNum);
							break;
						case 601:
							this.checkRulesThread = new CheckRulesThread(seq);
							this.checkRulesThread.setDaemon(true);
							this.checkRulesThread.startGriParam(timeNum);
							break;
						case 701:
							this.checkRulesThread = new CheckRulesThread(seq);
							this.checkRulesThread.setDaemon(true);
							this.checkRulesThread.startNdmOrpo(timeNum);
							break;
						default:
							LOG.info("The market does not need download reports.");
							CheckThreadCache.remove(seq);
							break;
					}
				}


				// 主要是要赋值,此处按照市场进行区分;
				if (this.checkRulesThread != null) {
					CheckThreadCache.put(seq, this.checkRulesThread);
				}
			} else {
				LOG.info("{} report_from  is  not download.", targetCompID);
			}
		} catch (Exception e) {
			CheckThreadCache.remove(seq);
			LOG.error(e.getMessage(), e);
		} finally {
			ThreadLocalCacheVo.cacheVo().remove();
			MarketLockCache.getLock(seq).unlock();
		}
	}

	@Override
	public void eventOnSessionDisconnect() {
		LOG.info("Logout remove FlowControlParam !");
		FlowControlData.instance().setParamOutValue(null);
		BasicConsts.REFRESH_FLOW_CONTROL = true;

		LOG.info("Some sessions still online,thread don't stop.session：", session);

		Integer serInt = session != null ? caseSeqWithCompAndSubId(session.getSessionID()) : caseSeqWithCompAndSubId(this.compId);

		boolean isLast = false;
		try {
			MarketLockCache.getLock(serInt).lock();
			if (CheckThreadCache.remove(serInt) > 0) {
				LOG.info("Some sessions still online,thread don't stop.");
				return;
			}
			if (this.checkRulesThread != null) {
				LOG.info("Stop and Remove checkRulesThread.{} ", this.checkRulesThread.getName());
				this.checkRulesThread.setStop();
				CheckThreadCache.delete(serInt);
				CheckThreadCache.removeVo(serInt);
				isLast = true;
			} else {
				LOG.info("This sessionId not match stop.");
				CheckThreadCache.put(serInt);
			}
		} catch (Exception e) {
			CheckThreadCache.put(serInt);
			LOG.error(e.getMessage(), e);
		} finally {

			if (!isLast) {
				MarketLockCache.getLock(serInt).unlock();
			} else {
				LOG.info("The last session exit needs to remove market lock.");
				Lock lock = MarketLockCache.removeLock(serInt);
				if (lock != null) {
					lock.unlock();
				} else {
					LOG.info("This session lock is empty.");
				}
			}
		}
	}

	private Integer caseSeqWithCompAndSubId(SessionID sessionID) {
		Integer serInt = BasicMap.SERVICEMAPPING
				.get(StringsUtil.montStr(sessionID.getTargetCompID(), "_", sessionID.getTargetSubID()));
		if (serInt == null) {
			serInt = BasicMap.SERVICEMAPPING.get(sessionID.getTargetCompID());
		}
		return serInt == null ? 0 : serInt;
	}

	private Integer caseSeqWithCompAndSubId(String compId) {
		Integer serInt = BasicMap.SERVICEMAPPING.get(compId);
		return serInt == null ? 0 : serInt;
	}

	/**
	 * QDM 请求报价的支持;
	 *
	 * @param message
	 */
	private void sbbCheck(Message message) {
		LOG.info(message.toString());
		try {
			if (message.getHeader().isSetField(35) && "R".equals(message.getHeader().getString(35))) {
				if (message.getHeader().isSetField(57) && "QDM".equals(message.getHeader().getString(57))) {
					List<Group> group146 = message.getGroups(146);
					for (Group gp : group146) {
						if (gp.isSetField(10176) && "4".equals(gp.getString(10176)) && gp.isSetField(537)
								&& "112".equals(gp.getString(537))) {

							// 11910为10的话为南向通,需按正常校验规则校验
							if (message.isSetField(11910) && "10".equals(message.getString(11910))) {
								LOG.info("南向通请求报价");
								continue;
							}

							// 否则赋值为4
							message.setString(11910, "4");
						}
					}
				}
			} else {
				SbbForeignUpMessageHandler.prepare(message);
			}

		} catch (FieldNotFound e) {
			e.printStackTrace();
			LOG.info("判断请求报价发生异常");
		}

	}

}
