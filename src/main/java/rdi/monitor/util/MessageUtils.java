package rdi.monitor.util;

import imix.FieldNotFound;
import imix.Group;
import imix.Message;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.exception.RdiException;

public class MessageUtils {

    private static final Logger LOG = LoggerFactory.getLogger(MessageUtils.class);

    /* 检查必输项 */
    public static void checkMustArea(String message, String... strings) {

        for (String element : strings
                ) {
            String MustArea = "\u0001" + element + "=";
            boolean ifHas = message.contains(MustArea);
            if (!ifHas) {
                RulesUtil.throwRdiException(MessageUtils.LOG, ErrorMsgEnum.ELEMENTS_ERROR, element);
            }
        }
    }

    /* 校验用户自定义字段长度 */
    public static void checkUserRefDataLength(Message message, int length, Integer... nums) throws RdiException, FieldNotFound {
        for (int num : nums) {
            if (message.isSetField(num)) {
                int rowLength = message.getString(num).getBytes().length;
                if (rowLength > length) {
                    RulesUtil.throwRdiException(MessageUtils.LOG, ErrorMsgEnum.NON_CONFORM_ERROR, num);
                }
            }
        }
    }

    /* 检查账户和交易员 */
    public static void checkTrdngAcntCdAndTrdrCd(Message message) throws FieldNotFound {

        List<Group> groupList_453 = message.getGroups(453);
        if (message.getGroupCount(453) != 2 && groupList_453.size() != 2) {
            RulesUtil.throwRdiException(MessageUtils.LOG, ErrorMsgEnum.ELEMENTS_ERROR, 453);
        }
        for (Group group_453 : groupList_453) {
            List<Group> groupList_802 = group_453.getGroups(802);
            for (Group group_802 : groupList_802) {
                if ("266".equals(group_802.getString(803))) {
                    if (!group_802.isSetField(523)) {
                        RulesUtil.throwRdiException(MessageUtils.LOG, ErrorMsgEnum.ELEMENTS_ERROR, 523);
                    }
                }
                if ("2".equals(group_802.getString(803))) {
                    if (!group_802.isSetField(523)) {
                        RulesUtil.throwRdiException(MessageUtils.LOG, ErrorMsgEnum.ELEMENTS_ERROR, 523);
                    }
                }
            }
        }
    }

    /*检查质押式回购条件部分*/
    public static void checkMustAreaStips(Message message){

        List<Group> groupList_711 = message.getGroups(711);
        for (Group group_711:groupList_711 ) {
            if(group_711.isSetField(887)){
                List<Group>groupList_887 = group_711.getGroups(887);
                for (Group group_887:groupList_887 ) {
                    if(group_887.isSetField(888)){
                    }else{
                        throw new RdiException("888 The elements of the transaction are not complete and can not be submitted. ");
                    }
                    if(group_887.isSetField(889)){
                    }else{
                        throw new RdiException("889 The elements of the transaction are not complete and can not be submitted. ");
                    }
                }
            }else{
                throw new RdiException("887 The elements of the transaction are not complete and can not be submitted. ");
            }
        }
    }

    /*检查介绍经纪存托商存券子组成分组*/
    public static void checkMustAreaCrossCustodians(Message message){

        if (!message.isSetField(12048) || message.getGroupCount(12048) == 0) {
            RulesUtil.throwRdiException(MessageUtils.LOG, ErrorMsgEnum.ELEMENTS_ERROR, 12048);
        }
        List<Group> groupList_12048 = message.getGroups(12048);
        for(Group group_12048:groupList_12048){
            if (!group_12048.isSetField(12049)) {
                RulesUtil.throwRdiException(MessageUtils.LOG, ErrorMsgEnum.ELEMENTS_ERROR, 12049);
            }
            if (!group_12048.isSetField(12050)) {
                RulesUtil.throwRdiException(MessageUtils.LOG, ErrorMsgEnum.ELEMENTS_ERROR, 12050);
            }
        }
    }
}
