/*
 * Stand-in for the LicenseView library (com.larswerkman:licenseview), which no package registry
 * serves: one entry of the licence list, as LicenseView reads it.
 */
package com.larswerkman.licenseview;

public class License {

    private final int type;
    private final String name;
    private final String license;

    public License(int type, String name, String license) {
        this.type = type;
        this.name = name;
        this.license = license;
    }

    /** 0 = file, otherwise software. */
    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getLicense() {
        return license;
    }
}
