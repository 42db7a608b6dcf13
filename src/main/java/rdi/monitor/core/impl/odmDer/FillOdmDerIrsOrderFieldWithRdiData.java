/*
 * Adds account-subject entries to an IRS order message unless tag 12046 is "1", in which case it
 * returns true with the message unchanged. For each party under 453 it requires sub type 2376 and
 * builds a key from the first institution entry (role 135) plus the mapped sub type. The key
 * selects an organisation pre-processing row. That row's subject code and subject number are
 * appended as roles 271 and 283 to the last party's 802 list, whose size is then reset. Failures
 * surface as RdiException.
 */
package rdi.monitor.core.impl.odmDer;

import imix.Group;
import imix.Message;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.odm.OdmIrsBaseAcntSbjctIndxOuterClass;
import rdi.monitor.bean.odm.OdmIrsBaseTrdrAcntPrePrcsngOuterClass;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.data.BasicMap;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.DataUtils;
import rdi.monitor.util.GroupsUtils;

public class FillOdmDerIrsOrderFieldWithRdiData extends AbstractVerify {
    private static Logger LOG = LoggerFactory.getLogger(FillOdmDerIrsOrderFieldWithRdiData.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        try {
            //区分上线和非实时下线报文
            String takeFlag = message.getString(12046);
            // The "1" path skips both lookups and the result log.
            if ("1".equals(takeFlag)) {
                return true;
            }
            List<Group> groupList = message.getGroups(453);
            // get trader
            String key = null;
            Group group453 = null;
            String instn;
            String subType;
            List<Group> groups802 = new ArrayList<>();
            for (Group group : groupList) {
                group453 = group;
                subType = group.getString(2376);
                if(subType == null ){
                    LOG.error("交易要素未填写完整,无法提交.");
                    throw new  RdiException(" The elements of the transaction are not complete and can not be submitted.");
                }
                groups802 = group.getGroups(802);
                for (Group gp803 : groups802) {
                    String value = gp803.getString(803);
                    if ("135".equals(value)) {
                        instn = gp803.getString(523);
                        key = instn + BasicMap.SUBTYPEMAPPING.get(subType);
                        // Only the first 135 entry of each party is used.
                        break;
                    }
                }
            }
            //账户主体
			OdmIrsBaseTrdrAcntPrePrcsngOuterClass.OdmIrsBaseTrdrAcntPrePrcsng prcsng = (OdmIrsBaseTrdrAcntPrePrcsngOuterClass.OdmIrsBaseTrdrAcntPrePrcsng) DataUtils.getBeanWithException(
					TableNameEnum.IRS_TRDR_ACNT_PRE_PRCSNG_ORG, key, ErrorMsgEnum.ORG_SUB_ERROR);
            //科目信息
			String typeId = prcsng.getAcntSbjctCd();
			// Unlike the other lookups, the subject index lookup passes no error enum.
			OdmIrsBaseAcntSbjctIndxOuterClass.OdmIrsBaseAcntSbjctIndx indx = (OdmIrsBaseAcntSbjctIndxOuterClass.OdmIrsBaseAcntSbjctIndx) DataUtils
					.getBeanWithException(TableNameEnum.IRS_ACNT_SBJCT_INDX, typeId);
            String seq = indx.getAcntSbjctNo();
            //科目
            groups802.add(GroupsUtils.create803Group("271", typeId));
            groups802.add(GroupsUtils.create803Group("283", seq));
            // The count is set after both appends so that it includes them.
            GroupsUtils.setGroupSize(group453, 802,groups802.size());

        }  catch (RdiException e) {
            throw new RdiException(e.getMessage()); //如果有异常则提交失败
        }catch (Exception e) {
            LOG.error("Fill Irs Order field fail!",e);
            throw new RdiException("Fill Irs Order field fail!");
        }
        LOG.info("Fill result :{}", message.toString());
        return true;
    }
}
