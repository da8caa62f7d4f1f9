/*
 * A bid screen that inherits all of crossing's behaviour unchanged.
 */
package com.evveza.androidmatkaa;

public class AllinOne extends crossing {
}
