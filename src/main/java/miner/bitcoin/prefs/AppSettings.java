/*
 * Holds the miner's state in public fields. load fills them from the private "miner" preferences
 * file, and save writes them all back. Changes to the fields stay in memory until save runs.
 */
package miner.bitcoin.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import miner.bitcoin.App;
import miner.bitcoin.utils.RandomCodeGenerator;

/**
 * The miner's state, kept in the app's shared preferences. Plans: 1 basic, 2 premium, 3 platinum,
 * 4 premium demo.
 */
public class AppSettings {
    public float balance;
    public float unrealBalance;
    public long unrealBalanceTime;
    public String wallet;
    public String referralCode;
    public boolean demoPremium;
    public int plan;
    public long lastRestartTime;

    public void addBalance(double amount) {
        // The compound assignment narrows the double sum to float, so the balance keeps only float
        // precision.
        balance += amount;
    }

    /**
     * A new install gets its referral code here, stored at once so that it never changes.
     */
    public void load() {
        SharedPreferences prefs = getPrefs();
        balance = prefs.getFloat("balance", 0);
        unrealBalance = prefs.getFloat("unrealBalance", 0);
        unrealBalanceTime = prefs.getLong("unrealBalanceTime", 0);
        wallet = prefs.getString("wallet", "");
        referralCode = prefs.getString("referralCode", null);
        demoPremium = prefs.getBoolean("demoPremium", false);
        // A fresh install starts on plan 1, basic, with zero balances.
        plan = prefs.getInt("plan", 1);
        lastRestartTime = prefs.getLong("lastRestartTime", 0);
        if (referralCode == null) {
            referralCode = RandomCodeGenerator.randomShortCode();
            prefs.edit().putString("referralCode", referralCode).apply();
        }
    }

    /**
     * Writes every field, so saving an instance loaded earlier overwrites values that another
     * instance saved since. apply updates the in-memory preferences at once and writes the file in
     * the background.
     */
    public void save() {
        getPrefs().edit()
                .putFloat("balance", balance)
                .putFloat("unrealBalance", unrealBalance)
                .putLong("unrealBalanceTime", unrealBalanceTime)
                .putString("wallet", wallet)
                .putString("referralCode", referralCode)
                .putBoolean("demoPremium", demoPremium)
                .putInt("plan", plan)
                .putLong("lastRestartTime", lastRestartTime)
                .apply();
    }

    private SharedPreferences getPrefs() {
        return App.getContext().getSharedPreferences("miner", Context.MODE_PRIVATE);
    }
}
