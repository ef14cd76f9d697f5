/*
 * Holds the app's environment selection and derives environment-specific values from it. buildEnv
 * is the environment the build starts in, and environment is the one in effect. setDevMode
 * switches environment between Sandbox and a fallback chosen from buildEnv. The salt, domain
 * suffix and base URL getters read environment on each call, so they change as soon as dev mode is
 * toggled. One instance lives in the static shared field.
 */
package com.meldara.android.utils;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BuildConfiguration {
    /**
     * Starts equal to buildEnv, and the value getters below read it on every call.
     */
    private Environment environment;
    private Environment buildEnv;
    private final String googlePlayUrl;
    public static final BuildConfiguration shared = new BuildConfiguration();
    public static final BuildConfiguration.Companion Companion = new BuildConfiguration.Companion((DefaultConstructorMarker)null);

    public final Environment getEnvironment() {
        return this.environment;
    }

    public final void setEnvironment(Environment environment) {
        Intrinsics.checkNotNullParameter(environment, "<set-?>");
        this.environment = environment;
    }

    public final Environment getBuildEnv() {
        return this.buildEnv;
    }

    public final void setBuildEnv(Environment buildEnv) {
        Intrinsics.checkNotNullParameter(buildEnv, "<set-?>");
        this.buildEnv = buildEnv;
    }

    public final String getGooglePlayUrl() {
        return this.googlePlayUrl;
    }

    /**
     * Only Sandbox counts, matching getDevMode; Development returns false.
     */
    public final boolean checkIsDev(Environment env) {
        Intrinsics.checkNotNullParameter(env, "env");
        return env == Environment.Sandbox;
    }

    /**
     * A true flag always selects Sandbox. A false flag selects Production only when buildEnv is
     * Production and Development otherwise, so buildEnv Production with flag false restores
     * Production.
     */
    public final void setDevMode(boolean flag) {
        switch(this.buildEnv) {
            case Development:
                this.environment = flag ? Environment.Sandbox : Environment.Development;
                break;
            case Sandbox:
                this.environment = flag ? Environment.Sandbox : Environment.Development;
                break;
            case Production:
                this.environment = flag ? Environment.Sandbox : Environment.Production;
        }

    }

    /**
     * For Kotlin's property form of setDevMode: dev mode is on while Sandbox is active.
     */
    public final boolean getDevMode() {
        return this.environment == Environment.Sandbox;
    }

    public final String getSalt() {
        String salt;
        switch(this.environment) {
            case Development:
                salt = "DEVELOPMENT_SALT_PLACEHOLDER";
                break;
            case Sandbox:
                salt = "SANDBOX_SALT_PLACEHOLDER";
                break;
            case Production:
                salt = "PRODUCTION_SALT_PLACEHOLDER";
                break;
            // Unreachable while environment is one of the three constants; the switch must still
            // assign salt on every path.
            default:
                throw new NoWhenBranchMatchedException();
        }

        return salt;
    }

    /**
     * Production falls to the default branch, which gives the suffix without an environment label.
     */
    public final String getDomainValue() {
        String domain;
        switch(this.environment) {
            case Development:
                domain = ".development.service.example";
                break;
            case Sandbox:
                domain = ".sandbox.service.example";
                break;
            default:
                domain = ".service.example";
        }

        return domain;
    }

    public final String getBaseUrl() {
        // The setting api.baseUrl points every environment at another server, such as the
        // stand-in on this machine.
        String setting = System.getProperty("api.baseUrl");
        if (setting != null) {
            return setting;
        }
        String url;
        // Without the property, the URL follows environment, so toggling dev mode changes it for
        // later calls.
        switch(this.environment) {
            case Development:
                url = "https://development.api.service.example";
                break;
            case Sandbox:
                url = "https://sandbox.api.service.example";
                break;
            case Production:
                url = "https://api.service.example";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return url;
    }

    /**
     * environment is copied from buildEnv after buildEnv is set, so a new instance begins in
     * Production with dev mode off.
     */
    public BuildConfiguration() {
        this.buildEnv = Environment.Production;
        this.googlePlayUrl = "https://play.google.com/store/apps/details?id=com.meldara.android";
        this.environment = this.buildEnv;
    }

    public static final class Companion {
        public final BuildConfiguration getShared() {
            return BuildConfiguration.shared;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
