/*
 * Builds real Tab objects and drives their Editor and SimulationView through the listener methods
 * that Swing would call, then reads the shown texts back. loadedTab prepares a one-rule program,
 * alphabet 0,1 and the tape word 11. texts collects label and text-component strings in component
 * order. The tests cover console errors, stepping with reset, and a timed run started with Start.
 */
package de.welvelia.turin.gui;

import de.welvelia.turin.model.InputModel;
import de.welvelia.turin.statemachine.SimulationComplete;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

import org.junit.Assert;
import org.junit.Test;

/**
 * Drives the views of a tab as a user does, headless.
 */
public class TabTest {

	// Turns each 1 into 0 and halts on the blank: 11 gives 00 after three steps.
	private Tab loadedTab() {
		InputModel inputModel = new InputModel();
		inputModel.setEditorText("(z0,1)->(z0,0,R)");
		inputModel.setSigma("0, 1");
		inputModel.setTapeInput(new ArrayList<String>(Arrays.asList("11")));
		Tab tab = new Tab(inputModel);
		// The model goes to the state machine the same way Editor.keyReleased passes it, so the
		// tab is left as a user leaves it after typing.
		tab.getStateMachine().changeInputModel(inputModel);
		return tab;
	}

	private List<String> texts(Container container) {
		List<String> texts = new ArrayList<String>();
		for (Component c : container.getComponents()) {
			if (c instanceof JLabel) {
				texts.add(((JLabel) c).getText());
			} else if (c instanceof JTextComponent) {
				texts.add(((JTextComponent) c).getText());
			} else if (c instanceof Container) {
				// Labels and text components are read whole and not entered; all other containers,
				// such as scroll panes and panels, are searched recursively.
				texts.addAll(texts((Container) c));
			}
		}
		return texts;
	}

	@Test
	public void wrongProgramLineIsShownInConsole() {
		Tab tab = new Tab(null);
		// The editor's first child is the JScrollPane built in its constructor, and the program
		// text area is that pane's viewport view.
		JTextArea program = (JTextArea) ((JScrollPane) tab.getEditor().getComponent(0)).getViewport().getView();
		program.setText("(z0,1)->(z0,0,R)\n(z0,1)->\n");
		// keyReleased does not read its event, so null is enough to push the text through the
		// input model and the parse.
		tab.getEditor().keyReleased(null);
		Assert.assertEquals(Arrays.asList("Fehler im Programm in Zeile 2\n"), texts(tab.getConsole()));

		program.setText("(z0,1)->(z0,0,R)\n");
		tab.getEditor().keyReleased(null);
		Assert.assertEquals(Arrays.asList(""), texts(tab.getConsole()));
	}

	@Test
	public void steppedMachineShowsTapeAndResult() {
		Tab tab = loadedTab();
		SimulationView view = tab.getSimulation();
		for (int i = 0; i < 3; i++) {
			view.actionPerformed(new ActionEvent(view, 0, "Schritt"));
		}
		Assert.assertEquals(SimulationComplete.class, tab.getStateMachine().getState().getClass());
		Assert.assertTrue(texts(view).contains("Zustand: z1"));
		Assert.assertTrue(texts(view).contains("<html><tt>Band 1: 00<b><u><font color=\"red\">_</font></u></b></tt></html>"));
		Assert.assertEquals(Arrays.asList("00"), texts(tab.getResult()));

		view.actionPerformed(new ActionEvent(view, 0, "Zurücksetzen"));
		Assert.assertTrue(texts(view).contains("<html><tt>Band 1: <b><u><font color=\"red\">1</font></u></b>1</tt></html>"));
		Assert.assertEquals(Arrays.asList(""), texts(tab.getResult()));
	}

	@Test(timeout = 10000)
	public void startedMachineRunsToItsResult() throws InterruptedException {
		Tab tab = loadedTab();
		tab.getStateMachine().speed(10);
		tab.getSimulation().actionPerformed(new ActionEvent(tab.getSimulation(), 0, "Start"));
		// The test's timeout bounds this polling loop if the run never reaches SimulationComplete.
		while (tab.getStateMachine().getState().getClass() != SimulationComplete.class) {
			Thread.sleep(50);
		}
		Assert.assertEquals("00", tab.getStateMachine().getSimulationSession().getResult());
	}
}
