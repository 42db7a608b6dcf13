package rdi.monitor.core.impl.qdmBond;

import com.cfets.tbs.rdi.entity.NxtBondInputValue;
import com.cfets.tbs.rdi.entity.NxtBondOutValue;
import com.cfets.tbs.rdi.entity.TimeOutParam;

import imix.Group;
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
 * @description 南向请求报价撤销
 */
public class FillQdmSbbRequestQuoteCancelWithRdiBondsData extends AbstractVerify {

    private static final Logger LOG = LoggerFactory.getLogger(FillQdmSbbRequestQuoteCancelWithRdiBondsData.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        LOG.info("判断是否为南向通信息入参message：{}",message!=null?message.toString():"");
        if(!RfqUtils.isSbbU32(message)){
            String mustArea = "\u000148=";
            if (!strMessage.contains(mustArea)) {
                throw new RdiException("48 The elements of the transaction are not complete and can not be submitted. ");
            }
            FillQdmRequestQuoteCancelWithRdiBondsData fill=new FillQdmRequestQuoteCancelWithRdiBondsData();
            return fill.verificationRule(message, strMessage, rule);
        }
        //南向通拟制债券信息
        String channel=message.getString(11911);
        if(!"TW".equals(channel) && !"BBG".equals(channel) && !"其他".equals(channel) && !"COMSTAR".equals(channel)){
            throw new RdiException("Do not support this channel:"+channel);
        }
        //拟制债券信息
        List<Group> group146 = message.getGroups(146);
        for (Group gp146 : group146) {
            NxtBondInputValue inputValue = new NxtBondInputValue();
            channel=channel.equals("其他")?"COMSTAR":channel;
            inputValue.setChannel(channel);
            NxtBondInputValue.Bond bond = inputValue.generateBond();
            //tag 48
            if (gp146.isSetField(48) && !"-".equals(gp146.getString(48))) {
                bond.setBondCd(gp146.getString(48));
            }
            //tag 55
            if (gp146.isSetField(55) && !"-".equals(gp146.getString(55))) {
                bond.setBondNm(gp146.getString(55));
            }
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
                    gp146.setString(107,outValue.getBondTpNm());
                }
                //债券编码 tag 12157
                gp146.setString(12157,outValue.getBondId());
                //债券代码 tag 48
                if(StringUtils.isBlank(outValue.getBondCd())){
                    gp146.setString(48,"-");
                }else{
                    gp146.setString(48,outValue.getBondCd());
                }

            }
        }
        LOG.info("Fill result :{}", message.toString());
        return true;
    }
    
}
