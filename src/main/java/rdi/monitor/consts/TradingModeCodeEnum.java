/*
 * Lists trading-mode codes; each constant stores a string equal to its own name, returned by
 * getTradingMdCd.
 */
package rdi.monitor.consts;

/**
 * 交易模式代码的枚举类
 */
public enum TradingModeCodeEnum {
        ODM("ODM"),NDM("NDM"),QDM("QDM"), ALL("ALL");

        TradingModeCodeEnum(String tradingMdCd){
                this.TradingMdCd = tradingMdCd;
        }
        private String TradingMdCd;//交易模式代码

        public String getTradingMdCd() {
                return TradingMdCd;
        }

}
