/*
 * Checks a request message against rules chosen by the bond's circulation scope. It reads the bond
 * code and the party groups 453 and 78 from the first 146 group, or from the message itself when
 * there is no 146 group. It then loads the bond data, using a QDM timeout parameter when
 * CheckCbtQdmUtils.checkQuoteType is true. For scope "2" it builds one PpnInputValue per selected
 * account, fetches PPN results, and reports an error when the number of non-null inputs differs
 * from the number of results. For scope "1" it skips channel iDeal and otherwise keeps the number
 * of 453 entries within configured minimum and maximum values.
 */
package rdi.monitor.core.impl.qdmBond;

import com.cfets.tbs.rdi.entity.PpnInputValue;
import com.cfets.tbs.rdi.entity.PpnOutValue;
import com.cfets.tbs.rdi.entity.TimeOutParam;

import imix.Group;
import imix.Message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.ObjectUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.qdmBond.QdmBaseQdmTrdAcntBaseInfoOuterClass;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.vo.BondVo;
import rdi.monitor.util.BondUtils;
import rdi.monitor.util.CheckCbtQdmUtils;
import rdi.monitor.util.DataUtils;
import rdi.monitor.util.QdmBondUtils;
import rdi.monitor.util.RulesUtil;

/**
 * @description: 请求行情白名单校验(需跨市场PPN账号白名单集)
 */
