package de.welvelia.turin.statemachine;

import de.welvelia.turin.gui.Tab;
import de.welvelia.turin.messageSystem.EventBus;
import de.welvelia.turin.messageSystem.MessageType;
import de.welvelia.turin.model.InputModel;
import de.welvelia.turin.model.SimulationSession;

/**
 * The States changes to the one of the following:
 * <p>
 * <li>NotCorrectTM</li>
 * <li>CorrectTMDefined</li>
 * <li>SimulationPause</li>
 * <li>AutomaticSimulation</li>
 * <li>SimulationComplete</li>
 * <p>
 * All calls are delegated to the current state, which decides on the
 * transition to the next state. Every state change is announced on the EventBus.
 * 
 */
public class StateMachine {
	
	private AbstractState currentState;	
	private SimulationSession simulationSession;
	private Tab tab;
	
	/**
	 * The machine always starts in NotCorrectTM until a parse succeeds.
	 */
	public StateMachine(Tab tab) {
		this.tab = tab;
		this.simulationSession = new SimulationSession(tab);
		this.currentState = new NotCorrectTM(this, this.tab);
	}
	
	/**
	 * Package-private, so only states change the state; every change fires StateChanged, even when
	 * the new state is of the same kind.
	 */
	void setState(AbstractState state) {
		currentState = state;
		EventBus.fireMessage(MessageType.StateChanged, tab, this.simulationSession);
	}
	
	public AbstractState getState() {
		return currentState;
	}
	
	public void start() {
		currentState.start();
	}
	
	public void pause() {
		currentState.pause();
	}
	
	public void step() {
		currentState.step();
	}
	
	public void autostep() {
		currentState.autostep();
	}
	
	public void reset() {
		currentState.reset();
	}
	
	public void speed(int speed) {
		currentState.speed(speed);
	}
	
	public void changeInputModel(InputModel inputModel) {
		currentState.changeInputModel(inputModel);
	}
	
	public SimulationSession getSimulationSession() {
		return simulationSession;
	}
	
}
