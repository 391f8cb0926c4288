/*
 * Builds example configurations through the factory factory with a fixed map as the environment.
 * It checks one successful render and both failure paths: FreeMarker errors arrive as IOException
 * and validation errors as ConfigurationException.
 */
package fi.evrivan.dropwizard.freemarker.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import fi.evrivan.dropwizard.freemarker.config.example.ExampleApplication.ExampleConfiguration;

import io.dropwizard.configuration.ConfigurationException;
import io.dropwizard.configuration.ConfigurationFactory;
import io.dropwizard.jackson.Jackson;
import io.dropwizard.jersey.validation.Validators;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Map;

import org.junit.Test;

/**
 * Tests {@link FtlConfigurationFactory} as {@link FtlConfigurationFactoryFactory} creates it.
 */
public class FtlConfigurationFactoryTest {
    private static ConfigurationFactory<ExampleConfiguration> factory(Map<String, String> env) {
        // The lambda serves as the environment provider, so each test fixes exactly which
        // variables the template sees.
        return new FtlConfigurationFactoryFactory<ExampleConfiguration>(() -> env)
                .create(ExampleConfiguration.class, Validators.newValidator(), Jackson.newObjectMapper(), "dw");
    }

    @Test
    public void fillsResourceTemplateFromEnv() throws Exception {
        ExampleConfiguration configuration = factory(Map.of("USER", "Ann"))
                .build(new ResourceConfigurationSourceProvider(), "configuration.yml");
        // With USER set to Ann, the resource template must render to a greeting of "Hello, Ann!".
        assertEquals("Hello, Ann!", configuration.greeting);
    }

    @Test
    public void failsOnUndefinedVariableOrEmptyField() {
        // With no variables, the USER reference in the resource template is undefined, so
        // FreeMarker fails and the factory rethrows an IOException whose message names USER.
        IOException undefined = assertThrows(IOException.class, () -> factory(Map.of())
                .build(new ResourceConfigurationSourceProvider(), "configuration.yml"));
        assertTrue(undefined.getMessage().contains("USER"));
        // An empty NAME renders "greeting: ", which YAML reads as null, so @NotEmpty rejects it in
        // the parent's validation; the inline provider ignores the path it is given.
        ConfigurationException empty = assertThrows(ConfigurationException.class, () -> factory(Map.of("NAME", ""))
                .build(path -> new ByteArrayInputStream("greeting: ${NAME}".getBytes()), "inline.yml"));
        assertTrue(empty.getMessage().contains("greeting"));
    }
}
