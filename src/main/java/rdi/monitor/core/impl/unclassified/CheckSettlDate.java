package rdi.monitor.core.impl.unclassified;

import com.cfets.tbs.rdi.entity.BondOutValue;
import com.cfets.tbs.rdi.entity.RuleOutValue;

import imix.Message;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.EfctvParamVlOuterClass;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.cache.CrCalculationCache;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.thread.DspVoThreadLocal;
import rdi.monitor.data.BasicObject;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.DataUtils;
import rdi.monitor.util.DateUtil;
import rdi.monitor.util.RulesUtil;
import rdi.monitor.util.SettlDateUtil;

public class CheckSettlDate extends AbstractVerify {
    private static Logger LOG = LoggerFactory.getLogger(CheckSettlDate.class);

    /*
    根据质押券的托管机构（3：中债登，4：上海清算所）及摘牌日交易控制参数计算结算日，
    取最早的结算日，回购到期结算日晚于该日期时不可作为质押券。
     */
    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        String[] mustAreas = rule.split(":");
        String[] mustArea = mustAreas[1].split(";");
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        List<String> list = new ArrayList<>();

        String dlstngDt = "";
        String cstdnInstnCd = "";
        String desc = "债券摘牌日交易控制-中央国债登记结算公司";
        String desc1 = "债券摘牌日交易控制-上海清算所";
        String days = "";
        String settlDate = "";
        String ccyCd = message.getString(120);
        String msg = message.toString();
        if (msg.contains("\u0001" + mustArea[0] + "=")) {
            Map<String, BondOutValue> hashBondlist = DspVoThreadLocal.getMapBondVo();
            ArrayList<String> listUnderlyingSecurityID = RulesUtil.InterceptManyNumberValue(strMessage, mustArea[0]);
            if (listUnderlyingSecurityID.size() == 0) {
                throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
            } else {
                for (String underlyingSecurityID : listUnderlyingSecurityID) {
                    cstdnInstnCd = "";
                    if (hashBondlist.containsKey(underlyingSecurityID)) {
                        cstdnInstnCd = hashBondlist.get(underlyingSecurityID).getCstdnInstnCd();
                    }
                    if (StringUtils.isNotBlank(cstdnInstnCd)) {
                        Map<String, List<EfctvParamVlOuterClass.EfctvParamVl>> hashEfctvparamvl = DataUtils.getDataMapByName(TableNameEnum.NDM_EFCTV_PARAM_VL);
                        if (cstdnInstnCd.equals("3")) {
                            dlstngDt = DateUtil.getDateString(hashBondlist.get(underlyingSecurityID).getDlstngDt(),DateUtil.SLASH_FORAMT);
                            if(hashEfctvparamvl.containsKey(desc) && hashEfctvparamvl.get(desc) != null){
                                for (EfctvParamVlOuterClass.EfctvParamVl efctvParamVl: hashEfctvparamvl.get(desc)) {
                                    days = efctvParamVl.getPARAMVLSTRNG();
                                }
                            }
                        }
                        if(cstdnInstnCd.equals("4")){
                            dlstngDt = DateUtil.getDateString(hashBondlist.get(underlyingSecurityID).getDlstngDt(),DateUtil.SLASH_FORAMT);
                            if(hashEfctvparamvl.containsKey(desc1) && hashEfctvparamvl.get(desc1) != null){
                                for (EfctvParamVlOuterClass.EfctvParamVl efctvParamVl: hashEfctvparamvl.get(desc1)) {
                                    days = efctvParamVl.getPARAMVLSTRNG();
                                }
                            }
                        }
                        if(StringUtils.isNotBlank(dlstngDt) && StringUtils.isNotBlank(days)){
                            /**
                             * 此处调用公共方法计算结算日
                             */
                            settlDate = SettlDateUtil.getSettlDate(dlstngDt, days, ccyCd);
                            list.add(settlDate);
                        } else {
                            throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
                        }
                    } else {
                        throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
                    }
                }
                if(list.size() != 0){
                    Collections.sort(list);
                    settlDate = list.get(0);
                    RuleOutValue ruleOutValue = CrCalculationCache.getCalcResult(BasicObject.instance().getSession());
                    Date dueSettlementDate = ruleOutValue.getDueSettlementDate();
                    Date date_settlDate = dateFormat.parse(settlDate);
                    if( dueSettlementDate == null || date_settlDate == null){
                        throw new  RdiException("Expired settlement date or delisting date is not Empty.");
                    } else {
                        if (dueSettlementDate.after(date_settlDate)){
                            LOG.error("债券到期日早于回购到期日，不可作为质押券.");
                            throw new RdiException("The maturity date of the bond is earlier than the repurchase due date and cannot be used as a pledged bond.");
                        }
                    }
                }
            }
        }
        return true;
    }
}
