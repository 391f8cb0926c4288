/*
 * Builds Dropwizard configuration factories. Each factory receives the class, validator, object
 * mapper and property prefix that Dropwizard passes in, together with the environment provider
 * given to this instance.
 */
package fi.evrivan.dropwizard.freemarker.config;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.dropwizard.configuration.ConfigurationFactory;
import io.dropwizard.configuration.ConfigurationFactoryFactory;

import javax.validation.Validator;

/**
 * FTL {@link ConfigurationFactoryFactory}.
 *
 * @param <T> Configuration type.
 */
public class FtlConfigurationFactoryFactory<T>
        implements ConfigurationFactoryFactory<T> {
    /**
     * Every factory this instance creates shares this provider. It is stored as given, with no
     * null check.
     */
    private final FtlEnvProvider envProvider;

    public FtlConfigurationFactoryFactory(FtlEnvProvider envProvider) {
        this.envProvider = envProvider;
    }

    @Override
    public ConfigurationFactory<T> create(
            Class<T> klass,
            Validator validator,
            ObjectMapper objectMapper,
            String propertyPrefix
    ) {
        // A new factory is built on each call, and nothing is cached between calls.
        return new FtlConfigurationFactory<>(
                klass,
                validator,
                objectMapper,
                propertyPrefix,
                envProvider
        );
    }
}
