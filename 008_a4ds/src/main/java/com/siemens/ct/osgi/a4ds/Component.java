package com.siemens.ct.osgi.a4ds;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation to be used for types that implement an OSGi DS component.
 * The corresponding OSGi DS component definition will be derived from the
 * annotation and the implementation class. The annotation supports the
 * following parameters:
 * <ul>
 * <li>
 * 	provides: defines the java interfaces that should be provided as an OSGi DS
 * service. If not specified, the provided interfaces will be derived from every
 * implemented java interface. If specified, the value will be interpreted as a
 * comma-separated list of java interfaces and each element is checked for
 * correctness, ie whether it is actually implemented by the class
 * </ul>
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.SOURCE)
public @interface Component
{
	/**
	 * Blank provides every directly implemented interface. Otherwise each comma-separated name
	 * must exactly match one, spaces included; a mismatch raises an error and no file is written.
	 */
	public String provides() default "";
}
