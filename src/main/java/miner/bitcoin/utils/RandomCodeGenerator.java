/*
 * Builds random codes from a fixed alphabet of letters and digits, drawing each character with a
 * fresh Random and upper-casing the result. The three methods differ only in length and in where
 * dashes go.
 */
package miner.bitcoin.utils;

import java.util.Random;

public class RandomCodeGenerator {

    /**
     * @return A random code with 6 characters, uppercase
     */
    public static String randomShortCode(){
        String alphabet = "abcdefghijklmnopqrstuvwxyz" + "ABCDEFGHIJLMNOPQRSTUVWXYZ" + "1234567890";
        int randomLength = 6;
        StringBuilder builder = new StringBuilder();
        while (randomLength > 0){
            char alphaNumeric = alphabet.charAt(new Random().nextInt(alphabet.length()));
            builder.append(alphaNumeric);
            randomLength -= 1;
        }
        // Letters appear in both the lower- and upper-case parts of the alphabet, so after
        // upper-casing, a letter is more likely to be drawn than a digit.
        return builder.toString().toUpperCase();
    }

    /**
     *
     * @return A random key of 20 characters: 16 alphanumerics and 4 dashes(-)
     */
    public static String randomDashedKey(){
        String alphabet = "abcdefghijklmnopqrstuvwxyz" + "ABCDEFGHIJLMNOPQRSTUVWXYZ" + "1234567890";
        int randomLength = 20;
        StringBuilder builder = new StringBuilder();
        while (randomLength > 0){
            // Dashes go where the countdown reaches 16, 12, 8 and 4, which gives the shape
            // XXXX-XXX-XXX-XXX-XXX: four characters, then four groups of three.
            if (randomLength == 4 || randomLength == 8 || randomLength == 12 || randomLength == 16){
                builder.append('-');
                randomLength -= 1;
            } else {
                char alphaNumeric = alphabet.charAt(new Random().nextInt(alphabet.length()));
                builder.append(alphaNumeric);
                randomLength -= 1;
            }
        }
        return builder.toString().toUpperCase();
    }

    /**
     * @return A random code of 25 characters, without dashes
     */
    public static String randomLongCode() {
        String alphabet = "abcdefghijklmnopqrstuvwxyz" + "ABCDEFGHIJLMNOPQRSTUVWXYZ" + "1234567890";
        int randomLength = 25;
        StringBuilder builder = new StringBuilder();
        while (randomLength > 0){
            char alphaNumeric = alphabet.charAt(new Random().nextInt(alphabet.length()));
            builder.append(alphaNumeric);
            randomLength -= 1;
        }
        return builder.toString().toUpperCase();
    }
}
