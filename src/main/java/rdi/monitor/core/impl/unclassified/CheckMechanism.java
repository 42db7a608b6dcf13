package rdi.monitor.core.impl.unclassified;

import com.cfets.tbs.rdi.entity.BondOutValue;
import com.cfets.tbs.rdi.entity.TradingAccountOutValue;

import imix.Group;
import imix.Message;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.NdmTrdAcntBaseInfoOuterClass;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.thread.DspVoThreadLocal;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.DataUtils;
import rdi.monitor.util.RulesUtil;

/**
 * Package:      rdi.monitor.core.impl.unclassified
 * ClassName:    CheckMechanism
 * Description:  机构超范围交易
 *
 */
public class CheckMechanism extends AbstractVerify {

     private static Logger LOG  = LoggerFactory.getLogger(CheckMechanism.class);
  /*
   *@Description:债券与交易账户机构条线一致验证，
   * 交易员所属条线与债券条线不一致时抛出异常，否则返回true
   */
  @Override
  public boolean verificationRule(Message message, String strMessage, String rule)
          throws Exception {
    String[] mustAreas = rule.split(":");
    String trdrSctn = "";
    String trdrSctn2 = "";
    String trdngAcntCd="";
    String partySubID = "";
    List<String> list = new ArrayList<>();
    Set set = new HashSet<>();

    String partyid = RulesUtil.InterceptComponent(strMessage, mustAreas[1]);

    List<Group> group_453 = message.getGroups(453);
    for (Group group : group_453) {
      if("1".equals(group.getString(452))){
        List<Group> group_802 = group.getGroups(802);
        for (Group group1 : group_802) {
          if ("2".equals(group1.getString(803))) {
            partySubID = group1.getString(523);
          }
        }
      }
    }

    ArrayList<String> underlyingSecurityID = RulesUtil.InterceptManyNumberValue(strMessage, "309");
    String underlyings = RulesUtil.InterceptDesignationNumberValue(strMessage, "711");

    Map<String, NdmTrdAcntBaseInfoOuterClass.NdmTrdAcntBaseInfo> hashTrdacntbaseinfo = DataUtils.getDataMapByName(TableNameEnum.NDM_TRD_ACNT_BASE_INFO);
    Map<String,BondOutValue> hashBondlist = DspVoThreadLocal.getMapBondVo();
    List<TradingAccountOutValue> tradingAccountList = DspVoThreadLocal.getListTradingAccountOutValue();

    if (strMessage.contains("\u0001309=") && strMessage.contains("\u0001711=") ) {
      //判断所有期望数值是否存在
      if ( underlyingSecurityID == null || underlyingSecurityID.size() <= 0 ||
              !StringUtils.isNotBlank(partyid)) {
        throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
      }
      //判断系统是否存在该债券
      for (String underlyID : underlyingSecurityID){
        LOG.error("underlyID=" + underlyID);
        LOG.error("hashBondlist=" + hashBondlist.containsKey(underlyID));
        trdrSctn2 = "";
        if(hashBondlist.containsKey(underlyID)){
          trdrSctn2 = hashBondlist.get(underlyID).getTraderSection();
          list.add(trdrSctn2);
        }
        LOG.error("trdrSctn2=" + trdrSctn2);
        //判断系统是否存在该交易账户
        if (hashTrdacntbaseinfo.containsKey(partyid)) {
          trdngAcntCd = hashTrdacntbaseinfo.get(partyid).getTrdngAcntCd();
          if (tradingAccountList != null) {
            //根据交易员代码取交易员所属条线
            for (TradingAccountOutValue tradingAccountOutValue : tradingAccountList){
              if(partySubID.equals(tradingAccountOutValue.getTraderCode())){
                trdrSctn=tradingAccountOutValue.getTraderSection();
                break;
              }
            }
            if (StringUtils.isNotBlank(trdrSctn2)) {
              if ((StringUtils.isNotBlank(trdrSctn))) {
                if ((("1").equals(trdrSctn) && "1".equals(trdrSctn2))
                        || ("2").equals(trdrSctn) && ("2").equals(trdrSctn2)){
                  continue;
                }else {
                  LOG.error("银行间机构仅能选择银行间债券，自贸区机构仅能选择自贸区债券.");
                  throw new RdiException("The nature of the trading account and bonds are different.");
                }
              }else {
                throw new RdiException("Party's trading account and trader's authority is not available.");
              }
            }else {
              LOG.error("债券不适用于当前市场.");
              throw new RdiException("The bond is not vaild.");
            }
          }else{
            LOG.error("当前交易账户无法交易.");
            throw new RdiException("Current trading accounts cannot be traded.");
          }
        }else {
          LOG.error("当前交易账户无法交易.");
          throw new RdiException("Current trading accounts cannot be traded.");
        }
      }
      if (list==null||(list.isEmpty())){
        LOG.error("债券不适用于当前市场.");
        throw new RdiException(" The bond is not vaild.");
      }
      //判断有几个不同条线的债券
      if (StringUtils.isNotBlank(underlyings)&&Integer.valueOf(underlyings)>1){
        set.addAll(list);
        if (set.size()>1){
          LOG.error("银行间机构仅能选择银行间债券，自贸区机构仅能选择自贸区债券.");
          throw new RdiException("The nature of the trading account and bonds are different.");
        }
      }
    }
    return  true;
  }
}
