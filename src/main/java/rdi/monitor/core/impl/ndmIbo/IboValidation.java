/*
 * Sends the incoming message out for validation and copies the reply's fields and party
 * sub-entries back into the same message. verificationRule makes the request, edits the header,
 * and then picks one fill method from the text after the first colon of the rule. Each fill method
 * copies selected reply fields into the incoming message when the reply has them. Every fill
 * method ends with a pass that matches parties of both messages by role (tag 452) and appends
 * copies of chosen 803/523 entries of the reply party's group 802 to the incoming party, then sets
 * that party's 802 count to the new list size.
 */
package rdi.monitor.core.impl.ndmIbo;

import imix.FieldNotFound;
import imix.Group;
import imix.Message;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.impl.ndmSl.CheckPledgeBondList;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.util.CommonUtils;
import rdi.monitor.util.GroupsUtils;

/**
 * 信用拆借validation校验，并将validation结果回填到消息
 */
public class IboValidation extends AbstractVerify {

    private static final Logger LOG = LoggerFactory.getLogger(CheckPledgeBondList.class);

    /**
     * The only return is true, so failure shows only as an exception from the request, the rule
     * parsing or a fill method. An unknown type still gets the request and the header edits, but
     * no field copying.
     */
    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        LOG.info("信用拆借validation校验");
        LOG.info("交谈校验规则为:{}", rule);
        if (message.isSetField(10316)) {
            message.getInt(10316);
        }
        // 发送请求查询数据
        Message outMessage = CommonUtils.sendValidation(message);
        // 回填字段
        message.getHeader().removeField(12087);
        // Field 12099 is overwritten with "2" on every call, before the reply is examined.
        message.setString(12099, "2");

        // The rule must contain a colon followed by text. The type is the second colon-separated
        // piece, so "x:jj" selects fillAndCheckJJ. A rule with no colon, or one ending in a colon,
        // throws ArrayIndexOutOfBoundsException before any fill, and anything after a second colon
        // is ignored.
        String[] typeList = rule.split(":");
        String type = typeList[1];
        LOG.info("交谈类型为:{}", type);
        if ("dealAJ".equals(type)) {
            fillAndCheckDealAJ(message, outMessage);
        } else if ("jj".equals(type)) {
            fillAndCheckJJ(message, outMessage);
        } else if ("cx".equals(type)) {
            fillAndCheckCX(message, outMessage);
        } else if ("jtAJ".equals(type)) {
            fillAndCheckJtAj(message, outMessage);
        } else if ("xgAJ".equals(type)) {
            fillAndCheckXgAj(message, outMessage);
        } else if ("sr".equals(type)) {
            fillAndCheckSR(message, outMessage, type);
        } else if ("s1".equals(type)) {
            fillAndCheckS1(message, outMessage, type);
        }

