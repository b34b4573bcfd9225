/*
 * parseQueryParameter splits the selection on "and" and counts its "?" placeholders. It then
 * matches each condition with a regex and passes the column, operator and values to add. add
 * appends the values to that column's arrays, grows each array by copying while its Count field
 * tracks the length, and sets the column's Field flag. A regex mismatch, an unknown column, an
 * operator the column refuses, or a value that fails to parse makes the whole parse return null.
 */
package com.ralsadex.tosapi.common;

import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A channel-table selection such as "delivery_type=2 and service_type=? and skipped=false",
 * parsed into the fields that the channel cache matches on.
 *
 * Conditions are joined by "and". Each is "column op value", where value is a literal (a comma
 * list gives several values) or "?". A "?" takes one selection argument, except the last "?",
 * which takes all remaining arguments, so "service_type=?" with {"0","1","2","3"} means any of
 * the four. "!=" gives the negative values of a column (for booleans, the opposite value).
 * frequency also takes the ranges ">", ">=", "<" and "<=", kept as compare actions 1 to 4.
 * Columns: delivery_type, service_type, deleted, favorite, hd, locked, scrambled, skipped,
 * number, lcn, simu_lcn, key, channel_id, satellite_id, frequency, cam. Anything else, a
 * malformed condition or a missing argument makes the selection unparseable (null).
 */
public class TVServiceQueryParameter {
    /**
     * Codes stored in frequencyCompareActions, each paired with the range bound at the same index
     * of frequencySections.
     */
    public static final int COMPARE_GREATER = 1;
    public static final int COMPARE_GREATER_EQUAL = 2;
    public static final int COMPARE_LESS = 3;
    public static final int COMPARE_LESS_EQUAL = 4;

    /**
     * Group 1 is the column, group 2 the operator and group 3 the trimmed value text.
     * Two-character operators come first in the alternation: with "<" first, "a<>b" would give "<"
     * and the value ">b".
     */
    private static final Pattern CONDITION = Pattern.compile("\\s*(\\w+)\\s*(!=|<>|>=|<=|=|>|<)\\s*(.*?)\\s*");
    /**
     * Matches "and" in any case, with whitespace required on both sides. "or" is never split, so
     * "deleted=0 or skipped=1" leaves "0 or skipped=1" as a value, which then fails to parse.
     */
    private static final Pattern AND = Pattern.compile("\\s+and\\s+", Pattern.CASE_INSENSITIVE);

    /**
     * Because every array starts empty, only the Field flag tells whether a column appeared in the
     * selection at all.
     */
    public boolean deliveryTypeField;
    public int deliveryTypeValueCount;
    public int[] deliveryTypeValues = new int[0];

    public boolean serviceTypeField;
    public int serviceTypeValueCount;
    public int[] serviceTypeValues = new int[0];
    /**
     * Negtive arrays hold values from != or <>, kept apart from the = values. Separate conditions
     * on one column can fill both lists.
     */
    public int serviceTypeNegtiveValueCount;
    public int[] serviceTypeNegtiveValues = new int[0];

    public boolean deletedField;
    /**
     * For boolean columns the value is already flipped for != (skipped!=true stores false). A
     * second condition on the same column overwrites the first.
     */
    public boolean deleted;
    public boolean favoriteField;
    public boolean favorite;
    public boolean hdField;
    public boolean isHD;
    public boolean lockedField;
    public boolean locked;
    public boolean scrambledField;
    public boolean scrambled;
    public boolean skippedField;
    public boolean skipped;
    public boolean camField;
    public boolean isCam;

    public boolean numberField;
    public int numberValueCount;
    public int[] numberValues = new int[0];

    public boolean lcnField;
    public int lcnValueCount;
    public int[] lcnValues = new int[0];
    public int lcnNegtiveValueCount;
    public int[] lcnNegtiveValues = new int[0];

    public boolean simuLcnField;
    public int simuLcnValueCount;
    public int[] simuLcnValues = new int[0];
    public int simuLcnNegtiveValueCount;
    public int[] simuLcnNegtiveValues = new int[0];

    public boolean keyField;
    public int keyValueCount;
    public int[] keyValues = new int[0];
    public int keyNegtiveValueCount;
    public int[] keyNegtiveValues = new int[0];

    public boolean channelIdField;
    public int channelIdValueCount;
    public int[] channelIdValues = new int[0];

    public boolean satelliteIdField;
    public int satelliteIdValueCount;
    public int[] satelliteIdValues = new int[0];

