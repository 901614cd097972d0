/*
 * Holds one int institution configuration id, which reads as 0 rather than null when never set.
 */
package com.ixbebex.arya3.serverobjects.loginresponse;

public class FileSystemConfiguration {
    private int institutionConfigurationId;

    public int getInstitutionConfigurationId() {
        return institutionConfigurationId;
    }

    public void setInstitutionConfigurationId(int institutionConfigurationId) {
        this.institutionConfigurationId = institutionConfigurationId;
    }
}
