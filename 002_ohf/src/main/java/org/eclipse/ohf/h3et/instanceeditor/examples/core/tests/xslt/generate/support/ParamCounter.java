/*
 * Generate extension that returns the size of its parameter list as decimal text, so an empty list
 * gives "0" and two entries give "2".
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.tests.xslt.generate.support;

import java.util.List;

import org.eclipse.ohf.h3et.instanceeditor.examples.core.xslt.generate.GenerateExtensionInterface;

public class ParamCounter implements GenerateExtensionInterface {

	public String execute(List<String> params) {
		StringBuilder sb = new StringBuilder();
		sb.append(params.size());
		return sb.toString();
	}
}
