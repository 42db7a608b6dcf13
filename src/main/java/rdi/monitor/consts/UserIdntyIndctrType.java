/*
 * Maps one-digit identity type strings "1" to "5" to Chinese display names. getName scans the
 * constants in declaration order for a matching type.
 */
package rdi.monitor.consts;

/**
 * @description 用户身份标识类型
 * 1 资产管理
 * 2 代理交易
 * 3 账户管理
 * 4 FT账户
 * 5 自营
 */
public enum UserIdntyIndctrType {
    /**
     * 资产管理
     */
    ASSET_MANAGEMENT("1","资产管理"),

    /**
     * 代理交易
     */
    TRADING_AGENT("2","代理交易"),

    /**
     * 账户管理
     */
    ACCOUNT_MANAGEMENT("3","账户管理"),

    /**
     * FT账户
     */
    FT_ACCOUNT("4","FT账户"),

    /**
     * 自营
     */
    AUTOTROPHY("5","自营");

    private String type;
    private String name;

    UserIdntyIndctrType(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    /**
     * An unmatched type such as "6" returns the empty string, not null. A null argument does not
     * throw, because equals is called on the constant's type.
     */
    public static String getName(String type){
        for(UserIdntyIndctrType one : UserIdntyIndctrType.values()){
            if(one.getType().equals(type)){
                return one.name;
            }
        }
        return "";
    }
}
