/*
 * Adds account subject fields to a message's party group. Each 453 group must carry a sub-type in
 * tag 2376. The institution code (role 135) joined with the mapped sub-type forms the key for a
 * pre-processing row. That row's account subject code then selects a subject index row. The code
 * and its serial number are appended as 803 sub-groups 271 and 283, the 802 count is updated, and
 * failures surface as RdiException.
 */
package rdi.monitor.core.impl.odmDer;

import imix.Group;
import imix.Message;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.odm.OdmIrsBaseAcntSbjctIndxOuterClass;
import rdi.monitor.bean.odm.OdmSirsBaseTrdrAcntPrePrcsngOuterClass;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.data.BasicMap;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.DataUtils;
import rdi.monitor.util.GroupsUtils;

public class FillOdmDerSirsOrderFieldWithRdiData extends AbstractVerify {


    private static Logger LOG = LoggerFactory.getLogger(FillOdmDerSirsOrderFieldWithRdiData.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {

        try {

            List<Group> groupList = message.getGroups(453);

            //关联交易帐户前处理表 key = 机构 + 子类型映射值
            String key = null;

            List<Group> groups802 = new ArrayList<>();
            Group group453 = null;
            //解析交易包
            for (Group group : groupList) {
                group453 = group;
                //子类型
                String subType = group.getString(2376);
                // A group without tag 2376 aborts the whole fill. The RdiException thrown here
                // passes through the first catch with its message unchanged.
                if (subType == null) {
                    LOG.error("交易要素未填写完整,无法提交.");
                    throw new RdiException(" The elements of the transaction are not complete and can not be submitted.");
                }
                groups802 = group.getGroups(802);
                for (Group gp803 : groups802) {
                    String value = gp803.getString(803);
                    if ("135".equals(value)) {
                        // The key is the institution code followed by the mapped sub-type, e.g.
                        // institution "I5" mapped with "X" gives "I5X". The break keeps the first
                        // 135 entry of a group. The key is not cleared between groups, so a later
                        // group without role 135 leaves an earlier group's key in use.
                        key = gp803.getString(523) + BasicMap.SUBTYPEMAPPING.get(subType);
                        break;
                    }
                }

            }
            OdmSirsBaseTrdrAcntPrePrcsngOuterClass.OdmSirsBaseTrdrAcntPrePrcsng prcsng = (OdmSirsBaseTrdrAcntPrePrcsngOuterClass.OdmSirsBaseTrdrAcntPrePrcsng) DataUtils.getBeanWithException(TableNameEnum.SIRS_TRDR_ACNT_PRE_PRCSNG_ORG, key, ErrorMsgEnum.ORG_SUB_ERROR);

            String typeId = prcsng.getAcntSbjctCd();

            // The subject code serves both as this lookup key and as the value written under role
            // 271.
            OdmIrsBaseAcntSbjctIndxOuterClass.OdmIrsBaseAcntSbjctIndx indx = (OdmIrsBaseAcntSbjctIndxOuterClass.OdmIrsBaseAcntSbjctIndx) DataUtils.getBeanWithException(TableNameEnum.IRS_ACNT_SBJCT_INDX, typeId);

            String seq = indx.getAcntSbjctNo();

            //账户科目类别代码
            groups802.add(GroupsUtils.create803Group("271", typeId));

            //账户科目序列号
            groups802.add(GroupsUtils.create803Group("283", seq));
            // Only the last 453 group is updated here, since its 802 list is the one that received
            // the two new entries.
            GroupsUtils.setGroupSize(group453, 802, groups802.size());

        } catch (RdiException e) {
            throw new RdiException(e.getMessage());
        } catch (Exception e) {
            LOG.error("Fill Sirs Order field fail!", e);
            throw new RdiException("Fill Sirs Order field fail!");
        }

        LOG.info("Fill result :{}", message.toString());

        return true;
    }

}
