/*
 * Copies header field 50 into field 10411 and then validates the 802 entries of every party with
 * role "1" in group 453. Only 803 types 135, 266, 267 and 2 are accepted; a missing or other type
 * is rejected. Type 135 needs a non-empty 523, and a trader code (type 2) is always required. When
 * field 11960 is "2" (post-allocation), the account entries 266 and 267 must carry no value;
 * otherwise both must be non-empty. Every rejection goes through RulesUtil.throwRdiException with
 * ELEMENTS_ERROR.
 */
package rdi.monitor.core.impl.odmBond;

import com.cfets.tbs.rdi.util.StringUtil;

import imix.Group;
import imix.Message;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.util.RulesUtil;

/**
 * 机构码及交易员信息校验
 */
public class OdmBondCheckTradingAccount extends AbstractVerify {
    private static final Logger LOG = LoggerFactory.getLogger(OdmBondCheckTradingAccount.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        // The copy happens before any validation, so field 10411 is set even when a later check
        // rejects the message.
        if (message.getHeader().isSetField(50)) {
            message.setString(10411, message.getHeader().getString(50));
        }
        boolean isPostAllocation = false;
        if (message.isSetField(11960) && "2".equals(message.getString(11960))) {
            isPostAllocation = true;
        }

        if (message.hasGroup(453)) {
            List<Group> group453s = message.getGroups(453);
            for (Group group453 : group453s) {
                // Only parties with role "1" are validated; other parties pass unchecked.
                if (group453.isSetField(452) && "1".equals(group453.getString(452))) {
                    if (group453.hasGroup(802)) {
                        List<Group> group802s = group453.getGroups(802);
                        String treadCode = "";
                        String treadName = "";
                        String treadUserID = "";
                        for (Group group802 : group802s
                        ) {
                            // This allow-list runs first on every entry, and its empty middle
                            // branch means the type is accepted.
                            if (!group802.isSetField(803)) {
                                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_ERROR, "803");
                            } else if ("135".equals(group802.getString(803))
                                    || "266".equals(group802.getString(803))
                                    || "267".equals(group802.getString(803))
                                    || "2".equals(group802.getString(803))) {
                            } else {
                                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_ERROR, "803");
                            }

                            // For type 135 only the presence of a non-empty value is checked; the
                            // value itself is not kept.
                            if (group802.isSetField(803) && "135".equals(group802.getString(803))) {
                                if (!group802.isSetField(523) || StringUtil.isEmpty(group802.getString(523))) {
                                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_ERROR, "135");
                                }
                                continue;
                            } else if (group802.isSetField(803) && !"2".equals(group802.getString(803))) {
                                // In post-allocation mode, a 266 or 267 entry passes if its 523 is
                                // absent or empty and is rejected if it has any value.
                                if (isPostAllocation) {
                                    if (group802.isSetField(803) && "266".equals(group802.getString(803))) {
                                        if (group802.isSetField(523) && !StringUtil.isEmpty(group802.getString(523))) {
                                            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_ERROR, "523");
                                        }
                                        continue;
                                    } else if (group802.isSetField(803) && "267".equals(group802.getString(803))) {
                                        if (group802.isSetField(523) && !StringUtil.isEmpty(group802.getString(523))) {
                                            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_ERROR, "523");
                                        }
                                        continue;
                                    }
                                } else {
                                    // Outside post-allocation, the account code and name are
                                    // recorded here and their presence is checked after the loop.
                                    if (group802.isSetField(803) && "266".equals(group802.getString(803))) {
                                        treadCode = group802.getString(523);
                                        continue;
                                    } else if (group802.isSetField(803) && "267".equals(group802.getString(803))) {
                                        treadName = group802.getString(523);
                                        continue;
                                    }
                                }
                            } else if (group802.isSetField(803) && "2".equals(group802.getString(803))) {
                                treadUserID = group802.getString(523);
                                //交易员代码
                            }
                        }
                        // The trader code must be non-empty in both modes.
                        if (StringUtil.isEmpty(treadUserID) || StringUtil.isEmpty(treadUserID)) {
                            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_ERROR, "523");
                        }
                        if (!isPostAllocation) {
                            // For example, entries 135, 2 and an empty 266 pass in post-allocation
                            // mode but fail here otherwise, because the account code stays empty.
                            if (StringUtil.isEmpty(treadCode) || StringUtil.isEmpty(treadName)) {
                                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_ERROR, "523");
                            }
                        }
                        // This continue skips the 802 error below, so that error is reached only
                        // by a role "1" party with no 802 group.
                        continue;
                    }
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_ERROR, "802");
                }
            }
        } else {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_ERROR, "453");
        }
        return false;
    }
}
