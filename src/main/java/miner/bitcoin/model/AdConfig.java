/*
 * Empty model class; it has no fields or behaviour.
 */
package miner.bitcoin.model;

public class AdConfig {
}
