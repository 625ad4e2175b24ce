// Stand-in for the host's GMF diagram edit part (not served by any registry): it only holds its model.
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.emf.ecore.EObject;

public class GraphicalEditPart {

	private final EObject model;

	public GraphicalEditPart(EObject model) {
		this.model = model;
	}

	public Object getModel() {
		return model;
	}
}  // end class
