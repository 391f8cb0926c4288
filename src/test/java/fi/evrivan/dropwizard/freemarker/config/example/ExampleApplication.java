/*
 * Runs a Dropwizard application whose configuration.yml is read from the class path and rendered
 * as a FreeMarker template before YAML parsing, then prints the resulting greeting.
 */
package fi.evrivan.dropwizard.freemarker.config.example;

import fi.evrivan.dropwizard.freemarker.config.FtlConfigurationFactoryFactory;
import fi.evrivan.dropwizard.freemarker.config.FtlDefaultEnvProvider;
import fi.evrivan.dropwizard.freemarker.config.ResourceConfigurationSourceProvider;

import io.dropwizard.Application;
import io.dropwizard.Configuration;
import io.dropwizard.setup.Bootstrap;
import io.dropwizard.setup.Environment;

import javax.validation.constraints.NotEmpty;

/**
 * Example application reading its configuration.yml from the class path as an FTL template.
 */
public class ExampleApplication extends Application<ExampleApplication.ExampleConfiguration> {
    /** Example configuration with one required field. */
    public static class ExampleConfiguration extends Configuration {
        /**
         * Rejects a missing, null or empty greeting, so a variable that renders to nothing stops
         * startup with a ConfigurationException.
         */
        @NotEmpty
        public String greeting;
    }

    public static void main(String[] args) throws Exception {
        new ExampleApplication().run(args);
    }

    @Override
    public void initialize(Bootstrap<ExampleConfiguration> bootstrap) {
        // Both settings go in initialize because Dropwizard builds the configuration after it
        // returns; the default env provider supplies the template variables.
        bootstrap.setConfigurationSourceProvider(new ResourceConfigurationSourceProvider());
        bootstrap.setConfigurationFactoryFactory(new FtlConfigurationFactoryFactory<>(new FtlDefaultEnvProvider()));
    }

    @Override
    public void run(ExampleConfiguration configuration, Environment environment) {
        System.out.println(configuration.greeting);
    }
}
