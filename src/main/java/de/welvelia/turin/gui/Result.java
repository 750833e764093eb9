/*
 * Shows a simulation's final output in a read-only text field. On StateChanged, the event object
 * is cast to SimulationSession. If the machine state is exactly SimulationComplete, the field
 * turns white and shows the session result, or "ε" when the result is empty. In any other state
 * the text is cleared and the original background is restored.
 */
package de.welvelia.turin.gui;

import de.welvelia.turin.messageSystem.EventBus;
import de.welvelia.turin.messageSystem.IEventBusListener;
import de.welvelia.turin.messageSystem.MessageType;
import de.welvelia.turin.model.SimulationSession;
import de.welvelia.turin.statemachine.SimulationComplete;
import de.welvelia.turin.statemachine.StateMachine;

import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Shows the result of the TM
 *
 */
public class Result extends JPanel implements IEventBusListener {

	private static final long serialVersionUID = 1L;
	private StateMachine stateMachine;
	private JTextField result;
	private Color color;

	public Result(StateMachine stateMachine, Tab tab) {
		this.stateMachine = stateMachine;
		EventBus.registerListener(MessageType.StateChanged, tab, this);
		result = new JTextField(30);
		result.setEditable(false);
		// Keeps the look-and-feel default background so the else branch can restore it after a
		// completed run turned the field white.
		color = result.getBackground();
		result.setFocusable(false);
		JPanel resultPanel = new JPanel();
		resultPanel.setLayout(new FlowLayout());
		resultPanel.add(result);
		setLayout(new FlowLayout());
		add(resultPanel);
	}

	@Override
	public void fetchBusEvent(MessageType message, Object obj) {
		if (message == MessageType.StateChanged) {
			// The cast comes before the state check, so every StateChanged payload must be a
			// SimulationSession or a ClassCastException is thrown.
			SimulationSession session = (SimulationSession) obj;
			// TM is in right state, display the result
			if (stateMachine.getState().getClass() == SimulationComplete.class) {
				// set text
				result.setBackground(Color.WHITE);
				if (session.getResult().length() > 0) {
					result.setText(session.getResult());
				} else {
					result.setText("ε");
				}

			} else {
				result.setText("");
				result.setBackground(color);
			}
		}
	}
}
