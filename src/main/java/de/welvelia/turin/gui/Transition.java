/*
 * Swing panel that keeps a StateMachine reference and registers itself with EventBus for
 * SimulationSessionChanged in the given tab's context, while its event handler takes no action.
 * The tab must already be registered as a context, or the lookup inside registerListener throws
 * NullPointerException.
 */
package de.welvelia.turin.gui;

import de.welvelia.turin.messageSystem.EventBus;
import de.welvelia.turin.messageSystem.IEventBusListener;
import de.welvelia.turin.messageSystem.MessageType;
import de.welvelia.turin.statemachine.StateMachine;

import javax.swing.JPanel;

public class Transition extends JPanel implements IEventBusListener {

	private static final long serialVersionUID = 1L;
	private StateMachine stateMachine;

	public Transition(StateMachine stateMachine, Tab tab) {
		this.setStateMachine(stateMachine);
		EventBus
				.registerListener(MessageType.SimulationSessionChanged, tab,
						this);
	}

	@Override
	public void fetchBusEvent(MessageType message, Object obj) {

	}

	public StateMachine getStateMachine() {
		return stateMachine;
	}

	public void setStateMachine(StateMachine stateMachine) {
		this.stateMachine = stateMachine;
	}
}
