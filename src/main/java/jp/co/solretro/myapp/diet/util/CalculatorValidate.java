/*
 * Builds a weight string key by key for a numeric keypad: setValue takes "c", "." or a digit and
 * stores characters in a slot array of digit + 2 entries, and getValue joins them. Once the value
 * reaches 30 to 200, the next digit is preceded by an automatic decimal point if none is present
 * yet. lastIndex marks the slot written next, and lastValue holds the last character accepted.
 */
package jp.co.solretro.myapp.diet.util;

public class CalculatorValidate {

    private String[] numbers;
    private int lastIndex;
    private String lastValue;

    public CalculatorValidate(int digit) {
        numbers = new String[digit + 2];

        clear();
    }

    /**
     * For digit 3, the keys 6, 5, 2 give "6", then "65", and then, since 65 lies in 30..200, a
     * point in slot 2 and the 2 in slot 3, for "65.2"; further digits overwrite slot 3.
     */
    public void setValue(String value) {
        if (value.equals("c")) {
            clear();
        } else if (value.equals(".")) {
            // "." が入力された場合、小数点を付加する
            period();
        } else {
            try {
                Integer.parseInt(value);

                // 30以上200以下の場合、"."付加する
                float currentValue = Float.valueOf(getValue());

                if (currentValue >= 30 && currentValue <= 200) {
                    period();
                }

                insertNumber(value);
            } catch (NumberFormatException e) {
            }
        }
    }

    public String getValue() {
        StringBuilder sb = new StringBuilder();

        String last = "";

        for (String n : numbers) {
            sb.append(n);

            if (!n.isEmpty()) {
                last = n;
            }
        }

        // A trailing point is shown as ".0" and an empty array as "0", so the Float.valueOf call
        // in setValue gets a parsable number.
        if(last.equals(".")){
            sb.append("0");
        }

        if (sb.length() == 0) {
            sb.append("0");
        }

        return sb.toString();
    }

    private void clear() {
        for (int i = 0; i < numbers.length; i++) {
            numbers[i] = "";
        }

        lastIndex = 0;
        lastValue = "";
    }

    private void period() {
        // 最後に"."が入力された場合、連続して"."を入力された時
        if (lastIndex == 0 || lastValue.equals(".") || isContainPeriod()) {
            return;
        }

        if (!numbers[2].isEmpty()) {
            lastIndex++;
        }

        numbers[lastIndex] = ".";

        lastIndex++;

        lastValue = ".";
    }

    private void insertNumber(String value) {
        // 後ろから入力
        if (!isContainPeriod() && lastIndex >= 2) {
            numbers[lastIndex] = value;
            lastValue = value;
        } else if (isContainPeriod()) {
            numbers[lastIndex] = value;
            lastValue = value;
        } else {
            // A leading zero is dropped while the first slot is still empty.
            if(!numbers[0].isEmpty() || !value.equals("0")) {
                numbers[lastIndex++] = value;

                // 最後だったら、最後のindexをキープ
                if (lastIndex >= numbers.length) {
                    lastIndex = numbers.length - 1;
                }

                lastValue = value;
            }
        }
    }

    private boolean isContainPeriod() {
        for (String s : numbers) {
            if (s.equals(".")) return true;
        }

        return false;
    }
}
