/*
 * Checks 16-digit card numbers and the 5-digit security code derived from them. isCVV recomputes
 * the code from the card number with countCVV and compares the result with the given string.
 */
package com.jaldara.cee.core;

public class CardHelper {

    public static final int CARD_NUMBER_LENGTH = 16;
    public static final int CODE_SECURITY_CARD_LENGTH = 5;

    private static final int FIVE_NUMBERS = 5;
    private static final int SECOND_NUMBER_INDEX = 1;


    public static boolean isCardNo(String cardNo) {
        // A null argument throws. Length is checked first, so isNumeric only sees 16-character
        // strings.
        return cardNo.length() == CARD_NUMBER_LENGTH && isNumeric(cardNo);
    }

    public static boolean isCVV(String cvv, String cardNo) {
        if (cardNo.length() == CARD_NUMBER_LENGTH && isNumeric(cardNo)) {
            String value = countCVV(cardNo);
            return value.equals(cvv);
        }
        return false;
    }

    private static String countCVV(String cardNo) {
        if (isCardNo(cardNo)) {
            // Takes the five digits after the first one (indices 1 to 5) and the last five digits;
            // each fits easily in an int.
            Integer firstFiveNumbers = Integer.valueOf(cardNo.substring(SECOND_NUMBER_INDEX, SECOND_NUMBER_INDEX + FIVE_NUMBERS));
            Integer lastFiveNumbers = Integer.valueOf(cardNo.substring(cardNo.length() - FIVE_NUMBERS));
            // Example for 4000010000000002: 00001 plus 00002 gives 3, which is padded below to
            // 00003. For 5123450000098765, 12345 plus 98765 is 111110, which becomes 11110 mod
            // 100000.
            String sum = String.valueOf((firstFiveNumbers + lastFiveNumbers) % 100000);
            int numZerosInPrefix = CODE_SECURITY_CARD_LENGTH - sum.length();
            StringBuilder cvv;
            if (numZerosInPrefix > 0) {
                String zeros = repeatChar("0", numZerosInPrefix);
                cvv = new StringBuilder(zeros + sum);
            } else {
                cvv = new StringBuilder(sum);
            }
            return cvv.toString();
        }
        // Reached only when the number fails isCardNo; isCVV checks the same rule before calling.
        throw new NumberFormatException("Card number is malformatted");
    }

    private static String repeatChar(String repeatChar, int times) {
        StringBuilder result = new StringBuilder();
        for(int i = 0; i < times; i++) {
            result.append(repeatChar);
        }
        return result.toString();
    }

    private static boolean isNumeric(String value) {
        try {
            //noinspection ResultOfMethodCallIgnored
            Double.parseDouble(value);
            return true;
        } catch(NumberFormatException e){
            return false;
        }
    }
}
