/*
 * Starts the searcher service as a Spring Boot application, either standalone through main or
 * inside an external servlet container through configure. Entity scanning covers the packages of
 * the attribute and query-result model classes. The data-source, transaction-manager and Hibernate
 * JPA auto-configuration are excluded, so startup needs no connection settings. Caching, scheduled
 * tasks and asynchronous method execution are enabled for the whole application context.
 */
package com.taltaza.ksbase.searcherservice;

import com.taltaza.ksbase.attributes.structure.AttributeList;
import com.taltaza.ksbase.attributes.structure.BaseAttribute;
import com.taltaza.ksbase.attributes.structure.BooleanAttribute;
import com.taltaza.ksbase.attributes.structure.DoubleAttribute;
import com.taltaza.ksbase.attributes.structure.FloatAttribute;
import com.taltaza.ksbase.attributes.structure.StringAttribute;
import com.taltaza.ksbase.searchermodel.QueryResultPair;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.DataSourceTransactionManagerAutoConfiguration;
import org.springframework.boot.autoconfigure.orm.jpa.HibernateJpaAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.support.SpringBootServletInitializer;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.annotation.EnableScheduling;

/**
 * basePackageClasses scans the package of each listed class, so several classes from the same
 * package scan that package once and add nothing more.
 */
@EntityScan(basePackageClasses = { AttributeList.class,
                        BaseAttribute.class, 
                        StringAttribute.class, 
                        BooleanAttribute.class, 
                        FloatAttribute.class, 
                        DoubleAttribute.class,
                        QueryResultPair.class
                        }
                        )
// no database is used by this service
@EnableAutoConfiguration(
                        exclude = { DataSourceAutoConfiguration.class, 
                        DataSourceTransactionManagerAutoConfiguration.class,
                        HibernateJpaAutoConfiguration.class 
                        } 
                        )
@SpringBootApplication
@EnableCaching
@EnableScheduling
@EnableAsync 
public class EurekaSearcherService extends SpringBootServletInitializer{
	
    private static Class<EurekaSearcherService> applicationClass = EurekaSearcherService.class;

    
    public static void main(String[] args) {
    	System.out.println("This is ProductSearcher Application: $Id$");
		// Echoes each argument with a zero-based index before startup, so args
		// {"--server.port=8081"} prints 0=>--server.port=8081. The array is then passed on
		// unchanged, and Spring still reads such entries as property overrides.
		if (args!=null && args.length>0) {
			System.out.println("Command lines Arguments given:");	
	   	int i=0;		
	   	for (String i_loc:args) {System.out.println(i+"=>"+i_loc); i++;}
		}
		SpringApplication.run(EurekaSearcherService.class, args);
	}

	// Used only when the packaged application is deployed into a servlet container; registering
	// this class as the source applies the same annotations as the main path.
	@Override
	protected SpringApplicationBuilder configure(
			SpringApplicationBuilder application) {
		return application.sources(EurekaSearcherService.class);
	}

}
