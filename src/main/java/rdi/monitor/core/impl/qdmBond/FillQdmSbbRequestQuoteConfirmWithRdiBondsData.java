package rdi.monitor.core.impl.qdmBond;

import com.cfets.tbs.rdi.entity.NxtBondInputValue;
import com.cfets.tbs.rdi.entity.NxtBondOutValue;
import com.cfets.tbs.rdi.entity.TimeOutParam;

import imix.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.CheckCbtQdmUtils;
import rdi.monitor.util.DspInterUtils;
import rdi.monitor.util.RfqUtils;

/**
 * @description 南向确认报价
 */
public class FillQdmSbbRequestQuoteConfirmWithRdiBondsData extends AbstractVerify {

    private static final Logger LOG = LoggerFactory.getLogger(FillQdmSbbRequestQuoteConfirmWithRdiBondsData.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        if (!RfqUtils.isSbbAJ(message, null)) {
            LOG.info("非南向通交易,继续走之前的校验逻辑");
            String mustArea = "\u000148=";
            if (!strMessage.contains(mustArea)) {
                throw new RdiException("48 The elements of the transaction are not complete and can not be submitted. ");
            }
            FillQdmReplyQuoteCancelWithRdiBondsData fill=new FillQdmReplyQuoteCancelWithRdiBondsData();
            return fill.verificationRule(message, strMessage, rule);
        }
        String channel=message.getString(11911);
        if(!"TW".equals(channel) && !"BBG".equals(channel) && !"其他".equals(channel) && !"COMSTAR".equals(channel)){
            throw new RdiException("Do not support this channel!");
        }
        //拟制债券信息
        NxtBondInputValue inputValue = new NxtBondInputValue();
        channel=channel.equals("其他")?"COMSTAR":channel;
        inputValue.setChannel(channel);
        NxtBondInputValue.Bond bond = inputValue.generateBond();
        if(message.isSetField(55)){
            bond.setBondNm(message.getString(55));
        }
        if(message.isSetField(48)){
            bond.setBondCd(message.getString(48));
        }
        String bondNm=message.getString(55);
        inputValue.addToBonds(bond);
        Boolean isQDMCBTFlaf=CheckCbtQdmUtils.checkQuoteType(message);
        List<NxtBondOutValue> sbbBonds=new ArrayList<>();
        if(isQDMCBTFlaf){
            sbbBonds= DspInterUtils.getSbbBondByParams(inputValue,new TimeOutParam());
        }else{
            sbbBonds=DspInterUtils.getSbbBond(inputValue);
        }
        if (sbbBonds != null && !sbbBonds.isEmpty()) {
            NxtBondOutValue outValue = sbbBonds.get(0);
            //债券类型名称tag 107
            if (!StringUtils.isBlank(outValue.getBondTpNm())) {
                message.setString(107,outValue.getBondTpNm());
            }
            //债券代码 tag 48
            if(StringUtils.isBlank(outValue.getBondCd())){
                message.setString(48,"-");
            }else{
                message.setString(48,outValue.getBondCd());
            }
            //债券名称tag 55
            message.setString(55,bondNm);
            //tag 15
            if(!StringUtils.isBlank(outValue.getCcyCd())){
                if("CNH".equals(outValue.getCcyCd())){
                    message.setString(15,"CNY");
                    message.setString(120,"CNY");
                }else{
                    message.setString(15,outValue.getCcyCd());
                    message.setString(120,outValue.getCcyCd());
                }
            }
            //停牌标记
            if(!StringUtils.isBlank(outValue.getBondIndicatorList())){

            }
            //tag 12157
            if(!StringUtils.isBlank(outValue.getBondId())){
                message.setString(12157,outValue.getBondId());
            }
        }
        //改TS 11914=3
        message.setString(11914, String.valueOf("3"));
        LOG.info("Fill result :{}", message.toString());
        return true;
    }

}
