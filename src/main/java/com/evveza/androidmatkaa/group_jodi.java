/*
 * A separate activity class that behaves exactly as crossing does.
 */
package com.evveza.androidmatkaa;

public class group_jodi extends crossing {
}
