/*
 * Renders a configuration source as a FreeMarker template, with the environment map as its data
 * model, and then hands the result to the inherited YAML parsing, binding and validation. The text
 * is decoded as UTF-8, rendered into memory and re-encoded as UTF-8. It is then passed to the
 * parent under the same path, so template errors come out as IOException and binding or validation
 * errors come from the parent.
 */
package fi.evrivan.dropwizard.freemarker.config;

import com.fasterxml.jackson.databind.ObjectMapper;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import io.dropwizard.configuration.ConfigurationException;
import io.dropwizard.configuration.ConfigurationSourceProvider;
import io.dropwizard.configuration.YamlConfigurationFactory;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import javax.validation.Validator;

/**
 * FTL configuration factory.
 * Renders the configuration file as a template of the environment, then builds it as YAML.
 *
 * @param <T> Configuration type.
 */
public class FtlConfigurationFactory<T> extends YamlConfigurationFactory<T> {
    /**
     * Supplies the template data model, and it is queried again on every build.
     */
    private final FtlEnvProvider envProvider;

    public FtlConfigurationFactory(
            Class<T> klass,
            Validator validator,
            ObjectMapper objectMapper,
            String propertyPrefix,
            FtlEnvProvider envProvider
    ) {
        super(klass, validator, objectMapper, propertyPrefix);
        this.envProvider = envProvider;
    }

    @Override
    public T build(ConfigurationSourceProvider provider, String path)
            throws IOException, ConfigurationException {
        StringWriter yaml = new StringWriter();
        // Try-with-resources closes the opened source even when rendering fails.
        try (Reader ftl = new InputStreamReader(provider.open(path), StandardCharsets.UTF_8)) {
            new Template(path, ftl, new Configuration(Configuration.VERSION_2_3_34))
                    .process(envProvider.getenv(), yaml);
        } catch (TemplateException e) {
            // build may only throw IOException or ConfigurationException, so the template error is
            // wrapped and its message kept, e.g. one naming USER when that variable is undefined.
            throw new IOException(e.getMessage(), e);
        }
        return super.build(new FtlConfigurationSourceProvider(
                new ByteArrayInputStream(yaml.toString().getBytes(StandardCharsets.UTF_8))), path);
    }
}
