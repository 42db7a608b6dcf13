/*
 * Stamps and validates messages that carry the 11774 group. imixQuote, imixDeal, imixSplmtyFxdAcnt
 * and imixSubSt each set fixed header and body tags to constants or the current time, and remove
 * header tag 12087 when present. imixQuote and imixDeal then add entries to the 11774 group list
 * according to the supplementary type and call imixCheckRule. imixCheckRule requires type-specific
 * tags in the raw text and checks each 11774 group's quantity, amount, rate and text length,
 * partly against parameters looked up for the message. imixSplmtyFxdAcnt runs its own required-tag
 * and direction checks. Failures go through RulesUtil.throwRdiException.
 */
package rdi.monitor.core.impl.ndm;

import com.cfets.tbs.rdi.entity.ParamOutValue;

import imix.FieldNotFound;
import imix.Group;
import imix.Message;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.thread.DspVoThreadLocal;
import rdi.monitor.data.ndm.NdmIbdData;
import rdi.monitor.util.CommonUtils;
import rdi.monitor.util.DateUtil;
import rdi.monitor.util.MessageUtils;
import rdi.monitor.util.RulesUtil;

public class CheckNdmIbdErlyWthdrwQuote {
    private static final Logger LOGGER = LoggerFactory.getLogger(CheckNdmIbdErlyWthdrwQuote.class);


    /**
     * 提前支取报价：字段赋值及校验
     * @param message
     * @param strMessage
     * @param supplTransType
     * @throws FieldNotFound
     */
    public void imixQuote(Message message, String strMessage, String supplTransType) throws FieldNotFound {
        //1、imix 头部字段赋值
        message.getHeader().setString(347, CommonUtils.getMessageEncoding());
        // Every method in this class fixes header tag 142 to 2 and takes tag 347 from
        // CommonUtils.getMessageEncoding.
        message.getHeader().setInt(142, 2);

        //2、事务ID
        message.setInt(537, 1);

        //4、交易日期
        message.setString(75, DateUtil.getDateString(new Date(), DateUtil.YMD_FORMAT));

        //5、机构标识
        message.setInt(11914, 1);

        //6、指令签收时间
        message.setString(10039, DateUtil.getDateString(new Date(), DateUtil.YMD_FORMAT));

        //7、指令成交时间
        message.setString(60, DateUtil.getDateString(new Date(), DateUtil.SLASHTIMESS_FORMAT));

        //8、业务平台ID
        if (!"C".equals(supplTransType)) {
            // Skipped for supplementary type C, so a message of that type keeps whatever 11988 it
            // arrived with.
            message.setInt(11988, 1);
        }

        //9、生命周期停留
        message.setInt(12069, 3);

        //10、标识发出者角色
        message.setInt(10687, 2);

        //11、登记系统或数据仓库码
        message.setInt(12099, 2);

        //12、判断tag12087 是否存在.如存在则移除
        if (message.getHeader().isSetField(12087)) {
            //imix消息头移除标签12087
            message.getHeader().removeField(12087);
        }

        //13、提前终止申报信息
        if (message.isSetField(11774)) {
            // New entries are appended to the list returned by getGroups. When 11774 is absent
            // nothing is added, and imixCheckRule then rejects types N, R, 1 and 2.
            List<Group> groups_11774 = message.getGroups(11774);
            //a、补充类型
            if ("N".equals(supplTransType)) {
                // Only type N gets an entry carrying 11795 set to the current timestamp.
                Group g_11795 = new Group(11774, 11795);
                g_11795.setString(11795, DateUtil.getDateString(new Date(), DateUtil.SLASHTIMESS_FORMAT));
                groups_11774.add(g_11795);
            }

            //b、提前终止费用
            Group g_11863 = new Group(11774, 11863);
            g_11863.setInt(11863, 0);
            groups_11774.add(g_11863);
        }

        //14、imix规则校验
        imixCheckRule(message, strMessage, supplTransType);
    }


    /**
     * 提前支取成交：字段赋值及校验
     * @param message
     * @param strMessage
     * @param supplTransType
     * @throws FieldNotFound
     */
    public void imixDeal(Message message, String strMessage, String supplTransType) throws FieldNotFound {
        //1、imix 消息头部字段赋值
        message.getHeader().setString(347, CommonUtils.getMessageEncoding());
        message.getHeader().setInt(142, 2);

        //2、机构标识
        message.setInt(11914, 1);

        //3、交易日期
        message.setString(75, DateUtil.getDateString(new Date(), DateUtil.YMD_FORMAT));

        //4、指令签收时间
        message.setString(10039, DateUtil.getDateString(new Date(), DateUtil.YMD_FORMAT));

        //5、指令成交时间
        message.setString(60, DateUtil.getDateString(new Date(), DateUtil.SLASHTIMESS_FORMAT));

        //6、标识发出者角色
        message.setInt(10687, 2);

        //7、事务ID
        message.setInt(537, 1);

        //8、生命周期停留
        message.setInt(12069, 3);

        //9、业务平台ID
        message.setInt(11988, 1);

        //10、登记系统或数据仓库码
        message.setInt(12099, 2);

        //11、判断imix消息头标签12087 是否存在，如果存在则移除
        if (message.getHeader().isSetField(12087)) {
            //imix消息头移除标签12087
            message.getHeader().removeField(12087);
        }

        //12、提前终止申报信息Group
        if (message.isSetField(11774)) {
            List<Group> groups_11774 = message.getGroups(11774);

            //a、提前终止费用
            if ("2".equals(supplTransType)) {
                // In deals, the zero fee entry is added only for type 2. Type 1 must already carry
                // 11863 in the raw text, because imixCheckRule requires it there.
                Group g_11863 = new Group(11774, 11863);
                g_11863.setInt(11863, 0);
                groups_11774.add(g_11863);
            }
        }

        //13、imix规则校验
        imixCheckRule(message, strMessage, supplTransType);
    }

