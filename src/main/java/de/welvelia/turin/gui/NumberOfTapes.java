/*
 * Lets the user choose how many tapes the machine uses, through a spinner bound to the input
 * model. Each spinner change writes the value into the InputModel and passes the model to
 * StateMachine.changeInputModel. StateChanged events from the tab's bus enable the spinner only
 * while the machine state is exactly CorrectTMDefined or NotCorrectTM, and disable it in any other
 * state.
 */
package de.welvelia.turin.gui;

import de.welvelia.turin.messageSystem.EventBus;
import de.welvelia.turin.messageSystem.IEventBusListener;
import de.welvelia.turin.messageSystem.MessageType;
import de.welvelia.turin.model.InputModel;
import de.welvelia.turin.statemachine.CorrectTMDefined;
import de.welvelia.turin.statemachine.NotCorrectTM;
import de.welvelia.turin.statemachine.StateMachine;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class NumberOfTapes extends JPanel implements ChangeListener,
		IEventBusListener {

	private static final long serialVersionUID = 1L;
	private StateMachine stateMachine;
	private InputModel inputModel;
	private JSpinner spinner;

	public NumberOfTapes(StateMachine stateMachine, InputModel inputModel,
			Tab tab) {
		this.stateMachine = stateMachine;
		this.inputModel = inputModel;
		EventBus.registerListener(MessageType.StateChanged, tab, this);

		setLayout(new FlowLayout());
		// Allowed range is 1 to 100 in steps of 1; the initial 1 is replaced by the model's count
		// just below.
		SpinnerModel model = new SpinnerNumberModel(1, 1, 100, 1);
		spinner = new JSpinner(model);
		// The value is set before the listener is added, so this initial sync does not call
		// changeInputModel.
		spinner.setValue(inputModel.getNumberOfTapes());
		JSpinner.DefaultEditor spinnerEditor = (JSpinner.DefaultEditor) spinner.getEditor();
		// With the text field read-only, values can only come from the arrow buttons, so they stay
		// inside the model's range.
		spinnerEditor.getTextField().setEditable(false);
		spinner.addChangeListener(this);

		JLabel label = new JLabel("Bandanzahl");
		// The width is measured from "Eingabealphabet", not the label's own text, so this label
		// gets the same width as the one in Sigma and the two rows line up.
		int length = javax.swing.SwingUtilities.computeStringWidth(label
				.getFontMetrics(label.getFont()), "Eingabealphabet") + 20;
		label.setPreferredSize(new Dimension(length, 20));
		label.setMinimumSize(new Dimension(length, 20));
		add(label);

		add(spinner);
	}

	@Override
	public void stateChanged(ChangeEvent ce) {
		inputModel.setNumberOfTapes((Integer) spinner.getValue());
		stateMachine.changeInputModel(inputModel);
	}

	@Override
	public void fetchBusEvent(MessageType message, Object obj) {
		if (message == MessageType.StateChanged) {
			if (stateMachine.getState().getClass() == CorrectTMDefined.class
					|| stateMachine.getState().getClass() == NotCorrectTM.class) {
				spinner.setEnabled(true);
			} else {
				spinner.setEnabled(false);
			}
		}
	}

}