public class CheckRfqPpnWhitelist extends AbstractVerify {
    private static final Logger LOG = LoggerFactory.getLogger(CheckRfqPpnWhitelist.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        String bondCd = null;
        List<Group> gps453 = null;
        List<Group> gps78 = null;
        /*判断是否为多债券请求*/
        boolean has146=false;
        // Only the first 146 group is read; if that group list is empty, bondCd and both group
        // lists stay null.
        if (message.hasGroup(146)){
            has146=true;
            Iterator iterator = message.getGroups(146).iterator();
            Group gp146;
            if (iterator.hasNext()) {
                gp146 = (Group)iterator.next();
                bondCd = gp146.getString(48);
                gps453 = gp146.getGroups(453);
                gps78 = gp146.getGroups(78);
            }
        }else {
            bondCd = message.getString(48);
            gps453 = message.getGroups(453);
            gps78 = message.getGroups(78);
        }
       //bondVo
        Boolean isQDMCBTFlaf = CheckCbtQdmUtils.checkQuoteType(message);
        BondVo bondVo=null;
        if(isQDMCBTFlaf){
            bondVo = QdmBondUtils.getBondVoByParams(new TimeOutParam("QDM","4"),bondCd);
        }else{
            bondVo = QdmBondUtils.getBondVo(bondCd);
        }
        //判断是否为需PPN校验债券
      if("2".equals(bondVo.getQdmBond().getCrcltnScp())) { //PPN跨市场业务参入者

          if(gps453 != null){
              int size = gps453.size();
              if(gps78 != null){
                  size = size + gps78.size();
              }

              // The array is sized for every 453 and 78 entry, but slots for parties that are not
              // selected stay null. For example, 3 party groups and 2 delivery groups give length
              // 5.
              PpnInputValue[] inputValues = new PpnInputValue[size];
              int num = 0;
              String allocInd = "";
              // allocInd stays empty when tag 11960 is absent, so neither the buyer branch nor the
              // delivery-institution branch runs.
              if (message.isSetField(11960)){
                  allocInd = message.getString(11960);
              }
              List<String> accountCdList = new ArrayList<>();
              for (int i = 0; i < gps453.size(); i++) {
                  Group gp453 = gps453.get(i);
                  /*做市方*/
                  if ("101".equals(gp453.getString(452))) {
                      // num keeps the index of the last matched party, so delivery entries are
                      // written into the slots after it.
                      num = i;
                      QdmBaseQdmTrdAcntBaseInfoOuterClass.QdmBaseQdmTrdAcntBaseInfo qdata = (QdmBaseQdmTrdAcntBaseInfoOuterClass.QdmBaseQdmTrdAcntBaseInfo) DataUtils.getBeanWithException(TableNameEnum.QDM_BOND_TRD_ACNT_BASE_INFO, gp453.getString(448), ErrorMsgEnum.TRDACNT_ERROR);
                      inputValues[i] = new PpnInputValue(bondCd, qdata.getTrdngAcntCd());
                  }
                  /*买方*/
                  else if ( "R".equals(message.getHeader().getString(35)) && "2".equals(allocInd) && "102".equals(gp453.getString(452))){
                      num = i;
                      QdmBaseQdmTrdAcntBaseInfoOuterClass.QdmBaseQdmTrdAcntBaseInfo qdata = (QdmBaseQdmTrdAcntBaseInfoOuterClass.QdmBaseQdmTrdAcntBaseInfo) DataUtils.getBeanWithException(TableNameEnum.QDM_BOND_TRD_ACNT_BASE_INFO, gp453.getString(448), ErrorMsgEnum.TRDACNT_ERROR);
                      accountCdList.add(qdata.getTrdngAcntCd());
                      inputValues[i] = new PpnInputValue(bondCd, qdata.getTrdngAcntCd());


                  }
              }
              /*交割机构PPN校验*/
              if ( "R".equals(message.getHeader().getString(35)) && "1".equals(allocInd)) {
                  for (Group gp78 : gps78) {
                      num ++;
                      QdmBaseQdmTrdAcntBaseInfoOuterClass.QdmBaseQdmTrdAcntBaseInfo qdata = (QdmBaseQdmTrdAcntBaseInfoOuterClass.QdmBaseQdmTrdAcntBaseInfo) DataUtils.getBeanWithException(TableNameEnum.QDM_BOND_TRD_ACNT_BASE_INFO, gp78.getString(79), ErrorMsgEnum.TRDACNT_ERROR);
                      inputValues[num] = new PpnInputValue(bondCd, qdata.getTrdngAcntCd());
                  }
              }
              List<PpnOutValue> ppns = new ArrayList<>();

              if(isQDMCBTFlaf){
                  ppns = BondUtils.getPpnsByParams(new TimeOutParam("QDM","4"),inputValues);

              }else{
                  ppns = BondUtils.getPpns(inputValues);

              }

              // Counts only the filled slots, because unmatched parties leave nulls in the array.
              int inputParamSize = 0;
              for (int i = 0; i < inputValues.length; i++) {
                  if (inputValues[i] != null){
                      inputParamSize ++;
                  }
              }
              // A mismatch means some account has no PPN result. If a collected buyer account is
              // absent from the results, BOND_PPN_ERROR2 is reported first, and then
              // BOND_PPN_ERROR is reported for the mismatch.
              if (inputParamSize != ppns.size()) {
                  if (accountCdList.size() != 0) {
                      List<String> ppnResultList = new ArrayList<>();
                      for (PpnOutValue ppn : ppns) {
                          ppnResultList.add(ppn.getTrdngAcntCd());
                      }
                      for (String account : accountCdList) {
                          if (!ppnResultList.contains(account)) {
                              RulesUtil.throwRdiException(LOG, ErrorMsgEnum.BOND_PPN_ERROR2);
                              break;
                          }
                      }

                  }
                  RulesUtil.throwRdiException(LOG, ErrorMsgEnum.BOND_PPN_ERROR);
              }

          }

      }else if("1".equals(bondVo.getQdmBond().getCrcltnScp())){
            String channel = null;
            if(message.isSetField(11911)){
                channel = message.getString(11911);
            }

          // Requests from channel iDeal return true before the count check; a missing tag 11911
          // leaves channel null, which does not match.
          if("iDeal".equals(channel)){
              LOG.info("this rfq request channel is: {}",channel);
              return true;
          }

            // Only multi-bond requests, those with a 146 group, are count-checked.
            if(has146 && gps453 != null){
                int size = gps453.size();
                //请求最大机构数
                Set<String> maxSet = (Set<String>) DataUtils.getBeanWithException(TableNameEnum.QDM_BOND_EFCTV_PARAM_VL, "请求最大报价机构数", ErrorMsgEnum.TRAD_ASSOCIATED_DATABASE_ERROR);
                Set<String> minSet = (Set<String>) DataUtils.getBeanWithException(TableNameEnum.QDM_BOND_EFCTV_PARAM_VL, "请求最小报价机构数", ErrorMsgEnum.TRAD_ASSOCIATED_DATABASE_ERROR);
                if(ObjectUtils.allNotNull(maxSet,minSet)){
                   // Only the first element of each set is used, parsed as an int; a non-numeric
                   // value makes parseInt throw NumberFormatException.
                   String maxStr = (String) maxSet.toArray()[0];
                   String minStr = (String) minSet.toArray()[0];
                   // One 453 entry is left out of the count. For example, 5 entries with min 2 and
                   // max 4 give len 4, which passes, while 6 entries give 5, which fails.
                   int len=size-1;
                   if(len > Integer.parseInt(maxStr) || len < Integer.parseInt(minStr)){
                       RulesUtil.throwRdiException(LOG,ErrorMsgEnum.INSTANT_NUM_ERROR,minStr,maxStr);

                   }
                }
            }
      }

        return true;
    }
}
