/*
 * Holds the arguments a view model is initialized with. Config and login status are required and
 * fixed, while brand color, publisher name and the force-register flag are nullable and can be
 * changed after construction. Equality, hashing and the string form cover all five fields.
 */
package app.viewmodel2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import landaZo.common.internal.model.LoginStatus;
import landaZo.core.domain.model.config.Config;

public final class InitArgs {
    /**
     * These two are checked non-null in the constructor and never reassigned, unlike the three
     * nullable fields below.
     */
    private final Config config;
    private Integer brandColor;
    private final LoginStatus loginStatus;
    private String publisherName;
    private Boolean policyForceRegister;

    public final Config getConfig() {
        return this.config;
    }

    public final Integer getBrandColor() {
        return this.brandColor;
    }

    public final LoginStatus getLoginStatus() {
        return this.loginStatus;
    }

    public final Boolean getPolicyForceRegister() {
        return this.policyForceRegister;
    }

    public final String getPublisherName() {
        return this.publisherName;
    }

    public final void setBrandColor(Integer brandColor) {
        this.brandColor = brandColor;
    }

    public final void setPolicyForceRegister(Boolean policyForceRegister) {
        this.policyForceRegister = policyForceRegister;
    }

    public final void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public InitArgs(Config config, LoginStatus loginStatus, Integer brandColor, String publisherName, Boolean policyForceRegister) {
        // A null config or login status fails here, before any field is assigned.
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(loginStatus, "loginStatus");
        this.config = config;
        this.loginStatus = loginStatus;
        this.brandColor = brandColor;
        this.publisherName = publisherName;
        this.policyForceRegister = policyForceRegister;
    }

    // Each set bit of value selects the default (null) for the matching optional parameter.
    public InitArgs(Config config, LoginStatus loginStatus, Integer brandColor, String publisherName, Boolean policyForceRegister, int value, DefaultConstructorMarker objectMarker) {
        // Bits 1 and 2 are never read, because config and login status have no default. Example:
        // value 12 (4 + 8) nulls brand color and publisher name, and keeps the given
        // policyForceRegister.
        this(config, loginStatus, (value & 4) != 0 ? null : brandColor, (value & 8) != 0 ? null : publisherName, (value & 16) != 0 ? null : policyForceRegister);
    }

    @Override
    public boolean equals(Object arg) {
        if (this == arg) {
            return true;
        }
        if (!(arg instanceof InitArgs)) {
            return false;
        }
        InitArgs ownBaseInitializationArgs = (InitArgs) arg;
        if (!Intrinsics.areEqual(this.config, ownBaseInitializationArgs.config)) {
            return false;
        }
        // Login status is compared by reference rather than through areEqual, unlike the other
        // fields.
        if (this.loginStatus != ownBaseInitializationArgs.loginStatus) {
            return false;
        }
        if (!Intrinsics.areEqual(this.brandColor, ownBaseInitializationArgs.brandColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.publisherName, ownBaseInitializationArgs.publisherName)) {
            return false;
        }
        return Intrinsics.areEqual(this.policyForceRegister, ownBaseInitializationArgs.policyForceRegister);
    }

    @Override
    public int hashCode() {
        // Hashes the fields with the usual 31 multiplier in the same order equals checks them, and
        // a null optional field adds 0. The result reads the mutable fields, so calling a setter
        // changes it.
        int result = this.config.hashCode();
        result = 31 * result + this.loginStatus.hashCode();
        result = 31 * result + (this.brandColor == null ? 0 : this.brandColor.hashCode());
        result = 31 * result + (this.publisherName == null ? 0 : this.publisherName.hashCode());
        return 31 * result + (this.policyForceRegister == null ? 0 : this.policyForceRegister.hashCode());
    }

    @Override
    public String toString() {
        // Prints the label BaseInitializationArgs, and shows brandColor under the name
        // configBrandColor.
        return "BaseInitializationArgs(config=" + this.config + ", loginStatus=" + this.loginStatus + ", configBrandColor=" + this.brandColor + ", publisherName=" + this.publisherName + ", policyForceRegister=" + this.policyForceRegister + ')';
    }
}