    public boolean frequencyField;
    public int frequencyValueCount;
    public int[] frequencyValues = new int[0];
    /**
     * Example: "frequency>=100 and frequency<200" gives sections {100,200} and actions {2,3}.
     */
    public int frequencySectionCount;
    public int[] frequencySections = new int[0];
    public int[] frequencyCompareActions = new int[0];

    /**
     * Read only by toString.
     */
    private String mSelection;

    /**
     * @return the parsed selection, or null when it cannot be parsed
     */
    public static TVServiceQueryParameter parseQueryParameter(String where, String[] args, String sortOrder) {
        // A null or blank selection returns null, not an empty match-all parameter.
        if (where == null || where.trim().isEmpty()) {
            return null;
        }
        String[] conditions = AND.split(where.trim());
        // Counted before parsing so the loop can tell when it reaches the last "?", which takes
        // all remaining arguments.
        int placeholders = 0;
        for (String c : conditions) {
            if (c.trim().endsWith("?")) {
                placeholders++;
            }
        }
        TVServiceQueryParameter p = new TVServiceQueryParameter();
        p.mSelection = where;
        int argIndex = 0;
        // p may already be partly filled when a later condition fails, but every failure path
        // returns null, so the partial object is discarded.
        try {
            for (String c : conditions) {
                Matcher m = CONDITION.matcher(c);
                if (!m.matches()) {
                    return null;
                }
                String[] values;
                if (m.group(3).equals("?")) {
                    placeholders--;
                    if (args == null) {
                        return null;
                    }
                    // Example: "delivery_type=? and service_type=?" with args {"2","0","1"}. The
                    // first "?" leaves placeholders at 1 and takes "2"; the second leaves 0 and
                    // takes "0" and "1".
                    int n = placeholders == 0 ? args.length - argIndex : 1;
                    // n is 0 when the arguments run out before the last "?", and argIndex + n
                    // passes the end when a middle "?" has none left. Both cases return null.
                    if (n <= 0 || argIndex + n > args.length) {
                        return null;
                    }
                    values = Arrays.copyOfRange(args, argIndex, argIndex + n);
                    argIndex += n;
                } else {
                    // Splits a literal on commas with any surrounding spaces, so "1, 2,3" gives
                    // {"1","2","3"}.
                    values = m.group(3).split("\\s*,\\s*");
                }
                // Only the column is lower-cased, so "Service_Type" matches; "AND" was already
                // handled by the split.
                if (!p.add(m.group(1).toLowerCase(Locale.ROOT), m.group(2), values)) {
                    return null;
                }
            }
        } catch (RuntimeException e) {
            // a value that is not a number or boolean
            return null;
        }
        return p;
    }

    private static int[] append(int[] array, int count, String[] values) {
        // Arrays.copyOf keeps the first count entries and makes room for the new values. The
        // caller must then add values.length to its count itself.
        int[] out = Arrays.copyOf(array, count + values.length);
        for (int i = 0; i < values.length; i++) {
            // A value such as "12a" throws NumberFormatException, which parseQueryParameter turns
            // into null.
            out[count + i] = Integer.parseInt(values[i].trim());
        }
        return out;
    }

    private static boolean bool(String op, String[] values) {
        String v = values[0].trim().toLowerCase(Locale.ROOT);
        // Accepts exactly one value among true, false, 1 and 0, in any case. Anything else throws,
        // and the parse returns null.
        if (values.length != 1 || !(v.equals("true") || v.equals("false") || v.equals("1") || v.equals("0"))) {
            throw new IllegalArgumentException(v);
        }
        boolean b = v.equals("true") || v.equals("1");
        // Only =, != and <> reach here for boolean columns, so any operator other than = inverts
        // the value.
        return op.equals("=") ? b : !b;
    }

