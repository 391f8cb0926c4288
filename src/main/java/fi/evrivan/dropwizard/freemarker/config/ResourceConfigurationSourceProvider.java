/*
 * Supplies Dropwizard's configuration stream from the classpath rather than the file system. The
 * resource path is fixed at construction.
 */
package fi.evrivan.dropwizard.freemarker.config;

import io.dropwizard.configuration.ConfigurationSourceProvider;

import java.io.IOException;
import java.io.InputStream;

/**
 * Configuration source provider for Dropwizard to get configuration file
 * from resources.
 */
public class ResourceConfigurationSourceProvider implements ConfigurationSourceProvider {
    private static final String DEFAULT_CONFIG_PATH = "configuration.yml";
    private final String path;

    /**
     * Defaults to the configuration.yml resource at the classpath root.
     */
    public ResourceConfigurationSourceProvider() {
        this.path = DEFAULT_CONFIG_PATH;
    }

    public ResourceConfigurationSourceProvider(String path) {
        this.path = path;
    }

    @Override
    public InputStream open(String configPath) throws IOException {
        // The configPath Dropwizard asks for is ignored. The path is resolved by this class's
        // class loader, and a missing resource gives null rather than an exception.
        return this.getClass().getClassLoader().getResourceAsStream(path);
    }
}