        return true;
    }

    /**
     * 有交易对手修改
     */
    public void fillAndCheckSR(Message message, Message outMessage, String type) throws FieldNotFound {
        // 12070 is copied before and apart from the 11888 check, so it is filled even when the
        // reply has no 11888.
        if (outMessage.isSetField(12070)) {
            message.setString(12070, outMessage.getString(12070));
        }
        // The counterparty lookup and append run only when the reply has 11888. Without it the
        // incoming role-17 party gets no 135/125/101 entries, though the 803=15 pass below still
        // runs.
        if (outMessage.isSetField(11888)) {
            message.setString(11888, outMessage.getString(11888));
            LOG.info("iDeal聊天修改设置交易记录编号");
            // Each value starts empty and ends as the last 523 found for its 803 code across all
            // role-17 parties in the reply. A code that is never found is still written below as
            // an empty string.
            String instCode = "";
            String instCnNm = "";
            String trdrNm = "";
            // If the reply has no group 453, all three values stay empty.
            if (outMessage.hasGroup(453)) {
                List<Group> group453s = outMessage.getGroups(453);
                for (Group group453 : group453s) {
                    // 17:对手方
                    if (group453.isSetField(452) && "17".equals(group453.getString(452))) {
                        if (group453.hasGroup(802)) {
                            List<Group> group802s = group453.getGroups(802);
                            for (Group group802 : group802s) {
                                // The three 803 codes are tested independently, and an entry
                                // without 523 leaves the earlier value in place.
                                if (group802.isSetField(803) && "135".equals(group802.getString(803))) {
                                    if (group802.isSetField(523)) {
                                        LOG.info("设置对手方机构代码" + group802.getString(523));
                                        instCode = group802.getString(523);
                                    }
                                }
                                if (group802.isSetField(803) && "125".equals(group802.getString(803))) {
                                    if (group802.isSetField(523)) {
                                        LOG.info("获取validation补的对手方机构中文简称" + group802.getString(523));
                                        instCnNm = group802.getString(523);
                                    }
                                }
                                if (group802.isSetField(803) && "101".equals(group802.getString(803))) {
                                    if (group802.isSetField(523)) {
                                        LOG.info("获取validation补的对手方交易员名称" + group802.getString(523));
                                        trdrNm = group802.getString(523);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Every incoming party with role 17 gets three new 802 entries, appended in the order
            // 135, 125, 101, each holding the value gathered above.
            List<Group> group453s = message.getGroups(453);
            for (Group gp453 : group453s) {
                List<Group> groups802 = gp453.getGroups(802);
                if (gp453.isSetField(452) && "17".equals(gp453.getString(452))) {
                    Group group802 = new Group(802, 523);
                    group802.setString(803, "135");
                    group802.setString(523, instCode);
                    groups802.add(group802);

                    Group group802_125 = new Group(802, 523);
                    group802_125.setString(803, "125");
                    group802_125.setString(523, instCnNm);
                    groups802.add(group802_125);

                    Group group802_101 = new Group(802, 523);
                    group802_101.setString(803, "101");
                    group802_101.setString(523, trdrNm);
                    groups802.add(group802_101);
                }
            }
        } else {
            LOG.info("交易记录编号为空");
        }

        // For each incoming party with a role, every reply party with the same role is scanned.
        // For role 17, one fresh 803=15 entry is appended per 803=15 entry of the reply party, and
        // the party's 802 count is set to the list's new size. Example: an incoming role-17 party
        // with 2 entries, matched to a reply party holding 803=15/523=A and 803=135, ends with 3
        // entries, the new one being 803=15/523=A. Two reply parties with the same role both
        // contribute, so that entry would be added twice.
        List<Group> group453s = message.getGroups(453);
        for (Group gp453 : group453s) {
            if (gp453.isSetField(452)) {
                List<Group> outgroup453s = outMessage.getGroups(453);
                for (Group outgp453 : outgroup453s) {
                    // 角色相同
                    if (outgp453.isSetField(452) && gp453.getString(452).equals(outgp453.getString(452))) {
                        // 对手方
                        if ("17".equals(gp453.getString(452))) {
                            if (outgp453.hasGroup(802)) {
                                List<Group> gp802 = outgp453.getGroups(802);
                                List<Group> groups802 = gp453.getGroups(802);
                                for (Group gp : gp802) {
                                    if ("15".equals(gp.getString(803))) {
                                        Group instnCd = GroupsUtils.create803Group("15", gp.getString(523));
                                        groups802.add(instnCd);
                                    }
                                }
                                GroupsUtils.setGroupSize(gp453, 802, groups802.size());
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * 无对手
     */
    public void fillAndCheckS1(Message message, Message outMessage, String type) throws FieldNotFound {
        // Same as the sr path without the counterparty 135/125/101 lookup, and 11914 is also
        // copied. 11888 is copied when present and otherwise only logged.
        if (outMessage.isSetField(11888)) {
            message.setString(11888, outMessage.getString(11888));
        } else {
            LOG.info("交易记录编号为空");
        }
        if (outMessage.isSetField(12070)) {
            message.setString(12070, outMessage.getString(12070));
        }
        if (outMessage.isSetField(11914)) {
            message.setString(11914, outMessage.getString(11914));
        }
        // This is the same role-17, 803=15 copy as in fillAndCheckSR. Only parties that have tag
        // 452 on both sides with equal values are matched.
        List<Group> group453s = message.getGroups(453);
        for (Group gp453 : group453s) {
            if (gp453.isSetField(452)) {
                List<Group> outgroup453s = outMessage.getGroups(453);
                for (Group outgp453 : outgroup453s) {
                    // 角色相同
                    if (outgp453.isSetField(452) && gp453.getString(452).equals(outgp453.getString(452))) {
                        // 对手方
                        if ("17".equals(gp453.getString(452))) {
                            if (outgp453.hasGroup(802)) {
                                List<Group> gp802 = outgp453.getGroups(802);
                                List<Group> groups802 = gp453.getGroups(802);
                                for (Group gp : gp802) {
                                    if ("15".equals(gp.getString(803))) {
                                        Group instnCd = GroupsUtils.create803Group("15", gp.getString(523));
                                        groups802.add(instnCd);
                                    }
                                }
                                GroupsUtils.setGroupSize(gp453, 802, groups802.size());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 成交AJ验证
     */
    private void fillAndCheckDealAJ(Message message, Message outMessage) throws FieldNotFound {
        // Each listed reply field is copied only when the reply has it, so a field absent from the
        // reply keeps whatever value the incoming message already had. Values are copied as
        // strings whatever their type.
        if (outMessage.isSetField(11888)) {
            message.setString(11888, outMessage.getString(11888));
        } else {
            LOG.info("交易记录编号为空");
        }
        if (outMessage.isSetField(12070)) {
            message.setString(12070, outMessage.getString(12070));
        }
        if (outMessage.isSetField(54)) {
            message.setString(54, outMessage.getString(54));
        }
        if (outMessage.isSetField(10316)) {
            message.setString(10316, outMessage.getString(10316));
        }
        if (outMessage.isSetField(44)) {
            message.setString(44, outMessage.getString(44));
        }
        if (outMessage.isSetField(10312)) {
            message.setString(10312, outMessage.getString(10312));
        }
        if (outMessage.isSetField(63)) {
            message.setString(63, outMessage.getString(63));
        }
        if (outMessage.isSetField(58)) {
            message.setString(58, outMessage.getString(58));
        }
        if (outMessage.isSetField(64)) {
            message.setString(64, outMessage.getString(64));
        }
        if (outMessage.isSetField(193)) {
            message.setString(193, outMessage.getString(193));
        }
        if (outMessage.isSetField(10002)) {
            message.setString(10002, outMessage.getString(10002));
        }
        if (outMessage.isSetField(10289)) {
            message.setString(10289, outMessage.getString(10289));
        }
        if (outMessage.isSetField(10014)) {
            message.setString(10014, outMessage.getString(10014));
        }
        if (outMessage.isSetField(48)) {
            message.setString(48, outMessage.getString(48));
        }
        if (outMessage.isSetField(10282)) {
            message.setString(10282, outMessage.getString(10282));
        }
        if (outMessage.isSetField(12437)) {
            message.setString(12437, outMessage.getString(12437));
        }
        if (outMessage.isSetField(11914)) {
            message.setString(11914, outMessage.getString(11914));
        }
        if (outMessage.isSetField(12225)) {
            message.setString(12225, outMessage.getString(12225));
        }

        if (outMessage.isSetField(218)) {
            message.setString(218, outMessage.getString(218));
        }

        // Unlike sr and s1, this pass is not limited to role 17: every role present in both
        // messages gets its reply party's 803=15 entries appended. Example: incoming roles 1 and
        // 17, matched to reply roles 1 and 17 that each have one 803=15 entry, gives each incoming
        // party one new entry.
        List<Group> group453s = message.getGroups(453);
        for (Group gp453 : group453s) {
            if (gp453.isSetField(452)) {
                List<Group> outgroup453s = outMessage.getGroups(453);
                for (Group outgp453 : outgroup453s) {
                    // 角色相同
                    if (outgp453.isSetField(452) && gp453.getString(452).equals(outgp453.getString(452))) {
                        if (outgp453.hasGroup(802)) {
                            List<Group> gp802 = outgp453.getGroups(802);
                            List<Group> groups802 = gp453.getGroups(802);
                            for (Group gp : gp802) {
                                if ("15".equals(gp.getString(803))) {
                                    Group instnCd = GroupsUtils.create803Group("15", gp.getString(523));
                                    groups802.add(instnCd);
                                }
                            }
                            // setGroupSize is called only for parties whose matched reply party
                            // has group 802. Other parties keep their 802 count unchanged by this
                            // method.
                            GroupsUtils.setGroupSize(gp453, 802, groups802.size());
                        }
                    }
                }
            }
        }
        LOG.info("Fill message result: {}", message);
    }

    /**
     * 拒绝交谈验证
     */
    private void fillAndCheckJJ(Message message, Message outMessage) throws FieldNotFound {
        // 11911 is set to a fixed literal only together with 11888, so a reply without 11888
        // leaves 11911 untouched.
        if (outMessage.isSetField(11888)) {
            message.setString(11888, outMessage.getString(11888));
            message.setString(11911, "iDeal");
        } else {
            LOG.info("交易记录编号为空");
        }
        if (outMessage.isSetField(12070)) {
            message.setString(12070, outMessage.getString(12070));
        }
        if (outMessage.isSetField(54)) {
            message.setString(54, outMessage.getString(54));
        }
        if (outMessage.isSetField(11914)) {
            message.setString(11914, outMessage.getString(11914));
        }
        // For every role present in both messages, the reply's 803=135 and 803=101 entries are
        // copied rather than 803=15, and any other 803 code is skipped. Example: a reply role-17
        // party with 135, 101 and 15 entries adds two entries to the incoming role-17 party.
        List<Group> group453s = message.getGroups(453);
        for (Group gp453 : group453s) {
            if (gp453.isSetField(452)) {
                List<Group> outgroup453s = outMessage.getGroups(453);
                for (Group outgp453 : outgroup453s) {
                    // 角色相同
                    if (outgp453.isSetField(452) && gp453.getString(452).equals(outgp453.getString(452))) {
                        if (outgp453.hasGroup(802)) {
                            List<Group> gp802 = outgp453.getGroups(802);
                            List<Group> groups802 = gp453.getGroups(802);
                            for (Group gp : gp802) {
                                if ("135".equals(gp.getString(803))) {
                                    Group instnCd = GroupsUtils.create803Group("135", gp.getString(523));
                                    groups802.add(instnCd);
                                } else if ("101".equals(gp.getString(803))) {
                                    Group trdrName = GroupsUtils.create803Group("101", gp.getString(523));
                                    groups802.add(trdrName);
                                }
                            }
                            GroupsUtils.setGroupSize(gp453, 802, groups802.size());
                        }
                    }
                }
            }
        }
        LOG.info("Fill message result: {}", message);
    }

    /**
     * 撤销validation
     */
    private void fillAndCheckCX(Message message, Message outMessage) throws FieldNotFound {
        // Same steps as fillAndCheckJJ: 11888 with the fixed 11911 literal, then 12070, 54 and
        // 11914, then the 135/101 copy for every shared role.
        if (outMessage.isSetField(11888)) {
            message.setString(11888, outMessage.getString(11888));
            message.setString(11911, "iDeal");
        } else {
            LOG.info("交易记录编号为空");
        }
        if (outMessage.isSetField(12070)) {
            message.setString(12070, outMessage.getString(12070));
        }
        if (outMessage.isSetField(54)) {
            message.setString(54, outMessage.getString(54));
        }
        if (outMessage.isSetField(11914)) {
            message.setString(11914, outMessage.getString(11914));
        }
        List<Group> group453s = message.getGroups(453);
        for (Group gp453 : group453s) {
            if (gp453.isSetField(452)) {
                List<Group> outgroup453s = outMessage.getGroups(453);
                for (Group outgp453 : outgroup453s) {
                    // 角色相同
                    if (outgp453.isSetField(452) && gp453.getString(452).equals(outgp453.getString(452))) {
                        if (outgp453.hasGroup(802)) {
                            List<Group> gp802 = outgp453.getGroups(802);
                            List<Group> groups802 = gp453.getGroups(802);
                            for (Group gp : gp802) {
                                if ("135".equals(gp.getString(803))) {
                                    Group instnCd = GroupsUtils.create803Group("135", gp.getString(523));
                                    groups802.add(instnCd);
                                } else if ("101".equals(gp.getString(803))) {
                                    Group trdrName = GroupsUtils.create803Group("101", gp.getString(523));
                                    groups802.add(trdrName);
                                }
                            }
                            GroupsUtils.setGroupSize(gp453, 802, groups802.size());
                        }
                    }
                }
            }
        }
        LOG.info("Fill message result: {}", message);
    }

    /**
     * 修改AJ
     */
    private void fillAndCheckXgAj(Message message, Message outMessage) throws FieldNotFound {
        // Only 11888, 12070 and 11914 are copied from the reply.
        if (outMessage.isSetField(11888)) {
            message.setString(11888, outMessage.getString(11888));
        } else {
            LOG.info("交易记录编号为空");
        }
        if (outMessage.isSetField(12070)) {
            message.setString(12070, outMessage.getString(12070));
        }
        if (outMessage.isSetField(11914)) {
            message.setString(11914, outMessage.getString(11914));
        }
        List<Group> group453s = message.getGroups(453);
        for (Group gp453 : group453s) {
            if (gp453.isSetField(452)) {
                List<Group> outgroup453s = outMessage.getGroups(453);
                for (Group outgp453 : outgroup453s) {
                    // 角色相同
                    if (outgp453.isSetField(452) && gp453.getString(452).equals(outgp453.getString(452))) {
                        // Only role 1 takes the reply's 803=15 entries here, in contrast to the
                        // role-17 copy of sr and s1. Other matched roles are left unchanged.
                        if ("1".equals(gp453.getString(452))) {
                            if (outgp453.hasGroup(802)) {
                                List<Group> gp802 = outgp453.getGroups(802);
                                List<Group> groups802 = gp453.getGroups(802);
                                for (Group gp : gp802) {
                                    if ("15".equals(gp.getString(803))) {
                                        Group instnCd = GroupsUtils.create803Group("15", gp.getString(523));
                                        groups802.add(instnCd);
                                    }
                                }
                                GroupsUtils.setGroupSize(gp453, 802, groups802.size());
                            }
                        }
                    }
                }
            }
        }
        LOG.info("Fill message result: {}", message);
    }

    /**
     * 交谈AJ
     */
    private void fillAndCheckJtAj(Message message, Message outMessage) throws FieldNotFound {
        // The counterparty 135 lookup and append run only when the reply has 11888.
        if (outMessage.isSetField(11888)) {
            message.setString(11888, outMessage.getString(11888));
            LOG.info("设置交易记录编号");
            // instCode ends as the last 803=135 value found across all reply parties of role 17,
            // or stays empty if none is found. An empty value is still appended below.
            String instCode = "";
            if (outMessage.hasGroup(453)) {
                List<Group> group453s = outMessage.getGroups(453);
                LOG.info("设置机构代码1");
                for (Group group453 : group453s) {
                    // 对手方
                    if (group453.isSetField(452) && "17".equals(group453.getString(452))) {
                        if (group453.hasGroup(802)) {
                            LOG.info("设置机构代码2");
                            List<Group> group802s = group453.getGroups(802);
                            for (Group group802 : group802s) {
                                LOG.info("设置机构代码3");
                                if (group802.isSetField(803) && "135".equals(group802.getString(803))) {
                                    LOG.info("设置机构代码4");
                                    if (group802.isSetField(523)) {
                                        LOG.info("设置对手方机构代码" + group802.getString(523));
                                        instCode = group802.getString(523);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The single 135 entry is appended only to incoming role-17 parties, but setGroupSize
            // is called for every incoming party, so parties of other roles also have their 802
            // count set to their list size.
            List<Group> group453s = message.getGroups(453);
            for (Group gp453 : group453s) {
                LOG.info("设置机构代码5");
                List<Group> groups802 = gp453.getGroups(802);
                // 对手方
                if (gp453.isSetField(452) && "17".equals(gp453.getString(452))) {
                    LOG.info("设置机构代码6");
                    Group instnCd523S = GroupsUtils.create803Group("135", instCode);
                    groups802.add(instnCd523S);
                }
                GroupsUtils.setGroupSize(gp453, 802, groups802.size());
            }

        } else {
            LOG.info("交易记录编号为空");
        }
        LOG.info("设置交易记录编号完成");
        // 12070 and 11914 are copied after the 11888 block and regardless of it.
        if (outMessage.isSetField(12070)) {
            message.setString(12070, outMessage.getString(12070));
        }
        if (outMessage.isSetField(11914)) {
            message.setString(11914, outMessage.getString(11914));
        }
        // This second pass over the same parties gives the reply's 803=15 entries only to role 1,
        // as in fillAndCheckXgAj. A role-17 party therefore gains just the one 135 entry added
        // above.
        List<Group> group453s = message.getGroups(453);
        for (Group gp453 : group453s) {
            if (gp453.isSetField(452)) {
                List<Group> outgroup453s = outMessage.getGroups(453);
                for (Group outgp453 : outgroup453s) {
                    // 角色相同
                    if (outgp453.isSetField(452) && gp453.getString(452).equals(outgp453.getString(452))) {
                        if ("1".equals(gp453.getString(452))) {
                            if (outgp453.hasGroup(802)) {
                                List<Group> gp802 = outgp453.getGroups(802);
                                List<Group> groups802 = gp453.getGroups(802);
                                for (Group gp : gp802) {
                                    if ("15".equals(gp.getString(803))) {
                                        Group instnCd = GroupsUtils.create803Group("15", gp.getString(523));
                                        groups802.add(instnCd);
                                    }
                                }
                                GroupsUtils.setGroupSize(gp453, 802, groups802.size());
                            }
                        }
                    }
                }
            }
        }
        LOG.info("Fill message result: {}", message);
    }


}
