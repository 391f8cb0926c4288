package fi.evrivan.dropwizard.freemarker.config;

import java.util.Map;

/**
 * Common interface for all environment sources.
 */
public interface FtlEnvProvider {
    /**
     * Variable names mapped to values, letting a fixed map stand in for the OS environment.
     */
    Map<String, String> getenv();
}
