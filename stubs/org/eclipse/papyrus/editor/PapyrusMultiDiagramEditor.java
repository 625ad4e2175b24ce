// Stand-in for the host's diagram editor: the plug-in only names it as a field's type.
package org.eclipse.papyrus.editor;

public class PapyrusMultiDiagramEditor {
}  // end class
