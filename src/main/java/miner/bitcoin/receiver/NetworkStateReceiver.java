/*
 * Turns each connectivity broadcast into a call on every registered listener: onConnected or
 * onDisconnected, chosen by a network check made at that moment.
 */
package miner.bitcoin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import miner.bitcoin.utils.AppUtils;

/**
 * Registered for connectivity broadcasts; tells each listener whether the network is there now.
 */
public class NetworkStateReceiver extends BroadcastReceiver {
    private final List<StateListener> listeners = new ArrayList<>();

    /**
     * There is no removal and no duplicate check, so a listener added twice is told twice.
     */
    public void addListener(StateListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The current state is reported, not a change, so a listener can get the same callback
        // several times in a row.
        boolean connected = AppUtils.isNetworkAvailable(context);
        for (StateListener listener : listeners) {
            if (connected) {
                listener.onConnected();
            } else {
                listener.onDisconnected();
            }
        }
    }

    public interface StateListener {
        void onConnected();
        void onDisconnected();
    }
}
