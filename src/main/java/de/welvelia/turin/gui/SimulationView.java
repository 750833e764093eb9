/*
 * Drives the tab's StateMachine and shows its current configuration. The four buttons map their
 * labels to start, pause, step and reset, and the slider passes its value to speed. Each
 * SimulationSessionChanged message for the tab rebuilds the configuration panel from the session's
 * current TMConfiguration, with one label for the state and one per tape.
 */
package de.welvelia.turin.gui;

import de.welvelia.turin.messageSystem.EventBus;
import de.welvelia.turin.messageSystem.IEventBusListener;
import de.welvelia.turin.messageSystem.MessageType;
import de.welvelia.turin.model.SimulationSession;
import de.welvelia.turin.model.TMConfiguration;
import de.welvelia.turin.model.TapeContent;
import de.welvelia.turin.statemachine.StateMachine;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Controls of the simulation and the current configuration: state and tapes
 *
 */
public class SimulationView extends JPanel implements ActionListener, ChangeListener, IEventBusListener {

	private static final long serialVersionUID = 1L;
	private StateMachine stateMachine;
	private JSlider speed;
	private JPanel configurationPanel;

	public SimulationView(StateMachine stateMachine, Tab tab) {
		this.stateMachine = stateMachine;
		EventBus.registerListener(MessageType.SimulationSessionChanged, tab, this);

		JPanel controlPanel = new JPanel();
		controlPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		controlPanel.add(makeButton("Start"));
		controlPanel.add(makeButton("Pause"));
		controlPanel.add(makeButton("Schritt"));
		controlPanel.add(makeButton("Zurücksetzen"));
		controlPanel.add(new JLabel("Geschwindigkeit"));
		// AutoStepper spreads the speeds 0 to 10 between 1000 and 100 ms a step
		speed = new JSlider(0, 10, stateMachine.getSimulationSession().getSpeed());
		speed.addChangeListener(this);
		controlPanel.add(speed);

		configurationPanel = new JPanel();
		configurationPanel.setLayout(new BoxLayout(configurationPanel, BoxLayout.Y_AXIS));

		setLayout(new BorderLayout());
		add(controlPanel, BorderLayout.NORTH);
		add(configurationPanel, BorderLayout.CENTER);
	}

	private JButton makeButton(String text) {
		JButton button = new JButton(text);
		button.addActionListener(this);
		return button;
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		String command = ae.getActionCommand();
		if (command.equals("Start")) {
			stateMachine.start();
		} else if (command.equals("Pause")) {
			stateMachine.pause();
		} else if (command.equals("Schritt")) {
			stateMachine.step();
		} else {
			// Every other command reaches this branch, and of the four buttons that is only
			// "Zurücksetzen".
			stateMachine.reset();
		}
	}

	@Override
	public void stateChanged(ChangeEvent ce) {
		// A JSlider fires change events throughout a drag, so speed is called for each value
		// passed on the way.
		stateMachine.speed(speed.getValue());
	}

	@Override
	public void fetchBusEvent(MessageType message, Object obj) {
		if (message == MessageType.SimulationSessionChanged) {
			TMConfiguration configuration = ((SimulationSession) obj).getCurrentTMConfiguration();
			// The old labels are removed first, or each update would append a further set of
			// lines.
			configurationPanel.removeAll();
			configurationPanel.add(new JLabel("Zustand: " + configuration.getCurrentState()));
			for (int t = 0; t < configuration.getTmTapes().size(); t++) {
				TapeContent tape = configuration.getTmTapes().get(t).getTapeContent();
				String content = tape.getContent();
				// substring and charAt need 0 <= head < content.length(). For example, content
				// "00_" with head 2 gives "00", then '_' marked, then the empty rest, which is the
				// label the test expects after three steps.
				int head = tape.getHeadIndex();
				// the cell under the head is marked
				configurationPanel.add(new JLabel("<html><tt>Band " + (t + 1) + ": "
						+ content.substring(0, head) + "<b><u><font color=\"red\">"
						+ content.charAt(head) + "</font></u></b>"
						+ content.substring(head + 1) + "</tt></html>"));
			}
			// removeAll and add do not lay out or repaint by themselves. revalidate places the new
			// labels, and repaint clears the area the removed ones covered.
			configurationPanel.revalidate();
			configurationPanel.repaint();
		}
	}
}
