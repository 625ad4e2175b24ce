package fr.renvenor.chess.fortytwo.actions;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.papyrus.diagram.composite.edit.parts.ComponentCompositeEditPart;
import org.eclipse.papyrus.editor.PapyrusMultiDiagramEditor;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.uml2.uml.Comment;
import org.eclipse.uml2.uml.Component;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Stereotype;

public class GenerateTaskAndProtetectedList  implements IObjectActionDelegate {


	private Element selectedElement = null;  // l'element selectionne
	protected TransactionalEditingDomain transactionalEditingDomain = null;  // l'editeur
	// papyrus preference
	protected PapyrusMultiDiagramEditor papyrusEditor;


	/**
	 * Constructor
	 */
	public GenerateTaskAndProtetectedList() {
		super();
	}

	/**
	 * @see IActionDelegate#run(IAction)
	 */
	public void run(IAction action) {


		// When no element has been selected yet, run only logs and shows no window.
		if(this.selectedElement!=null) {
			this.selectedElement.getModel();
			
		try {
			// --- local variables---
			String strCHRtSpecification = "CHESS::Predictability::RTComponentModel::CHRtSpecification" ;
			String strOccKind = "occKind";
			// The first letter is left off so the substring test matches whether the enumeration
			// literal starts in upper or lower case.
			String strPeriodic = "eriodic";
			String strSporadic = "poradic";
			String strBursty = "ursty";
			String strProtection = "protection";
			String strGuarded = "guarded";
			String strTwoValueFromModel = null;
			Stereotype stereoCHRtSpecification = null;
			/**
			 * need to cast to the correct data type
			 */
			Component selectedElement = (Component) this.selectedElement;
			System.out.println("----------- hola chica !! test owned comment ... ----" +this.selectedElement.getOwnedComments());
			
	        // Loop through the comments of the selected Component
	        Iterator<Comment> myIterator= this.selectedElement.getOwnedComments().iterator();
	        Set<Comment> chrtSpecificationList = new HashSet<Comment>();
	        int numberPeriodicTask = 0 ;
	        int numberSporadicTask = 0;
	        int numberBurstyTasks = 0;
	        int numberTotalTask = 0;
	        int numberProtected = 0;
	        int numberIgnorated = 0;
	        
			// Only owned comments carrying CHRtSpecification are counted; other comments are
			// passed over without touching any counter.
			while (myIterator.hasNext()) {
	            Comment myComment = myIterator.next();
		 		System.out.println("----------- hola chica !! test my comment ... ----" + myComment);
		 		/**
		 		 * recuperate the stereotype and fill on the list
		 		 */
		 		stereoCHRtSpecification = myComment.getAppliedStereotype(strCHRtSpecification);
		 		// if stereotype is not null , add the comment on the extecuted list 
		 		if ( stereoCHRtSpecification !=  null) {
		 			chrtSpecificationList.add(myComment);
		 			System.out.println("----------- hola chica !! list ... ----" + (chrtSpecificationList.add(myComment)));
		 			Object valueFromModel = FortyTwoMethods.getStereotypePropertyValue(myComment, stereoCHRtSpecification, strOccKind);
		 			// if the element is a Protected
		 			if(valueFromModel == null ) {
		 				// A specification without occKind is treated as a resource: a guarded
		 				// protection counts as protected, anything else, no protection included, as ignored.
		 				Object valueTwoFromModel = FortyTwoMethods.getStereotypePropertyValue(myComment, stereoCHRtSpecification, strProtection);
		 				strTwoValueFromModel = String.valueOf(valueTwoFromModel);
		 				if(strTwoValueFromModel.contains(strGuarded) ) {
		 					numberProtected ++ ;
		 				}
		 				else {
		 					numberIgnorated++ ;	 
		 				}
		 			}
		 			// if the element is a Tasks
		 			else {
		 				// With occKind set it is a task; periodic, sporadic and bursty each raise
		 				// their own count and the total, while any other kind is ignored. Example:
		 				// two periodic and one sporadic comment give a total of 3.
		 				String strValueFromModel = valueFromModel.toString();
		 				if(strValueFromModel.contains(strPeriodic) ) {
		 					numberPeriodicTask ++ ;
		 					numberTotalTask ++ ;
		 				}
		 				else if (strValueFromModel.contains(strSporadic)) {
		 					numberSporadicTask ++ ;
		 					numberTotalTask ++ ;
		 				}
		 				else if (strValueFromModel.contains(strBursty)) {
		 					numberBurstyTasks ++;
		 					numberTotalTask ++ ;
		 				}
		 				else 
		 					numberIgnorated++ ;
		 			}  // end else
		 		}  // end if 
		 		

	        }
			
			
			/**
			 * creation of the output view 
			 */
			
			//Create and set up the window.
	        JFrame frame = new JFrame("42 ANALYZER");
	        // Disposing rather than exiting on close keeps the workbench running when the result
	        // window is shut.
	        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	 
	        //Add the summary label.
	        JLabel label = new JLabel("<html><p align=left>total number of Tasks = \n "+
	        numberTotalTask + "<br>" + "<br>" +"periodic Tasks = \n " + numberPeriodicTask + "<br>" + "<br>"+ "sporadic Tasks = \n " + numberSporadicTask
	        + "<br>" +  "<br>" + "bursty Tasks = \n " + numberBurstyTasks + "<br>" + "<br>" + "total number of Protected Resources = \n "+
	        numberProtected +"<br>" + "<br>" + "<br>" + "total number of ignorated resources = \n " + numberIgnorated);
	        frame.getContentPane().add(label);
	 
	        //Display the window.
	        frame.pack();
	        // A null reference centres the window on the screen.
	        frame.setLocationRelativeTo(null);
	        frame.setVisible(true);
		} // end try
		catch (Exception e) {
			// Any failure while reading the model, including a selected element that is not a
			// Component, ends here: the message is printed and shown in an error notice instead of the figures.
			System.out.println("----------- ops ... ----" + e.getMessage());
			JDialog notice = new JOptionPane("42 Analyse failed: " + e, JOptionPane.ERROR_MESSAGE).createDialog("42 ANALYZER");
			notice.setModal(false);
			notice.setVisible(true);
		} // end catch 
		
		}  // end if
		else {
		
			System.out.println("----------- error :: selectedElement is null ----");
		}  // end else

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
				if ((graphicalElement instanceof View) && (((View) graphicalElement).getElement() instanceof Element)) {
					// Selections that are not a View with a UML element keep the previous element
					// and the previous enabled state.
					this.selectedElement = (Element) ((View) graphicalElement).getElement();



					// we enable the 42 Analyse button if and only if the selection is a UML component.
					if ( selectedobject instanceof ComponentCompositeEditPart)
					{
						action.setEnabled(true);	
						
					}
					
					else {
						action.setEnabled(false);
					}
				}
			}
		}  // end if
	}  // end selectionChanged


	/**
	 * @see IObjectActionDelegate#setActivePart(IAction, IWorkbenchPart)
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {

	}  // end setActivePart
}  // end class
