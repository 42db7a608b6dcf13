/*
 * Sends a message synchronously over an ImixSession to a validation service and, on a passing
 * reply, copies fields and groups from the reply into the caller's message. Every public
 * getCallCheck method follows the same path: a null session returns null, the request is sent with
 * a timeout, and validateBackMsg turns the reply into "OK", the rejection text, or null. Only on
 * "OK" does a fill helper mutate the original message, and if that helper fails the result becomes
 * null. Caught timeouts, interrupts and missing fields are logged and also yield null, so callers
 * cannot tell failure causes apart.
 */
package rdi.monitor.core.calc;

import com.cfets.tbs.rdi.entity.TimeOutParam;

import imix.FieldNotFound;
import imix.Group;
import imix.Message;
import imix.client.core.ImixSession;

import java.util.List;
import java.util.concurrent.TimeoutException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.util.GroupsUtils;
import rdi.monitor.util.RfqUtils;

public class CallCheckInterface {

    private static final Logger LOG = LoggerFactory.getLogger(CallCheckInterface.class);

    public static String getCallCheckInterface(ImixSession imixSession, Message message, TimeOutParam... timeOutParams) {
        String errorDesc = null;
        try {
            if (imixSession == null) {
                LOG.error("imixSession is null !");
                return null;
            }
            // Default wait of 5000 ms. Any TimeOutParam with trade mode "NDM" and market "6"
            // raises it to 30000 ms, so (NDM, 6) gives 30000 and (NDM, 4) keeps 5000.
            long timeOut = 5000;
            // The varargs array is null only when a caller passes null explicitly. Calling with no
            // params gives an empty array, which keeps 5000.
            if (null != timeOutParams) {
                for (TimeOutParam timeOutParam : timeOutParams) {
                    if ("NDM".equals(timeOutParam.getTradeMode()) && "6".equals(timeOutParam.getMarket())) {
                        timeOut = 30000;
                        // One match is enough because the raised value is fixed.
                        break;
                    }
                }
            }
            // Blocks for up to timeOut ms. A TimeoutException skips the rest of the try block and
            // the method returns null.
            Message outMessage = imixSession.request(message, timeOut);
            errorDesc = validateBackMsg(outMessage);
            // The fill step runs only on "OK". A rejection text from a "j" reply is returned
            // unchanged and the message stays untouched.
            if ("OK".equals(errorDesc)) {
                // A failed copy turns a pass into null, the same result a missing reply gives.
                if (!fillTrdRcrdCdConsts(message, outMessage)) {
                    errorDesc = null;
                }
            }
        } catch (TimeoutException e) {
            LOG.error("调用同步方法超时 ", e);
        } catch (InterruptedException e) {
            LOG.error("调用同步方法错误 ", e);
        } catch (FieldNotFound e) {
            LOG.error("消息转换错误 ", e);
        }
        return errorDesc;
    }

