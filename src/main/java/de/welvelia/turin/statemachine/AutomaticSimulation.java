/*
 * State while the AutoStepper thread drives the simulation: autostep advances one step per tick
 * and switches to SimulationComplete once the current state equals the TM's Z1. step and pause
 * drop to SimulationPause, so the stepper's next tick sees a different state class and stops.
 * reset re-parses the stored input model, and changeInputModel is ignored here.
 */
package de.welvelia.turin.statemachine;

import de.welvelia.turin.algorithms.AlgorithmComponent;
import de.welvelia.turin.algorithms.IParser;
import de.welvelia.turin.gui.Tab;
import de.welvelia.turin.messageSystem.EventBus;
import de.welvelia.turin.messageSystem.MessageType;
import de.welvelia.turin.model.InputModel;
import de.welvelia.turin.model.ParserResult;
import de.welvelia.turin.model.SimulationSession;

public class AutomaticSimulation extends AbstractState {

	private SimulationSession simulationSession;

	public AutomaticSimulation(StateMachine stateMachine, Tab tab) {
		super();
		this.stateMachine = stateMachine;
		this.tab = tab;
		this.simulationSession = stateMachine.getSimulationSession();
	}

	@Override
	void start() {
		// nothing
	}

	@Override
	void pause() {
		stateMachine.setState(new SimulationPause(stateMachine, tab));
	}

	@Override
	void step() {
		// SimulationPause is set before stepping so the next queued AutoStepper tick stops instead
		// of stepping again; if this step reaches Z1 the state is then replaced by
		// SimulationComplete.
		stateMachine.setState(new SimulationPause(stateMachine, tab));
		simulationSession.step();
		if(simulationSession.getTm().getZ1().equals(simulationSession.getCurrentTMConfiguration().getCurrentState())) {
			stateMachine.setState(new SimulationComplete(stateMachine, tab));
		}
	}

	@Override
	void autostep() {		
		simulationSession.step();
		if(simulationSession.getTm().getZ1().equals(simulationSession.getCurrentTMConfiguration().getCurrentState())) {
			stateMachine.setState(new SimulationComplete(stateMachine, tab));
		}
	}

	@Override
	void reset() {
		// The state is switched before the configuration is replaced, so StateChanged listeners
		// run while the old configuration is still set; InputModelParsed then carries the new
		// result.
		InputModel inputModel = simulationSession.getUsedInputModel();
		IParser parser = AlgorithmComponent.getCurrentParser();		
		ParserResult result = parser.parse(inputModel);
		if(!result.isInputModelCorrect()) {
			stateMachine.setState(new NotCorrectTM(stateMachine, tab));
		}
		else {
			stateMachine.setState(new CorrectTMDefined(stateMachine, tab));
		}
		simulationSession.setCurrentTMConfiguration(result.getTmConfig());
		EventBus.fireMessage(MessageType.InputModelParsed, tab, result);
	}

	@Override
	void speed(int speed) {
		simulationSession.setSpeed(speed);
	}

	@Override
	void changeInputModel(InputModel inputModel) {
		// this shall not be possible
	}
}
