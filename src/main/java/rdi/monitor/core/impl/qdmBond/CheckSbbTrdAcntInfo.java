/*
 * Checks the accounts and counterparties of a southbound quote request against what BondUtils
 * returns for them, throwing RdiException on the first mismatch. verificationRule builds the
 * request values from the message with QdmRequestUtils and rejects duplicate counterparties. It
 * then ties the custodian code to the settlement path, looks up the trading account and compares
 * it with the input. Last, chekoutAccountParam enforces the configured range for the number of
 * counterparties.
 */
package rdi.monitor.core.impl.qdmBond;

import com.cfets.tbs.rdi.entity.NxtTradingAccountAndTraderInputValue;
import com.cfets.tbs.rdi.entity.NxtTradingAccountAndTraderOutValue;
import com.cfets.tbs.rdi.entity.ParamOutValue;

import imix.FieldNotFound;
import imix.Group;
import imix.Message;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.DspException;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.BondUtils;
import rdi.monitor.util.QdmRequestUtils;

public class CheckSbbTrdAcntInfo extends AbstractVerify {

    private final static Logger LOG = LoggerFactory.getLogger(CheckSbbTrdAcntInfo.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule)
            throws Exception {
        NxtTradingAccountAndTraderInputValue inputValue = QdmRequestUtils.getQdmSbbRequestPrcsngGpTrAndTcd(message);
        chekoutIfCpAccountRepeat(inputValue);

        // The message-level path is a default that each 146 entry replaces in turn, so the last
        // entry decides. A last entry without 12413 leaves the path null, which skips all three
        // custodian checks.
        String settlementPath = message.isSetField(12413) ? message.getString(12413) : null;
        if (message.hasGroup(146)) {
            for (Group gp146 : message.getGroups(146)) {
                settlementPath = gp146.isSetField(12413) ? gp146.getString(12413) : null;
            }
        }
        //国债登结算路径
        if ("2".equals(settlementPath) && !"3".equals(inputValue.getCstdnInstnCd())) {
            throw new RdiException("托管账户代码错误");
        }
        //上清所结算路径
        if ("1".equals(settlementPath) && !"4".equals(inputValue.getCstdnInstnCd())) {
            throw new RdiException("托管账户代码错误");
        }
        // The commercial-bank path "3" accepts any custodian code other than "3" and "4", the
        // codes that the two clearing-house paths require.
        if ("3".equals(settlementPath) && ("4".equals(inputValue.getCstdnInstnCd()) || "3".equals(inputValue.getCstdnInstnCd()))) {
            throw new RdiException("托管账户代码错误");
        }
        NxtTradingAccountAndTraderOutValue nxtTradingAccountAndTraderOutValue = BondUtils
                .getSbbTrdAccountInfo(inputValue);
        // The lookup must return a trading account with a trade code. Otherwise the request is
        // rejected as a bad account or trader.
        if (nxtTradingAccountAndTraderOutValue != null
                && nxtTradingAccountAndTraderOutValue.getTradingAccount() != null
                && nxtTradingAccountAndTraderOutValue.getTradingAccount().getTrdCd() != null) {
            // 校验交易账户
            if (nxtTradingAccountAndTraderOutValue.getCpTradingAccounts() != null && nxtTradingAccountAndTraderOutValue.getCpTradingAccounts().size() != 0) {
                // Finding fewer counterparty accounts than requested codes means at least one
                // counterparty cannot answer. For example, 3 codes with 2 accounts found is
                // rejected. A null or empty result is rejected as no counterparty being able to
                // answer.
                if (nxtTradingAccountAndTraderOutValue.getCpTradingAccounts().size() < inputValue.getCpCfetsInstnCds().size()) {
                    throw new RdiException("存在机构没有能力回复当前的请求报价");
                }
            } else {
                throw new RdiException("所有机构都没有能力回复当前的请求报价");
            }

            // A custodian code in the request requires one on the looked-up account.
            if (!StringUtils.isBlank(inputValue.getCstdnInstnCd()) && StringUtils
                    .isBlank(nxtTradingAccountAndTraderOutValue.getTradingAccount().getCstdnInstnCd())) {
                throw new RdiException("托管机构代码或资金账号填写有误");
            }
            // When the request has no capital account, the one found is cleared on the returned
            // object. When the request has one, the account found must have one too.
            if (StringUtils.isBlank(inputValue.getCptlAcntNo())
                    && !StringUtils.isBlank(nxtTradingAccountAndTraderOutValue.getTradingAccount().getCptlAcntNo())) {
                nxtTradingAccountAndTraderOutValue.getTradingAccount().setCptlAcntNo(null);
            }
            // 入参上送资金账号，但查询结果中没有资金账号
            if (!StringUtils.isBlank(inputValue.getCptlAcntNo()) && StringUtils
                    .isBlank(nxtTradingAccountAndTraderOutValue.getTradingAccount().getCptlAcntNo())) {
                throw new RdiException("托管机构代码或资金账号填写有误");
            }
            // 校验参数
            chekoutAccountParam(inputValue);
            return true;
        } else {
            throw new RdiException("交易账户或交易员填写有误");
        }
    }

    /**
     * Both bounds are inclusive and read as integers from the parameter map. A missing or
     * non-numeric value makes Integer.valueOf throw NumberFormatException. Example: with min 1 and
     * max 5, six counterparty codes are rejected and five pass.
     */
    public void chekoutAccountParam(NxtTradingAccountAndTraderInputValue inputValue)
            throws RdiException, DspException, FieldNotFound {
        ParamOutValue param = BondUtils.getSbbParamVo();
        Map<String, String> paramMap = param.getAramMap();
        int sbb_cbt_qdm_min_number_quotation_agencies_request = Integer
                .valueOf(paramMap.get("sbb_cbt_qdm_min_number_quotation_agencies_request"));
        int sbb_cbt_qdm_max_number_quotation_agencies_request = Integer
                .valueOf(paramMap.get("sbb_cbt_qdm_max_number_quotation_agencies_request"));
        // 限制请求报价机构数量
        if (inputValue.getCpCfetsInstnCds() == null || inputValue.getCpCfetsInstnCds()
                .size() < sbb_cbt_qdm_min_number_quotation_agencies_request) {
            throw new RdiException(
                    "发送报价请求的机构数小于请求最小报价机构数:" + sbb_cbt_qdm_min_number_quotation_agencies_request);
        } else if (inputValue.getCpCfetsInstnCds()
                .size() > sbb_cbt_qdm_max_number_quotation_agencies_request) {
            throw new RdiException(
                    "发送报价请求的机构数大于请求最大报价机构数:" + sbb_cbt_qdm_max_number_quotation_agencies_request);
        }
    }

    public void chekoutIfCpAccountRepeat(NxtTradingAccountAndTraderInputValue inputValue)
            throws RdiException, DspException, FieldNotFound {
        // Duplicates are detected by size. Codes A, B, A give a set of 2 against a list of 3 and
        // are rejected.
        Set<String> set = new HashSet<String>(inputValue.getCpCfetsInstnCds());
        if (set.size() < inputValue.getCpCfetsInstnCds().size()) {
            throw new RdiException("不得重复添加对手方机构");
        }
    }
}
