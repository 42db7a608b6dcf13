/*
 * Forces fixed values into message fields, and reaches into repeating groups when the field path
 * contains dots. Each ';'-separated area after the first ':' has the form 'path-->value'. The
 * leading dot parts of the path are group field numbers, walked from the message down through the
 * first instance of each group, and the last part is the field set on the map reached. A missing
 * group or an area without '-->' ends the whole call with true, so later areas are not applied.
 * Any exception is logged and rethrown as RdiException.
 */
package rdi.monitor.core.impl.base;

import imix.FieldMap;
import imix.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;

/**
 * 公共字段强制填充,支持以"."分隔的group域路径
 *
 */
public class FillBasicFieldNoDomainForce extends AbstractVerify {

    private static Logger LOG = LoggerFactory.getLogger(FillBasicFieldNoDomainForce.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {

        try {
            String[] areas = rule.split(":")[1].split(";");

            for (String area : areas) {
                String[] fill = area.split("-->");
                if (fill == null || fill.length < 2) {
                    return true;
                }
                //group域，序列的索引一律为1
                FieldMap o = (FieldMap) message;
                Integer fieldNumber = null;
                if (fill[0].contains(".")) {
                    String[] fieldNumberSplit = fill[0].split("\\.");
                    for (int i = 0; i < fieldNumberSplit.length; i++) {
                        if (i == fieldNumberSplit.length - 1) {
                            fieldNumber = Integer.parseInt(fieldNumberSplit[i]);
                        } else {
                            int groupNumber = Integer.parseInt(fieldNumberSplit[i]);
                            if (o.hasGroup(groupNumber)) {
                                //直接取第一个group
                                o = o.getGroups(groupNumber).get(0);
                            } else {
                                //group域不存在，直接return
                                return true;
                            }
                        }
                    }
                } else {
                    fieldNumber = Integer.parseInt(fill[0]);
                }
                o.setString(fieldNumber, fill[1]);
            }

            return true;
        } catch (Exception e) {
            LOG.error(e.getMessage(), e);
            throw new RdiException("Fill basic field fail!");
        }

    }

}
