/*
 * Validates messages whose header field 57 is TBS and throws RdiException at the first broken
 * rule, so a message that passes returns true. verificationRule requires exactly one 1677 group
 * and runs commonCheck on the party fields and field 1670. It then reads field 54 of that group: 1
 * leads to limitSettingCheck, 2 leads to listSetCheck, and any other value stops after the common
 * checks. Both branch methods walk the repeating 1671 entries and their nested 1694, 1534 and
 * 10185 groups. They collect values across entries, so later entries are checked against earlier
 * ones.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Group;
import imix.Message;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.DateUtil;

public class CheckLimitCrpo extends AbstractVerify {

	private static final Logger logger = LoggerFactory.getLogger(CheckLimitCrpo.class);

	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		// Messages with any other value in header field 57, or with none, pass without any check.
		if ("TBS".equals(message.getHeader().getString(57))) {
			// 消息必需包含组件1677
			if (!message.hasGroup(1677)) {
				throw new RdiException("Need group 1677!");
			}
			List<Group> groups = message.getGroups(1677);
			// 组件1677重复次数必需等于1次
			if (groups.size() != 1) {
				throw new RdiException("Invalid group count for field 1677");
			}
			// The common party checks run before the branch, so a bad 453 group fails even when
			// field 54 selects neither branch.
			commonCheck(message, strMessage);
			String field54 = groups.get(0).getString(54);
			if ("1".equals(field54)) {
				limitSettingCheck(message, strMessage);
			} else if ("2".equals(field54)) {
				listSetCheck(message, strMessage);
			}
		}
		return true;
	}

	/**
	 * Reads only the first 453 group, and further repetitions are not inspected. Field 448 may be
	 * missing or exactly "-". Field 452 must be present and equal to "1", and only then is field
	 * 1670 of the first 1677 group required and required to be "-".
	 */
	public void commonCheck(Message message, String strMessage) throws Exception {
		// 消息必需包含组件Parties(453)
		if (message.hasGroup(453)) {
			List<Group> gp453s = message.getGroups(453);
			Group gp = gp453s.get(0);
			// Parties(453)字段PartyID(448)必需为空或者“-”
			if (gp.isSetField(448) && !"-".equals(gp.getString(448))) {
				throw new RdiException("Field 448 is invalid!");
			}
			// 字段PartyRole(452)必需为1，组件1677字段1670必需为“-”
			if (gp.isSetField(452)) {
				if (!"1".equals(gp.getString(452))) {
					throw new RdiException("Field 452 is invalid!");
				}
				// When this is reached from verificationRule, group 1677 is already confirmed, so
				// this branch is taken.
				if (message.hasGroup(1677)) {
					List<Group> gp1677s = message.getGroups(1677);
					Group gp1 = gp1677s.get(0);
					if (!gp1.isSetField(1670)) {
						throw new RdiException("Need field 1670!");
					}
					
					if (!"-".equals(gp1.getString(1670))) {
						throw new RdiException("Field 1670 is invalid!");
					}
				}
			} else {
				throw new RdiException("Need field 452!");
			}
		} else {
			throw new RdiException("Need group 453!");
		}
	}

	/**
	 * 黑白名单设置
	 * @param message
	 * @param strMessage
	 * @throws Exception
	 */
	public void listSetCheck(Message message, String strMessage) throws Exception {
		// Checks a list-setting request. Field 1324 is optional but must be D, and field 12579 is
		// mandatory and must be 0 or 1. A message with no 1671 group passes once the 12579 check
		// succeeds.
		logger.info("开始黑白名单设置校验");
		List<Group> groups = message.getGroups(1677);
		// Collects trader accounts from field 1695 over all 1671 entries, so the same account
		// given in two different entries is rejected as a repeat.
		List<String> accounts = new ArrayList<String>();
		// 字段1324若存在必须为D
		Group gp = groups.get(0);
		if (gp.isSetField(1324)) {
			String field1324 = groups.get(0).getString(1324);
			if (!"D".equals(field1324)) {
				throw new RdiException("Field 1324 is invalid!");
			}
		}
		// 字段12579必须存在且为0或者1
		if (gp.isSetField(12579)) {
			String field12579 = gp.getString(12579);
			if (!"0".equals(field12579) && !"1".equals(field12579)) {
				throw new RdiException("Field 12579 is invalid!");
			}
			// The 1671 group itself is optional. When it is present, every entry needs 1691 "-",
			// 1693 "17", exactly one 1694 and exactly one 1534.
			if (gp.hasGroup(1671)) {
				List<Group> groups1671 = gp.getGroups(1671);
				for (Group group : groups1671) {
					if (!group.isSetField(1691)) {
						throw new RdiException("Need field 1691!");
					}
					if (!"-".equals(group.getString(1691))) {
						throw new RdiException("Field 1691 is invalid!");
					}
					if (!group.isSetField(1693)) {
						throw new RdiException("Need field 1693!");
					}
					if (!"17".equals(group.getString(1693))) {
						throw new RdiException("Field 1693 is invalid!");
					}
					if (group.hasGroup(1694)) {
						List<Group> group1694 = group.getGroups(1694);
						// 消息必须包含组件Instrument Parties(1694)，重复次数必须等于1次
						if (group1694.size() != 1) {
							throw new RdiException("Invalid group count for field 1694");
						}
						for (Group gp1 : group1694) {
							// 当组件Instrument Parties(1694)字段InstrumentPartyRole(1696)=266,
							// 组件Instrument Parties(1694)字段InstrumentSubID(1695)传对应交易员账号。
							if (!gp1.isSetField(1696)) {
								throw new RdiException("Need field 1696!");
							}
							// Only role 266 is accepted here, while limitSettingCheck also allows
							// 135.
							if (!"266".equals(gp1.getString(1696))) {
								throw new RdiException("Field 1696 is invalid!");
							}
							if (gp1.isSetField(1695)) {
								String account = gp1.getString(1695);
								if (StringUtils.isBlank(account)) {
									throw new RdiException("Field 1695 is invalid!");
								}
								// Example: entries with 1695 values A then A fail on the second,
								// while A then B pass. The test is an exact, case-sensitive string
								// match.
								if (accounts.contains(account)) {
									throw new RdiException("Account is  repeat!");
								}
								accounts.add(account);
							} else {
								throw new RdiException("Need field 1695!");
							}
						}

						// The 1534 group is checked only after the 1694 checks pass, so a message
						// missing both reports the 1694 problem first.
						if (group.hasGroup(1534)) {
							List<Group> group1534 = group.getGroups(1534);
							// 消息必须包含组件1534，重复次数必须等于1次
							if (group1534.size() != 1) {
								throw new RdiException("Invalid group count for field 1534");
							}
							for (Group gp1 : group1534) {
								// 字段10176若存在必须为9
								if (gp1.isSetField(10176)) {
									if (!"9".equals(gp1.getString(10176))) {
										throw new RdiException("Field 10176 is invalid!");
									}
								}
							}
						} else {
							throw new RdiException("Need group 1534!");
						}
					} else {
						throw new RdiException("Need group 1694!");
					}
				}
			}
		} else {
			throw new RdiException("Need field 12579!");
		}
	}

	/**
	 * 限额设置
	 * @param message
	 * @param strMessage
	 * @throws Exception
	 */
	public void limitSettingCheck(Message message, String strMessage) throws Exception {

		// Checks a limit-setting request. Fields 1324 and 12579 are forbidden on the 1677 group,
		// and each 1671 entry is checked for its instrument party, its 1534 terms and its 10185
		// amounts.
		logger.info("开始额度设置校验");
		List<Group> groups = message.getGroups(1677);
		// field_12580 and accountMap live outside the entry loop. The mode and role rules checked
		// after each entry's 1534 group therefore cover every entry seen so far, not just the
		// current one.
		Set<String> field_12580 = new HashSet<String>();
		// Maps the role in 1696 (266 or 135) to the 1695 values seen under it, in message order.
		Map<String, List<String>> accountMap = new HashMap<String, List<String>>();
		// 不允许包含字段1324
		if (groups.get(0).isSetField(1324)) {
			throw new RdiException("Do not need field 1324!");
		}
		// 不允许包含字段12579
		if (groups.get(0).isSetField(12579)) {
			throw new RdiException("Do not need field 12579!");
		}
		List<String> accounts = new ArrayList<String>();
		Group gp = groups.get(0);
		// With no 1671 group, the method returns after the two forbidden-field checks.
		if (gp.hasGroup(1671)) {
			List<Group> groups1671 = gp.getGroups(1671);
			for (Group group : groups1671) {
				if (!group.isSetField(1691)) {
					throw new RdiException("Need field 1691!");
				}
				if (!"-".equals(group.getString(1691))) {
					throw new RdiException("Field 1691 is invalid!");
				}
				if (!group.isSetField(1693)) {
					throw new RdiException("Need field 1693!");
				}
				if (!"17".equals(group.getString(1693))) {
					throw new RdiException("Field 1693 is invalid!");
				}
				if (group.hasGroup(1694)) {
					List<Group> group1694 = group.getGroups(1694);
					// 消息必须包含组件Instrument Parties(1694)，重复次数必须等于1次
					if (group1694.size() != 1) {
						throw new RdiException("Invalid group count for field 1694");
					}
					for (Group gp1 : group1694) {
						// 组件Instrument Parties(1694)字段InstrumentPartyRole(1696)为266或135,
						// 组件Instrument Parties(1694)字段InstrumentSubID(1695)传对应交易员账号或者机构编号。
						if (gp1.isSetField(1696)) {
							// Field 1696 is optional here. When it is absent, nothing is added to
							// accountMap, and the later size check then fails unless an earlier
							// entry supplied a role.
							if (!("266".equals(gp1.getString(1696))) && !("135".equals(gp1.getString(1696)))) {
								throw new RdiException("Field 1696 is invalid!");
							}
							List<String> ls = accountMap.get(gp1.getString(1696));
							if (ls == null) {
								List<String> newList = new ArrayList<String>();
								newList.add(gp1.getString(1695));
								accountMap.put(gp1.getString(1696), newList);
							} else {
								ls.add(gp1.getString(1695));
								accountMap.put(gp1.getString(1696), ls);
							}
						}

						// Accounts must be non-blank and unique across all entries, whatever role
						// they were filed under.
						if (gp1.isSetField(1695)) {
							String account = gp1.getString(1695);
							if (StringUtils.isBlank(account)) {
								throw new RdiException("Field 1695 is invalid!");
							}
							if (accounts.contains(account)) {
								throw new RdiException("Account is repeat!");
							}
							accounts.add(account);
						} else {
							throw new RdiException("Need field 1695!");
						}
					}
					if (group.hasGroup(1534)) {
						List<Group> group1534 = group.getGroups(1534);
						// 消息必须包含组件1534，重复次数必须等于1次
						if (group1534.size() != 1) {
							throw new RdiException("Invalid group count for field 1534");
						}
						for (Group gp1 : group1534) {
							// 字段10176若存在必须为9
							if (gp1.isSetField(10176)) {
								if (!"9".equals(gp1.getString(10176))) {
									throw new RdiException("Field 10176 is invalid!");
								}
							}
							// Field 541 must be exactly eight characters and must parse with
							// DateUtil.YMD_FORMAT. A parse exception and a null result both fail
							// with the same message. The length test runs first, so a value of the
							// wrong length never reaches the parser.
							if (gp1.isSetField(541)) {
								String dt = gp1.getString(541);
								Date dueDate = null;
								if (dt.length() != 8) {
									throw new RdiException("Date of field 541 is invalid!");
								}
								try {
									dueDate = DateUtil.getDate(dt, DateUtil.YMD_FORMAT);
								} catch (Exception e) {
									throw new RdiException("Date of field 541 is invalid!");
								}
								if (dueDate == null) {
									throw new RdiException("Date of field 541 is invalid!");
								}
							} else {
								throw new RdiException("Need field 541!");
							}
							// Only modes 1 and 2 are accepted, and each valid mode is added to the
							// shared set.
							if (gp1.isSetField(12580)) {
								String mode = gp1.getString(12580);
								if (!("1".equals(mode)) && !("2".equals(mode))) {
									throw new RdiException("Field 12580 is invalid!");
								}
								field_12580.add(mode);
							} else {
								throw new RdiException("Need field 12580!");
							}
						}
						// Example: entry one with mode 1 and entry two with mode 2 leave the set
						// as {1, 2}, which has size 2, so the second entry fails here.
						if (field_12580.size() != 1) {
							throw new RdiException("Field 12580 must be same!");
						} else {
							// Mixing roles fails: an entry with 266 followed by one with 135 gives
							// a map with two keys. A map with no keys fails too.
							if (accountMap.size() != 1) {
								throw new RdiException("Institution code and account code are not allowed at the same time !");
							} else {
								// Mode 1 needs the 135 role with exactly one value. The list grows
								// across entries, so two entries that both send 135 give [X, Y] of
								// size 2, and the second entry fails.
								if (field_12580.contains("1")) {
									if (!accountMap.containsKey("135")) {
										throw new RdiException("Need institution code,not account code");
									} else {
										List<String> ls = accountMap.get("135");
										if (ls == null || ls.size() != 1) {
											throw new RdiException("Institution code only need one for this mode!");
										}
									}
								}
								// Mode 2 needs the 266 role but sets no limit on how many accounts
								// it holds.
								if (field_12580.contains("2")) {
									if (!accountMap.containsKey("266")) {
										throw new RdiException("Need account code,not institution code");
									}
								}
							}
						}

						// Group 10185 is mandatory on every entry and is checked after the mode
						// and role rules.
						if (group.hasGroup(10185)) {
							List<Group> group10185 = group.getGroups(10185);

							// 组件10185重复次数不能超过2次，且须与字段10185的值一致
							if (group10185.size() > 2) {
								throw new RdiException("Invalid group count for field 10185");
							}
							// The count field 10185 on the entry must match the number of 10185
							// groups as text. Two groups need "2", so "02" fails, and more than
							// two groups have already failed above.
							String countString = group.getString(10185);
							if (!String.valueOf(group10185.size()).equals(countString)) {
								throw new RdiException("Invalid group count for field 10185");
							}
							int count = 0;
							boolean has10592_0 = false;
							boolean has10592_7 = false;
							// Each 10185 group needs both 10592 and 10288. Field 10592 must be 0
							// or 7, and 10288 must parse as a BigDecimal: "1000.50" passes and
							// "1,000" fails.
							for (Group gp1 : group10185) {
								count++;
								// 每个10185组必须同时包含字段10592和10288
								if (!gp1.isSetField(10592) || !gp1.isSetField(10288)) {
									throw new RdiException("Group 10185 is invalid!");
								} else {

									if (gp1.isSetField(10592)) {
										if (!("0".equals(gp1.getString(10592))) && !("7".equals(gp1.getString(10592)))) {
											throw new RdiException("Field 10592 is invalid!");
										} else {
											if ("0".equals(gp1.getString(10592))) {
												has10592_0 = true;
											} else if ("7".equals(gp1.getString(10592))) {
												has10592_7 = true;
											}
										}
									}

									if (gp1.isSetField(10288)) {
										String amount = gp1.getString(10288);
										try {
											new BigDecimal(amount);
										} catch (Exception e) {
											throw new RdiException("Field 10288 is invalid!");
										}
									}
								}
							}

							// At least one 10185 group must have 10592 equal to 0. A lone group
							// with 7 fails, while 0 and 7 together pass.
							if (!has10592_0) {
								throw new RdiException("Group 10185 is invalid!");
							}

							if (group10185.size() != count) {
								throw new RdiException("Invalid group count for field 10185");
							}
						} else {
							throw new RdiException("Need group 10185!");
						}
					} else {
						throw new RdiException("Need group 1534!");
					}
				} else {
					throw new RdiException("Need group 1694!");
				}
			}
		}
	}
}
