/*
 * Builds imix repeating-group entries with two string fields set, and writes a group-count field
 * when a group object is present.
 */
package rdi.monitor.util;

import imix.Group;

public class GroupsUtils {

    private GroupsUtils() {
    }


    /**
     * 创建803组
     */
    public static Group create803Group(String str803, String str523) {

        Group group = new Group(803, 523);
        group.setString(803, str803);
        group.setString(523, str523);
        return group;
    }

    /**
     * 创建802组
     */
    public static Group create802Group(String str802, String str523) {

        Group group = new Group(802, 523);
        group.setString(803, str802);
        group.setString(523, str523);
        return group;
    }

    /**
     * 创建组方法
     */
    public static Group createGroup(int groupNum, int fillNum, int valNum, String fillVal, String valVal) {

        // The generic builder always uses tag 1 as the entry delimiter, whatever group tag is
        // passed.
        Group group = new Group(groupNum, 1);
        group.setString(fillNum, fillVal);
        group.setString(valNum, valVal);
        return group;
    }

    public static void setGroupSize(Group group, int filed, Integer size) {
        // A null group is silently ignored; the count is stored as its decimal string.
        if (group != null)
            group.setString(filed, size.toString());
    }

}
