/*
 * Validates a risk query by testing the raw text for marker substrings held in instance fields.
 * The API user marker is required in every case, and a trading-account marker is also required
 * when any of three market markers appears. For request types 8 and 9 from tag 1760, the role
 * section must hold the role-request and organization markers. For type 8, the requesting section
 * must also hold the role-request and requesting-organization markers. Each failure logs and
 * throws RdiException.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.StringsUtil;

/**
 * <p>
 * 对指定区域的检测
 * 1.指定区域不为空
 * 2.指定区域要素存在指定值的时候，属性确定
 * <p>

 */
public class CheckRiskQuery extends AbstractVerify {
    private static Logger LOG = LoggerFactory.getLogger(CheckRiskQuery.class);
    /**
     * Markers matched as substrings; split also treats them as regular expressions.
     */
    private String riskMIdArea = "";
    private String roleArea = "";
    private String riskOrgArea = "";
    private String riskTrdAcntArea = "";
    private String riskApiUserArea = "";
    private String requestingArea = "";
    private String marketIrs = "";
    private String marketSbfwd = "";
    private String marketSirs = "";
    private String requestingOrgArea = "";
    private String roleRequestArea = "";


    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {

        if (!strMessage.contains(riskApiUserArea)) {
            LOG.error("交易要素未填写完整,无法提交.");
            throw new RdiException(" The elements of the transaction are not complete and can not be submitted.");
        }

        // Any one of the three market markers is enough to make the trading-account marker
        // mandatory.
        if (StringsUtil.ifContainsOne(strMessage, marketIrs, marketSbfwd, marketSirs)) {
            if (!strMessage.contains(riskTrdAcntArea)) {
                LOG.error("交易要素未填写完整,无法提交.");
                throw new RdiException(" The elements of the transaction are not complete and can not be submitted.");
            }
        }

        // The request type is read through the message API rather than from the text.
        String reqType = message.getString(1760);

        // Other request types, including a missing one, skip the section checks.
        if ("8".equals(reqType) || "9".equals(reqType)) {
            if (!StringsUtil.ifContainsAll(strMessage, riskMIdArea, roleArea)) {
                LOG.error("交易要素未填写完整,无法提交.");
                throw new RdiException(" The elements of the transaction are not complete and can not be submitted.");
            }
            // The text after the first role marker becomes the role section; the presence check
            // just above ensures that index 1 exists.
            String subRoleMsg = "" + strMessage.split(roleArea)[1];

            if (subRoleMsg == null) {
                LOG.error("交易要素未填写完整,无法提交.");
                throw new RdiException(" The elements of the transaction are not complete and can not be submitted.");
            }
            // Truncating at the requesting marker keeps the requesting party's elements out of the
            // role section's check.
            if (subRoleMsg.contains(requestingArea)) {
                subRoleMsg = subRoleMsg.split(requestingArea)[0] + "";
            }

            if (!StringsUtil.ifContainsAll(subRoleMsg, roleRequestArea, riskOrgArea)) {
                LOG.error("交易要素未填写完整,无法提交.");
                throw new RdiException(" The elements of the transaction are not complete and can not be submitted.");
            }

            // Only type 8 also requires a requesting-party section.
            if ("8".equals(reqType)) {
                if (!StringsUtil.ifContainsAll(strMessage, requestingArea)) {
                    LOG.error("交易要素未填写完整,无法提交.");
                    throw new RdiException(" The elements of the transaction are not complete and can not be submitted.");
                }
                // The requesting section mirrors the role section and is cut at the next role
                // marker.
                String subReqMsg = "" + strMessage.split(requestingArea)[1];

                if (subReqMsg == null) {
                    LOG.error("交易要素未填写完整,无法提交.");
                    throw new RdiException(" The elements of the transaction are not complete and can not be submitted.");
                }

                if (subReqMsg.contains(roleArea)) {
                    subReqMsg = subReqMsg.split(roleArea)[0] + "";
                }

                if (!StringsUtil.ifContainsAll(subReqMsg, roleRequestArea, requestingOrgArea)) {
                    LOG.error("交易要素未填写完整,无法提交.");
                    throw new RdiException(" The elements of the transaction are not complete and can not be submitted.");
                }

            }
        }


        // Returns false when no check has thrown.
        return false;
    }

}