    /**
     * imix报文校验
     */
    public void imixCheckRule(Message message, String strMessage, String supplTransType) throws FieldNotFound {
        //补充类型为 N、R、1、2
        if ("N".equals(supplTransType) || "R".equals(supplTransType) || "1".equals(supplTransType) || "2".equals(supplTransType)) {
            // Parameters are queried for this message immediately before the thread-local rule set
            // is read. paramOutValue is used only by the rate and terms-length checks further
            // down.
            NdmIbdData ndmIbdData = new NdmIbdData();
            ndmIbdData.queryParamRule(message);

            //必填项校验(报价/成交校验)
            ParamOutValue paramOutValue = DspVoThreadLocal.getParamRule();
            // The required-tag checks read strMessage, the text passed in, so tags set on message
            // by the calling method do not satisfy them. For example, the 11863 entry added for
            // type 2 is not looked at here.
            if ("N".equals(supplTransType)) {
                MessageUtils.checkMustArea(strMessage, "11777","11778", "11779");
            }else if ("R".equals(supplTransType)) {
                MessageUtils.checkMustArea(strMessage, "11777","11778", "11779", "11795");
            }else if ("1".equals(supplTransType)) {
                MessageUtils.checkMustArea(strMessage,"11774", "11775", "11777","11778", "11779", "11782", "11783", "11784", "11795", "11863");
            }else if ("2".equals(supplTransType)) {
                MessageUtils.checkMustArea(strMessage,"11774", "11775", "11777","11778", "11779", "11795");
            }

            //提前终止申报信息Group
            if (message.isSetField(11774)) {
                List<Group> groups_11774 = message.getGroups(11774);
                for (Group group_11774 : groups_11774){
                    //按11779取值校验11780与11781二者只能提交其一
                    if (group_11774.isSetField(11779)) {
                        // Value 1 requires 11780 and forbids 11781; value 2 does the reverse; any
                        // other value skips this check. The forbidden-tag test searches the whole
                        // raw text for SOH followed by the tag, so an occurrence in any group
                        // counts.
                        if ("1".equals(group_11774.getString(11779))) {
                            MessageUtils.checkMustArea(strMessage,"11780");
                            if (strMessage.contains("\00111781=")) {
                                RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_ERROR, 11781);
                            }
                        }else if ("2".equals(group_11774.getString(11779))) {
                            MessageUtils.checkMustArea(strMessage,"11781");
                            if (strMessage.contains("\00111780=")) {
                                RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_ERROR, 11780);
                            }
                        }
                    }

                    //校验提前终止剩余数量
                    if (group_11774.isSetField(11781)) {
                        BigDecimal advanceLastQty = group_11774.getDecimal(11781);
                        // Zero is accepted; only a negative remaining quantity is rejected.
                        if (advanceLastQty.compareTo(new BigDecimal(0)) == -1) {
                            RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ORDERQTY_AMOUNT_ERROR, 11781);
                        }
                    }

                    //校验提前支取金额
                    if (group_11774.isSetField(11778)) {
                        String advanceAmt  = group_11774.getString(11778);
                        BigDecimal advanceAmtBigDecimal  = group_11774.getDecimal(11778);
                        Integer advanceAmtPercision = 0;
                        Integer ratePrecision = 2;
                        // Decimal places are counted as the characters after the first '.'. So
                        // '100.125' gives 3 and fails the limit of 2, while '100.50' gives 2 and
                        // passes. A string starting with '.' counts as 0 places because indexOf
                        // must be above 0. The amount must also be strictly positive.
                        if (advanceAmt.indexOf(".") > 0) {
                          advanceAmtPercision =  advanceAmt.substring( advanceAmt.indexOf(".") + 1, advanceAmt.length()).length();
                        }
                        if (advanceAmtPercision > ratePrecision ||  advanceAmtBigDecimal.compareTo(new BigDecimal(0)) <= 0) {
                           RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.WITHDRAWAL_AMOUNT_ERROR);
                        }
                    }