    /**
     * Fixed 5000 ms wait. On "OK" it copies 802 sub-id entries from reply parties into request
     * parties: for each request 146 group whose 453 party has 452 "101", and only while request
     * field 11960 is "2", every reply 802 entry with 803 of "135", "125" or "101" is appended. The
     * source entries come from any reply 146 group's 453 party with 452 "101". No separate fill
     * helper is used; the copying runs inline.
     */
    public static String getCallCheckQdmPostInterface(ImixSession imixSession, Message message) {
        String errorDesc = null;
        try {
            if (imixSession == null) {
                LOG.error("imixSession is null !");
                return null;
            }
            Message outMessage = imixSession.request(message, 5000);
            errorDesc = validateBackMsg(outMessage);
            if ("OK".equals(errorDesc)) {
                // Nested walk: request bond group, then its parties, then each reply bond group,
                // then its parties. Each matching request party therefore collects entries from
                // every matching reply party.
                List<Group> groupList = message.getGroups(146);
                List<Group> outGroupList = outMessage.getGroups(146);
                // Read once, before the loops. If the request lacks 11960, FieldNotFound is thrown
                // and the result becomes null.
                String allocInd = message.getString(11960);
                for (Group group : groupList) {
                    List<Group> groups453 = group.getGroups(453);
                    for (Group group453 : groups453) {
                        String prtyId = group453.getString(452);
                        if ("101".equals(prtyId) && "2".equals(allocInd)) {
                            // New entries are appended to this list, and its final size is later
                            // recorded as the 802 count on group453.
                            List<Group> groups802 = group453.getGroups(802);
                            for (Group outGroup : outGroupList) {
                                List<Group> outGroups453 = outGroup.getGroups(453);
                                for (Group outGroup453 : outGroups453) {
                                    String outPrtyId = outGroup453.getString(452);
                                    if ("101".equals(outPrtyId)) {
                                        List<Group> outGroups802 = outGroup453.getGroups(802);
                                        // Only the reply side is null-checked. A reply party
                                        // without 802 entries adds nothing.
                                        if (null != outGroups802) {
                                            for (Group gp803 : outGroups802) {
                                                // Each appended entry carries the same 803 value and
                                                // the reply's 523 value. Entries with any other 803
                                                // value are skipped.
                                                if ("135".equals(gp803.getString(803))) {
                                                    groups802.add(GroupsUtils.create803Group("135", gp803.getString(523)));
                                                } else if ("125".equals(gp803.getString(803))) {
                                                    groups802.add(GroupsUtils.create803Group("125", gp803.getString(523)));
                                                } else if ("101".equals(gp803.getString(803))) {
                                                    groups802.add(GroupsUtils.create803Group("101", gp803.getString(523)));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Set after all reply groups are scanned, so an original count of 1
                            // plus two matching reply entries becomes 3.
                            GroupsUtils.setGroupSize(group453, 802, groups802.size());
                        }
                    }
                }
            }
        } catch (TimeoutException e) {
            LOG.error("调用同步方法超时 ", e);
        } catch (InterruptedException e) {
            LOG.error("调用同步方法错误 ", e);
        } catch (FieldNotFound e) {
            LOG.error("消息转换错误 ", e);
            // The explicit reset is needed because errorDesc is already "OK" if a field lookup
            // inside the copy loops fails.
            errorDesc = null;
        }
        return errorDesc;
    }

    /**
     * Copies 11888 from the reply only when the request header type is "S" and the reply has the
     * field. Other types change nothing but still count as success. Any exception returns false,
     * which the caller turns into null.
     */
    private static boolean fillTrdRcrdCdConsts(Message message, Message outMessage) {
        try {
            if ("S".equals(message.getHeader().getString(35))) {
                if (outMessage.isSetField(11888)) {
                    message.setString(11888, outMessage.getString(11888));
                }
            }
            return true;
        } catch (Exception e) {
            LOG.error(e.getMessage(), e);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same request path with a fixed 5000 ms wait; fillConsts copies the reply values.
     */
    public static String getCallCheckBondDealInterface(ImixSession imixSession, Message message) {
        String errorDesc = null;
        try {
            if (imixSession == null) {
                LOG.error("imIxSession is null !");
                return null;
            }
            Message outMessage = imixSession.request(message, 5 * 1000);
            errorDesc = validateBackMsg(outMessage);
            if ("OK".equals(errorDesc)) {
                if (!fillConsts(message, outMessage)) {
                    errorDesc = null;
                }
            }
        } catch (TimeoutException e) {
            LOG.error("调用同步方法超时。", e);
        } catch (InterruptedException e) {
            LOG.error("调用校验接口失败。", e);
        } catch (FieldNotFound e) {
            LOG.error("消息转换错误。", e);
        }
        return errorDesc;
    }

    /**
     * Same request path with a fixed 5000 ms wait; irsFillConsts copies the reply values.
     */
    public static String getCallCheckDealInterface(ImixSession imixSession, Message message) {
        String errorDesc = null;
        try {
            if (imixSession == null) {
                LOG.error("imIxSession is null !");
                return null;
            }
            Message outMessage = imixSession.request(message, 5 * 1000);
            errorDesc = validateBackMsg(outMessage);
            if ("OK".equals(errorDesc)) {
                if (!irsFillConsts(message, outMessage)) {
                    errorDesc = null;
                }
            }
        } catch (TimeoutException e) {
            LOG.error("调用同步方法超时。", e);
        } catch (InterruptedException e) {
            LOG.error("调用校验接口失败。", e);
        } catch (FieldNotFound e) {
            LOG.error("消息转换错误。", e);
        }
        return errorDesc;
    }

    /**
     * @Description: QDM 确认接收 和 确认执行
     */
    public static String getCallCheckQdmEspBondDealInterface(ImixSession imixSession, Message message) {
        String errorDesc = null;
        try {
            if (imixSession == null) {
                LOG.error("imIxSession is null !");
                return null;
            }
            // Fixed 5000 ms wait. On "OK", fillQdmEspConsts picks the copy rules from the request
            // header type.
            Message outMessage = imixSession.request(message, 5 * 1000);
            errorDesc = validateBackMsg(outMessage);
            if ("OK".equals(errorDesc)) {
                if (!fillQdmEspConsts(message, outMessage)) {
                    errorDesc = null;
                }
            }
        } catch (TimeoutException e) {
            LOG.error("调用同步方法超时。", e);
        } catch (InterruptedException e) {
            LOG.error("调用校验接口失败。", e);
        } catch (FieldNotFound e) {
            LOG.error("消息转换错误。", e);
        }
        return errorDesc;
    }

    /**
     * The message type in header field 35 chooses the rules. For "Z", "S" and "AJ", the request's
     * 453 parties are replaced by the reply's, and 78 groups are replaced only for non-"AJ" types
     * when the reply has them. 232 is added only when the request has none, so existing 232 groups
     * are never duplicated. For "U32" and "AG", the 146 bond groups are replaced by the reply's.
     * Every type then goes through fillConstWithOutGp, and any exception returns false.
     */
    private static boolean fillQdmEspConsts(Message message, Message outMessage) {
        try {
            String msgTp = message.getHeader().getString(35);
            if ("Z".equals(msgTp) || "S".equals(msgTp) || "AJ".equals(msgTp)) {
                message.removeGroup(453);
                for (final Group _outGp453 : outMessage.getGroups(453)) {
                    message.addGroup(_outGp453);
                }

                if (!"AJ".equals(msgTp) && outMessage.hasGroup(78)) {
                    message.removeGroup(78);
                    for (final Group _gp78 : outMessage.getGroups(78)) {
                        message.addGroup(_gp78);
                    }
                }
                if (outMessage.hasGroup(232) && !message.hasGroup(232)) {
                    for (final Group _gp232 : outMessage.getGroups(232)) {
                        message.addGroup(_gp232);
                    }
                }
            } else if ("U32".equals(msgTp) || "AG".equals(msgTp)) {
                // The loop keeps only the last group's 48 value. A last group without 48 sets
                // bondCd to null, and a request with no groups leaves it empty.
                List<Group> groups = message.getGroups(146);
                // 存原始的 bond group
                String bondCd = "";
                for (Group group : groups) {
                    if (group.isSetField(48)) {
                        bondCd = group.getString(48);
                    } else {
                        bondCd = null;
                    }
                }
                // 删除原消息bond group
                message.removeGroup(146);
                // 用校验返回的 bond group 替换
                for (final Group _gp146 : outMessage.getGroups(146)) {

                    // For a U32 reply that RfqUtils.isSbbU32 accepts, a reply group whose 55 is
                    // missing or "-" but whose 48 holds a value other than "-" gets 55 from that
                    // 48. Its 48 then becomes the saved request code, or "-" if none was saved.
                    // For example, reply 48 "X" with saved code "Y" ends as 55 "X" and 48 "Y".
                    if ("U32".equals(msgTp) &&
                            RfqUtils.isSbbU32(outMessage)) {
                        if ((!_gp146.isSetField(55) || "-".equals(_gp146.getString(55)))) {
                            if (_gp146.isSetField(48) && !"-".equals(_gp146.getString(48))) {
                                _gp146.setString(55, _gp146.getString(48));
                                if (bondCd != null && bondCd.length() > 0) {
                                    _gp146.setString(48, bondCd);
                                } else {
                                    _gp146.setString(48, "-");
                                }
                            }
                        }
                    }
                    // Each reply group is added after any adjustment, so the request ends with
                    // exactly the reply's bond groups.
                    message.addGroup(_gp146);
                }
            }
            // Runs for every message type, including types that neither branch above handles.
            fillConstWithOutGp(message, outMessage);
            LOG.info("Fill ndm bond validate message result: {}", message);
            return true;
        } catch (Exception e) {
            LOG.error(e.getMessage(), e);
            // Changes already applied to message before the exception stay in place.
            return false;
        }
    }

    /**
     * Fields 10346, 10316, 916, 917, 10054, 10018, 10009 and 11143 are copied unconditionally, so
     * a reply lacking any of them makes getString fail and the method returns false. Fields 54, 48
     * and 38 are copied only when present.
     */
    private static boolean irsFillConsts(Message message, Message outMessage) {
        try {
            message.setString(10346, outMessage.getString(10346));
            message.setString(10316, outMessage.getString(10316));
            if (outMessage.isSetField(54)) {
                message.setString(54, outMessage.getString(54));
            }
            if (outMessage.isSetField(48)) {
                message.setString(48, outMessage.getString(48));
            }

            if (outMessage.isSetField(38)) {
                message.setString(38, outMessage.getString(38));
            }


            message.setString(916, outMessage.getString(916));
            message.setString(917, outMessage.getString(917));
            message.setString(10054, outMessage.getString(10054));
            message.setString(10018, outMessage.getString(10018));
            message.setString(10009, outMessage.getString(10009));
            message.setString(11143, outMessage.getString(11143));
            // Reply 555 groups are appended to any the request already has; the existing groups
            // are not removed.
            for (Group gp : outMessage.getGroups(555)) {
                message.addGroup(gp);
            }
            LOG.info("Fill validate message result: {}", message);
            return true;
        } catch (Exception e) {
            LOG.error(e.getMessage(), e);
            return false;
        }
    }

    /**
     * For header type "Z", only the reply's 453 parties are appended, and the method returns true
     * without copying any field. For every other type it copies a fixed set of fields, where 54,
     * 44, 38, 63, 11143, 919, 120 and 64 are required from the reply and the rest are optional.
     */
    private static boolean fillConsts(Message message, Message outMessage) {
        try {
            if ("Z".equals(message.getHeader().getString(35))) {
                for (Group gp : outMessage.getGroups(453)) {
                    message.addGroup(gp);
                }
                return true;
            }
            if (outMessage.isSetField(155)) {
                message.setString(155, outMessage.getString(155));
            }
            message.setString(54, outMessage.getString(54));
            message.setString(44, outMessage.getString(44));
            message.setString(38, outMessage.getString(38));
            message.setString(63, outMessage.getString(63));
            message.setString(11143, outMessage.getString(11143));
            if (outMessage.isSetField(159)) {
                message.setString(159, outMessage.getString(159));
            }
            if (outMessage.isSetField(10002)) {
                message.setString(10002, outMessage.getString(10002));
            }
            message.setString(919, outMessage.getString(919));
            message.setString(120, outMessage.getString(120));
            message.setString(64, outMessage.getString(64));
            // 235 and 236 are copied only as a pair. If just one is set, neither is copied.
            if (outMessage.isSetField(235) && outMessage.isSetField(236)) {
                message.setString(235, outMessage.getString(235));
                message.setString(236, outMessage.getString(236));
            }
            // 232 groups are appended without removing existing ones.
            if (outMessage.hasGroup(232)) {
                for (Group gp : outMessage.getGroups(232)) {
                    message.addGroup(gp);
                }
            }
            LOG.info("Fill ndm bond validate message result: {}", message);
            return true;
        } catch (Exception e) {
            LOG.error(e.getMessage(), e);
            return false;
        }
    }

    /**
     * Copies 12203, 10687, 11910 and 11911 for every type when present, then fields specific to
     * the header type. Unconditional copies throw FieldNotFound when the reply lacks the field,
     * and fillQdmEspConsts catches it and returns false.
     */
    private static void fillConstWithOutGp(final Message message, final Message outMessage) throws FieldNotFound {
        // 跨境人民币标识
        if (outMessage.isSetField(12203)) {
            message.setString(12203, outMessage.getString(12203));
        }
        if (outMessage.isSetField(10687)) {
            message.setString(10687, outMessage.getString(10687));
        }
        if (outMessage.isSetField(11910)) {
            message.setString(11910, outMessage.getString(11910));
        }
        if (outMessage.isSetField(11911)) {
            message.setString(11911, outMessage.getString(11911));
        }
        String msgTp = message.getHeader().getString(35);
        // For "S", 11910 and 11911 are copied again without a presence check, so a reply missing
        // either one fails the fill even though the optional copies above skipped it.
        if ("S".equals(msgTp)) {
            message.setString(919, outMessage.getString(919));
            message.setString(11143, outMessage.getString(11143));
            message.setString(63, outMessage.getString(63));
            message.setString(11910, outMessage.getString(11910));
            message.setString(11911, outMessage.getString(11911));
            message.setString(11960, outMessage.getString(11960));
            if (outMessage.isSetField(12383)) {
                message.setString(12383, outMessage.getString(12383));
            }
            if (outMessage.isSetField(66)) {
                message.setString(66, outMessage.getString(66));
            }
        } else if ("Z".equals(msgTp)) {
            // For "Z", 131, 11910, 11911, 11960 and 64 are all required from the reply.
            message.setString(131, outMessage.getString(131));
            message.setString(11910, outMessage.getString(11910));
            message.setString(11911, outMessage.getString(11911));
            // 定盘配比标识
            message.setString(11960, outMessage.getString(11960));
            message.setString(64, outMessage.getString(64));
            // NDM 自动授权标识
            if (outMessage.isSetField(66)) {
                message.setString(66,outMessage.getString(66));
            }
        } else if ("AJ".equals(msgTp)) {
            // For "AJ", 131, 64, 38, 11143, 63, 919 and 44 are required; the remaining fields are
            // copied only when present.
            message.setString(131, outMessage.getString(131));
            message.setString(64, outMessage.getString(64));
            message.setString(38, outMessage.getString(38));
            message.setString(11143, outMessage.getString(11143));
            message.setString(63, outMessage.getString(63));
            message.setString(919, outMessage.getString(919));
            message.setString(44, outMessage.getString(44));
            // 登记编号
            if (outMessage.isSetField(12383)) {
                message.setString(12383, outMessage.getString(12383));
            }
            if (outMessage.isSetField(159)) {
                message.setString(159, outMessage.getString(159));
            }
            if (outMessage.isSetField(235)) {
                message.setString(235,outMessage.getString(235));
            }
            if (outMessage.isSetField(236)) {
                message.setString(236,outMessage.getString(236));
            }
            // SBB模式 必填字段
            if (RfqUtils.isSbbAJ(message, outMessage)) {
                // These extra fields are copied only in the SBB case decided by RfqUtils.isSbbAJ.
                // Each copy is optional, and the reply's 48 lands in the request's 55, not in 48.
                if (outMessage.isSetField(11910)) {
                    message.setString(11910, outMessage.getString(11910));
                }
                if (outMessage.isSetField(11911)) {
                    message.setString(11911, outMessage.getString(11911));
                }
                if (outMessage.isSetField(12413)) {
                    message.setString(12413,outMessage.getString(12413));
                }
                if (outMessage.isSetField(48)) {
                    message.setString(55, outMessage.getString(48));
                }
                // 币种
                if (outMessage.isSetField(15)) {
                    message.setString(15, outMessage.getString(15));
                }
                // 利率
                if (outMessage.isSetField(12157)) {
                    message.setString(12157, outMessage.getString(12157));
                }
                // 发行价格
                if (outMessage.isSetField(107)) {
                    message.setString(107, outMessage.getString(107));
                }
                // 所属市场
                if (outMessage.isSetField(12160)) {
                    message.setString(12160, outMessage.getString(12160));
                }
                // 基准收益率
                if (outMessage.isSetField(10048)) {
                    message.setString(10048,outMessage.getString(10048));
                }
                // 是否中证算
                if (outMessage.isSetField(10312)) {
                    message.setString(10312, outMessage.getString(10312));
                }
                // 信用评级
                if (outMessage.isSetField(10002)) {
                    message.setString(10002, outMessage.getString(10002));
                }
                // 发行额
                if (outMessage.isSetField(119)) {
                    message.setString(119,outMessage.getString(119));
                }
            }
        } else if ("U32".equals(msgTp)) {
            // "U32" takes only 11960 here; its bond groups were already replaced by
            // fillQdmEspConsts.
            message.setString(11960, outMessage.getString(11960));
        } else if ("AG".equals(msgTp)) {
            // "AG" requires 11960, 11911 and 11910, and copies 117 and 66 only when present.
            message.setString(11960, outMessage.getString(11960));
            message.setString(11911, outMessage.getString(11911));
            message.setString(11910, outMessage.getString(11910));
            if (outMessage.isSetField(117)) {
                message.setString(117, outMessage.getString(117));
            }
            // NDM AG消息是否需要跳线
            if (outMessage.isSetField(66)) {
                message.setString(66, outMessage.getString(66));
            }
        }
    }

    /**
     * A null reply gives null. Header type "j" gives the rejection text in 11261, and if 11261 is
     * missing, FieldNotFound propagates and the caller returns null. Any other type gives "OK".
     */
    private static String validateBackMsg(Message message) throws FieldNotFound {
        String errorDesc = null;
        if (message == null) {
            LOG.error("validate message result is null !");
        } else {
            LOG.info("validate message result: {}", message);
            if ("j".equals(message.getHeader().getString(35))) {
                errorDesc = message.getString(11261);
            } else {
                errorDesc = "OK";
            }
        }
        return errorDesc;
    }

    public static String getCallCheckSLInterface(ImixSession imixSession, Message message) {
        String errorDesc = null;
        try {
            if (imixSession == null) {
                LOG.error("imixSession is null !");
                return null;
            }
            // Fixed 5000 ms wait. On "OK", fillSlTrdRcrdCdConsts copies the reply values.
            Message outMessage = imixSession.request(message, 5000);
            errorDesc = validateBackMsg(outMessage);
            if ("OK".equals(errorDesc)) {
                if (!fillSlTrdRcrdCdConsts(message, outMessage)) {
                    errorDesc = null;
                }
            }
        } catch (TimeoutException e) {
            LOG.error("调用同步方法超时 ", e);
        } catch (InterruptedException e) {
            LOG.error("调用同步方法错误 ", e);
        } catch (FieldNotFound e) {
            LOG.error("消息转换错误 ", e);
        }
        return errorDesc;
    }

    /**
     * 12070 is copied when present for any type. For "AJ" with 694 of "7", "1" or "102", 12427 is
     * copied when present, and the three branches do the same thing. For "Z" with 10272 "C" and
     * reply 11914 set, 11914 is copied and the parties are replaced. 694 is read only for "AJ" and
     * 10272 only for "Z", and a request lacking the field read there returns false.
     */
    private static boolean fillSlTrdRcrdCdConsts(Message message, Message outMessage) {
        try {
            if (outMessage.isSetField(12070)) {
                message.setString(12070, outMessage.getString(12070));
            }
            if ("AJ".equals(message.getHeader().getString(35))
                    && "7".equals(message.getString(694))) {
                if (outMessage.isSetField(12427)) {
                    message.setString(12427, outMessage.getString(12427));
                }
            } else if ("AJ".equals(message.getHeader().getString(35))
                    && "1".equals(message.getString(694))) {
                if (outMessage.isSetField(12427)) {
                    message.setString(12427, outMessage.getString(12427));
                }
            } else if ("AJ".equals(message.getHeader().getString(35))
                    && "102".equals(message.getString(694))) {
                if (outMessage.isSetField(12427)) {
                    message.setString(12427, outMessage.getString(12427));
                }
            } else if ("Z".equals(message.getHeader().getString(35))
                    && "C".equals(message.getString(10272))
                    && outMessage.isSetField(11914)) {
                message.setString(11914, outMessage.getString(11914));
                // 用校验返回的参与方组替换原有参与方组
                if (outMessage.hasGroup(453)) {

                    // 删除原有参与方组
                    if (message.hasGroup(453)) {
                        // Removal is guarded, so a request without parties still receives the
                        // reply's parties.
                        message.removeGroup(453);
                    }

                    List<Group> group453s = outMessage.getGroups(453);
                    for (Group group453 : group453s) {
                        // 只保留带 448 的参与方
                        if (group453.isSetField(448)) {
                            // Reply parties without 448 are dropped. If none carries 448, the
                            // request ends with no 453 parties.
                            message.addGroup(group453);
                        }
                    }

                }
            }
            return true;
        } catch (Exception e) {
            LOG.error(e.getMessage(), e);
            e.printStackTrace();
            return false;
        }
    }
}
