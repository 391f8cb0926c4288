package fi.evrivan.dropwizard.freemarker.config;

import java.util.Map;

/**
 * Default {@link FtlEnvProvider} implementation.
 * Returns the OS environment using {@link System#getenv()}.
 */
public class FtlDefaultEnvProvider implements FtlEnvProvider {
    @Override
    public Map<String, String> getenv() {
        // System.getenv returns an unmodifiable map, so it must be copied before changing.
        return System.getenv();
    }
}