    private boolean add(String column, String op, String[] values) {
        boolean equal = op.equals("=");
        boolean notEqual = op.equals("!=") || op.equals("<>");
        // Range operators are refused here for every column except frequency.
        if (!equal && !notEqual && !column.equals("frequency")) {
            return false;
        }
        switch (column) {
            case "delivery_type":
                // delivery_type, number, channel_id and satellite_id accept only =, so != on any
                // of them makes the whole selection null.
                if (!equal) return false;
                deliveryTypeField = true;
                deliveryTypeValues = append(deliveryTypeValues, deliveryTypeValueCount, values);
                deliveryTypeValueCount += values.length;
                return true;
            case "service_type":
                // The Field flag is set for both = and !=; only the target list differs.
                serviceTypeField = true;
                if (equal) {
                    serviceTypeValues = append(serviceTypeValues, serviceTypeValueCount, values);
                    serviceTypeValueCount += values.length;
                } else {
                    serviceTypeNegtiveValues = append(serviceTypeNegtiveValues, serviceTypeNegtiveValueCount, values);
                    serviceTypeNegtiveValueCount += values.length;
                }
                return true;
            case "number":
                if (!equal) return false;
                numberField = true;
                numberValues = append(numberValues, numberValueCount, values);
                numberValueCount += values.length;
                return true;
            case "lcn":
                lcnField = true;
                if (equal) {
                    lcnValues = append(lcnValues, lcnValueCount, values);
                    lcnValueCount += values.length;
                } else {
                    lcnNegtiveValues = append(lcnNegtiveValues, lcnNegtiveValueCount, values);
                    lcnNegtiveValueCount += values.length;
                }
                return true;
            case "simu_lcn":
                simuLcnField = true;
                if (equal) {
                    simuLcnValues = append(simuLcnValues, simuLcnValueCount, values);
                    simuLcnValueCount += values.length;
                } else {
                    simuLcnNegtiveValues = append(simuLcnNegtiveValues, simuLcnNegtiveValueCount, values);
                    simuLcnNegtiveValueCount += values.length;
                }
                return true;
            case "key":
                keyField = true;
                if (equal) {
                    keyValues = append(keyValues, keyValueCount, values);
                    keyValueCount += values.length;
                } else {
                    keyNegtiveValues = append(keyNegtiveValues, keyNegtiveValueCount, values);
                    keyNegtiveValueCount += values.length;
                }
                return true;
            case "channel_id":
                if (!equal) return false;
                channelIdField = true;
                channelIdValues = append(channelIdValues, channelIdValueCount, values);
                channelIdValueCount += values.length;
                return true;
            case "satellite_id":
                if (!equal) return false;
                satelliteIdField = true;
                satelliteIdValues = append(satelliteIdValues, satelliteIdValueCount, values);
                satelliteIdValueCount += values.length;
                return true;
            case "frequency":
                frequencyField = true;
                if (equal) {
                    frequencyValues = append(frequencyValues, frequencyValueCount, values);
                    frequencyValueCount += values.length;
                    return true;
                }
                // A range takes exactly one bound, and frequency has no negative list, so
                // "frequency!=5" and "frequency>1,2" are both refused.
                if (notEqual || values.length != 1) return false;
                // Only the four range operators get here, so the final branch is <=.
                int action = op.equals(">") ? COMPARE_GREATER : op.equals(">=") ? COMPARE_GREATER_EQUAL
                        : op.equals("<") ? COMPARE_LESS : COMPARE_LESS_EQUAL;
                // The bound and its action go in at the same index. The count rises only through
                // the post-increment below, after both arrays have been grown.
                frequencySections = append(frequencySections, frequencySectionCount, values);
                frequencyCompareActions = Arrays.copyOf(frequencyCompareActions, frequencySectionCount + 1);
                frequencyCompareActions[frequencySectionCount++] = action;
                return true;
            case "deleted":
                deletedField = true;
                deleted = bool(op, values);
                return true;
            case "favorite":
                favoriteField = true;
                favorite = bool(op, values);
                return true;
            case "hd":
                hdField = true;
                isHD = bool(op, values);
                return true;
            case "locked":
                lockedField = true;
                locked = bool(op, values);
                return true;
            case "scrambled":
                scrambledField = true;
                scrambled = bool(op, values);
                return true;
            case "skipped":
                skippedField = true;
                skipped = bool(op, values);
                return true;
            case "cam":
                camField = true;
                isCam = bool(op, values);
                return true;
            default:
                return false;
        }
    }

    @Override
    public String toString() {
        // Shows only some of the parsed columns. lcn, simu_lcn, key, the ids, and every boolean
        // column except favorite and skipped are left out.
        return "TVServiceQueryParameter[" + mSelection + ": deliveryType=" + Arrays.toString(deliveryTypeValues)
                + ",serviceType=" + Arrays.toString(serviceTypeValues) + "/not " + Arrays.toString(serviceTypeNegtiveValues)
                + (favoriteField ? ",favorite=" + favorite : "") + (skippedField ? ",skipped=" + skipped : "")
                + (numberField ? ",number=" + Arrays.toString(numberValues) : "")
                + (frequencyField ? ",frequency=" + Arrays.toString(frequencyValues) + " ranges "
                + Arrays.toString(frequencySections) : "") + "]";
    }
}
