/*
 * Checks how BuildConfiguration picks its environment, base URL and domain value from the build
 * environment and the dev-mode flag. With dev mode on, every build gives Sandbox. With dev mode
 * off, only a Production build gives Production and every other build gives Development. Each test
 * builds its own configuration through built, so the shared instance is never touched.
 */
package com.meldara.android.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

public class BuildConfigurationTest {

    /**
     * The exact base URLs asserted below hold only when no earlier test in the same JVM has left
     * an override in place.
     */
    @Before
    public void useTheAppsOwnUrls() {
        // Tests that start the stand-in server point api.baseUrl at it.
        System.clearProperty("api.baseUrl");
    }

    private static BuildConfiguration built(Environment buildEnv, boolean devMode) {
        BuildConfiguration configuration = new BuildConfiguration();
        configuration.setBuildEnv(buildEnv);
        configuration.setDevMode(devMode);
        return configuration;
    }

    @Test
    public void devModeOnSelectsSandboxForEveryBuild() {
        for (Environment buildEnv : Environment.values()) {
            BuildConfiguration configuration = built(buildEnv, true);
            assertEquals(Environment.Sandbox, configuration.getEnvironment());
            assertEquals("https://sandbox.api.service.example", configuration.getBaseUrl());
            assertEquals(".sandbox.service.example", configuration.getDomainValue());
        }
    }

    @Test
    public void devModeOffReturnsProductionOnlyForProductionBuilds() {
        BuildConfiguration production = built(Environment.Production, false);
        assertEquals(Environment.Production, production.getEnvironment());
        assertEquals("https://api.service.example", production.getBaseUrl());
        assertEquals(".service.example", production.getDomainValue());

        // Example: a Sandbox build with dev mode off still resolves to Development, not Sandbox.
        for (Environment buildEnv : new Environment[] {Environment.Development, Environment.Sandbox}) {
            BuildConfiguration configuration = built(buildEnv, false);
            assertEquals(Environment.Development, configuration.getEnvironment());
            assertEquals("https://development.api.service.example", configuration.getBaseUrl());
            assertEquals(".development.service.example", configuration.getDomainValue());
        }
    }
}
