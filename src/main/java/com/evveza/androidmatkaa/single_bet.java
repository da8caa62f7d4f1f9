/*
 * Opens crossing's bid screen under its own class; the tests launch this one.
 */
package com.evveza.androidmatkaa;

public class single_bet extends crossing {
}
