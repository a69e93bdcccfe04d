/*
 * XStream-mapped bean whose fields are all read from XML attributes of the same names. Every value
 * except exclusive is kept as the raw attribute string, with no parsing or validation. Since each
 * field has an alias, renaming a Java field leaves the attribute it reads unchanged.
 */
package com.quatabex.vast.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

public class AdInfo {
    @XStreamAsAttribute
    @XStreamAlias("countdown")
    private String countdown;
    @XStreamAsAttribute
    @XStreamAlias("allowLinearModeChange")
    private String allowLinearModeChange;

    @XStreamAsAttribute
    @XStreamAlias("gid")
    private String gid;

    @XStreamAsAttribute
    @XStreamAlias("cid")
    private String cid;
    @XStreamAsAttribute
    @XStreamAlias("format")
    private String format;
    @XStreamAsAttribute
    @XStreamAlias("variant")
    private String variant;
    /**
     * Kept as text; anything that needs a number must convert it itself.
     */
    @XStreamAsAttribute
    @XStreamAlias("timeout")
    private String timeout;
    /**
     * The only non-string field: XStream converts the attribute to a boolean, and it stays false
     * when the attribute is absent.
     */
    @XStreamAsAttribute
    @XStreamAlias("exclusive")
    private boolean exclusive;

    public String getCountdown() {
        return countdown;
    }

    public void setCountdown(String countdown) {
        this.countdown = countdown;
    }

    public String getAllowLinearModeChange() {
        return allowLinearModeChange;
    }

    public void setAllowLinearModeChange(String allowLinearModeChange) {
        this.allowLinearModeChange = allowLinearModeChange;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getVariant() {
        return variant;
    }

    public void setVariant(String variant) {
        this.variant = variant;
    }

    public String getTimeout() {
        return timeout;
    }

    public void setTimeout(String timeout) {
        this.timeout = timeout;
    }

    public boolean isExclusive() {
        return exclusive;
    }

    public void setExclusive(boolean exclusive) {
        this.exclusive = exclusive;
    }
}
