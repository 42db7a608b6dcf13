/*
 * Validates numeric fields named in a rule string. Each nested class ties one field family to the
 * error text thrown when a value fails its format. The shared abstract base parses the rule, pulls
 * every matching value from the raw message, and checks each value against a pattern and an
 * optional length/precision limit. The yield and spread checks swap in a pattern that admits a
 * minus sign. Any failure throws RdiException, and a field absent from the message is skipped.
 */
package rdi.monitor.core.impl.base;

import imix.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/**
 * 数字字段通用校验
 */
public class CheckNumberRegexAndPrecision {

    /**
     * Default format for unsigned values: digits with an optional fractional part of at least one
     * digit, so 12 and 12.50 pass while -1, 12. and .5 fail.
     */
    private static final Pattern DEFAULT_PATTERN = Pattern.compile("^?\\d+(\\.\\d+)?$");

    /**
     * Used for both integer-length and decimal-precision failures, because getLengthErrorMessage
     * falls back to getPrecisionErrorMessage.
     */
    private static final String DEFAULT_ERROR_MESSAGE_PRECISION = "Length/Precision is non-conform to the regulations. Please enter again";

    // 价格
    public static class Price extends AbstractCheckNumberRegexAndPrecision {
        /**
         * Each concrete check below only supplies the text thrown when a value fails the format
         * pattern; rule parsing and the length/precision limits come from the abstract base.
         */
        @Override
        String getRegexErrorMessage() {
            return "The content of Price is unacceptable. Please enter again";
        }
    }

    // 全价
    public static class DirtyPrice extends AbstractCheckNumberRegexAndPrecision {
        @Override
        String getRegexErrorMessage() {
            return "The content of Dirty Price is unacceptable. Please enter again";
        }
    }

    // 单位面额应计利息
    public static class AccruedInterestAmt extends AbstractCheckNumberRegexAndPrecision {
        @Override
        String getRegexErrorMessage() {
            return "The content of Accrued Interest Amt is unacceptable. Please enter again";
        }
    }


    // 应计利息金额
    public static class AccruedInterestTotalAmt extends AbstractCheckNumberRegexAndPrecision {
        @Override
        String getRegexErrorMessage() {
            return "The content of Accrued Interest Total Amt is unacceptable. Please enter again";
        }
    }

    // 面额
    public static class OrderQty extends AbstractCheckNumberRegexAndPrecision {
        @Override
        String getRegexErrorMessage() {
            return "The content of Order Qty is unacceptable. Please enter again";
        }
    }

    // 成交面值
    public static class TotalFaceValue extends AbstractCheckNumberRegexAndPrecision {
        @Override
        String getRegexErrorMessage() {
            return "The content of Total Face Value is unacceptable. Please enter again";
        }
    }

    // 结算货币金额
    public static class SettlCurrAmt extends AbstractCheckNumberRegexAndPrecision {
        @Override
        String getRegexErrorMessage() {
            return "The content of Settlement Amount is unacceptable. Please enter again";
        }
    }

    // 交易全价
    public static class TradeCashAmt extends AbstractCheckNumberRegexAndPrecision {
        @Override
        String getRegexErrorMessage() {
            return "The content of Trade Cash Amt is unacceptable. Please enter again";
        }
    }

    // 到期收益率
    public static class MaturityYield extends AbstractCheckNumberRegexAndPrecision {
        /**
         * Per-instance signed pattern with an optional leading minus, so -0.25 passes here but
         * fails the default pattern; StrikeYield and Spread repeat the same override.
         */
        private final Pattern PATTERN = Pattern.compile("^-?\\d+(\\.\\d+)?$");
        @Override
        protected Pattern getPattern() {
            return PATTERN;
        }

        @Override
        String getRegexErrorMessage() {
            return "The content of Yield to Maturity is unacceptable. Please enter again";
        }
    }

    // 执行收益率
    public static class StrikeYield extends AbstractCheckNumberRegexAndPrecision {
        private final Pattern PATTERN = Pattern.compile("^-?\\d+(\\.\\d+)?$");

