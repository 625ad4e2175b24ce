/*
 * Supplies a workbench action delegate that tracks the UML element behind the diagram edit part
 * currently selected, plus static helpers for stereotypes. selectionChanged stores that element
 * and enables the action, but run does nothing with it. The helpers test whether a named
 * stereotype is applied to an element and read one stereotype property from a Comment.
 * GenerateTaskAndProtetectedList calls the property reader for each stereotyped comment.
 */
package fr.renvenor.chess.fortytwo.actions;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.papyrus.editor.PapyrusMultiDiagramEditor;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.uml2.uml.Comment;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Stereotype;

public class FortyTwoMethods implements IObjectActionDelegate {


	/**
	 * A selection that fails the checks below leaves this unchanged, so it keeps the previous
	 * element.
	 */
	private Element selectedElement = null;  // l'element selectionne
	protected TransactionalEditingDomain transactionalEditingDomain = null;  // l'editeur
	// papyrus preference
	protected PapyrusMultiDiagramEditor papyrusEditor;


	/**
	 * Constructor
	 */
	public FortyTwoMethods() {
		super();
	}


	/**
	 * @see IActionDelegate#run(IAction)
	 */
	public void run(IAction action) {



	}  // end run



	/**
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {

		// recuperer element selectionne
		if (selection instanceof IStructuredSelection) {
			Object selectedobject = ((IStructuredSelection) selection).getFirstElement();

			if (selectedobject instanceof GraphicalEditPart) {
				Object graphicalElement = ((GraphicalEditPart) selectedobject).getModel();
				// Both tests are needed: the edit part's model may not be a View, and a View's
				// element may be null or not a UML Element, in which case instanceof is false.
				if ((graphicalElement instanceof View) && (((View) graphicalElement).getElement() instanceof Element)) {
					this.selectedElement = (Element) ((View) graphicalElement).getElement();
					// The action is enabled here and never disabled in this class.
					action.setEnabled(true);
				}
			}
		}  // end if
	}  // end selectionChanged


	/**
	 * @see IObjectActionDelegate#setActivePart(IAction, IWorkbenchPart)
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		
	}  // end setActivePart

	
	
	// ------------------------ Comment Helpers ----------------------------
	public static Boolean hasStereotype ( String stereotype , NamedElement namedElement ) {
		// The stereotype is looked up by qualified name, such as
		// "CHESS::Predictability::RTComponentModel::CHRtSpecification"; a null result means it is
		// not applied.
		if ( namedElement.getAppliedStereotype(stereotype)!= null ) {
			return true;
		}
		else {
			return false;
		}
	}  // end hasStereotype
	
	
	public static Object getStereotypePropertyValue (Comment  myComment , Stereotype stereotype, String property){
			// The value can be null, which callers use to tell resources from tasks.
			Object value = myComment.getValue(stereotype, property);
			System.out.println("Value of stereotype property '" + property + "' on element '" + myComment.getBody() + "' is " + value);
			return value;
	} // end getStereotypePropertyValue
	

}  // end class
