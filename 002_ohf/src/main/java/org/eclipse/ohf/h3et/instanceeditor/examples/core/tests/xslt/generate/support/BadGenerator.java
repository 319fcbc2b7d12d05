/*
 * Returns how many parameters it is given as decimal text, so three parameters give "3".
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.tests.xslt.generate.support;

import java.util.List;

public class BadGenerator {
	public String execute(List<String> params) {
		StringBuilder sb = new StringBuilder();
		sb.append(params.size());
		return sb.toString();
	}


}
