/*
 * Generate extension that ignores its parameter list and returns the RESPONSE text.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.tests.xslt.generate.support;

import java.util.List;

import org.eclipse.ohf.h3et.instanceeditor.examples.core.xslt.generate.GenerateExtensionInterface;

public class HelloWorld implements GenerateExtensionInterface {
	/**
	 * Public and not final, so any code can reassign it and change what execute returns.
	 */
	public static String RESPONSE = "Hello world";

	public String execute(List<String> params) {
		return RESPONSE;
	}


}
