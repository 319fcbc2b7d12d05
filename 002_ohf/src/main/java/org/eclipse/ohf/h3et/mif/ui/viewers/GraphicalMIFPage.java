/*
 * Turns the editor's MIF file into an on-screen picture. createControl parses the file, and
 * drawDiagram renders the static model with one drawer per class, association and annotation.
 * toImageData converts the AWT result into SWT image data, shown by a Label inside a scrolling
 * composite. drawDiagram draws twice: first on a scratch image to learn the extent, then on an
 * image sized from it. The page owns the SWT Image it creates and releases it in dispose, and any
 * failure while building it is logged and shown as text instead.
 */
package org.eclipse.ohf.h3et.mif.ui.viewers;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFDocument;
import org.eclipse.ohf.h3et.mif.core.MIFManager;
import org.eclipse.ohf.h3et.mif.core.model.MIFClassGraphicInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFGlobalStaticModel;
import org.eclipse.ohf.h3et.mif.core.model.MIFGraphEdgeGraphicInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFNodeWithConnectionGraphicInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticPackageDiagramGraphicInformation;
import org.eclipse.ohf.h3et.mif.ui.MIFUIActivator;
import org.eclipse.ohf.h3et.mif.ui.export.model.graphs.AnnotationDrawer;
import org.eclipse.ohf.h3et.mif.ui.export.model.graphs.AssociationDrawer;
import org.eclipse.ohf.h3et.mif.ui.export.model.graphs.BaseModelDrawer;
import org.eclipse.ohf.h3et.mif.ui.export.model.graphs.ClassDrawer;
import org.eclipse.ohf.h3et.mif.ui.export.model.graphs.GraphicConstants;
import org.eclipse.ohf.h3et.mif.ui.export.model.graphs.MifHelper;
import org.eclipse.ohf.h3et.repository.RepositoryFactory;
import org.eclipse.ohf.h3et.repository.definitions.RepositoryContext;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.ide.ResourceUtil;
import org.eclipse.ui.part.Page;

/**
 * Page showing the static-model diagram of the MIF file an editor holds, drawn from the diagram's
 * HL7 graphic information: classes, then the associations between them, then the annotations.
 */
public class GraphicalMIFPage extends Page {

	/**
	 * Pixels added past the largest x and y reached; an extent ending at 500 by 300 gives a 510 by
	 * 310 image.
	 */
	private static final int MARGIN = 10;

	private final IEditorInput input;

	private ScrolledComposite control;

	/**
	 * Operating-system resource owned by this page; stays null when drawing failed.
	 */
	private Image image;

	public GraphicalMIFPage(IEditorInput input) {
		this.input = input;
	}

	@Override
	public void createControl(Composite parent) {
		control = new ScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL);
		Label label = new Label(control, SWT.NONE);
		// Parsing, diagram lookup and drawing failures all land in one catch, so the page still
		// opens and shows an error text.
		try {
			IFile file = ResourceUtil.getFile(input);
			MIFDocument doc;
			// The content stream is closed as soon as parsing ends, before drawing starts.
			try (InputStream stream = file.getContents()) {
				doc = new MIFManager().parse(stream);
			}
			image = new Image(parent.getDisplay(), toImageData(drawDiagram(doc, RepositoryFactory.getRepositoryContext(file))));
			label.setImage(image);
		} catch (Exception e) {
			MIFUIActivator.getDefault().getLog().log(new Status(IStatus.ERROR, MIFUIActivator.PLUGIN_ID, "Could not draw the diagram of " + input.getName(), e));
			label.setText("Could not draw the diagram: " + e.getMessage());
		}
		// Sized to its image or error text, because the scrolled composite keeps its content at
		// the content's own size.
		label.setSize(label.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		control.setContent(label);
	}

	/**
	 * Draws the HL7 diagram of the document's static model, in diagram coordinates, on an image
	 * reaching a margin past the lowest and rightmost drawn element.
	 * 
	 * @throws H3ETException if the model has no HL7 diagram, or a drawn element no model element
	 */
	public static BufferedImage drawDiagram(MIFDocument doc, RepositoryContext context) throws H3ETException {
		MIFGlobalStaticModel model = doc.getStaticModel();
		MIFStaticPackageDiagramGraphicInformation diagram = MifHelper.findHL7GraphicRepresentation(model.getGraphicRepresentationList());
		List<BaseModelDrawer> drawers = new ArrayList<BaseModelDrawer>();
		Map<String, ClassDrawer> classes = new HashMap<String, ClassDrawer>();
		for (MIFClassGraphicInformation info : diagram.getClass_List()) {
			ClassDrawer drawer = new ClassDrawer(doc, model, info, context);
			// Keyed by shape id so association drawers can find their end classes; every class
			// must be in the map before the association loop starts.
			classes.put(drawer.getShapeId(), drawer);
			drawers.add(drawer);
		}
		for (MIFGraphEdgeGraphicInformation info : diagram.getAssociationList()) {
			AssociationDrawer drawer = new AssociationDrawer(doc, info);
			drawer.calcBoundLimit(classes);
			drawers.add(drawer);
		}
		for (MIFNodeWithConnectionGraphicInformation info : diagram.getAnnotationList())
			drawers.add(new AnnotationDrawer(doc, info));

		// the extent is measured by drawing once with the same font metrics
		Rectangle extent = new Rectangle();
		// The 1 by 1 image only supplies a Graphics2D with the same default font metrics; nothing
		// drawn on it is kept.
		BufferedImage image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
		Graphics2D g2d = image.createGraphics();
		for (BaseModelDrawer drawer : drawers)
			extent.add(drawer.drawElement(g2d));
		g2d.dispose();

		// The extent starts as an empty rectangle at the origin, so the image covers everything
		// from the diagram origin to the farthest drawn point.
		image = new BufferedImage((int) extent.getMaxX() + MARGIN, (int) extent.getMaxY() + MARGIN, BufferedImage.TYPE_INT_RGB);
		g2d = image.createGraphics();
		g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g2d.setColor(GraphicConstants.BACKGROUND_COLOR);
		// A new TYPE_INT_RGB image starts black, so the white background is painted before any
		// element.
		g2d.fillRect(0, 0, image.getWidth(), image.getHeight());
		g2d.setColor(GraphicConstants.DEFAULT_COLOR);
		for (BaseModelDrawer drawer : drawers)
			drawer.drawElement(g2d);
		g2d.dispose();
		return image;
	}

	private static ImageData toImageData(BufferedImage image) {
		// 24-bit direct palette whose red, green and blue masks match the packed ints that getRGB
		// returns.
		ImageData data = new ImageData(image.getWidth(), image.getHeight(), 24, new PaletteData(0xFF0000, 0xFF00, 0xFF));
		int[] row = new int[image.getWidth()];
		for (int y = 0; y < image.getHeight(); y++) {
			image.getRGB(0, y, row.length, 1, row, 0, row.length);
			for (int x = 0; x < row.length; x++)
				row[x] &= 0xFFFFFF;
			data.setPixels(0, y, row.length, row, 0);
		}
		return data;
	}

	@Override
	public Control getControl() {
		return control;
	}

	@Override
	public void setFocus() {
		control.setFocus();
	}

	@Override
	public void dispose() {
		// Null when the diagram could not be drawn.
		if (image != null)
			image.dispose();
		super.dispose();
	}
}
