/*
 * Another bid screen class, identical to crossing in behaviour.
 */
package com.evveza.androidmatkaa;

public class CrossingJodi extends crossing {
}
