/*
 * Holds proxy connection settings: hostname and port from the constructor, plus an optional user
 * and password, a proxy certificate, and an mTLS certificate with its password, all starting null.
 * The has* methods report each optional part with a null test. The chained set* methods fill the
 * optional parts, setting paired values together.
 */
package com.dorlemex.documentdetector.input;

import java.io.Serializable;

import serialization.SerializedName;

@Deprecated
public class ProxySettings implements Serializable {
    @SerializedName("hostname")
    String hostname;
    @SerializedName("port")
    int port;
    public Integer mtlsCertificate;
    public String mtlsPassword;
    public String password;
    public Integer proxyCertificate;
    public String user;


    public ProxySettings(String hostname, int port) {
        this.hostname = hostname;
        this.port = port;
        this.user = null;
        this.password = null;
        this.proxyCertificate = null;
        this.mtlsCertificate = null;
        this.mtlsPassword = null;
    }

    public String getHostname() {
        return this.hostname;
    }

    public Integer getMTLSCertificate() {
        return this.mtlsCertificate;
    }

    public String getMTLSPassword() {
        return this.mtlsPassword;
    }

    public String getPassword() {
        return this.password;
    }

    public int getPort() {
        return this.port;
    }

    public Integer getProxyCertificate() {
        return this.proxyCertificate;
    }

    public String getUser() {
        return this.user;
    }

    /**
     * Tests only user, so a true result does not imply a non-null password, and
     * setAuthentication(null, p) reports no authentication.
     */
    public boolean hasAuthentication() {
        return this.user != null;
    }

    public boolean hasMTLSCertificate() {
        return this.mtlsCertificate != null;
    }

    public boolean hasProxyCertificate() {
        return this.proxyCertificate != null;
    }

    public ProxySettings setAuthentication(String user, String password) {
        this.user = user;
        this.password = password;
        return this;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    /**
     * Both values are replaced together. A null certificate makes hasMTLSCertificate false even
     * though the password may remain set.
     */
    public ProxySettings setMTLSConfig(Integer certificate, String password) {
        this.mtlsCertificate = certificate;
        this.mtlsPassword = password;
        return this;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public ProxySettings setProxyCertificate(Integer certificate) {
        this.proxyCertificate = certificate;
        return this;
    }
}
