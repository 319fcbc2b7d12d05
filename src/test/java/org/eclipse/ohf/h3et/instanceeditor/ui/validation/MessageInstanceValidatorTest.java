/*
 * Runs the HL7 message instance validator on a file whose extension it does not know and checks
 * that it reports one skip message. Each workspace and validation object is a proxy from stub,
 * which answers calls from a map keyed by method name. A hand-written reporter proxy collects the
 * text of each added message.
 */
package org.eclipse.ohf.h3et.instanceeditor.ui.validation;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.validation.internal.provisional.core.IMessage;
import org.eclipse.wst.validation.internal.provisional.core.IReporter;
import org.eclipse.wst.validation.internal.provisional.core.IValidationContext;
import org.junit.Test;

public class MessageInstanceValidatorTest {

	/**
	 * Methods not in the map return the simple type name for toString, false for a boolean return
	 * and null otherwise. Any other primitive return type would therefore throw.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T stub(Class<T> type, Map<String, Object> answers) {
		return (T) Proxy.newProxyInstance(MessageInstanceValidatorTest.class.getClassLoader(), new Class<?>[] { type },
				(proxy, method, args) -> {
					if (answers.containsKey(method.getName()))
						return answers.get(method.getName());
					if (method.getName().equals("toString"))
						return type.getSimpleName();
					return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
				});
	}

	@Test
	public void fileOfUnknownContentTypeIsReportedAsSkipped() throws Exception {
		IProject project = stub(IProject.class, Map.of("getType", IResource.PROJECT, "isAccessible", true));
		IFile file = stub(IFile.class, Map.of("getName", "notes.abc", "isAccessible", true, "exists", true,
				"getParent", project, "getProject", project, "getFullPath", new Path("/p/notes.abc")));
		// The context lists one URI, and loadModel returns the file stub for it.
		IValidationContext helper = stub(IValidationContext.class, Map.of("getURIs", new String[] { "/p/notes.abc" }, "loadModel", file));
		List<String> messages = new ArrayList<String>();
		IReporter reporter = (IReporter) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IReporter.class },
				(proxy, method, args) -> {
					// The second argument of addMessage is the IMessage, whose text is collected
					// in call order.
					if (method.getName().equals("addMessage"))
						messages.add(((IMessage) args[1]).getText());
					return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
				});

		// validateInJob is called directly on the test thread, with no validation job.
		new MessageInstanceValidator().validateInJob(helper, reporter);

		// Exactly one message is expected, so any extra report also fails the test.
		assertEquals(List.of("File is not a HL7 fragment - HL7 validation skipped."), messages);
	}
}
