/*
 * Stand-in support (not part of the plug-in, no counterpart in the real client): the exchange's pre-check of a message,
 * which the imix stand-in's ImixSession.request hands over to. It answers from the request and the RDI stand-in's data
 * file (RdiData):
 * - a reject (header 35=j) with the reason in 11261 when the request names a trading account (802 entry with 803=266)
 *   or trader (803=2) that has no "account"/"trader" record, or an instrument (48, also in 146 entries; 309 in 711
 *   entries) that no "bond", "sbbBond", "instrument", "pledge" or "term" record holds ("-" and blank are not checked);
 * - else an accepted copy of the request (header and body, groups included) to which the check adds what it knows and
 *   the request lacks: per party (also those of 146 entries), the institution code (803=135), its Chinese short
 *   name (125) and the trader name (101); the settlement date 64 from the speed 63 (currency 120, else CNY); the
 *   currencies 15/120 of the bond named in 48; the trader section 11914 of the first known account.
 * Null when the data file cannot be read.
 */
package com.cfets.tbs.rdi.stub;

import imix.FieldMap;
import imix.FieldNotFound;
import imix.Group;
import imix.Message;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class PreCheck {

    private PreCheck() {
    }

    public static Message answer(Message request) {
        RdiData data = RdiData.data();
        if (data == null || request == null) {
            return null;
        }
        try {
            String reason = unknownName(data, request);
            if (reason != null) {
                Message reject = new Message();
                reject.getHeader().setString(35, "j");
                reject.setString(11261, reason);
                return reject;
            }
            Message reply = copy(request);
            complete(data, reply);
            return reply;
        } catch (FieldNotFound e) {
            return null;
        }
    }

    /** The reason when the request names an account, trader or instrument the data does not hold, else null. */
    private static String unknownName(RdiData data, Message request) throws FieldNotFound {
        for (Group party : request.getGroups(453)) {
            for (Group sub : party.getGroups(802)) {
                String type = sub.isSetField(803) ? sub.getString(803) : "";
                String code = sub.isSetField(523) ? sub.getString(523) : null;
                if ("266".equals(type) && RdiData.given(code) && data.first("account", "acntCd", code) == null) {
                    return "Trading account " + code + " does not exist.";
                }
                if ("2".equals(type) && RdiData.given(code) && data.first("trader", "trdrCd", code) == null) {
                    return "Trader " + code + " does not exist.";
                }
            }
        }
        List<String> instruments = new ArrayList<>();
        add(instruments, request, 48);
        for (Group g : request.getGroups(146)) {
            add(instruments, g, 48);
        }
        for (Group g : request.getGroups(711)) {
            add(instruments, g, 309);
        }
        for (String code : instruments) {
            if (!knownInstrument(data, code)) {
                return "Instrument " + code + " does not exist.";
            }
        }
        return null;
    }

    private static void add(List<String> codes, FieldMap map, int tag) throws FieldNotFound {
        if (map.isSetField(tag) && RdiData.given(map.getString(tag))) {
            codes.add(map.getString(tag).trim());
        }
    }

    /** A bond code (also the bond part of "bond_term_margin" and, as ODM codes are written, after a leading "P"), etc. */
    private static boolean knownInstrument(RdiData data, String code) {
        List<String> forms = new ArrayList<>();
        forms.add(code);
        if (code.indexOf('_') > 0) {
            forms.add(code.substring(0, code.indexOf('_')));
        }
        if (code.startsWith("P")) {
            forms.add(code.substring(1));
        }
        for (String c : forms) {
            if (data.first("bond", "bondCd", c) != null || data.first("sbbBond", "bondCd", c) != null
                    || data.first("instrument", "code", c) != null || data.first("pledge", "instrument", c) != null
                    || data.first("term", "instrument", c) != null) {
                return true;
            }
        }
        return false;
    }

    /** A copy of header and body through the public API: each tag of the text form that is set at the top level. */
    private static Message copy(Message request) throws FieldNotFound {
        Set<Integer> tags = new LinkedHashSet<>();
        for (String part : request.toString().split("\u0001")) {
            int eq = part.indexOf('=');
            if (eq > 0 && part.substring(0, eq).matches("\\d+")) {
                tags.add(Integer.valueOf(part.substring(0, eq)));
            }
        }
        Message reply = new Message();
        for (int tag : tags) {
            if (request.getHeader().isSetField(tag)) {
                reply.getHeader().setString(tag, request.getHeader().getString(tag));
            }
        }
        copyFields(request, reply, tags);
        return reply;
    }

    /**
     * Each of the tags that from sets, into to: fields as they are, each group entry copied under the count tag whose
     * list holds it, as a parsed reply has it (addGroup files an entry under its own field, which may differ:
     * new Group(448, 1) for a 453 entry); nested entries likewise.
     */
    private static void copyFields(FieldMap from, FieldMap to, Set<Integer> tags) throws FieldNotFound {
        for (int tag : tags) {
            if (from.getGroupCount(tag) > 0) {
                for (Group g : from.getGroups(tag)) {
                    Group entry = new Group(tag, 0);
                    copyFields(g, entry, tags);
                    to.addGroup(entry);
                }
            } else if (from.isSetField(tag)) {
                to.setString(tag, from.getString(tag));
            }
        }
    }

    private static void complete(RdiData data, Message reply) throws FieldNotFound {
        String traderSection = null;
        List<Group> parties = new ArrayList<>(reply.getGroups(453));
        for (Group entry : reply.getGroups(146)) {
            parties.addAll(entry.getGroups(453));
        }
        for (Group party : parties) {
            RdiData.Rec account = null;
            RdiData.Rec trader = null;
            Set<String> types = new LinkedHashSet<>();
            for (Group sub : party.getGroups(802)) {
                String type = sub.isSetField(803) ? sub.getString(803) : "";
                types.add(type);
                if ("266".equals(type) && sub.isSetField(523)) {
                    account = data.first("account", "acntCd", sub.getString(523));
                } else if ("2".equals(type) && sub.isSetField(523)) {
                    trader = data.first("trader", "trdrCd", sub.getString(523));
                }
            }
            String instnCd = account != null ? account.get("instnCd") : trader != null ? trader.get("instnCd") : null;
            RdiData.Rec instn = instnCd == null ? null : data.first("institution", "instnCd", instnCd);
            if (instn != null) {
                addSub(party, types, "135", instn.get("instnCd"));
                addSub(party, types, "125", instn.get("instnCnShrtNm"));
            }
            if (trader != null) {
                addSub(party, types, "101", trader.get("trdrNm"));
            }
            if (traderSection == null && account != null) {
                traderSection = account.get("traderSection");
            }
        }
        if (!reply.isSetField(11914) && traderSection != null) {
            reply.setString(11914, traderSection);
        }
        RdiData.Rec bond = reply.isSetField(48) ? data.first("bond", "bondCd", reply.getString(48)) : null;
        if (bond != null && bond.get("ccyCd") != null) {
            if (!reply.isSetField(15)) {
                reply.setString(15, bond.get("ccyCd"));
            }
            if (!reply.isSetField(120)) {
                reply.setString(120, bond.get("ccyCd"));
            }
        }
        if (!reply.isSetField(64) && reply.isSetField(63)) {
            String ccy = reply.isSetField(120) ? reply.getString(120) : "CNY";
            String date = RdiData.format(data.settlementDate(RdiData.today(), reply.getString(63), ccy));
            if (date != null) {
                reply.setString(64, date);
            }
        }
    }

    private static void addSub(Group party, Set<String> types, String type, String value) {
        if (value != null && !types.contains(type)) {
            Group sub = new Group(802, 523);
            sub.setString(523, value);
            sub.setString(803, type);
            party.addGroup(sub);
        }
    }
}
