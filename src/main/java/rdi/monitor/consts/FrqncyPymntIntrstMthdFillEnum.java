package rdi.monitor.consts;

/**
 * 功能描述: 付息频率方式填充类型
 */
public enum FrqncyPymntIntrstMthdFillEnum {
    /**
     * 发起方填充
     */
    SPONSOR,
    /**
     * 接收方填充
     */
    RECEIVER,
    /**
     * 不填充
     */
    NONE;
}
