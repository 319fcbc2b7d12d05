package org.eclipse.ohf.h3et.instanceeditor.ui.contentassist;

import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.wst.sse.core.text.IStructuredPartitions;
import org.eclipse.wst.xml.core.text.IXMLPartitions;
import org.eclipse.wst.xml.ui.StructuredTextViewerConfigurationXML;

/**
 * The source page configuration of the message instance editor (registered for the message
 * instance content type): the XML editor's, with the message instance content assist in the XML
 * partitions.
 */
public class MessageInstanceSourceViewerConfiguration extends StructuredTextViewerConfigurationXML {

	@Override
	protected IContentAssistProcessor[] getContentAssistProcessors(ISourceViewer sourceViewer, String partitionType) {
		if (IXMLPartitions.XML_DEFAULT.equals(partitionType) || IStructuredPartitions.DEFAULT_PARTITION.equals(partitionType))
			return new IContentAssistProcessor[] { new MessageInstanceContentAssistProcessor() };
		return super.getContentAssistProcessors(sourceViewer, partitionType);
	}
}
