/*
 * Stand-in support for the exchange's RDI service client (not part of the plug-in, no counterpart in the real client):
 * the reference data the stand-in's services answer from. It is read from a plain text file whose path is the system
 * property "rdi.data.file" (default "rdi-data.txt" in the working directory). The file is read again when the property
 * names another file or the file changes. When it cannot be read, data() is null and every service call fails (null).
 *
 * Format: one record per line, "kind|field=value|field=value|...". Blank lines and lines starting with '#' are skipped;
 * a field without '=' or with an empty value counts as absent. Dates are yyyyMMdd, rates are in percent.
 */
package com.cfets.tbs.rdi.stub;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RdiData {

    public static final String FILE_PROPERTY = "rdi.data.file";
    public static final String DEFAULT_FILE = "rdi-data.txt";

    private static String loadedPath;
    private static long loadedStamp;
    private static RdiData loaded;
    private static boolean failed;

    private final List<Rec> records;

    private RdiData(List<Rec> records) {
        this.records = records;
    }

    /** One record of the data file. */
    public static final class Rec {
        public final String kind;
        private final Map<String, String> fields = new LinkedHashMap<>();

        Rec(String kind) {
            this.kind = kind;
        }

        /** The field's value, or null when the record does not have it. */
        public String get(String field) {
            return fields.get(field);
        }

        public String get(String field, String dflt) {
            String v = fields.get(field);
            return v == null ? dflt : v;
        }

        /** True when the field is absent or its comma-separated list holds the value. */
        public boolean allows(String field, String value) {
            String v = fields.get(field);
            return v == null || (value != null && Arrays.asList(v.split(",")).contains(value));
        }

        @Override
        public String toString() {
            return kind + fields;
        }
    }

    /** The data of the file the setting names, or null when it cannot be read. */
    public static synchronized RdiData data() {
        String path = System.getProperty(FILE_PROPERTY, DEFAULT_FILE);
        File file = new File(path);
        long stamp = file.lastModified() ^ file.length();
        if ((loaded != null || failed) && path.equals(loadedPath) && stamp == loadedStamp) {
            return loaded;
        }
        loaded = null;
        failed = false;
        loadedPath = path;
        loadedStamp = stamp;
        List<Rec> recs = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] parts = line.split("\\|");
                Rec rec = new Rec(parts[0].trim());
                for (int i = 1; i < parts.length; i++) {
                    int eq = parts[i].indexOf('=');
                    if (eq > 0 && eq < parts[i].length() - 1) {
                        rec.fields.put(parts[i].substring(0, eq).trim(), parts[i].substring(eq + 1).trim());
                    }
                }
                recs.add(rec);
            }
        } catch (IOException e) {
            System.err.println("RDI stand-in: cannot read data file " + file.getAbsolutePath() + ": " + e);
            failed = true;
            return null;
        }
        loaded = new RdiData(recs);
        return loaded;
    }

    /** Records of the kind whose fields equal the given field/value pairs. */
    public List<Rec> find(String kind, String... fieldValues) {
        List<Rec> res = new ArrayList<>();
        for (Rec r : records) {
            if (!r.kind.equals(kind)) {
                continue;
            }
            boolean ok = true;
            for (int i = 0; i + 1 < fieldValues.length && ok; i += 2) {
                ok = fieldValues[i + 1] != null && fieldValues[i + 1].equals(r.get(fieldValues[i]));
            }
            if (ok) {
                res.add(r);
            }
        }
        return res;
    }

    /** The first record of the kind whose fields equal the given pairs, or null. */
    public Rec first(String kind, String... fieldValues) {
        List<Rec> res = find(kind, fieldValues);
        return res.isEmpty() ? null : res.get(0);
    }

    /** The "bond" record of a code, or of the bond part of a "bond_term_margin" code; null when there is none. */
    public Rec bond(String code) {
        if (code == null) {
            return null;
        }
        Rec bond = first("bond", "bondCd", code);
        if (bond == null && code.indexOf('_') > 0) {
            bond = first("bond", "bondCd", code.substring(0, code.indexOf('_')));
        }
        return bond;
    }

    /** True for a code that names something: not null, blank or "-". */
    public static boolean given(String code) {
        return code != null && !code.trim().isEmpty() && !"-".equals(code.trim());
    }

    /** A trader may use the accounts its "accounts" field lists, else every account of its institution. */
    public static boolean mayUse(Rec trader, Rec account) {
        if (trader.get("accounts") != null) {
            return trader.allows("accounts", account.get("acntCd"));
        }
        return trader.get("instnCd") != null && trader.get("instnCd").equals(account.get("instnCd"));
    }

    // ---- dates ----

    public static Date today() {
        return truncate(new Date());
    }

    public static Date truncate(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /** Parses yyyyMMdd; null for null, blank or unparsable text. */
    public static Date date(String s) {
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
        f.setLenient(false);
        try {
            return f.parse(s.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    public static String format(Date d) {
        return d == null ? null : new SimpleDateFormat("yyyyMMdd").format(d);
    }

    public static Date addDays(Date d, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }

    public static Date addMonths(Date d, int months) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.add(Calendar.MONTH, months);
        return c.getTime();
    }

    /** Calendar days from a to b (negative when b is earlier). */
    public static int days(Date a, Date b) {
        return (int) Math.round((truncate(b).getTime() - truncate(a).getTime()) / 86400000.0);
    }

    /**
     * Weekends and the days of the "holiday" records (date, optional ccy list) of the currency, or of any of a
     * comma-separated list of currencies (CNY when none is given), are not business days.
     */
    public boolean isHoliday(Date d, String ccy) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        int dow = c.get(Calendar.DAY_OF_WEEK);
        if (dow == Calendar.SATURDAY || dow == Calendar.SUNDAY) {
            return true;
        }
        String day = format(d);
        String[] curs = (ccy == null || ccy.trim().isEmpty() ? "CNY" : ccy).split(",");
        for (Rec r : find("holiday", "date", day)) {
            for (String cur : curs) {
                if (r.allows("ccy", cur.trim())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The day itself when it is a business day, else the next business day. */
    public Date following(Date d, String ccy) {
        Date r = d;
        while (isHoliday(r, ccy)) {
            r = addDays(r, 1);
        }
        return r;
    }

    /** The day itself when it is a business day, else the previous business day. */
    public Date preceding(Date d, String ccy) {
        Date r = d;
        while (isHoliday(r, ccy)) {
            r = addDays(r, -1);
        }
        return r;
    }

    /** n business days after (n &lt; 0: before) the first business day on or after d. */
    public Date addBusinessDays(Date d, int n, String ccy) {
        Date r = n < 0 ? preceding(d, ccy) : following(d, ccy);
        int step = n < 0 ? -1 : 1;
        for (int i = 0; i < Math.abs(n); i++) {
            r = addDays(r, step);
            while (isHoliday(r, ccy)) {
                r = addDays(r, step);
            }
        }
        return r;
    }

    /**
     * Business days of a settlement speed code (tag 63): 1..5 are T+0..T+4 and 9..16 are T+5..T+12, the mapping
     * rdi.monitor.util.RulesUtil.switchSpeed uses. Null for a missing or non-numeric code.
     */
    public static Integer speedDays(String code) {
        if (code == null || !code.trim().matches("\\d+")) {
            return null;
        }
        int c = Integer.parseInt(code.trim());
        return c >= 9 ? c - 4 : Math.max(c - 1, 0);
    }

    /** Settlement date of a speed code counted from a trade date; null for an unknown code. */
    public Date settlementDate(Date tradeDate, String speedCode, String ccy) {
        Integer n = speedDays(speedCode);
        return n == null ? null : addBusinessDays(tradeDate, n, ccy);
    }

    /** Adds a tenor such as "7D", "2W", "3M", "1Y" (digits alone are months); null when it cannot be read. */
    public static Date addTenor(Date d, String tenor) {
        if (tenor == null) {
            return null;
        }
        String t = tenor.trim().toUpperCase();
        if (t.matches("\\d+")) {
            return addMonths(d, Integer.parseInt(t));
        }
        if (!t.matches("\\d+[DWMY]")) {
            return null;
        }
        int n = Integer.parseInt(t.substring(0, t.length() - 1));
        switch (t.charAt(t.length() - 1)) {
            case 'D':
                return addDays(d, n);
            case 'W':
                return addDays(d, 7 * n);
            case 'M':
                return addMonths(d, n);
            default:
                return addMonths(d, 12 * n);
        }
    }

    /** The tenor from a to b in years, months and days, e.g. "1Y6M", "3M", "10D". */
    public static String tenor(Date a, Date b) {
        int months = 0;
        while (!addMonths(a, months + 1).after(b)) {
            months++;
        }
        int rest = days(addMonths(a, months), b);
        StringBuilder sb = new StringBuilder();
        if (months / 12 > 0) {
            sb.append(months / 12).append('Y');
        }
        if (months % 12 > 0) {
            sb.append(months % 12).append('M');
        }
        if (rest > 0 || sb.length() == 0) {
            sb.append(rest).append('D');
        }
        return sb.toString();
    }

    // ---- products ----

    /** Day-count basis of a product: a "basis" record (product, days) or the given default. */
    public int dayBasis(String product, int dflt) {
        Rec r = first("basis", "product", product);
        return r == null ? dflt : Integer.parseInt(r.get("days", String.valueOf(dflt)));
    }

    /** Instrument of a product and term in days: a "term" record (product, days, instrument), else prefix + 3 digits. */
    public String instrument(String product, int days, String prefix) {
        Rec r = first("term", "product", product, "days", String.valueOf(days));
        if (r != null && r.get("instrument") != null) {
            return r.get("instrument");
        }
        return prefix + String.format("%03d", days);
    }

    // ---- numbers ----

    /** A number from text; null for null, blank or non-numeric text. */
    public static BigDecimal num(String s) {
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        try {
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Simple interest: amount * ratePercent / 100 * days / basis, two decimals. */
    public static BigDecimal interest(BigDecimal amount, BigDecimal ratePercent, int days, int basis) {
        return amount.multiply(ratePercent).multiply(BigDecimal.valueOf(days))
                .divide(BigDecimal.valueOf(100L * basis), 2, RoundingMode.HALF_UP);
    }

    public static BigDecimal round(BigDecimal v, int scale) {
        return v == null ? null : v.setScale(scale, RoundingMode.HALF_UP);
    }

    public static BigDecimal round(double v, int scale) {
        return BigDecimal.valueOf(v).setScale(scale, RoundingMode.HALF_UP);
    }

    public static String text(BigDecimal v) {
        return v == null ? null : v.toPlainString();
    }
}
