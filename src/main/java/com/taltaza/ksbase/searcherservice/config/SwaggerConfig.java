/*
 * Publishes Swagger 2 documentation through springfox for every request handler and path, with
 * title, description, contact details and a version taken from the build manifest; the imported
 * configurations add Spring Data REST endpoints and bean validation constraints to the docs.
 */
package com.taltaza.ksbase.searcherservice.config;

import java.io.IOException;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

import springfox.bean.validators.configuration.BeanValidatorPluginsConfiguration;
import springfox.documentation.builders.ApiInfoBuilder;
import springfox.documentation.builders.PathSelectors;
import springfox.documentation.builders.RequestHandlerSelectors;
import springfox.documentation.service.ApiInfo;
import springfox.documentation.service.Contact;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spring.data.rest.configuration.SpringDataRestConfiguration;
import springfox.documentation.spring.web.plugins.Docket;
import springfox.documentation.swagger2.annotations.EnableSwagger2;

@Configuration
@EnableSwagger2
@Import({ SpringDataRestConfiguration.class, BeanValidatorPluginsConfiguration.class })
public class SwaggerConfig
{
  @Bean
  public Docket searcherServiceAPI()
  {
		final Docket d =  new Docket(DocumentationType.SWAGGER_2).select()
			                   .apis(RequestHandlerSelectors.any())
			                   .paths(PathSelectors.any())
			                   .build();
		d.apiInfo(metadata());
		// forCodeGeneration makes springfox produce type names suited to client code generators;
		// host sets the host field written into the generated document.
		d.forCodeGeneration(true);
		d.host("api-docs.example");
		return d;
  }
  
  private ApiInfo metadata() {
	  
	  String version;
	try
	{
		version = BuildProperties.getImplementationVersion();
	}
	catch (final IOException e)
	{
		// Reached only when reading the manifest fails; a missing attribute is already handled by
		// getImplementationVersion with the same literal.
		version = "$Id$";
	}
	  
	  final ApiInfo metadata = new ApiInfoBuilder().title("EurekaCore::SearcherService")
			  .description(
			      "REST maturity LEVEL 3 API to get product information from and start different configurator")
			  .version(version)
			  .contact(new Contact("Jane Doe", "http://wiki.example/profile/jdoe",
			      "jdoe@company.example"))
			  .build();
	  
	  return metadata;
  }
}
