/*
 * Validates a risk request by looking for marker substrings, held in instance fields, in the raw
 * message text. The amount must be a multiple of 10000 and the term a member of
 * BasicMap.RISKTERMSET. Four markers must all appear, and the role and party sections must each
 * hold the role marker plus their own organization marker. Sections are cut out by splitting after
 * one marker and truncating at the other. Each failed check logs and throws RdiException.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Message;

import java.math.BigInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.data.BasicMap;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.StringsUtil;

/**
 * <p>
 * 对指定区域的检测
 * </p>
 */
public class CheckRiskElement extends AbstractVerify {

    private static Logger LOG = LoggerFactory.getLogger(CheckRiskElement.class);
    /**
     * Markers searched for as substrings of strMessage; they are also passed to String.split,
     * which treats them as regular expressions.
     */
    private String riskLimitAmountArea = "";
    private String riskTermArea = "";
    private String partRole = "";
    private String riskRoleArea = "";
    private String riskPartyArea = "";
    private String riskRolePartyType = "";
    private String riskApiArea = "";
    private String riskOrgArea = "";
    private String riskPartOrgArea = "";

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {

        if (strMessage.contains(riskLimitAmountArea)) {
            // Index 1 is the text between the first and second occurrence of the marker, or
            // everything after it if it occurs once.
            String endStr = strMessage.split(riskLimitAmountArea)[1];
            String amtStr = endStr.substring(0, endStr.indexOf(""));
            // A non-numeric amount makes the BigInteger constructor throw NumberFormatException.
            BigInteger amtbg = new BigInteger(amtStr);
            // The amount must be a whole multiple of 10000: 50000 leaves remainder 0 and passes,
            // 52000 leaves 2000 and fails, with tag 1531 named in the message.
            if (amtbg.mod(BigInteger.valueOf(10000)).compareTo(BigInteger.ZERO) != 0) {
                LOG.error("{} = {} Length/Precision is non-conform to the regulations and cannot be submitted.", 1531, amtbg);
                throw new RdiException(
                        StringsUtil.conErrorMsg("{} = {} Length/Precision is non-conform to the regulations and cannot be submitted.", 1531, amtbg));
            }
        }

        if (strMessage.contains(riskTermArea)) {
            String endStr = strMessage.split(riskTermArea)[1];
            String term = endStr.substring(0, endStr.indexOf(""));
            // The extracted term must match a set member exactly, including case and spacing.
            if (!BasicMap.RISKTERMSET.contains(term)) {
                LOG.error("交易要素未填写完整,无法提交.");
                throw new RdiException(" The elements of the transaction are not complete and can not be submitted.");
            }
        }

        // All four markers must occur somewhere in the message before the sections are split out.
        if (!StringsUtil.ifContainsAll(strMessage, riskRoleArea, riskPartyArea, riskApiArea, riskOrgArea)) {
            LOG.error("交易要素未填写完整,无法提交.");
            throw new RdiException(" The elements of the transaction are not complete and can not be submitted.");
        }
        if (!strMessage.contains(riskRolePartyType)) {
            LOG.error("At least one of the principal types of the party and the counterparty is self-operated!");
            throw new RdiException("本方和对手方的主体类型至少有一方为自营！");
        }

        // The role section is truncated at the party marker so that party elements cannot satisfy
        // the role's checks.
        String roleMsg = "" + strMessage.split(riskRoleArea)[1];
        if (roleMsg.contains(riskPartyArea)) {
            roleMsg = roleMsg.split(riskPartyArea)[0] + "";
        }
        if (!StringsUtil.ifContainsAll(roleMsg, partRole, riskOrgArea)) {
            LOG.error("交易要素未填写完整,无法提交.");
            throw new RdiException(" The elements of the transaction are not complete and can not be submitted.");
        }

        // The party section is cut the same way, at the role marker, and must hold the role marker
        // and the party-organization marker.
        String partyMsg = "" + strMessage.split(riskPartyArea)[1];
        if (partyMsg.contains(riskRoleArea)) {
            partyMsg = partyMsg.split(riskRoleArea)[0] + "";
        }
        if (!StringsUtil.ifContainsAll(partyMsg, partRole, riskPartOrgArea)) {
            LOG.error("交易要素未填写完整,无法提交.");
            throw new RdiException(" The elements of the transaction are not complete and can not be submitted.");
        }
        // Returns false once every check has passed without throwing.
        return false;
    }

}
