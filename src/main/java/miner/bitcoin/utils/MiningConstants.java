/*
 * Holds payout and unit constants and produces a random hash rate.
 */
package miner.bitcoin.utils;

import java.util.List;
import java.util.Random;

import miner.bitcoin.faq.FaqItems;

public class MiningConstants {
    /**
     * @return A random hash rate between 50 and 109
     */
    public static double randomHashRate() {
        return new Random().nextInt(60) + 50;
    }

    public static double minPayout = 0.005d;

    /**
     * largeAmount times satoshi is 1, and minPayout equals 500,000 satoshi.
     */
    public static double largeAmount = 1e8d;

    public static double satoshi = 1e-8d;


    public static List<FaqItems.FaqItem> getItems() {
        return null;
    }
}
