/*
 * Holds one mutable float rate, set through the constructor.
 */
package miner.bitcoin.model;

public class Rate {
    public float value;

    public Rate(float value) {
        this.value = value;
    }
}
