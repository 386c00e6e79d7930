package com.siemens.ct.osgi.a4ds;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation to be used for methods that dynamically unbind services.
 * The parameter type of the annotated method is interpreted as the Java
 * interface of the corresponding service.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.SOURCE)
public @interface Unbind
{	

}