                    //校验提前支取利率
                    if (group_11774.isSetField(11780)) {
                        String advancePrice  = group_11774.getString(11780);
                        BigDecimal advancePriceBigDecimal   = group_11774.getDecimal(11780);
                        Integer advancePricePercision1 = 0;
                        // The decimal-place limit is read from the
                        // ibd_interest_rate_display_precision parameter as a String. A rate of
                        // zero passes this check; only a negative rate or too many places fails.
                        Integer advancePricePercision2 = Integer.valueOf((String) paramOutValue.getAramMap().get("ibd_interest_rate_display_precision"));
                        if (advancePrice.indexOf(".") > 0) {
                            advancePricePercision1 =  advancePrice.substring( advancePrice.indexOf(".") + 1, advancePrice.length()).length();
                        }
                        if (advancePricePercision1 > advancePricePercision2 || advancePriceBigDecimal.compareTo(new BigDecimal(0)) < 0) {
                            RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.RATE_ERROR);
                        }

                        BigDecimal ibdMinDepositInterestRate = new BigDecimal((String) paramOutValue.getAramMap().get("ibd_min_deposit_interest_rate"));
                        BigDecimal ibdMaxDepositInterestRate = new BigDecimal((String) paramOutValue.getAramMap().get("ibd_max_deposit_interest_rate"));
                        // The rate must lie within the min and max deposit-rate parameters
                        // inclusive, since only compareTo results of 1 and -1 fail. With a maximum
                        // of 5, a rate of 5.00 compares as 0 and passes.
                        if (advancePriceBigDecimal.compareTo(ibdMaxDepositInterestRate) == 1 ||
                                advancePriceBigDecimal.compareTo(ibdMinDepositInterestRate) == -1) {
                            RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.IBD_DEPOSIT_INTEREST_RATE_ERROR);
                        }
                    }

                    //校验补充条款长度
                    if (group_11774.isSetField(11786)) {
                        // Length is the Java String length of 11786, compared with the
                        // ibd_max_supplementary_terms_length parameter; a length equal to the
                        // maximum passes.
                        BigDecimal termsLength = new BigDecimal((String) paramOutValue.getAramMap().get("ibd_max_supplementary_terms_length"));
                        String text = group_11774.getString(11786);
                        BigDecimal textLength = new BigDecimal(text.length());
                        if (textLength.compareTo(termsLength) == 1) {
                            RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.SUPPLEMENTARY_TERMS_LENGTH_ERROR);
                        }
                    }
                }
            }else {
                // For types N, R, 1 and 2 the 11774 group is mandatory.
                RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_ERROR,11774);
            }
        }
        //补充类型为 C
        else if ("C".equals(supplTransType)) {
           // Type C needs only these three tags and skips every group check. A type other than N,
           // R, 1, 2 or C passes with no check at all.
           MessageUtils.checkMustArea(strMessage, "11774", "11775","11795");
        }
    }


    /**
     * 字段赋值及必填项校验
     * @param message
     * @throws FieldNotFound
     */
    public void imixSplmtyFxdAcnt(Message message, String strMessage, String supplTransType) throws FieldNotFound {
        //1、imix消息头部字段赋值
        message.getHeader().setString(347, CommonUtils.getMessageEncoding());
        // This method sets fewer tags than the quote and deal paths: no 75, 11914, 10039, 12069,
        // 11988 or 10687 are set here.
        message.getHeader().setInt(142, 2);

        //2、事务ID
        message.setInt(537, 1);

        //3、指令成交时间
        message.setString(60, DateUtil.getDateString(new Date(), DateUtil.SLASHTIMESS_FORMAT));

        //4、登记系统或数据仓库码
        message.setInt(12099, 2);

        //5、判断tag12087 是否存在.如存在则移除
        if (message.getHeader().isSetField(12087)) {
            //imix消息头移除标签12087
            message.getHeader().removeField(12087);
        }

        // Required tags are looked for in the raw text, not in the message object.
        MessageUtils.checkMustArea(strMessage, "11798", "11799","11802", "11803","11804","11805");

        //方向(54)必须填1
        if (!"1".equals(message.getString(54))) {
            // Any value of tag 54 other than the string "1" is rejected.
            RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR, 54);
        }
    }


    /**
     * imix消息头及公共字段赋值
     * @param message
     * @throws FieldNotFound
     */
    public void imixSubSt(Message message, String strMessage, String supplTransType) throws FieldNotFound {
        //1、imix消息头部字段赋值
        message.getHeader().setString(347, CommonUtils.getMessageEncoding());
        // This method sets the same tags as imixDeal except 60, leaves the 11774 group untouched
        // and performs no validation.
        message.getHeader().setInt(142, 2);

        //2、事务ID
        message.setInt(537, 1);

        //3、交易日期
        message.setString(75, DateUtil.getDateString(new Date(), DateUtil.YMD_FORMAT));

        //4、机构标识
        message.setInt(11914, 1);

        //5、指令签收时间
        message.setString(10039, DateUtil.getDateString(new Date(), DateUtil.YMD_FORMAT));

        //6、生命周期停留
        message.setInt(12069, 3);

        //7、业务平台ID
        message.setInt(11988, 1);

        //8、标识发出者角色
        message.setInt(10687, 2);

        //9、登记系统或数据仓库码
        message.setInt(12099, 2);

        //10、判断tag12087 是否存在.如存在则移除
        if (message.getHeader().isSetField(12087)) {
            //imix消息头移除标签12087
            message.getHeader().removeField(12087);
        }
    }
}
