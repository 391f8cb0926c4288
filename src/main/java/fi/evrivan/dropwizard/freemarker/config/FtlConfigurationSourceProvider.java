package fi.evrivan.dropwizard.freemarker.config;

import io.dropwizard.configuration.ConfigurationSourceProvider;

import java.io.IOException;
import java.io.InputStream;

/**
 * FTL configuration source provider.
 * Returns the given FTL stream as the configuration file contents.
 */
public class FtlConfigurationSourceProvider implements ConfigurationSourceProvider {
    private final InputStream ftlStream;

    public FtlConfigurationSourceProvider(InputStream ftlStream) {
        this.ftlStream = ftlStream;
    }

    /**
     * The path is ignored and every call returns the same stream, so it can only be read once.
     */
    @Override
    public InputStream open(String path) throws IOException {
        return ftlStream;
    }
}
