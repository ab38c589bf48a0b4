package com.ixravex.melvora.service;

/**
 * The older lock screen (LockScreen) as ScreenService's password lock knows it: the screen that
 * asked for the lock.
 */
public interface LockScreenListener {
}
