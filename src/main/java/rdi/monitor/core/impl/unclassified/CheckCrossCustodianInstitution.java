package rdi.monitor.core.impl.unclassified;

import com.cfets.tbs.rdi.entity.BondOutValue;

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

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.thread.DspVoThreadLocal;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/**
 * 质押券跨托管
 */
public class CheckCrossCustodianInstitution extends AbstractVerify {

    /** log */
    private static Logger LOG = LoggerFactory.getLogger(CheckCrossCustodianInstitution.class);

    /**
     * 质押券跨托管校验
     */
    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {

        String[] mustAreas = rule.split(":");

        // 0:质押券组件-->质押券托管机构|跨托管机构（跨托管机构名称）
        String[] mustArea = mustAreas[1].split("-->");
        String[] ma = mustArea[1].split("\\|");

        List<String> list = new ArrayList<>();
        Set set = new HashSet();
        // 托管机构
        String custodianCode = StringUtils.EMPTY;
        // 品种
        Map<String, BondOutValue> hashBondlist = DspVoThreadLocal.getMapBondVo();

        // 只有在同时存在标的组件和质押券组件的情况下才去做检查
        if (strMessage.contains("\u0001711=") && strMessage.contains("\u0001" + mustArea[0] + "=")) {
            // 表明NoUnderlyings的值
            String noUnderlying = RulesUtil.InterceptDesignationNumberValue(strMessage, "711");

            ArrayList<String> listUnderlyingSecurityID = RulesUtil.InterceptManyNumberValue(strMessage, mustArea[0]);

            // 现金金额
            String tradeCashAmt = RulesUtil.InterceptDesignationNumberValue(strMessage, "10312");

            if (StringUtils.isNotBlank(noUnderlying) && listUnderlyingSecurityID.size() != 0) {

                for (String underlyingSecurityID : listUnderlyingSecurityID) {
                    if (hashBondlist.containsKey(underlyingSecurityID)) {
                        custodianCode = hashBondlist.get(underlyingSecurityID).getCstdnInstnCd();
                        list.add(custodianCode);
                    }
                }
                // 判空
                if (list.isEmpty()) {
                    throw new RdiException("The elements of the transaction are not complete and can not be submitted.");
                }

                set.addAll(list);


                // 质押券跨托管判断
                if (set.size() > 1) {

                    for (String ss : ma) {
                        if (!strMessage.contains("\u0001" + ss + "=")) {
                            LOG.error("质押券跨托管时，跨托管机构必传.");
                            throw new RdiException("The elements of the transaction are not complete and can not be submitted.");
                        }
                    }

                    List<Group> group_12048 = message.getGroups(12048);

                    if (group_12048.size() != 2) {
                        LOG.error("质押券跨托管时，跨托管机构重复次数固定为2.");
                        throw new RdiException("The elements of the transaction are not complete and can not be submitted.");
                    }
                    // 名称取值
                    String name0 = group_12048.get(0).getString(12049);
                    String name1 = group_12048.get(1).getString(12049);

                    if (name0.equals(name1)) {
                        LOG.error("质押券跨托管时，跨托管机构名称必须取值不同.");
                        throw new RdiException("The elements of the transaction are not complete and can not be submitted.");
                    }
                }

                // 质押券非跨托管判断
                else if (set.size() == 1) {
                    if (strMessage.contains("\u000112048=")) {
                        LOG.error("质押券非跨托管时，跨托管机构必须为空.");
                        throw new RdiException("The elements of the transaction are not complete and can not be submitted.");

                    }
                    // 报文中没有694=1时自动填充跨托管机构
                    if (!strMessage.contains("\u0001694=1\u0001")) {
                        // 创建组对象Group
                        Group G_12048 = new Group(12048, 12049);
                        G_12048.setString(12049, list.get(0));
                        G_12048.setString(12050, tradeCashAmt);
                        message.addGroup(G_12048);
                        G_12048.clear();
                    }
                }
            }
        }
        return true;
    }

}
