/*
 * Reuses crossing's bid screen as is, under a separate activity class.
 */
package com.evveza.androidmatkaa;

public class SpMotor extends crossing {
}