        @Override
        protected Pattern getPattern() {
            return PATTERN;
        }

        @Override
        String getRegexErrorMessage() {
            return "The content of Exercise Yield is unacceptable. Please enter again";
        }
    }

    // 利差
    public static class Spread extends AbstractCheckNumberRegexAndPrecision {
        private final Pattern PATTERN = Pattern.compile("^-?\\d+(\\.\\d+)?$");

        @Override
        protected Pattern getPattern() {
            return PATTERN;
        }

        @Override
        String getRegexErrorMessage() {
            return "The content of Spread is unacceptable. Please enter again";
        }
    }

    public abstract static class AbstractCheckNumberRegexAndPrecision extends AbstractVerify {
        @Override
        public boolean verificationRule(Message message, String strMessage, String rules) throws Exception {
            // Keeps only the text between the first and second colon. Entries are separated by
            // ';', and each is a bare tag such as 55 or a tag with a limit such as 55-->2 or
            // 55-->10,4.
            rules = rules.split(":")[1];
            for (String rule : rules.split(";")) {
                String precision = null;
                String number;
                if (rule.contains("-->")) {
                    //  <55-->2>
                    String[] muAreaSplit = rule.split("-->");
                    number = muAreaSplit[0];
                    precision = muAreaSplit[1];
                } else {
                    //  <55>
                    number = rule;
                }
                List<String> values = new ArrayList<>();
                // A tag written with a <SOH> prefix is resolved by
                // RulesUtil.getValuesWithComponent. A plain tag is read only when \001tag= occurs
                // in the raw text; otherwise values stays empty and the entry passes.
                if (number.startsWith("<SOH>")) {
                    values = RulesUtil.getValuesWithComponent(strMessage, number);
                } else if (strMessage.contains("\001" + number + "=")) {
                    values = RulesUtil.InterceptManyNumberValue(strMessage, number);
                }
                for (String value : values) {
                    check(precision, value);
                }
            }
            // Always true when reached, because every failure leaves through the RdiException
            // thrown in check.
            return true;
        }

        private void check(String precisionSetting, String value) {

            // 校验格式
            if (!this.getPattern().matcher(value).matches()) {
                throw new RdiException(this.getRegexErrorMessage());
            }

            // 校验长度/精度
            if (precisionSetting != null) {
                if (precisionSetting.contains(",")) {
                    String[] precisionSettingSplit = precisionSetting.split(",");

                    // 校验长度
                    int currIntegerLength = (value.contains(".")) ? value.split("\\.")[0].length() : value.length();
                    // Example with setting 10,4 and value 12345.67: the integer part 12345 has 5
                    // digits, within 10, so the setting is narrowed to 4 for the precision step
                    // below.
                    if (currIntegerLength > Integer.parseInt(precisionSettingSplit[0])) {
                        throw new RdiException(this.getLengthErrorMessage());
                    }

                    precisionSetting = precisionSettingSplit[1];
                }

                // 校验精度
                int currPrecision = (value.contains(".")) ? value.split("\\.")[1].length() : 0;
                // Counts the digits after the dot. With limit 4, 12345.67 has 2 and passes, while
                // 1.23456 has 5 and throws. A setting without a comma, such as 2, skips the length
                // step and reaches only this check.
                if (currPrecision > Integer.parseInt(precisionSetting)) {
                    throw new RdiException(this.getPrecisionErrorMessage());
                }
            }
        }

        /**
         * Hook for subclasses that need another format; the base returns the shared unsigned
         * pattern.
         */
        protected Pattern getPattern() {
            return CheckNumberRegexAndPrecision.DEFAULT_PATTERN;
        }

        abstract String getRegexErrorMessage();

        /**
         * Can be overridden separately, but by default reuses the precision text, so both limit
         * failures read the same.
         */
        protected String getLengthErrorMessage() {
            return getPrecisionErrorMessage();
        }

        protected String getPrecisionErrorMessage() {
            return DEFAULT_ERROR_MESSAGE_PRECISION;
        }
    }
}
