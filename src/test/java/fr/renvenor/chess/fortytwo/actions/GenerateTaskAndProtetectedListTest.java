/*
 * Tests the "42 Analyse" action end to end. Each test builds a UML component with Workbench, wraps
 * its notation View in an edit part and passes it to selectionChanged, then runs the action. It
 * reads back the figures the action wrote into each visible "42 ANALYZER" frame. The action and
 * analyser fields hold the selection and enabled state between the select and run calls.
 */
package fr.renvenor.chess.fortytwo.actions;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;

import org.eclipse.emf.common.util.URI;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.papyrus.diagram.composite.edit.parts.ComponentCompositeEditPart;
import org.eclipse.uml2.uml.Comment;
import org.eclipse.uml2.uml.Component;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.resource.UMLResource;
import org.junit.jupiter.api.Test;

import fr.renvenor.chess.fortytwo.example.Workbench;

class GenerateTaskAndProtetectedListTest {

	/**
	 * Qualified name matching the nesting Workbench builds: profile CHESS, then Predictability,
	 * then RTComponentModel.
	 */
	private static final String CHRT_SPECIFICATION = "CHESS::Predictability::RTComponentModel::CHRtSpecification";

	/**
	 * JUnit makes a new test instance per method, so each test starts with no selection.
	 */
	private final GenerateTaskAndProtetectedList analyse = new GenerateTaskAndProtetectedList();
	private final IAction action = new Action("42 Analyse") {};

	private void select(Object editPart) {
		analyse.selectionChanged(action, new StructuredSelection(editPart));
	}

	/** Runs the action and returns the figures of each "42 ANALYZER" window it showed, which it closes. */
	private List<String> run() {
		analyse.run(action);
		List<String> figures = new ArrayList<>();
		for (Frame frame : Frame.getFrames()) {
			// Frame.getFrames also returns frames disposed by earlier runs; the isVisible check
			// skips them.
			if (frame.isVisible() && frame.getTitle().equals("42 ANALYZER")) {
				String text = ((JLabel) ((JFrame) frame).getContentPane().getComponent(0)).getText();
				// Runs of non-digits become single spaces, so "a4b 2c" gives "4 2".
				figures.add(text.replaceAll("[^0-9]+", " ").trim());
				// Disposing the frame keeps a later run() from reading it again.
				frame.dispose();
			}
		}
		return figures;
	}

	@Test
	void analyseCountsTasksAndResourcesOfTheSelectedComponent() {
		// Five occKind values give a total of 4, which equals 2 periodic + 1 sporadic + 1 bursty.
		// "note" has no '=', so it gets no stereotype.
		select(new ComponentCompositeEditPart(Workbench.view(Workbench.createComponent("occKind=periodic", "occKind=periodic",
				"occKind=sporadic", "occKind=bursty", "occKind=irregular", "protection=guarded", "protection=concurrent", "note"))));
		// total, periodic, sporadic, bursty tasks, protected and ignored resources
		assertEquals(List.of("4 2 1 1 1 2"), run());

		// a specification with neither occKind nor protection counts as an ignored resource
		Component component = Workbench.createComponent("occKind=periodic", "note");
		// Index 1 is the unstereotyped "note" comment; the stereotype is applied with no property
		// set.
		Comment unset = component.getOwnedComments().get(1);
		unset.applyStereotype(unset.getApplicableStereotype(CHRT_SPECIFICATION));
		select(new ComponentCompositeEditPart(Workbench.view(component)));
		assertEquals(List.of("1 1 0 0 0 1"), run());
	}

	@Test
	void onlyAComponentEditPartEnablesTheAction() {
		Component component = Workbench.createComponent("occKind=sporadic");
		// A plain GraphicalEditPart over the same component leaves the action disabled.
		select(new GraphicalEditPart(Workbench.view(component)));
		assertFalse(action.isEnabled());
		select(new ComponentCompositeEditPart(Workbench.view(component)));
		assertTrue(action.isEnabled());
		// a View over no UML element keeps the component and the enabled state
		select(new GraphicalEditPart(Workbench.view(null)));
		assertTrue(action.isEnabled());
		// The figures come from the earlier component, which has one sporadic task.
		assertEquals(List.of("1 0 1 0 0 0"), run());
	}

	@Test
	void runShowsNoFiguresWithoutASelectedComponent() {
		assertEquals(List.of(), run());
		select(new GraphicalEditPart(Workbench.view(UMLFactory.eINSTANCE.createClass())));
		assertEquals(List.of(), run());
	}

	@Test
	void stereotypeHelpers() {
		Component component = Workbench.createComponent("occKind=bursty");
		// The standard profile is loaded into the component's own resource set so the model can
		// apply it.
		Profile standard = (Profile) component.eResource().getResourceSet()
				.getResource(URI.createURI(UMLResource.STANDARD_PROFILE_URI), true).getContents().get(0);
		component.getModel().applyProfile(standard);
		component.applyStereotype(standard.getOwnedStereotype("Subsystem"));
		assertTrue(FortyTwoMethods.hasStereotype("StandardProfile::Subsystem", component));
		assertFalse(FortyTwoMethods.hasStereotype(CHRT_SPECIFICATION, component));

		Comment comment = component.getOwnedComments().get(0);
		Stereotype chrtSpecification = comment.getAppliedStereotype(CHRT_SPECIFICATION);
		assertEquals("bursty", FortyTwoMethods.getStereotypePropertyValue(comment, chrtSpecification, "occKind"));
		// protection was never set on this comment, so its value is null.
		assertNull(FortyTwoMethods.getStereotypePropertyValue(comment, chrtSpecification, "protection"));
	}
}
