// Stand-in for the host's edit part of a component in a composite diagram: a GraphicalEditPart over its View.
package org.eclipse.papyrus.diagram.composite.edit.parts;

import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.notation.View;

public class ComponentCompositeEditPart extends GraphicalEditPart {

	public ComponentCompositeEditPart(View view) {
		super(view);
	}
}  // end class
