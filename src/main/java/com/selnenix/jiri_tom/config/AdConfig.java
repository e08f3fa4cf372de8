package com.selnenix.jiri_tom.config;

/**
 * Ad settings shared by the screens.
 */
public class AdConfig {

    /**
     * Hashed ids of the devices that get test ads instead of live ones; add a device's id here
     * while developing.
     */
    public static final String[] testDeviceIds = {};
}
