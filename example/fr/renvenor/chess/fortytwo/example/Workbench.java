// Stands in for the workbench with Papyrus and the CHESS profile: it builds a model with a stand-in of the
// CHESS profile, selects its component in a composite diagram and runs the "42 Analyse" action on it.
package fr.renvenor.chess.fortytwo.example;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.papyrus.diagram.composite.edit.parts.ComponentCompositeEditPart;
import org.eclipse.uml2.uml.Comment;
import org.eclipse.uml2.uml.Component;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.PrimitiveType;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.resource.UMLResource;
import org.eclipse.uml2.uml.resources.util.UMLResourcesUtil;

import fr.renvenor.chess.fortytwo.actions.GenerateTaskAndProtetectedList;

public class Workbench {


	/**
	 * Makes a model that applies the CHESS profile stand-in, with a Component owning one comment per argument:
	 * occKind=VALUE or protection=VALUE gives a CHRtSpecification comment with that property set, any other
	 * argument a plain comment with that body.
	 */
	public static Component createComponent(String... comments) {
		ResourceSet resourceSet = UMLResourcesUtil.init(new ResourceSetImpl());
		Resource resource = resourceSet.createResource(URI.createURI("example.uml"));
		org.eclipse.uml2.uml.Class metaclassComment = (org.eclipse.uml2.uml.Class) ((Model) resourceSet.getResource(
				URI.createURI(UMLResource.UML_METAMODEL_URI), true).getContents().get(0)).getOwnedType("Comment");
		PrimitiveType string = (PrimitiveType) ((Model) resourceSet.getResource(
				URI.createURI(UMLResource.UML_PRIMITIVE_TYPES_LIBRARY_URI), true).getContents().get(0)).getOwnedType("String");

		// the CHESS profile, with only what the plug-in reads
		Profile chess = UMLFactory.eINSTANCE.createProfile();
		chess.setName("CHESS");
		resource.getContents().add(chess);
		chess.createMetaclassReference(metaclassComment);
		Package rtComponentModel = chess.createNestedPackage("Predictability").createNestedPackage("RTComponentModel");
		Stereotype chrtSpecification = rtComponentModel.createOwnedStereotype("CHRtSpecification", false);
		chrtSpecification.createExtension(metaclassComment, false);
		chrtSpecification.createOwnedAttribute("occKind", string, 0, 1);
		chrtSpecification.createOwnedAttribute("protection", string, 0, 1);
		chess.define();

		Model model = UMLFactory.eINSTANCE.createModel();
		model.setName("example");
		resource.getContents().add(model);
		model.applyProfile(chess);
		Component component = (Component) model.createPackagedElement("Component", UMLPackage.Literals.COMPONENT);
		for (String text : comments) {
			Comment comment = component.createOwnedComment();
			comment.setBody(text);
			String[] property = text.split("=", 2);
			if (property.length == 2) {
				comment.applyStereotype(chrtSpecification);
				comment.setValue(chrtSpecification, property[0], property[1]);
			}
		}
		return component;
	}  // end createComponent


	/**
	 * Makes the notation View that shows the element in a diagram.
	 */
	public static View view(EObject element) {
		View view = NotationFactory.eINSTANCE.createNode();
		view.setElement(element);
		return view;
	}  // end view


	/**
	 * Selects the component of the arguments in a composite diagram and runs the action, as the workbench does.
	 */
	public static void main(String[] args) {
		IAction action = new Action("42 Analyse") {};
		GenerateTaskAndProtetectedList analyse = new GenerateTaskAndProtetectedList();
		analyse.selectionChanged(action, new StructuredSelection(new ComponentCompositeEditPart(view(createComponent(args)))));
		if (action.isEnabled()) {
			analyse.run(action);
		}
	}  // end main
}  // end class
