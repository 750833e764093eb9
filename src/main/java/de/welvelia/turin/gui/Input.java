package de.welvelia.turin.gui;

import de.welvelia.turin.model.InputModel;
import de.welvelia.turin.statemachine.StateMachine;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

/**
 * Input of the TM: alphabet, number of tapes and the words on the tape, one below the other
 *
 */
public class Input extends JPanel {

	private static final long serialVersionUID = 1L;

	public Input(StateMachine stateMachine, Tab tab, InputModel inputModel) {
		setLayout(new GridBagLayout());
		// one column, each part at its left edge, so that the labels stand one below the other
		GridBagConstraints c = new GridBagConstraints();
		// gridy stays RELATIVE, so each add lands in the row below the previous one: Sigma, then
		// NumberOfTapes, then TapeInput.
		c.gridx = 0;
		c.anchor = GridBagConstraints.WEST;
		add(new Sigma(stateMachine, inputModel, tab), c);
		add(new NumberOfTapes(stateMachine, inputModel, tab), c);
		add(new TapeInput(stateMachine, inputModel, tab), c);
	}
}
