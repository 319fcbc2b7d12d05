/*
 * Sets up test fixtures from the test project folder: a scenario editor context built on a
 * file-based repository, and namespace-aware DOM documents read from the test-case folders. The
 * repository context uses a configuration created with no properties set, and its model,
 * vocabulary and fragment folders come from that configuration.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.tests;

import java.io.File;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.ohf.h3et.instanceeditor.examples.core.context.BaseScenarioContextFactory;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.context.IScenarioEditorContext;
import org.eclipse.ohf.h3et.repository.BaseRepositoryFactory;
import org.eclipse.ohf.h3et.repository.H3ETConfiguration;
import org.eclipse.ohf.h3et.repository.definitions.RepositoryAccessor;
import org.eclipse.ohf.h3et.repository.definitions.RepositoryContext;
import org.eclipse.ohf.h3et.repository.pojo.SimpleFileRepositoryAccessor;
import org.w3c.dom.Document;

public class ExamplesCoreTestUtils implements TestConstants {

	public static IScenarioEditorContext getExampleContextForTest(String projectName) throws Exception {
		RepositoryContext projectContext = createContext();
       
		// A null project name falls back to TEST_PROJECT; the repository itself is always rooted
		// at TEST_PROJECT, whatever name is passed.
		if (projectName == null)
			projectName = TEST_PROJECT;
		
		IScenarioEditorContext context = BaseScenarioContextFactory.createEditorContext(projectName, projectContext);
		
		return context;
	}
	
	public static Document getDocument(String testCasesSubFolderName, String fileLoc) throws Exception {
		// The path is TESTCASES_PATH, then the subfolder, then the file, for example subfolder
		// "query-service-tests" with file "ValidWithDb.scenario".
		File documentFile = new File(TESTCASES_PATH + File.separator + testCasesSubFolderName + File.separator + fileLoc);
		
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Namespace awareness is needed because the tests match on local names and namespace URIs,
		// which a parser without it leaves null.
		factory.setNamespaceAware(true);
		DocumentBuilder builder = factory.newDocumentBuilder();
		return builder.parse("file:" + documentFile.getAbsolutePath());
	}

	protected static RepositoryContext createContext() throws Exception {
		File rootFile = new File(TEST_PROJECT);
		H3ETConfiguration config = getConfiguration();
		// Each folder is the absolute root path joined to the configured relative path, so root
		// "/p" with model path "model" gives "/p/model".
		String modelFolder = rootFile.getAbsolutePath() + File.separatorChar + config.getModelPath();
		String vocabFolder = rootFile.getAbsolutePath() + File.separatorChar + config.getVocabPath();
		String fragmentFolder = rootFile.getAbsolutePath() + File.separatorChar + config.getFragmentPath();
		RepositoryAccessor accessor = new SimpleFileRepositoryAccessor(modelFolder, false, vocabFolder, fragmentFolder);
		return BaseRepositoryFactory.getRepositoryContext(rootFile, config, accessor);
	}
	
	private static H3ETConfiguration getConfiguration() {
		return new H3ETConfiguration(new Properties());
	}

}
